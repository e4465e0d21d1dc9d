/*
 * Collects a complaint text and up to five pictures, then submits them in one upload. Pictures
 * picked in the gallery come back through onActivityResult and are appended to the pictures list,
 * which the horizontal adapter shows. Removing a picture goes through a confirm dialog. Pressing
 * submit needs both a non-empty text and at least one picture; otherwise it only shows a toast. On
 * success the screen sets RESULT_OK and closes, so the screen that started it can react.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.adapter.UploadPicAdapter;
import com.teldero.hxgtproprietor.network.BaseObserver;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.teldero.hxgtproprietor.pojo.UploadPic;
import com.teldero.hxgtproprietor.pojo.User;
import com.alralor.dialog.ConfirmDialog;
import com.alralor.dialog.WaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建投诉页面
 */

public class ProposalCreateActivity extends BaseActivity {

    /**
     * Filled by the generated binding class during ButterKnife.bind, so these fields can't be
     * private.
     */
    @BindView(R.id.proposal_desc)
    EditText proposalDesc;
    @BindView(R.id.proposal_picture)
    RecyclerView proposalPicture;

    private User user;
    /**
     * The same list object is handed to pictureAdapter, so adds and removes here only need
     * notifyDataSetChanged to show.
     */
    private List<UploadPic> pictures;
    private UploadPicAdapter pictureAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_create);
        ButterKnife.bind(this);

        user = UserStore.getUser(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        proposalPicture.setLayoutManager(manager);
        pictures = new ArrayList<>();
        pictureAdapter = new UploadPicAdapter(context, pictures);
        pictureAdapter.setOnPicActionListener(pictureActionListener);
        proposalPicture.setAdapter(pictureAdapter);
    }

    @Override
    protected void handleMessage(Message msg) { }

    @OnClick({R.id.back, R.id.proposal_create})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.proposal_create:
                String desc = proposalDesc.getText().toString();
                // Empty text stops here with a toast; no request is built.
                if (TextUtils.isEmpty(desc)) {
                    ToastUtil.showToastRes(context, R.string.proposal_desc_null);
                    break;
                }
                Map<String, Object> paramMap = new HashMap<String, Object>();
                paramMap.put("userid", user.getUserid());
                paramMap.put("icid", user.getIcid());
                paramMap.put("houseid", user.getHouseid());
                paramMap.put("content", desc);
                // With text but no picture the request is not sent either, so at least one picture
                // is required.
                if (pictures != null && pictures.size() >= 1) {
                    Map<String, File> fileMap = new HashMap<>();
                    // Each file gets a numbered key in list order, e.g. three pictures become
                    // filename0, filename1 and filename2.
                    for (int i = 0; i < pictures.size(); i++) {
                        fileMap.put("filename" + i, pictures.get(i).getFile());
                    }
                    ProprietorApi.getInstance().createComplaint(paramMap, fileMap, submitObserver);
                } else {
                    ToastUtil.showToastRes(context, R.string.repair_pic_null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled gallery result skips the handling and the super call.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // CHOOSE_REQUEST is the request code passed to forResult when the gallery is opened.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : localMedia) {
                        UploadPic picture = new UploadPic();
                        // 如果压缩开关开启，则优先上传压缩过后的图片文件
                        if (media.isCompressed()) {
                            picture.setFile(new File(media.getCompressPath()));
                            picture.setPath("file://" + media.getCompressPath());
                        } else {
                            picture.setFile(new File(media.getPath()));
                            picture.setPath("file://" + media.getPath());
                        }
                        pictures.add(picture);
                    }
                    // pictures is already the adapter's list, so this re-sets the same data before
                    // the refresh.
                    pictureAdapter.setData(pictures);
                    pictureAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private UploadPicAdapter.OnPicActionListener pictureActionListener = new UploadPicAdapter.OnPicActionListener() {
        @Override
        public void onAddPic(int position) {
            // Only the free slots out of five may be picked, e.g. two chosen pictures leave a
            // limit of three.
            int pictureSize = 5 - pictures.size();
            // Compression is on, which is why the result handler prefers the compressed path when
            // an item reports it was compressed.
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(pictureSize)
                    .setOutputCameraPath("/HXGTProprietor/Camera")
                    .compress(true)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }

        @Override
        public void onDeletePic(int position) {
            // The position rides along as the dialog's data and comes back in onConfirm.
            new ConfirmDialog.ConfirmBuilder<Integer>(ProposalCreateActivity.this)
                    .setData(position)
                    .setTitle(R.string.repair_delete)
                    .setListener(deleteConfirmListener)
                    .create()
                    .show();
        }
    };

    private ConfirmDialog.ConfirmListener<Integer> deleteConfirmListener = new ConfirmDialog.ConfirmListener<Integer>() {
        @Override
        public void onConfirm(Integer data) {
            // intValue makes this remove by index; passing the Integer itself would call
            // remove(Object) and look for a matching element instead.
            pictures.remove(data.intValue());
            pictureAdapter.notifyDataSetChanged();
        }

        @Override
        public void onCancel() { }
    };

    private Observer<Boolean> submitObserver = new BaseObserver<Boolean>() {
        // Created on the first onStart and reused on later submits.
        private WaitDialog waitDialog;
        @Override
        public void onStart() {
            if (waitDialog == null) {
                waitDialog = new WaitDialog(ProposalCreateActivity.this);
            }
            waitDialog.show();
        }

        @Override
        public void onSuccess(Boolean aBoolean) {
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
            ToastUtil.showToastRes(context, R.string.proposal_success);
            // The result is set before finish so the caller receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFailure(Throwable e) {
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
            // On failure the form stays open with its text and pictures, so the user can submit
            // again.
            ToastUtil.showToast(context, e.getMessage());
        }

        @Override
        public void onFinally() {

        }
    };

}
