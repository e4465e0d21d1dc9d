package com.teldero.hxgtproprietor.payment.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.fragment.BaseFragment;

/**
 * Payment failed. The pay screens have already closed, so both back and repay close this one and
 * return the user to where the payment started, to pay again from there.
 */
public class PayFailFragment extends BaseFragment {
    Unbinder unbinder;

    public static PayFailFragment newInstance(String param1, String param2) {
        PayFailFragment fragment = new PayFailFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onMessage(Message msg) {
    }

    @OnClick({R.id.back, R.id.pay_result_repay})
    public void click(View view) {
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_fail, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
