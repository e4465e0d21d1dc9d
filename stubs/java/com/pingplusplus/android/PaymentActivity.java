// Stand-in for the Ping++ SDK's own pay screen (com.pingplusplus.android.PaymentActivity): no money
// moves, so it answers at once with RESULT_OK and pay_result "cancel" (unpaid). Only a test's own call
// to answerNextWith may make the next payment answer something else, such as "success".
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    private static String nextResult;

    /** For tests: the next payment answers payResult instead of "cancel", once. */
    public static void answerNextWith(String payResult) {
        nextResult = payResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = nextResult != null ? nextResult : "cancel";
        nextResult = null;
        Intent data = new Intent();
        data.putExtra("pay_result", result);
        data.putExtra("error_msg", "cancel".equals(result) ? "user_cancelled" : "");
        data.putExtra("extra_msg", "");
        setResult(RESULT_OK, data);
        finish();
    }
}
