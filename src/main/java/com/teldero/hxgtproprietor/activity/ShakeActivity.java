/*
 * Opens the doors of the user's house over Bluetooth when the phone is shaken, or right away when
 * the activity is started with an "openNow" extra. Each attempt loads the house's stored doors,
 * converts them to door-lock device models and starts an unlock scan, and the scan result is
 * reported through openCallback. Two flags share the state: shaking makes the start sound play
 * once per attempt, and opening allows only one scan at a time. The callback clears both flags.
 * Shake detection runs only between onResume and onPause.
 */
package com.teldero.hxgtproprietor.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.doorlock.DoorUnlocker;
import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.db.DoorRepository;
import com.teldero.hxgtproprietor.permission.PermissionUtil;
import com.teldero.hxgtproprietor.utils.BluetoothUtil;
import com.teldero.hxgtproprietor.utils.ShakeDetector;
import com.teldero.hxgtproprietor.utils.SoundPlayer;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.teldero.hxgtproprietor.pojo.Door;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.view.RippleIntroView;
import com.intelligoo.sdk.LibDevModel;

import java.util.ArrayList;
import java.util.List;

public class ShakeActivity extends BaseActivity {

    private boolean shaking = false;//是否是正在开门中摇晃
    private boolean opening = false;//是否正在开门
    @BindView(R.id.shake_result)
    TextView shakeResult;
    @BindView(R.id.shake_ripple)
    RippleIntroView shakeRipple;
    private SoundPlayer soundPlayer;

    private User user;
    /**
     * Both outcomes stop the ripple, switch from sound 0 to sound 1 and show the result text, and
     * only the text and its enabled flag differ. Resetting the flags in finally lets the next
     * shake start a new attempt even if a UI call throws.
     */
    private DoorUnlocker.UnlockListener openCallback = new DoorUnlocker.UnlockListener() {
        @Override
        public void onSuccess() {
            try {
                shakeRipple.stop();
                soundPlayer.pause(0);
                soundPlayer.play(1);
                shakeResult.setEnabled(true);
                shakeResult.setText(R.string.shake_success);
                shakeResult.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                shaking = false;
                opening = false;
            }
        }

        @Override
        public void onFailure() {
            try {
                shakeRipple.stop();
                soundPlayer.pause(0);
                soundPlayer.play(1);
                shakeResult.setEnabled(false);
                shakeResult.setText(R.string.shake_fail);
                shakeResult.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                shaking = false;
                opening = false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake);
        ButterKnife.bind(this);

        user = UserStore.getUser(context);

        soundPlayer = new SoundPlayer(context);

        // When Bluetooth is off, an immediate open happens only if enabling it reports success.
        // When it is already on, the open starts directly.
        if(!BluetoothUtil.isEnabled()) {
            if(BluetoothUtil.enable()) {
                if (getIntent().hasExtra("openNow")) {
                    shakeRipple.start();
                    // The flag is set before the scan starts so that a shake during the scan does
                    // not start a second one.
                    opening = true;
                    openDoors();
                }
            }
        } else {
            if (getIntent().hasExtra("openNow")) {
                shakeRipple.start();
                opening = true;
                openDoors();
            }
        }

        // Asks for fine location only if it is not already granted.
        if(!PermissionUtil.checkPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denial only shows a toast, and the screen stays open.
        if(!PermissionUtil.isAllGranted(permissions, grantResults)) {
            ToastUtil.showToastRes(context, R.string.camera_permission);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @OnClick({R.id.back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        // Starts detection on resume and stops it in onPause, so shakes are sensed only while the
        // screen is in the foreground.
        ShakeDetector.start(this, shakeListener);
        super.onResume();
    }

    @Override
    protected void onPause() {
        ShakeDetector.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Frees the player's sounds before the activity is torn down.
        soundPlayer.release();
        super.onDestroy();
    }

    /**
     * A null door list gives an empty model list. Each door supplies its serial, MAC and key, and
     * the other fields get the same constants for every door.
     */
    private List<LibDevModel> toDevModels(List<Door> doors) {
        List<LibDevModel> devModels = new ArrayList<>();
        if(doors!=null) {
            for(Door door:doors) {
                LibDevModel devModel = new LibDevModel();
                devModel.devSn = door.getDevicesn();
                devModel.devMac = door.getDevicemac();
                devModel.devType = 1;
                devModel.eKey = door.getDevicekey();
                devModel.openType = 3;
                devModel.privilege = 1;
                devModel.useCount = 0;
                devModel.verified = 1;
                devModels.add(devModel);
            }
        }
        return devModels;
    }

    private ShakeDetector.ShakeListener shakeListener = new ShakeDetector.ShakeListener() {
        @Override
        public void onShake() {
            // The UI work is wrapped on its own so that an exception here still lets the open
            // check below run.
            try {
                shakeRipple.start();
                // Only the first shake of an attempt starts sound 0, and later shakes just restart
                // the ripple.
                if (!shaking) {
                    shaking = true;
                    soundPlayer.play(0);
                }
                // Hides the previous result as soon as a new shake begins.
                if(shakeResult.getVisibility() == View.VISIBLE) {
                    shakeResult.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The check and set of opening happen under the activity's lock, so concurrent shakes
            // start at most one scan while the flag is set.
            synchronized (ShakeActivity.this) {
                if (!opening) {
                    opening = true;
                    openDoors();
                }
            }
        }
    };

    private void openDoors() {
        // Doors come from the local repository for the user's house, not from the network.
        List<Door> doors = new DoorRepository(context).getDoors(user.getHouseid());
        new DoorUnlocker(context, openCallback).scan(toDevModels(doors));
    }
}
