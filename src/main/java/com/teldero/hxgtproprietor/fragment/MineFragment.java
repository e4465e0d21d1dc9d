/*
 * Profile tab showing the stored user's name, phone and avatar, the installed version, and menu
 * rows that open other screens. On activity creation and on tapping the upgrade row it asks
 * ProprietorApi for a newer version. versionObserver updates the row text and offers an update
 * dialog. Logout goes through a confirm dialog, DoorKeySender.logout and a 1000/1001 message to
 * onMessage. On success, onMessage clears the session and restarts at LoginActivity in a new task.
 */
package com.teldero.hxgtproprietor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.videocall.core.DoorKeySender;
import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.activity.LoginActivity;
import com.teldero.hxgtproprietor.activity.PersonActivity;
import com.teldero.hxgtproprietor.activity.ShowActivity;
import com.teldero.hxgtproprietor.dialog.AppUpdateDialog;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.payment.api.PaymentService;
import com.teldero.hxgtproprietor.network.ResponseObserver;
import com.teldero.hxgtproprietor.utils.FileUtil;
import com.teldero.hxgtproprietor.utils.GsonUtil;
import com.teldero.hxgtproprietor.utils.PreferenceUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.teldero.hxgtproprietor.other.OtherActivity;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.pojo.Version;
import com.hyphenate.EMCallBack;
import com.alralor.dialog.ConfirmDialog;
import com.itheima.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import dmax.dialog.SpotsDialog;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.mine_head)
    RoundedImageView mineHead;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_phone)
    TextView minePhone;
    @BindView(R.id.mine_version)
    TextView mineVersion;
    @BindView(R.id.mine_upgrade_text)
    TextView mineUpgradeText;
    @BindView(R.id.mine_upgrade)
    RelativeLayout mineUpgrade;

    /**
     * Shown by logoutListener.onConfirm and dismissed by either outcome message in onMessage.
     */
    private SpotsDialog loadingDialog;
    /**
     * Loaded from UserStore in onActivityCreated and reloaded when the profile screen returns
     * RESULT_OK.
     */
    private User user;

    private String firstParam;
    private String secondParam;

    public static MineFragment newInstance(String param1, String param2) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @Override
    protected void onMessage(Message msg) {
        // Codes are posted by logoutCallback: 1000 when the IM logout succeeds, 1001 when it
        // fails.
        switch (msg.what) {
            case 1000:
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The stored user and the API and payment singletons are cleared only after the IM
                // session has ended, so a failed logout leaves the user signed in.
                UserStore.clearUser(context);
                ProprietorApi.release();
                PaymentService.clearInstance();
                Intent intent = new Intent(context, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK discards every activity in the current task, so
                // pressing back on the login screen cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case 1001:
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mine, container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must be assigned before logout can be confirmed, since logoutCallback posts through it.
        handler = new WeakHandler(this);

        // With no stored user, the name view keeps its layout text and the phone row is hidden; an
        // empty username falls back to mine_name_hint.
        user = UserStore.getUser(context);
        if (user != null) {
            if(!TextUtils.isEmpty(user.getUsername())) {
                mineName.setText(user.getUsername());
            } else {
                mineName.setText(R.string.mine_name_hint);
            }
            minePhone.setText(user.getPhone());
            loadHeadIcon(user.getIcon());
        } else {
            minePhone.setVisibility(View.GONE);
        }

        // The version check runs on every activity creation, not only when the upgrade row is
        // tapped.
        showAppVersion();
        checkVersion();
    }

    private void showAppVersion() {
      // The label is built by setting v and appending the version name, so 1.2.0 is shown as
      // v1.2.0.
      mineVersion.setText("v");
      mineVersion.append(FileUtil.getVersionName(context));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @OnClick({R.id.mine_person, R.id.mine_problem, R.id.mine_directory, R.id.mine_law, R.id.mine_upgrade, R.id.mine_about, R.id.mine_logout, R.id.mine_other})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.mine_person:
                // Request code 2000 is matched in onActivityResult to refresh the avatar.
                startActivityForResult(new Intent(context, PersonActivity.class), 2000);
                break;
            case R.id.mine_problem: {
                Intent intent = new Intent(context, ShowActivity.class);
                // Each web entry opens ShowActivity with its own WebType: problem 0, law 1, about
                // 2, directory 4.
                intent.putExtra("WebType", 0);
                startActivity(intent);
                break;
            }
            case R.id.mine_directory: {
                Intent intent = new Intent(context, ShowActivity.class);
                intent.putExtra("WebType", 4);
                startActivity(intent);
                break;
            }
            case R.id.mine_law: {
                Intent intent = new Intent(context, ShowActivity.class);
                intent.putExtra("WebType", 1);
                startActivity(intent);
                break;
            }
            case R.id.mine_upgrade:
                // The row stays disabled until versionObserver reports a result or an error, which
                // prevents overlapping checks.
                this.mineUpgrade.setEnabled(false);
                this.mineUpgradeText.setText(R.string.mine_version_loading);
                checkVersion();
                break;
            case R.id.mine_about: {
                Intent intent = new Intent(context, ShowActivity.class);
                intent.putExtra("WebType", 2);
                startActivity(intent);
                break;
            }
            case R.id.mine_other:
                startActivity(new Intent(context, OtherActivity.class));
                break;
            case R.id.mine_logout:
                // Logout starts only after the user confirms, in logoutListener.
                ConfirmDialog.ConfirmBuilder<Object> builder = new ConfirmDialog.ConfirmBuilder<>(getActivity());
                builder.setTitle(R.string.mine_logout_hint).setListener(logoutListener).create().show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; for 2000 the user is re-read from UserStore so an
        // edited avatar is shown.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2000: // 修改个人信息
                    user = UserStore.getUser(context);
                    loadHeadIcon(user.getIcon());
                    break;
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        if(this.versionObserver != null) {
            this.versionObserver.onComplete();
        }
        super.onDestroy();
    }

    private void loadHeadIcon(String url) {
        // A null or empty URL leaves the current avatar unchanged.
        if(!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, mineHead);
        }
    }

    private void checkVersion() {
        // The reply goes to versionObserver, which treats an empty appvername as meaning no newer
        // version.
        Map<String, Object> map = new HashMap<>();
        map.put("apptype", 1);
        map.put("appver", FileUtil.getVersionCode(context));
        map.put("apptest", 0);
        ProprietorApi.getInstance().getAppVersion(map, versionObserver);
    }

    /**
     * Both paths re-enable the upgrade row that click disabled; a non-empty appvername means an
     * update is available.
     */
    private Observer<Version> versionObserver = new ResponseObserver<Version>() {
        @Override
        public void handleResult(Version version) {
            mineUpgrade.setEnabled(true);
            String newName = version.getAppvername();
            if(!TextUtils.isEmpty(newName)) {
                // The whole Version is saved as JSON under the preference key version before the
                // dialog opens.
                PreferenceUtil.put(context, "version", GsonUtil.gson.toJson(version));
                // mine_version_new is a format string, and the new version name fills its
                // placeholder.
                String desc = String.format(getResources().getString(R.string.mine_version_new), newName);
                mineUpgradeText.setText(desc);

                ConfirmDialog.ConfirmBuilder<Version> builder = new ConfirmDialog.ConfirmBuilder<>(getActivity());
                // The Version is passed as dialog data, so upgradeListener receives it on confirm.
                builder.setTitle(R.string.mine_version_hint).setData(version).setListener(upgradeListener).create().show();
            } else {
                mineUpgradeText.setText(R.string.mine_version_newest);
            }
        }

        @Override
        public void handleError(Throwable e) {
            // Re-enabling the row lets the user retry after mine_version_fail is shown.
            mineUpgrade.setEnabled(true);
            mineUpgradeText.setText(R.string.mine_version_fail);
        }
    };

    /**
     * Confirming shows the loading dialog and starts the IM logout; cancelling does nothing.
     */
    private ConfirmDialog.ConfirmListener<Object> logoutListener = new ConfirmDialog.ConfirmListener<Object>() {
        @Override
        public void onConfirm(Object o) {
            loadingDialog = new SpotsDialog(activity);
            loadingDialog.show();

            DoorKeySender.logout(logoutCallback);
        }

        @Override
        public void onCancel() {
        }
    };
    /**
     * Only posts a code; all UI and session work happens in onMessage.
     */
    private EMCallBack logoutCallback = new EMCallBack() {
        @Override
        public void onSuccess() {
            handler.sendEmptyMessage(1000);
        }

        @Override
        public void onError(int i, String s) {
            handler.sendEmptyMessage(1001);
        }

        @Override
        public void onProgress(int i, String s) {
        }
    };

    /**
     * Opens AppUpdateDialog with the download URL of the Version that versionObserver set as
     * dialog data.
     */
    private ConfirmDialog.ConfirmListener<Version> upgradeListener = new ConfirmDialog.ConfirmListener<Version>() {
        @Override
        public void onConfirm(Version version) {
            AppUpdateDialog appUpdateDialog = new AppUpdateDialog(getActivity(), version.getAppdownurl());
            appUpdateDialog.show();
        }

        @Override
        public void onCancel() {
        }
    };
}
