/*
 * Picks a details fragment from the "type" extra. Type 0 gets the property details for the
 * "chargeid" extra, and any other type gets the water details with empty arguments.
 */
package com.teldero.hxgtproprietor.payment.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.activity.BaseActivity;
import com.teldero.hxgtproprietor.payment.fragment.PropertyInfoFragment;
import com.teldero.hxgtproprietor.payment.fragment.WaterInfoFragment;

public class PayInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_info);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment;

        Bundle bundle = getIntent().getExtras();
        int type = bundle.getInt("type");
        // Only the property fragment receives chargeid, and it defaults to 0 when the extra is
        // absent.
        int chargeid = bundle.getInt("chargeid");

        if (type == 0) {
            fragment = PropertyInfoFragment.newInstance(chargeid, "");
        } else {
            fragment = WaterInfoFragment.newInstance("", "");
        }

        // The fragment goes into the container view of activity_pay_info, replacing any fragment
        // already there.
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    @Override
    protected void handleMessage(Message msg) {

    }
}
