/*
 * Runs the checkout for either a batch of bill charges or a prepayment, through the Pingpp client.
 * onCreate reads from the intent extras which of the two the caller asked for. The confirm button
 * then posts the matching request, and the server's reply is kept in payOrder and passed to
 * Pingpp.createPayment. The payment screen answers in onActivityResult: a "success" result makes
 * confirmPayment ask the server to check that order, while other results open the failure page.
 * The channel field, changed by the three method rows, is sent with both kinds of request.
 */
package com.teldero.hxgtproprietor.payment.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.activity.BaseActivity;
import com.teldero.hxgtproprietor.network.BaseObserver;
import com.teldero.hxgtproprietor.payment.api.PaymentService;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.utils.FileUtil;
import com.teldero.hxgtproprietor.utils.GsonUtil;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.alralor.dialog.WaitDialog;
import com.pingplusplus.android.Pingpp;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayActivity extends BaseActivity {

    @BindView(R.id.payment_zfb)
    CheckBox paymentZfb;
    @BindView(R.id.payment_wx)
    CheckBox paymentWx;
    @BindView(R.id.payment_bank)
    CheckBox paymentBank;
    @BindView(R.id.payment_pay_total)
    TextView paymentPayTotal;


    /**
     * Holds the three payment method boxes in the order alipay, wx, yhk, so the position passed to
     * selectPayWay matches the channel that click sets beside it.
     */
    private List<CheckBox> payWayBoxes;
    /**
     * Holds a JSON array of charges, set only when the caller sends both "total" and "chargearr".
     * submitCharge parses it back into a list of maps.
     */
    private String chargeArray;
    private int payWay;
    /**
     * Holds the channel name sent to the server. It stays "alipay" until another method row is
     * tapped.
     */
    private String channel = "alipay";
    /**
     * totalPrice drives the charge path and sumPrice drives the prepay path. onCreate sets at most
     * one of them, and the other stays 0.0, which is what click tests to choose the path.
     */
    private double totalPrice;
    private int chargeId;
    private double sumPrice;
    private User user;
    /**
     * Holds the order object returned by either payment request, so that onActivityResult can
     * confirm the same order after the payment screen returns.
     */
    private JsonObject payOrder;
    private Dialog loadingDialog;

    /**
     * Handles the reply to a charge request by starting the payment with the returned order JSON.
     * An error is shown as a toast, and nothing else changes.
     */
    private Observer<JsonObject> payObserver = new BaseObserver<JsonObject>() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(JsonObject object) {
            payOrder = object;
            Pingpp.createPayment(activity, object.toString());
        }

        @Override
        public void onFailure(Throwable throwable) {
            ToastUtil.showToast(context, throwable.getMessage());
        }

        @Override
        public void onFinally() {

        }
    };

    /**
     * Handles the prepay request the same way payObserver handles a charge request.
     */
    private Observer<JsonObject> prePayObserver = new BaseObserver<JsonObject>() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(JsonObject object) {
            payOrder = object;
            Pingpp.createPayment(activity, object.toString());
        }

        @Override
        public void onFailure(Throwable throwable) {
            ToastUtil.showToast(context, throwable.getMessage());
        }

        @Override
        public void onFinally() {

        }
    };

    /**
     * Handles the server's check of a finished payment. Success opens the result page with type 0
     * and the shown total, and any error opens it with type 1; both paths close this screen.
     */
    private Observer<Boolean> confirmObserver = new BaseObserver<Boolean>() {
        @Override
        public void onStart() {
            // The dialog is created and shown here and dismissed in either outcome.
            loadingDialog = new WaitDialog(activity);
            loadingDialog.show();
        }

        @Override
        public void onSuccess(Boolean aBoolean) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            Intent intent = new Intent(context, PayResultActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("sum", paymentPayTotal.getText().toString());
            startActivity(intent);
            finish();
        }

        @Override
        public void onFailure(Throwable throwable) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            Intent intent = new Intent(context, PayResultActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            finish();
        }

        @Override
        public void onFinally() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);

        user = UserStore.getUser(context);

        payWayBoxes = new ArrayList<>();
        payWayBoxes.add(paymentZfb);
        payWayBoxes.add(paymentWx);
        payWayBoxes.add(paymentBank);

        Bundle bundle = getIntent().getExtras();
        // Charge mode needs both "total" and "chargearr"; otherwise prepay mode needs both "sum"
        // and "chargeId". If neither pair is present, both prices stay 0 and the confirm button
        // does nothing.
        if (bundle.containsKey("total") && bundle.containsKey("chargearr")) {
            chargeArray = bundle.getString("chargearr");
            totalPrice = bundle.getDouble("total");
            // payway defaults to 0 when absent and is forwarded unchanged in the charge request.
            payWay = bundle.getInt("payway");
            paymentPayTotal.setText(FileUtil.formatMoney(totalPrice));
        } else if (bundle.containsKey("sum") && bundle.containsKey("chargeId")) {
            sumPrice = bundle.getDouble("sum");
            chargeId = bundle.getInt("chargeId");
            paymentPayTotal.setText(FileUtil.formatMoney(sumPrice));
        }
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @OnClick({R.id.back, R.id.payment_zfb_container, R.id.payment_wx_container, R.id.payment_bank_container,
        R.id.payment_confirm_pay})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back: {
                finish();
                break;
            }
            case R.id.payment_zfb_container: {
                channel = "alipay";
                selectPayWay(0);
                break;
            }
            case R.id.payment_wx_container: {
                channel = "wx";
                selectPayWay(1);
                break;
            }
            case R.id.payment_bank_container: {
                channel = "yhk";
                selectPayWay(2);
                break;
            }
            case R.id.payment_confirm_pay: {
                // For example, a total of 120.5 with a non-empty charge array goes to
                // submitCharge, and a total of 0 with a sum of 50 goes to submitPrePay.
                if (totalPrice > 0 && !TextUtils.isEmpty(chargeArray)) {
                    submitCharge(chargeArray, user);
                } else if (sumPrice > 0) {
                    submitPrePay(user);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("PayActivity", "requestCode = " + requestCode);
        // Only the payment screen's result is handled. Any resultCode other than RESULT_OK leaves
        // this screen open and shows no message.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            Log.e("PayActivity", "resultCode = " + resultCode);
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");
                Log.e("PayActivity", "result = " + result);
                Log.e("PayActivity", "errorMsg = " + errorMsg);
                Log.e("PayActivity", "extraMsg = " + extraMsg);
                // Only the exact result "success" starts the server check. Any other value goes
                // straight to the failure page.
                if ("success".equals(result)) {
                    confirmPayment(payOrder);
                } else {
                    Intent intent = new Intent(context, PayResultActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Signals completion to each of the three observers as the screen goes away.
        payObserver.onComplete();
        prePayObserver.onComplete();
        confirmObserver.onComplete();
    }

    /**
     * Checks only the box at position and unchecks the rest, so the boxes act as a single choice.
     * For example, position 1 leaves only the wx box checked.
     */
    private void selectPayWay(int position) {
        for (int i = 0; i < payWayBoxes.size(); i++) {
            if (position == i) {
                payWayBoxes.get(position).setChecked(true);
            } else {
                payWayBoxes.get(i).setChecked(false);
            }
        }
    }

    private void submitCharge(String chargeArr, User user) {
        // The charges are put into the request as a parsed list rather than as the raw string.
        List<Map<String, Object>> charges = GsonUtil.gson.fromJson(chargeArr, new TypeToken<List<Map<String, Object>>>() {}.getType());

        Map<String, Object> params = new HashMap<>();
        params.put("chargearr", charges);
        params.put("total", totalPrice);
        params.put("channel", channel);
        params.put("ip", "127.0.0.1");
        params.put("payway", payWay);
        params.put("uid", user.getUserid());

        PaymentService.getInstance().getPayment(params, payObserver);
    }

    private void submitPrePay(User user) {
        Map<String, Object> params = new HashMap<>();
        // Map the charge id to the server's type and value type
        switch (chargeId) {
            case 0:
                params.put("type", 0);
                params.put("valtype", 1);
                break;
            case 1:
                params.put("type", 1);
                params.put("valtype", 2);
                break;
            case 7:
                params.put("type", 2);
                params.put("valtype", 2);
                break;
            case 3:
                params.put("type", 3);
                params.put("valtype", 2);
                break;
        }
        params.put("amount", sumPrice);
        params.put("channel", channel);
        params.put("ip", "127.0.0.1");
        params.put("uid", user.getUserid());
        params.put("icid", user.getIcid());
        params.put("pdid", user.getPdid());
        params.put("houseid", user.getHouseid());

        PaymentService.getInstance().getPaymentPrecharge(params, prePayObserver);

    }

    private void confirmPayment(JsonObject object) {
        // Reads both fields from the order object kept in payOrder, and the server check is sent
        // with the pair.
        String id = object.get("id").getAsString();
        String orderNo = object.get("order_no").getAsString();

        Map<String, Object> params = new HashMap<>();
        params.put("chargeid", id);
        params.put("orderno", orderNo);

        PaymentService.getInstance().getPaymentResult(params, confirmObserver);
    }
}
