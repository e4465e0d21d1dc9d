/*
 * Handles an incoming video call from a door unit. onCreate shows the screen over the lock screen,
 * labels the call with the caller's door and house found from the username extra, and registers
 * for call state changes. Ringing and surface setup start only once camera and microphone
 * permissions are held, either at once or after the permission result. The buttons hang up, answer
 * (which rearranges the layout and switches audio to communication mode), toggle mic mute and
 * speakerphone, or send a throttled encrypted open-door message to the caller. A DISCONNECTED
 * state finishes the screen, and onDestroy ends the call and restores normal audio.
 */
package com.teldero.hxgtproprietor.activity;

import android.Manifest;
import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videocall.core.DoorKeySender;
import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.db.DoorRepository;
import com.teldero.hxgtproprietor.db.HouseHelper;
import com.teldero.hxgtproprietor.permission.PermissionUtil;
import com.teldero.hxgtproprietor.pojo.Door;
import com.teldero.hxgtproprietor.pojo.House;
import com.teldero.hxgtproprietor.pojo.MessageContent;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.utils.CryptoUtil;
import com.teldero.hxgtproprietor.utils.GsonUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.media.EMCallSurfaceView;

public class IncomingCallActivity extends BaseActivity {
  @BindView(R.id.incoming_head)
  ImageView incomingHead;
  @BindView(R.id.incoming_phone)
  TextView incomingPhone;
  @BindView(R.id.incoming_accept)
  TextView inComingAccept;
  @BindView(R.id.incoming_hungup_container)
  RelativeLayout incomingHungupContainer;
  @BindView(R.id.local_surface)
  EMCallSurfaceView localSurface;
  @BindView(R.id.opposite_surface)
  EMCallSurfaceView oppositeSurface;
  @BindView(R.id.incoming_listener)
  CheckBox incomingListener;
  @BindView(R.id.incoming_speek)
  CheckBox incomingSpeek;
  @BindView(R.id.incoming_open)
  TextView incomingOpen;

  /**
   * Caller id from the intent. It is used to find the door and as the recipient of the open-door
   * message.
   */
  private String username = null;

  protected Ringtone ringtone;
  protected AudioManager audioManager;

  /**
   * Send time in milliseconds of the last open-door message. The initial 0 lets the first tap
   * through.
   */
  private long lastDoorOpenTime = 0;

  private User user;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_incoming_call);
    ButterKnife.bind(this);

    // These flags let the call screen appear over the lock screen, wake the display and keep it
    // on.
    getWindow().addFlags(
        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

    user = UserStore.getUser(context);
    username = getIntent().getStringExtra("username");
    showDoorInfo(username);
    DoorKeySender.addCallStateListener(callStateListener);

    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    // If permissions are missing, startRinging waits for onRequestPermissionsResult. If they are
    // denied it never runs, so there is no ringtone and no surfaces are attached.
    if (PermissionUtil.checkPermissions(context, permissions)) {
      startRinging();
    } else {
      PermissionUtil.requestPermissions(this, permissions);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // The request code is not checked; only whether every permission was granted matters.
    if (PermissionUtil.isAllGranted(permissions, grantResults)) {
      startRinging();
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  protected void onDestroy() {
    // ringtone is still null if startRinging never ran.
    if (ringtone != null) {
      ringtone.stop();
    }
    // Resetting audio and ending the call here covers every exit path, including finish from the
    // DISCONNECTED state.
    setSpeakerMode(false, AudioManager.MODE_NORMAL);
    DoorKeySender.removeCallStateListener(callStateListener);
    DoorKeySender.endCall();

    super.onDestroy();
  }

  @Override
  protected void handleMessage(Message msg) {

  }

  @OnClick({R.id.incoming_hungup, R.id.incoming_accept, R.id.incoming_open, R.id.incoming_listener, R.id.incoming_speek})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.incoming_hungup:
        if (ringtone != null) {
          ringtone.stop();
        }
        DoorKeySender.endCall();
        finish();
        break;
      case R.id.incoming_accept:
        if (ringtone != null) {
          ringtone.stop();
        }
        DoorKeySender.answerCall();

        incomingHead.setVisibility(View.GONE);
        inComingAccept.setVisibility(View.GONE);
        // With the avatar and answer button gone, the hang-up container moves to the right edge
        // and the open-door button to the left, which leaves room for the now visible mic and
        // speaker toggles.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) incomingHungupContainer.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        incomingHungupContainer.setLayoutParams(layoutParams);

        incomingListener.setVisibility(View.VISIBLE);
        incomingSpeek.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams openLayoutParams = (RelativeLayout.LayoutParams) incomingOpen.getLayoutParams();
        openLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        incomingOpen.setLayoutParams(openLayoutParams);

        // Speakerphone is on by default once the call is answered.
        setSpeakerMode(true, AudioManager.MODE_IN_COMMUNICATION);
        break;
      case R.id.incoming_open:
        openDoor();
        break;
      case R.id.incoming_listener:
        if (view instanceof CheckBox) {
          // A checked listener box mutes the microphone, and an unchecked one unmutes it.
          if (((CheckBox) view).isChecked()) {
            setMicMute(true);
          } else {
            setMicMute(false);
          }
        }
        break;
      case R.id.incoming_speek:
        if (view instanceof CheckBox) {
          // Inverted mapping: checked turns the speakerphone off, and unchecked turns it back on,
          // which matches the speaker-on default after answering.
          if (((CheckBox) view).isChecked()) {
            setSpeakerMode(false, AudioManager.MODE_IN_COMMUNICATION);
          } else {
            setSpeakerMode(true, AudioManager.MODE_IN_COMMUNICATION);
          }
        }
        break;
    }
  }

  private void startRinging() {
    setSpeakerMode(true, AudioManager.MODE_RINGTONE);
    // Plays the device's default ringtone. The video surfaces are handed to DoorKeySender here, so
    // they are attached only when permissions are held.
    ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
    ringtone.play();

    DoorKeySender.setSurfaceView(localSurface, oppositeSurface);
  }

  // Sends an encrypted open-door message to the caller, at most once every 3 seconds
  private void openDoor() {
    long cur = System.currentTimeMillis();
    // Example: taps at 10000 ms and 11500 ms give a gap of 1500, so the second tap is dropped. A
    // tap at 13000 ms passes and becomes the new reference time.
    if (cur - lastDoorOpenTime < 3000) return;
    lastDoorOpenTime = cur;
    MessageContent content = new MessageContent();
    content.setType(3);
    // The house id comes from the stored user, not from the door found in showDoorInfo.
    content.setHouseid(user.getHouseid());
    // The timestamp is the same value used for throttling. The content is serialized to JSON and
    // encrypted with a fixed key before sending.
    content.setTimestamp(cur);
    String json = GsonUtil.gson.toJson(content);
    String keyMsg = CryptoUtil.encryptDesEcb(json, "xXO00o1=");
    DoorKeySender.sendMessage(username, keyMsg);
  }

  private EMCallStateChangeListener callStateListener = new EMCallStateChangeListener() {
    @Override
    public void onCallStateChanged(CallState callState, CallError error) {
      // Only DISCONNECTED acts, by finishing the screen, which then ends the call in onDestroy;
      // the other states are only logged.
      switch (callState) {
        case CONNECTING:
          Log.e("IncomingCallActivity", "CONNECTING");
          break;
        case CONNECTED:
          Log.e("IncomingCallActivity", "CONNECTED");
          break;
        case ACCEPTED:
          Log.e("IncomingCallActivity", "ACCEPTED");
          break;
        case DISCONNECTED:
          Log.e("IncomingCallActivity", "DISCONNECTED");
          finish();
          break;
      }
    }
  };

  private void showDoorInfo(String username) {
    // Each step returns early and leaves the layout's default text when the username is empty or
    // no door or house is found.
    if (TextUtils.isEmpty(username)) return;
    DoorRepository doorRepository = new DoorRepository(context);
    Door door = doorRepository.findDoor(username);
    if (door == null) return;
    String doorname = door.getDoorname();
    HouseHelper houseRepository = new HouseHelper(context);
    House house = houseRepository.findHouse(door.getHouseid());
    if (house == null) return;
    // The label is the house's icname followed directly by the door name, with no separator.
    incomingPhone.setText(house.getIcname() + doorname);
  }

  protected void setSpeakerMode(boolean isSpeakerMode, int mode) {
    // The AudioManager is fetched on first use and cached, and setMicMute shares it.
    if (audioManager == null) {
      audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }
    // Mode is set before the speaker state, so each call switches both together.
    audioManager.setMode(mode);
    audioManager.setSpeakerphoneOn(isSpeakerMode);
    Log.e("IncomingCallActivity", "speekerphone state = " + isSpeakerMode);
  }

  protected void setMicMute(boolean isMicMute) {
    if (audioManager == null) {
      audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }
    // Muting also forces communication mode, so a toggle keeps call audio routing in place.
    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    audioManager.setMicrophoneMute(isMicMute);
  }
}
