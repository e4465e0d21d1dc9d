/*
 * Form for a new repair request. Name, phone and address are prefilled from the stored user. The
 * repair type is picked from a list fetched from the server, up to five photos come from the
 * gallery, and submit sends the fields plus the photos as files. selectedType is set by
 * typeSelectListener. uploadPics is the list the photo adapter shows; onActivityResult adds to it
 * and deleteListener removes from it. Submit checks, in order, phone, address, type, content and
 * photos, and stops with a toast at the first failure. Success toasts, sets RESULT_OK and
 * finishes.
 */
package com.teldero.hxgtproprietor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.adapter.UploadPicAdapter;
import com.teldero.hxgtproprietor.network.BaseObserver;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.pojo.RepairType;
import com.teldero.hxgtproprietor.pojo.UploadPic;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.utils.FileUtil;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.alralor.dialog.ConfirmDialog;
import com.alralor.dialog.SelectDialog;
import com.alralor.dialog.WaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import dmax.dialog.SpotsDialog;

import io.reactivex.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增报修
 */

public class RepairCreateActivity extends BaseActivity {

    @BindView(R.id.repair_name)
    TextView repairName;
    @BindView(R.id.repair_phone)
    EditText repairPhone;
    @BindView(R.id.repair_address)
    EditText repairAddress;
    @BindView(R.id.repair_type)
    TextView repairType;
    @BindView(R.id.repair_content)
    EditText repairContent;
    @BindView(R.id.repair_pic_recycler)
    RecyclerView repairPicRecycler;

    private User user;
    /**
     * Null until the user picks an entry in the type dialog. Submit refuses to continue while it
     * is null.
     */
    private RepairType selectedType;

    /**
     * The same list instance is handed to the adapter, so additions and removals show after
     * notifyDataSetChanged.
     */
    private List<UploadPic> uploadPics;
    private UploadPicAdapter picAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_create);
        ButterKnife.bind(this);

        user = UserStore.getUser(context);
        repairName.setText(user.getUsername());
        repairPhone.setText(user.getPhone());
        // The three user parts are joined with no separator. The field stays editable, and submit
        // sends whatever text it then holds.
        String address = user.getIcname() + user.getCommunitystructure() + user.getHousenumber();
        repairAddress.setText(address);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        // Horizontal strip of picked photos plus whatever add and delete controls the adapter
        // provides.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        repairPicRecycler.setLayoutManager(manager);
        uploadPics = new ArrayList<>();
        picAdapter = new UploadPicAdapter(context, uploadPics);
        picAdapter.setOnPicActionListener(picListener);
        repairPicRecycler.setAdapter(picAdapter);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @OnClick({R.id.back, R.id.repair_type, R.id.repair_submit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.repair_type:
                // Each tap fetches the types anew with an empty parameter map. The selection
                // dialog appears only once the response arrives.
                HashMap<String, Object> param = new HashMap<>();
                ProprietorApi.getInstance().listRepairTypes(param, typeObserver);
                break;
            case R.id.repair_submit:
                // The name comes from a TextView filled from the user and is not validated.
                String name = repairName.getText().toString();
                String phone = repairPhone.getText().toString();
                // FileUtil.isPhoneNumber decides validity. An invalid phone stops submission
                // before any other check runs.
                if (!FileUtil.isPhoneNumber(phone)) {
                    ToastUtil.showToastRes(context, R.string.repair_phone_error);
                    return;
                }
                String address = repairAddress.getText().toString();
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.showToastRes(context, R.string.repair_address_null);
                    return;
                }
                if (selectedType == null) {
                    ToastUtil.showToastRes(context, R.string.repair_type_null);
                    return;
                }
                // Only the chosen type's item id is sent, under the item key.
                int type = selectedType.getItemID();
                String content = repairContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToastRes(context, R.string.repair_input_content);
                    return;
                }
                Map<String, Object> repair = new HashMap<>();
                // id and picids are sent as fixed values. The photos travel separately in
                // filesMap.
                repair.put("id", 0);
                repair.put("icid", user.getIcid());
                repair.put("houseid", user.getHouseid());
                repair.put("userid", user.getUserid());
                repair.put("name", name);
                repair.put("tel", phone);
                repair.put("content", content);
                repair.put("address", address);
                repair.put("item", type);
                repair.put("picids", "0");
                // This check runs after the map is built but before any request, so at least one
                // photo is required to submit.
                if (uploadPics == null || uploadPics.size() < 1) {
                    ToastUtil.showToastRes(context, R.string.repair_pic_null);
                    return;
                }
                Map<String, File> filesMap = new HashMap<>();
                // Keys follow list order. For example, three photos give filename0, filename1 and
                // filename2.
                for (int i = 0; i < uploadPics.size(); i++) {
                    filesMap.put("filename" + i, uploadPics.get(i).getFile());
                }
                ProprietorApi.getInstance().saveRepair(repair, filesMap, submitObserver);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. super.onActivityResult also sits inside this branch, so other
        // result codes never reach it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : images) {
                        UploadPic uploadPic = new UploadPic();
                        if (media.isCompressed()) {
                            uploadPic.setFile(new File(media.getCompressPath()));
                            uploadPic.setPath("file://" + media.getCompressPath());
                        } else {
                            uploadPic.setFile(new File(media.getPath()));
                            uploadPic.setPath("file://" + media.getPath());
                        }
                        uploadPics.add(uploadPic);
                    }
                    // setData receives the list the adapter already holds. The refresh comes from
                    // notifyDataSetChanged.
                    picAdapter.setData(uploadPics);
                    picAdapter.notifyDataSetChanged();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private Observer<List<RepairType>> typeObserver = new BaseObserver<List<RepairType>>() {

        // Created in onStart and dismissed in onSuccess or onFailure, since onFinally does
        // nothing. The null checks cover a callback arriving without onStart having run.
        private WaitDialog dialog;

        @Override
        public void onStart() {
            dialog = new WaitDialog(RepairCreateActivity.this);
            dialog.show();
        }

        @Override
        public void onSuccess(List<RepairType> result) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // The server's list becomes the dialog's choices, and the pick is delivered to
            // typeSelectListener.
            SelectDialog<RepairType> selectDialog = new SelectDialog<>(RepairCreateActivity.this, result, typeSelectListener);
            selectDialog.show();
        }

        @Override
        public void onFailure(Throwable e) {
            if (dialog != null) {
                dialog.dismiss();
            }
            ToastUtil.showToast(context, e.getMessage());
        }

        @Override
        public void onFinally() {

        }
    };

    private SelectDialog.SelectListener<RepairType> typeSelectListener = new SelectDialog.SelectListener<RepairType>() {
        @Override
        public void onSelect(RepairType type, int position) {
            // Stores the whole type so submit can read its id, and shows its name in the type
            // field.
            selectedType = type;
            repairType.setText(type.getItemName());
        }
    };

    private UploadPicAdapter.OnPicActionListener picListener = new UploadPicAdapter.OnPicActionListener() {
        @Override
        public void onAddPic(int selectedPosition) {
            // Limits the gallery to the remaining slots out of five. For example, two photos
            // already chosen allow three more. The picks return through onActivityResult under
            // CHOOSE_REQUEST.
            int selectSize = 5 - uploadPics.size();
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(selectSize)
                    .setOutputCameraPath("/HXGTProprietor/Camera")
                    .compress(true)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }

        @Override
        public void onDeletePic(int selectedPosition) {
            // The position is stored as the dialog's data and handed back to
            // deleteListener.onConfirm.
            ConfirmDialog deleteDialog = new ConfirmDialog.ConfirmBuilder<>(RepairCreateActivity.this)
                    .setData(selectedPosition)
                    .setTitle(R.string.repair_delete)
                    .setListener(deleteListener)
                    .create();
            deleteDialog.show();
        }
    };

    private ConfirmDialog.ConfirmListener<Integer> deleteListener = new ConfirmDialog.ConfirmListener<Integer>() {
        @Override
        public void onConfirm(Integer integer) {
            // intValue() makes this the index-based remove(int). Passing the Integer itself would
            // call remove(Object) and search for an equal element instead.
            uploadPics.remove(integer.intValue());
            picAdapter.notifyDataSetChanged();
        }

        @Override
        public void onCancel() {

        }
    };

    private Observer<Object> submitObserver = new BaseObserver<Object>() {

        private SpotsDialog dialog;

        @Override
        public void onStart() {
            // The progress dialog stays up for the whole upload, until onSuccess or onFailure
            // dismisses it.
            dialog = new SpotsDialog(RepairCreateActivity.this);
            dialog.show();
        }

        @Override
        public void onSuccess(Object result) {
            if (dialog != null) {
                dialog.dismiss();
            }
            ToastUtil.showToastRes(context, R.string.repair_success);
            // Tells an activity that started this one for a result that a repair was saved.
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFailure(Throwable e) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // On failure the form keeps its contents and photos, so the user can resubmit.
            ToastUtil.showToast(context, e.getMessage());
        }

        @Override
        public void onFinally() {

        }
    };

}
