/*
 * Lets the user enter a top-up amount for one charge type and forwards it to PayActivity. onCreate
 * reads chargeId from the launching intent, sets the title for it and attaches sumWatcher. The
 * watcher trims input to two decimal places and enables the confirm button only for a positive
 * amount. On confirm, click parses the amount and starts PayActivity with the sum and the
 * chargeId.
 */
package com.teldero.hxgtproprietor.payment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.activity.BaseActivity;

public class PreSaveActivity extends BaseActivity {
    @BindView(R.id.payment_save_sum)
    EditText paymentSaveSum;
    @BindView(R.id.payment_save_remark)
    EditText paymentSaveRemark;
    @BindView(R.id.payment_save_confirm)
    TextView paymentSaveConfirm;
    @BindView(R.id.payment_title)
    TextView paymentTitle;

    /**
     * Defaults to 0, the common charge, when the intent has no chargeId; ids other than 0, 1, 3
     * and 7 leave the title as the layout sets it.
     */
    private int chargeId;

    private TextWatcher sumWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String sumInput = s.toString();
            // A lone dot becomes "0." so the text can be parsed. setText runs this watcher again,
            // where "0." parses to zero and keeps confirm disabled.
            if (sumInput.equals(".")) {
                sumInput = "0.";
                paymentSaveSum.setText(sumInput);
                paymentSaveSum.setSelection(sumInput.length());
            } else if (sumInput.contains(".") && s.length() - 1 - sumInput.indexOf(".") > 2) {
                // Keep at most two decimal places
                int index = sumInput.indexOf(".");
                // Example: "12.345" has its dot at index 2 and three digits after it, so it is cut
                // to substring(0, 5) = "12.34". The watcher runs again on the new text, finds two
                // decimals and changes nothing.
                sumInput = sumInput.substring(0, index + 3);
                paymentSaveSum.setText(sumInput);
                paymentSaveSum.setSelection(sumInput.length());
            }
            // Checks the trimmed text, so the enabled state of confirm matches what the field now
            // shows.
            if (!TextUtils.isEmpty(sumInput) && Double.parseDouble(sumInput) > 0) {
                paymentSaveConfirm.setEnabled(true);
            } else {
                paymentSaveConfirm.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_save);
        ButterKnife.bind(this);

        chargeId = getIntent().getIntExtra("chargeId", 0);
        switch (chargeId) {
            case 0:
                paymentTitle.setText(R.string.payment_save_comm);
                break;
            case 1:
                paymentTitle.setText(R.string.payment_property);
                break;
            case 3:
                paymentTitle.setText(R.string.payment_water);
                break;
            case 7:
                paymentTitle.setText(R.string.payment_car);
                break;
        }
        paymentSaveSum.addTextChangedListener(sumWatcher);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @OnClick({R.id.back, R.id.payment_save_confirm})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.payment_save_confirm:
                String sum = paymentSaveSum.getText().toString();
                double amount = Double.parseDouble(sum);
                // Repeats the positive check, so only amounts above zero reach PayActivity; the
                // amount is passed as the double "sum" together with the chargeId.
                if (amount > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("sum", amount);
                    bundle.putInt("chargeId", chargeId);
                    Intent intent = new Intent(context, PayActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }
}
