// Stand-in for the Ping++ payment SDK (com.pingplusplus.android.Pingpp), which no registry serves:
// createPayment opens the stand-in pay screen for a result, as the real SDK opens its own.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {
    public static int REQUEST_CODE_PAYMENT = 1;

    /** Opens PaymentActivity with the server's charge; the result comes back to the caller's onActivityResult. */
    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
