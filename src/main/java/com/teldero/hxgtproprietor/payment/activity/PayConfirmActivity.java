/*
 * Hosts one confirmation fragment, chosen by the "type" extra, and passes the "params" string
 * through unchanged. Type 1 shows the property form and type 2 the car form; type 3 or any other
 * value shows the water form.
 */
package com.teldero.hxgtproprietor.payment.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.activity.BaseActivity;
import com.teldero.hxgtproprietor.payment.fragment.CarConfirmFragment;
import com.teldero.hxgtproprietor.payment.fragment.PropertyConfirmFragment;
import com.teldero.hxgtproprietor.payment.fragment.WaterConfirmFragment;

public class PayConfirmActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_confirm);

        Bundle bundle = getIntent().getExtras();
        int type = bundle.getInt("type");
        String param = bundle.getString("params");

        Fragment fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // For example, type 5 falls through to the final branch and shows the water form, the same
        // as type 3.
        if (type == 1) {
            fragment = PropertyConfirmFragment.newInstance(param, "");
        } else if (type == 2) {
            fragment = CarConfirmFragment.newInstance(param, "");
        } else if (type == 3) {
            fragment = WaterConfirmFragment.newInstance(param, "");
        } else {
            fragment = WaterConfirmFragment.newInstance(param, "");
        }
        // replace swaps out whatever fragment is already in the container rather than stacking a
        // second one on top.
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    @Override
    protected void handleMessage(Message msg) {

    }
}
