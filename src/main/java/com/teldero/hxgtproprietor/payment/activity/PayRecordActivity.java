/*
 * Shows the payment record list when the "type" extra is 0 or missing, and the prepayment record
 * list for any other value. The chosen fragment is placed into the container view.
 */
package com.teldero.hxgtproprietor.payment.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.activity.BaseActivity;
import com.teldero.hxgtproprietor.payment.fragment.PayRecordFragment;
import com.teldero.hxgtproprietor.payment.fragment.PreRecordFragment;

public class PayRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_record);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment;

        // Defaults to 0, so a plain launch with no extras shows the payment records.
        int type = getIntent().getIntExtra("type", 0);

        if (type == 0) {
            fragment = PayRecordFragment.newInstance("", "");
        } else {
            fragment = PreRecordFragment.newInstance("", "");
        }

        transaction.replace(R.id.container, fragment);
        transaction.commit();

    }

    @Override
    protected void handleMessage(Message msg) {

    }
}
