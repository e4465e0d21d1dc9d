package com.teldero.hxgtproprietor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teldero.hxgtproprietor.activity.IncomingCallActivity;

/**
 * Starts the call screen when the IM session announces an incoming call; the caller's IM account
 * (extra "from") becomes the screen's "username".
 */
public class CallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent call = new Intent(context, IncomingCallActivity.class);
        call.putExtra("username", intent.getStringExtra("from"));
        call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(call);
    }
}
