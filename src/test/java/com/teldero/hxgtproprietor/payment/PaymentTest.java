/*
 * Drives the payment screens under Robolectric: each test logs in, opens the payment home screen,
 * and walks from it through bill lists, confirm screens, the pay screen and the result page.
 * Navigation goes through click, which idles the main looper around the click and takes the intent
 * it started from the shadow application; start then checks that intent's target class and builds
 * that activity through its full lifecycle. Amounts load asynchronously, so checks on them come
 * after TestSupport.waitFor on a condition over view text. payThroughPingpp carries a pay intent
 * through PayActivity and the Ping++ activity, hands the Ping++ result back with receiveResult,
 * and opens the result page.
 */
package com.teldero.hxgtproprietor.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.TestSupport;
import com.teldero.hxgtproprietor.payment.activity.BillListActivity;
import com.teldero.hxgtproprietor.payment.activity.PayActivity;
import com.teldero.hxgtproprietor.payment.activity.PayConfirmActivity;
import com.teldero.hxgtproprietor.payment.activity.PayInfoActivity;
import com.teldero.hxgtproprietor.payment.activity.PayRecordActivity;
import com.teldero.hxgtproprietor.payment.activity.PayResultActivity;
import com.teldero.hxgtproprietor.payment.activity.PaymentActivity;
import com.teldero.hxgtproprietor.payment.activity.PreSaveActivity;
import com.teldero.hxgtproprietor.payment.fragment.BillFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric gives each test a fresh application, so setUp logs in again and rebuilds the home
 * screen before every test.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * The screen every flow starts from; tests click its entries and read its balance views.
     */
    private PaymentActivity home;

    @Before
    public void setUp() {
        TestSupport.login();
        // setup() runs the activity through create, start, resume and visible, so its views exist
        // and any load it starts on resume has begun.
        home = Robolectric.buildActivity(PaymentActivity.class).setup().get();
    }

    @Test
    public void balancesComeFromTheServer() {
        // Only the car balance is waited for; the other two balances are asserted right after, so
        // they must already be shown by the time this one is.
        TestSupport.waitFor(() -> text(home, R.id.payment_car_balance).endsWith("20.00"));
        assertTrue(text(home, R.id.payment_balance).endsWith("100.00"));
        assertTrue(text(home, R.id.payment_property_balance).endsWith("50.00"));
        // house 101 has unpaid bills
        assertEquals(home.getString(R.string.payment_arrears_notice), text(home, R.id.payment_notice));
    }

    @Test
    public void propertyBillsPayUnpaidThenSuccess() {
        BillListActivity list = start(BillListActivity.class, click(home, R.id.payment_property_now));
        // Index 1 of payment_bill_type is the label of the tab used for property bills; the car
        // flow uses 2 and the water flow 3.
        BillFragment tab = billTab(list, 1);
        // Compared with equals, so the bill total must be exactly two decimals with nothing around
        // it, unlike the home balances, which are checked with endsWith.
        TestSupport.waitFor(() -> text(tab.getView(), R.id.bill_total).equals("345.50"));
        PayConfirmActivity confirm = start(PayConfirmActivity.class, click(tab.getView(), R.id.bill_pay));
        TestSupport.waitFor(() -> text(confirm, R.id.payment_real_price).equals("345.50"));
        // the deductions offered are the house's general (100) and property (50) balances
        click(confirm, R.id.payment_comm);
        assertEquals("100.00", text(confirm, R.id.payment_deduct));
        click(confirm, R.id.payment_special);
        assertEquals("50.00", text(confirm, R.id.payment_deduct));
        // Choosing no deduction last is what leaves the full 345.5 in the pay intent checked
        // below.
        click(confirm, R.id.payment_no_deduct);
        Intent pay = click(confirm, R.id.payment_pay);
        assertEquals(345.5, pay.getDoubleExtra("total", 0), 0.001);

        // the Ping++ stand-in answers unpaid: the failure page
        Activity result = payThroughPingpp(pay, null);
        // The result page's type extra tells the outcome: 1 here, where the page offers a repay
        // button, and 0 on success below.
        assertEquals(1, result.getIntent().getIntExtra("type", -1));
        assertNotNull(result.findViewById(R.id.pay_result_repay));

        // the test's own "success": the server confirms and the success page shows the amount
        result = payThroughPingpp(pay, "success");
        assertEquals(0, result.getIntent().getIntExtra("type", -1));
        assertTrue(text(result, R.id.pay_result_text).contains("345.50"));
        click(result, R.id.pay_result_confirm);
        // The confirm button on the success page finishes the result activity.
        assertTrue(result.isFinishing());
    }

    @Test
    public void carAndWaterConfirmScreensLoadAndPay() {
        BillListActivity list = start(BillListActivity.class, click(home, R.id.payment_car_now));
        BillFragment tab = billTab(list, 2);
        TestSupport.waitFor(() -> text(tab.getView(), R.id.bill_total).equals("180.00"));
        PayConfirmActivity car = start(PayConfirmActivity.class, click(tab.getView(), R.id.bill_pay));
        TestSupport.waitFor(() -> text(car, R.id.payment_real_price).equals("180.00"));
        click(car, R.id.payment_comm);
        // the general balance (100) comes off
        assertEquals("80.00", text(car, R.id.payment_real_price));
        Intent pay = click(car, R.id.payment_pay);
        // 180.00 less the 100.00 general balance gives 80.0 as the total carried to the pay
        // screen.
        assertEquals(80.0, pay.getDoubleExtra("total", 0), 0.001);
        assertEquals(2, pay.getIntExtra("payway", 0));

        // The same home screen is still live, so a second bill list can be opened from it.
        list = start(BillListActivity.class, click(home, R.id.payment_water_now));
        BillFragment waterTab = billTab(list, 3);
        TestSupport.waitFor(() -> text(waterTab.getView(), R.id.bill_total).equals("46.00"));
        PayConfirmActivity confirm = start(PayConfirmActivity.class, click(waterTab.getView(), R.id.bill_pay));
        TestSupport.waitFor(() -> text(confirm, R.id.payment_real_price).equals("46.00"));
        // No deduction is picked on this screen, so the pay intent carries the full 46.00.
        pay = click(confirm, R.id.payment_pay);
        assertEquals(46.0, pay.getDoubleExtra("total", 0), 0.001);
        assertEquals(1, pay.getIntExtra("payway", 0));
    }

    @Test
    public void deductionsPickedBeforeTheBillArrivesApplyAndALeftScreenDropsItsReply() {
        BillListActivity list = start(BillListActivity.class, click(home, R.id.payment_property_now));
        BillFragment tab = billTab(list, 1);
        TestSupport.waitFor(() -> text(tab.getView(), R.id.bill_total).equals("345.50"));
        // The pay intents are captured but not started yet, so their confirm screens can be opened
        // later while replies are held back.
        Intent property = click(tab.getView(), R.id.bill_pay);
        BillFragment carTab = billTab(start(BillListActivity.class, click(home, R.id.payment_car_now)), 2);
        TestSupport.waitFor(() -> text(carTab.getView(), R.id.bill_total).equals("180.00"));
        Intent car = click(carTab.getView(), R.id.bill_pay);

        List<Throwable> crashes = new ArrayList<>();
        // Work scheduled on a TestScheduler runs only when triggerActions is called, so the
        // deduction clicks below happen before any reply that goes through it arrives.
        TestScheduler io = TestSupport.holdRequests(crashes);
        PayConfirmActivity propertyConfirm = start(PayConfirmActivity.class, property);
        propertyConfirm.findViewById(R.id.payment_comm).performClick();
        PayConfirmActivity carConfirm = start(PayConfirmActivity.class, car);
        carConfirm.findViewById(R.id.payment_special).performClick();
        // This screen is created and destroyed before the held work runs, so any reply meant for
        // it lands after it is gone; the crash list must still stay empty.
        Robolectric.buildActivity(PayRecordActivity.class).setup().pause().stop().destroy();
        io.triggerActions();
        // 180.00 less the 50.00 property balance picked on the car screen gives 160.00.
        TestSupport.waitFor(() -> text(carConfirm, R.id.payment_real_price).equals("160.00"));
        // Puts every RxJava plugin hook back to its default before the remaining checks.
        RxJavaPlugins.reset();
        // 345.50 less the 100.00 general balance gives 245.50; there is no wait because it is read
        // after the car screen has already updated.
        assertEquals("245.50", text(propertyConfirm, R.id.payment_real_price));
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void billsComeBackAfterRecreationAndARefreshReenablesPay() {
        // Built through a controller so the activity can be recreated.
        ActivityController<BillListActivity> controller = Robolectric.buildActivity(BillListActivity.class,
                click(home, R.id.payment_property_now)).setup();
        // recreate destroys the activity and builds a new instance, so the fragments and their
        // bill data have to be rebuilt.
        controller.recreate();
        // After recreate, get() returns the new activity instance.
        BillFragment tab = billTab(controller.get(), 1);
        TestSupport.waitFor(() -> text(tab.getView(), R.id.bill_total).equals("345.50"));
        // This view reference is kept across the refresh, so the check below only holds if the
        // refresh updates the same view.
        View pay = tab.getView().findViewById(R.id.bill_pay);
        click(tab.getView(), R.id.bill_name);
        // Clicking the bill name unchecks its items: the total drops to 0.00 and paying is
        // disabled.
        assertEquals("0.00", text(tab.getView(), R.id.bill_total));
        assertFalse(pay.isEnabled());
        // a pull to refresh brings the bill back with its items checked
        View refresh = tab.getView().findViewById(R.id.refresh_list);
        TestSupport.pullDown(refresh);
        TestSupport.waitFor(() -> text(tab.getView(), R.id.bill_total).equals("345.50"));
        assertTrue(pay.isEnabled());
    }

    @Test
    public void topUpReachesTheBalance() {
        PreSaveActivity save = start(PreSaveActivity.class, click(home, R.id.payment_water_pre));
        assertEquals(home.getString(R.string.payment_water), text(save, R.id.payment_title));
        // The confirm button stays disabled while no sum is entered.
        assertFalse(save.findViewById(R.id.payment_save_confirm).isEnabled());
        ((EditText) save.findViewById(R.id.payment_save_sum)).setText("12.345");
        // Typing 12.345 leaves 12.34, so the field cuts the text to two decimals rather than
        // rounding it up to 12.35.
        assertEquals("12.34", text(save, R.id.payment_save_sum));
        Activity result = payThroughPingpp(click(save, R.id.payment_save_confirm), "success");
        assertTrue(text(result, R.id.pay_result_text).contains("12.34"));

        // A new home screen fetches the balances again, so the top-up must show in the water
        // balance.
        PaymentActivity again = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        TestSupport.waitFor(() -> text(again, R.id.payment_water_balance).endsWith("12.34"));
    }

    @Test
    public void recordsAndARecordsDetail() {
        PayRecordActivity records = start(PayRecordActivity.class, click(home, R.id.payment_record));
        // The rows live in the RecyclerView inside the pull-to-refresh layout, reached through
        // getPullableView.
        RecyclerView rows = (RecyclerView) ((com.jingchen.pulltorefresh.PullToRefreshLayout)
                records.findViewById(R.id.refresh_list)).getPullableView();
        TestSupport.waitFor(() -> row(rows, R.id.pay_record_sum, "330.00") != null);
        // Passing id 0 clicks the row view itself.
        PayInfoActivity info = start(PayInfoActivity.class, click(row(rows, R.id.pay_record_sum, "330.00"), 0));
        TestSupport.waitFor(() -> text(info, R.id.payment_sum).equals("330.00"));
        assertEquals("物业费", text(info, R.id.payment_info_type));
        assertEquals("30.00", text(info, R.id.payment_discount_price));
    }

    @Test
    public void prestorageRecords() {
        PayRecordActivity records = start(PayRecordActivity.class, click(home, R.id.payment_pre_record));
        RecyclerView rows = (RecyclerView) ((com.jingchen.pulltorefresh.PullToRefreshLayout)
                records.findViewById(R.id.refresh_list)).getPullableView();
        TestSupport.waitFor(() -> row(rows, R.id.pre_record_sum, "-30.00") != null);
        // Spends and deposits in the prestorage list are told apart by their sign prefixes.
        assertNotNull(row(rows, R.id.pre_record_sum, "+100.00"));
    }

    /** PayActivity pays; the stand-in Ping++ screen answers (its own "cancel" unless told); the result page opens. */
    private Activity payThroughPingpp(Intent payIntent, String answer) {
        PayActivity pay = start(PayActivity.class, payIntent);
        // Runs work posted to the main looper so the pay screen is ready before its button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Sets the answer the next Ping++ screen gives; a null answer gives its own cancel.
        com.pingplusplus.android.PaymentActivity.answerNextWith(answer);
        pay.findViewById(R.id.payment_confirm_pay).performClick();
        Intent intent = waitForStart(com.pingplusplus.android.PaymentActivity.class);
        Activity pingpp = Robolectric.buildActivity(com.pingplusplus.android.PaymentActivity.class, intent).setup().get();
        // receiveResult matches the intent to the request PayActivity started for a result and
        // delivers the result code and data the Ping++ activity set.
        shadowOf(pay).receiveResult(intent, shadowOf(pingpp).getResultCode(), shadowOf(pingpp).getResultIntent());
        return start(PayResultActivity.class, waitForStart(PayResultActivity.class));
    }

    private static Intent waitForStart(Class<?> type) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Only the head of the started-activity queue is inspected, so an unconsumed start of
        // another class keeps this condition false.
        TestSupport.waitFor(() -> app.peekNextStartedActivity() != null
                && app.peekNextStartedActivity().getComponent().getClassName().equals(type.getName()));
        // Unlike peek, this takes the intent off the queue.
        return app.getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // A click that started nothing returns null, which makes this line throw a
        // NullPointerException, so a missing or wrong screen fails here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks a view and returns the screen it started, if any. */
    private static Intent click(Activity activity, int id) {
        return click(activity.findViewById(id), 0);
    }

    private static Intent click(View root, int id) {
        // Generated resource ids are never 0, so 0 is free to mean "click the given view itself".
        View view = id == 0 ? root : root.findViewById(id);
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        // Idling after the click runs the work the click posted, so any startActivity it leads to
        // is recorded before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the started intent off the queue, so each click sees only its own start; null if
        // none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static BillFragment billTab(BillListActivity list, int index) {
        String label = list.getResources().getStringArray(R.array.payment_bill_type)[index];
        // The tab fragment may not be attached, or may not have a view yet, right after the list
        // opens.
        TestSupport.waitFor(() -> find(list, label) != null);
        return find(list, label);
    }

    private static BillFragment find(BillListActivity list, String label) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped, so a tab that is still being built is not
            // returned.
            if (f instanceof BillFragment && ((BillFragment) f).getPayLabel().equals(label) && f.getView() != null) {
                return (BillFragment) f;
            }
        }
        return null;
    }

    private static View row(RecyclerView rows, int id, String value) {
        // getChildCount counts only the rows currently laid out, so a row that is not on screen is
        // never found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text(rows.getChildAt(i), id).equals(value)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        // Throws if the id is missing or the view is not a TextView, which fails the test at the
        // bad lookup.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
