/*
 * Shows the outcome of a payment. PayActivity sends "type" 0 with the "sum" text for success,
 * which gets the success fragment; any other type gets the failure fragment. A missing type counts
 * as 0.
 */
package com.teldero.hxgtproprietor.payment.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.activity.BaseActivity;
import com.teldero.hxgtproprietor.payment.fragment.PayFailFragment;
import com.teldero.hxgtproprietor.payment.fragment.PaySuccessFragment;

public class PayResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Fragment fragment;

        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            // sum is the already formatted total text that PayActivity copied from its label. If
            // the extra is absent, the fragment receives null.
            fragment = PaySuccessFragment.newInstance(getIntent().getStringExtra("sum"), "");
        } else {
            fragment = PayFailFragment.newInstance("", "");
        }
        transaction.replace(R.id.container, fragment);
        transaction.commit();

    }

    @Override
    protected void handleMessage(Message msg) {

    }
}
