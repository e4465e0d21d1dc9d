// Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves: video-call state listener.
package com.hyphenate.chat;

public interface EMCallStateChangeListener {
    enum CallState {
        CONNECTING, CONNECTED, ACCEPTED, DISCONNECTED
    }

    enum CallError {
        ERROR_NONE, REJECTED, ERROR_NORESPONSE
    }

    void onCallStateChanged(CallState callState, CallError error);
}
