// Stand-in for the IM / video-call facade that no registry serves: static calls over the one IM session
// of the Hyphenate stand-in (EMClient), used by the app to log in, send door keys and take door calls.
package com.videocall.core;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.media.EMCallSurfaceView;

public class DoorKeySender {
    public static void init(Context context) {
        EMClient.getInstance().init(context);
    }

    public static boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /** The listener hears when the session ends, e.g. on a login of the same account elsewhere. */
    public static void addConnectionListener(EMClient.ConnectionListener listener) {
        EMClient.getInstance().addConnectionListener(listener);
    }

    public static void login(String user, String pwd, EMCallBack callBack) {
        EMClient.getInstance().login(user, pwd, callBack);
    }

    public static void logout(EMCallBack callBack) {
        EMClient.getInstance().logout(callBack);
    }

    /**
     * Sends an encrypted text message (a door key or command) to an IM user.
     */
    public static void sendMessage(String toUser, String encryptedContent) {
        EMClient.getInstance().sendTextMessage(toUser, encryptedContent);
    }

    public static void addCallStateListener(EMCallStateChangeListener listener) {
        EMClient.getInstance().addCallStateListener(listener);
    }

    public static void removeCallStateListener(EMCallStateChangeListener listener) {
        EMClient.getInstance().removeCallStateListener(listener);
    }

    public static void answerCall() {
        EMClient.getInstance().answerCall();
    }

    public static void endCall() {
        EMClient.getInstance().endCall();
    }

    public static void setSurfaceView(EMCallSurfaceView local, EMCallSurfaceView opposite) {
        // The stand-in renders no video.
    }
}
