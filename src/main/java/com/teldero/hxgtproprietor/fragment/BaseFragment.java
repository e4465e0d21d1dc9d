/*
 * Abstract base fragment that caches its context and hosting activity in onCreate and hands
 * handler messages to subclasses through onMessage. WeakHandler holds the fragment only weakly, so
 * a queued message does not keep the fragment reachable. Subclasses assign a handler to the shared
 * field, and onDestroy drains and clears it before the platform teardown runs.
 */
package com.teldero.hxgtproprietor.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import java.lang.ref.WeakReference;

public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected Activity activity;
    protected Handler handler;

    public static class WeakHandler extends Handler {
        private WeakReference<BaseFragment> fragmentRef;

        public WeakHandler(BaseFragment fragment) {
            fragmentRef = new WeakReference<BaseFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the fragment has been collected, get returns null and the message is dropped.
            BaseFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onMessage(msg);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        activity = getActivity();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 处理消息
     *
     * @param message
     */
    protected abstract void onMessage(Message message);

    @Override
    public void onDestroy() {
        if (handler != null) {
            // A null token removes every pending callback and message of this handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }
}
