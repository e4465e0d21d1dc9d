// Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves. One in-process IM session:
// login state, the text messages sent (kept in an outbox) and the video call. There is no IM server: an
// incoming call is announced by receiveCall, and "logged in on another device" by loginAnotherDevice.
package com.hyphenate.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

import java.util.ArrayList;
import java.util.List;

public class EMClient {
    /** The broadcast an incoming call is announced with; extras "from" (caller) and "type". */
    public static final String ACTION_INCOMING_CALL = "com.hyphenate.action.incomingcall";
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;

    private static final EMClient INSTANCE = new EMClient();

    public interface ConnectionListener {
        void onDisconnected(int error);
    }

    /** A text message sent through the session. */
    public static class Message {
        public final String to;
        public final String content;

        Message(String to, String content) {
            this.to = to;
            this.content = content;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Message> outbox = new ArrayList<>();
    private final List<EMCallStateChangeListener> callListeners = new ArrayList<>();
    private final List<ConnectionListener> connectionListeners = new ArrayList<>();
    private Context context;
    private String user;
    private String caller;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized boolean isLoggedInBefore() {
        return user != null;
    }

    public synchronized String getCurrentUser() {
        return user;
    }

    /**
     * Any non-empty user name and password log in here, with no account check on a server, unlike
     * the Hyphenate SDK, which verifies the credentials and reports wrong ones through onError.
     */
    public void login(final String username, String password, final EMCallBack callBack) {
        final boolean ok = username != null && !username.isEmpty() && password != null && !password.isEmpty();
        synchronized (this) {
            if (ok) {
                user = username;
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callBack.onSuccess();
                } else {
                    callBack.onError(1, "invalid user or password");
                }
            }
        });
    }

    public void logout(final EMCallBack callBack) {
        synchronized (this) {
            user = null;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }

    public synchronized void sendTextMessage(String to, String content) {
        outbox.add(new Message(to, content));
    }

    public synchronized List<Message> getOutbox() {
        return new ArrayList<>(outbox);
    }

    public synchronized void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
    }

    /** The IM server reports that the account logged in on another device: the session ends. */
    public void loginAnotherDevice() {
        List<ConnectionListener> listeners;
        synchronized (this) {
            user = null;
            listeners = new ArrayList<>(connectionListeners);
        }
        for (ConnectionListener listener : listeners) {
            listener.onDisconnected(USER_LOGIN_ANOTHER_DEVICE);
        }
    }

    /** A door calls this user: the call is announced to the app by broadcast. */
    public void receiveCall(String from) {
        synchronized (this) {
            caller = from;
        }
        Intent intent = new Intent(ACTION_INCOMING_CALL);
        intent.setPackage(context.getPackageName());
        intent.putExtra("from", from);
        intent.putExtra("type", "video");
        context.sendBroadcast(intent);
        changeCallState(EMCallStateChangeListener.CallState.CONNECTING);
    }

    public synchronized String getCaller() {
        return caller;
    }

    public synchronized void addCallStateListener(EMCallStateChangeListener listener) {
        callListeners.add(listener);
    }

    public synchronized void removeCallStateListener(EMCallStateChangeListener listener) {
        callListeners.remove(listener);
    }

    public void answerCall() {
        if (getCaller() != null) {
            changeCallState(EMCallStateChangeListener.CallState.ACCEPTED);
        }
    }

    public void endCall() {
        boolean inCall;
        synchronized (this) {
            inCall = caller != null;
            caller = null;
        }
        if (inCall) {
            changeCallState(EMCallStateChangeListener.CallState.DISCONNECTED);
        }
    }

    private void changeCallState(final EMCallStateChangeListener.CallState state) {
        final List<EMCallStateChangeListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(callListeners);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                for (EMCallStateChangeListener listener : listeners) {
                    // Every state change here carries ERROR_NONE, even DISCONNECTED, whereas the
                    // Hyphenate SDK passes the cause of an ended call, such as REJECTED or
                    // ERROR_NORESPONSE, with it.
                    listener.onCallStateChanged(state, EMCallStateChangeListener.CallError.ERROR_NONE);
                }
            }
        });
    }
}
