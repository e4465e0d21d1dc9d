/*
 * Shows the logged-in user's profile and per-charge balances, and routes taps to the bill, record
 * and top-up screens. onCreate binds the views and fills the name, address, phone and avatar from
 * the stored User. It then calls loadBalances, which sends the user's icid and houseid to
 * PaymentService.getChargeList with balanceObserver as the callback. When the response arrives,
 * the observer appends each formatted amount to the view for its charge id and picks the notice
 * text. click maps each button to a target screen and passes the same charge ids (0, 1, 3, 7) that
 * the observer uses.
 */
package com.teldero.hxgtproprietor.payment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.activity.BaseActivity;
import com.teldero.hxgtproprietor.network.ResponseObserver;
import com.teldero.hxgtproprietor.payment.api.PaymentService;
import com.teldero.hxgtproprietor.payment.bean.Deduction;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.utils.FileUtil;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.itheima.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentActivity extends BaseActivity {
    @BindView(R.id.payment_head)
    RoundedImageView paymentHead;
    @BindView(R.id.payment_name)
    TextView paymentName;
    @BindView(R.id.payment_address)
    TextView paymentAddress;
    @BindView(R.id.payment_phone)
    TextView paymentPhone;
    @BindView(R.id.payment_notice)
    TextView paymentNotice;
    @BindView(R.id.payment_balance)
    TextView paymentBalance;
    @BindView(R.id.payment_property_balance)
    TextView paymentPropertyBalance;
    @BindView(R.id.payment_car_balance)
    TextView paymentCarBalance;
    @BindView(R.id.payment_water_balance)
    TextView paymentWaterBalance;

    /**
     * Set from UserStore at the start of onCreate and used both to fill the header and to build
     * the balance request.
     */
    private User user;

    /**
     * Kept as a field so loadBalances can hand this one callback instance to PaymentService.
     */
    private Observer<List<Deduction>> balanceObserver = new ResponseObserver<List<Deduction>>() {
        @Override
        public void handleResult(List<Deduction> chargeList) {
            // The notice switches to the arrears text if any single entry has type 1; an empty
            // list leaves this false and shows the normal notice.
            boolean isArrears = false;
            for (Deduction deduction : chargeList) {
                if (deduction.getType() == 1) {
                    isArrears = true;
                }
                // append adds the amount after whatever text the layout already gives each view,
                // so a second load would put a second amount after the first. Ids other than 0, 1,
                // 3 and 7 fall through the switch and are not shown.
                String balance = FileUtil.formatMoney(deduction.getAmount());
                // Charge ids: 0 common, 1 property, 3 water, 7 car
                switch (deduction.getId()) {
                    case 0:
                        paymentBalance.append(balance);
                        break;
                    case 1:
                        paymentPropertyBalance.append(balance);
                        break;
                    case 3:
                        paymentWaterBalance.append(balance);
                        break;
                    case 7:
                        paymentCarBalance.append(balance);
                        break;
                }
            }
            if (isArrears) {
                paymentNotice.setText(R.string.payment_arrears_notice);
            } else {
                paymentNotice.setText(R.string.payment_notice);
            }
        }

        @Override
        public void handleError(Throwable e) {
            // Only a toast is shown; the balance views keep their layout text and the notice is
            // not changed.
            ToastUtil.showToast(context, e.getMessage());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);

        // The address is built by appending, in order, the building number, building label, unit
        // number, unit label and house number after any text the layout already puts in the view.
        user = UserStore.getUser(context);
        paymentName.setText(user.getUsername());
        paymentAddress.append(String.valueOf(user.getBuildnum()));
        paymentAddress.append(getString(R.string.payment_building));
        paymentAddress.append(String.valueOf(user.getUnitnum()));
        paymentAddress.append(getString(R.string.payment_unit));
        paymentAddress.append(user.getHousenumber());
        paymentPhone.setText(user.getPhone());
        String icon = user.getIcon();
        // A null or empty icon skips the image request and leaves the layout's default head image.
        if (!TextUtils.isEmpty(icon)) {
            ImageLoader.getInstance().displayImage(icon, paymentHead);
        }

        // Runs last so that every view is bound before the observer can write to it.
        loadBalances(user);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @OnClick({R.id.back, R.id.payment_bill, R.id.payment_record,
            R.id.payment_property_pre, R.id.payment_property_now,
            R.id.payment_car_pre, R.id.payment_car_now,
            R.id.payment_water_pre, R.id.payment_water_now,
            R.id.payment_pre, R.id.payment_pre_record})
    public void click(View v) {
        // Top-up buttons open PreSaveActivity with chargeId 0 for common, 1 for property, 7 for
        // car and 3 for water. The "now" buttons open BillListActivity with index 1 for property,
        // 2 for car and 3 for water, an order that differs from the charge ids. PayRecordActivity
        // receives type 0 for the payment record and type 1 for the top-up record.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.payment_bill:
                startActivity(new Intent(context, BillListActivity.class));
                break;
            case R.id.payment_record:
                Intent record = new Intent(context, PayRecordActivity.class);
                record.putExtra("type", 0);
                startActivity(record);
                break;
            case R.id.payment_property_pre:
                Intent propPre = new Intent(context, PreSaveActivity.class);
                propPre.putExtra("chargeId", 1);
                startActivity(propPre);
                break;
            case R.id.payment_property_now:
                Intent propNow = new Intent(context, BillListActivity.class);
                propNow.putExtra("index", 1);
                startActivity(propNow);
                break;
            case R.id.payment_car_pre:
                Intent carPre = new Intent(context, PreSaveActivity.class);
                carPre.putExtra("chargeId", 7);
                startActivity(carPre);
                break;
            case R.id.payment_car_now:
                Intent carNow = new Intent(context, BillListActivity.class);
                carNow.putExtra("index", 2);
                startActivity(carNow);
                break;
            case R.id.payment_water_pre:
                Intent waterPre = new Intent(context, PreSaveActivity.class);
                waterPre.putExtra("chargeId", 3);
                startActivity(waterPre);
                break;
            case R.id.payment_water_now:
                Intent waterNow = new Intent(context, BillListActivity.class);
                waterNow.putExtra("index", 3);
                startActivity(waterNow);
                break;
            case R.id.payment_pre:
                Intent pre = new Intent(context, PreSaveActivity.class);
                pre.putExtra("chargeId", 0);
                startActivity(pre);
                break;
            case R.id.payment_pre_record:
                Intent preRecord = new Intent(context, PayRecordActivity.class);
                preRecord.putExtra("type", 1);
                startActivity(preRecord);
                break;
        }
    }

    private void loadBalances(User user) {
        // The request body keys icid and houseid are taken from the user passed in.
        Map<String, Object> body = new HashMap<>();
        body.put("icid", user.getIcid());
        body.put("houseid", user.getHouseid());
        PaymentService.getInstance().getChargeList(body, balanceObserver);
    }
}
