/*
 * Lets the user write an alarm report, attach up to five pictures and submit it. pics is the
 * shared list behind the horizontal picture strip: picture-selection results append to it,
 * confirmed deletions remove from it, and submit turns each entry into a numbered file part.
 * Submission sends the user's icid and userid, the text and a blank title through
 * ProprietorApi.reportAlarm. submitObserver shows a spinner while the request runs and, on
 * success, returns RESULT_OK and closes the screen.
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
import com.teldero.hxgtproprietor.pojo.UploadPic;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.alralor.dialog.ConfirmDialog;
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

public class PoliceCreateActivity extends BaseActivity {

    @BindView(R.id.police_content)
    EditText policeContent;
    @BindView(R.id.police_pic_recycler)
    RecyclerView policePicRecycler;

    /**
     * Pictures chosen so far, in display and upload order; every change is followed by an adapter
     * refresh.
     */
    private List<UploadPic> pics;
    private UploadPicAdapter picAdapter;
    private User currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_police_create);
        ButterKnife.bind(this);

        currentUser = UserStore.getUser(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        policePicRecycler.setLayoutManager(manager);
        pics = new ArrayList<>();
        picAdapter = new UploadPicAdapter(context, pics);
        picAdapter.setOnPicActionListener(picActionListener);
        policePicRecycler.setAdapter(picAdapter);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @OnClick({R.id.back, R.id.police_submit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.police_submit:
                String content = policeContent.getText().toString();
                // Only the text is required; a report with no pictures is still sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToastRes(context, R.string.police_input_content);
                    return;
                }

                Map<String, Object> data = new HashMap<>();
                data.put("icid", currentUser.getIcid());
                data.put("userid", currentUser.getUserid());
                data.put("content", content);
                // A title key is always included, with no text.
                data.put("title", "");

                Map<String, File> files = new HashMap<>();
                // Parts are named by position: three pictures give filename0, filename1 and
                // filename2, matching their order in pics.
                for (int i = 0; i < pics.size(); i++) {
                    files.put("filename" + i, pics.get(i).getFile());
                }
                // The observer reports progress and outcome, and the screen stays open until
                // onSuccess.
                ProprietorApi.getInstance().reportAlarm(data, files, submitObserver);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // CHOOSE_REQUEST is the request code passed to forResult in onAddPic.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia image : images) {
                        UploadPic pic = new UploadPic();
                        // The compressed copy is used when the selector produced one, since
                        // onAddPic requests compression; otherwise the original path is used.
                        if (image.isCompressed()) {
                            pic.setFile(new File(image.getCompressPath()));
                            pic.setPath("file://" + image.getCompressPath());
                        } else {
                            pic.setFile(new File(image.getPath()));
                            pic.setPath("file://" + image.getPath());
                        }
                        // New picks are appended after earlier ones rather than replacing them.
                        pics.add(pic);
                    }

                    picAdapter.setData(pics);
                    picAdapter.notifyDataSetChanged();
                    break;
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private UploadPicAdapter.OnPicActionListener picActionListener = new UploadPicAdapter.OnPicActionListener() {
        @Override
        public void onAddPic(int position) {
            // At most five pictures per report.
            int picNum = 5 - pics.size();

            // For example, with two pictures already chosen picNum is 3, so the gallery allows
            // three more; the cap holds across several rounds of picking because pics grows each
            // time.
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(picNum)
                    .setOutputCameraPath("/HXGTProprietor/Camera")
                    .compress(true)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }

        @Override
        public void onDeletePic(int position) {
            // The position travels with the dialog and comes back to deleteListener.onConfirm, so
            // nothing is removed unless the user confirms.
            new ConfirmDialog.ConfirmBuilder<Integer>(PoliceCreateActivity.this).setData(position).setTitle(R.string.police_delete).setListener(deleteListener).create().show();
        }
    };

    private ConfirmDialog.ConfirmListener<Integer> deleteListener = new ConfirmDialog.ConfirmListener<Integer>() {
        @Override
        public void onConfirm(Integer position) {
            // intValue() forces List.remove(int), which removes by index; passing the Integer
            // itself would call remove(Object) and look for an equal element instead.
            pics.remove(position.intValue());
            picAdapter.notifyDataSetChanged();
        }

        @Override
        public void onCancel() {

        }
    };

    private Observer<Object> submitObserver = new BaseObserver<Object>() {
        // Created in onStart and dismissed in both onSuccess and onFailure; the null checks cover
        // those calls finding no dialog.
        private SpotsDialog progressDialog;

        @Override
        public void onStart() {
            progressDialog = new SpotsDialog(PoliceCreateActivity.this);
            progressDialog.show();
        }

        @Override
        public void onSuccess(Object data) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            ToastUtil.showToastRes(context, R.string.police_success);
            // RESULT_OK tells the caller that a report was created.
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFailure(Throwable e) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // The text and chosen pictures stay in place, so the user can submit again.
            ToastUtil.showToast(context, e.getMessage());
        }

        @Override
        public void onFinally() {

        }
    };
}
