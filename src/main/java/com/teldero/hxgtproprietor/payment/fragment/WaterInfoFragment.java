/*
 * Shows a static water payment detail screen whose only behaviour is the back button, which
 * finishes the hosting activity. newInstance stores two string arguments that nothing in this
 * class reads, and onMessage ignores every message.
 */
package com.teldero.hxgtproprietor.payment.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.fragment.BaseFragment;

/**
 * Water payment detail: a static screen with back (no binding class exists for it).
 */
public class WaterInfoFragment extends BaseFragment {

    public static WaterInfoFragment newInstance(String param1, String param2) {
        WaterInfoFragment fragment = new WaterInfoFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onMessage(Message msg) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_water_info, container, false);
        // The back view is looked up by id, so the inflated layout must contain a view with id
        // back or this line throws a NullPointerException.
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }
}
