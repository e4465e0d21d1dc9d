/*
 * Drives the app's start screens under Robolectric against StandInServer. Each test reaches a
 * screen through WelcomeActivity and AppStartTest.follow, types into fields, taps with click so
 * the main looper runs, and waits with TestSupport.waitFor for replies, toasts or the next started
 * activity. SMS codes are read from what the server prints to System.out. One test uses
 * holdRequests to tear the screen down before its requests reply. Tests that need the server call
 * useTestServer or TestSupport.login first; both also reset ButterKnife's click debounce and the
 * RxJava plugins.
 */
package com.teldero.hxgtproprietor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.teldero.hxgtproprietor.activity.*;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.pojo.Code;
import com.teldero.hxgtproprietor.payment.activity.PaymentActivity;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.utils.PreferenceUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.videocall.core.DoorKeySender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.StandInServer;

import static com.teldero.hxgtproprietor.AppStartTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the app as a user goes through it, from the launcher against the stand-in server: login,
 * home, register, reset, test-server toggle, logout, the "all functions" grid, login elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    /**
     * The Robolectric application, used for preferences, the stored user and string resources.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private LoginActivity launchToLogin() {
        // The stored versionCode skips the guide; with no stored user, the welcome screen is
        // expected to start LoginActivity.
        AppStartTest.notFirstStart();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        return follow(LoginActivity.class);
    }

    private MainActivity launchToHome() {
        // A user is stored first, so the same launch is expected to end on MainActivity instead.
        TestSupport.login();
        AppStartTest.notFirstStart();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        return follow(MainActivity.class);
    }

    /** The IM session the login screen opens (TestSupport.login only stores the user). */
    private static void imLogin() {
        // The name is "u" followed by the digits of TestSupport.PHONE. The callbacks are empty, so
        // the outcome shows only through DoorKeySender.isLoggedIn and the tests' later checks.
        DoorKeySender.login("u13800138000", "im138000", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap; idling lets ButterKnife's debounce take the next tap. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String string(int id) {
        return app.getString(id);
    }

    /** Taps the button that asks for an SMS code and reads the code from the SMS (the stand-in prints it). */
    private static String smsCode(Activity activity, int button, String phone) {
        PrintStream out = System.out;
        final ByteArrayOutputStream sms = new ByteArrayOutputStream();
        // System.out is swapped for a buffer so the printed SMS line can be searched; the finally
        // block restores it even when the wait times out.
        System.setOut(new PrintStream(sms, true));
        try {
            click(activity, button);
            TestSupport.waitFor(() -> sms.toString().contains("SMS code for " + phone + ": "));
        } finally {
            System.setOut(out);
        }
        String printed = sms.toString();
        // at is the first character after "phone: ", and six characters are taken, so the code is
        // assumed to be six long. For "13900139000" it skips the 11 digits plus the colon and the
        // space.
        int at = printed.indexOf(phone + ": ") + phone.length() + 2;
        return printed.substring(at, at + 6);
    }

    /** Submits once the app holds the code: until then a tap only shows the wrong-code toast. */
    private static void submitWithCode(Activity activity, int button) {
        TestSupport.waitFor(() -> {
            // Each round clears the toast record before tapping, so the count reflects only this
            // tap. A tap that shows no toast ends the wait and counts as accepted.
            ShadowToast.reset();
            activity.findViewById(button).performClick();
            return ShadowToast.shownToastCount() == 0;
        });
    }

    private static void waitForToast(String text) {
        // Only the latest toast is compared, so an earlier toast with the same text does not end
        // the wait once a newer one has replaced it.
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginWithTheSeededResidentLandsOnHomeWithTheServersData() {
        // Points the app at the test server before launch, so the login request reaches
        // StandInServer.
        TestSupport.useTestServer();
        LoginActivity login = launchToLogin();
        type(login, R.id.login_phone, TestSupport.PHONE);
        type(login, R.id.login_pwd, TestSupport.PASSWORD);
        click(login, R.id.login_submit);

        MainActivity main = follow(MainActivity.class);
        // Logging in finishes the login screen, opens the IM session and stores the user whose
        // phone was typed.
        assertTrue(login.isFinishing());
        assertTrue(DoorKeySender.isLoggedIn());
        User user = UserStore.getUser(app);
        assertEquals(TestSupport.PHONE, user.getPhone());
        // The house text comes from the seeded resident's record on the server.
        assertEquals("翠湖花园1栋2单元301", text(main, R.id.home_house));
        // Notices and records load after the screen appears, so the test waits for two radio
        // buttons, the first notice title and at least two list rows together before it checks the
        // second notice.
        TestSupport.waitFor(() -> ((RadioGroup) main.findViewById(R.id.mRadioGroup)).getChildCount() == 2
                && text(main, R.id.home_notice_gg).equals("小区停水通知")
                && ((RecyclerView) main.findViewById(R.id.mListView)).getAdapter().getItemCount() >= 2);
        assertEquals("电梯年检安排", text(main, R.id.home_notice_xs));
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_bottom).getVisibility());
        AppStartTest.show(main);

        // Pull to refresh: the title gives way while pulling and comes back once the records are reloaded.
        View content = main.findViewById(R.id.mTopScrollView);
        View refresh = main.findViewById(R.id.refresh_list);
        // The touch goes down at y 100 and moves and lifts at y 600. Right after the release the
        // content is still shifted, and both checks below then wait for the refresh to finish.
        TestSupport.pullDown(refresh);
        assertTrue(content.getTranslationY() > 0);
        assertEquals(View.GONE, main.findViewById(R.id.home_title).getVisibility());
        TestSupport.waitFor(() -> content.getTranslationY() == 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_title).getVisibility());
    }

    @Test
    public void theToggleSwitchesToTheTestServerWhoseMessageAWrongPasswordShows() {
        // Only the server and the debounce are set up here, not TestMode, so the first tap on the
        // toggle turns it on.
        StandInServer.ensureStarted();
        TestSupport.resetClickDebounce();
        LoginActivity login = launchToLogin();
        click(login, R.id.login_mode);
        assertEquals("true", PreferenceUtil.get(app, "TestMode"));
        // opened again (as after a restart), the toggle shows the stored mode
        assertTrue(((CompoundButton) launchToLogin().findViewById(R.id.login_mode)).isChecked());

        // The typing and taps below go to the first login screen, not to the one built by the
        // relaunch above.
        type(login, R.id.login_phone, TestSupport.PHONE);
        type(login, R.id.login_pwd, "wrong-password");
        click(login, R.id.login_submit);
        // With TestMode on, the wrong password reaches the test server, and the app shows the
        // server's error message as a toast; no user is stored and the screen stays open.
        waitForToast("密码错误");
        assertNull(UserStore.getUser(app));
        assertFalse(login.isFinishing());

        click(login, R.id.login_mode);
        // Turning the toggle off removes the key rather than storing "false".
        assertNull(PreferenceUtil.get(app, "TestMode"));
        // off, the login goes to the unreachable production address: the connection failure has its message
        click(login, R.id.login_submit);
        waitForToast("网络连接失败");
    }

    @Test
    public void registerWithTheSmsCode() {
        TestSupport.useTestServer();
        LoginActivity login = launchToLogin();
        ViewPager pages = login.findViewById(R.id.mViewPager);
        // Page 1 of the login pager holds the register form.
        pages.setCurrentItem(1);
        String phone = "13900139000";
        type(login, R.id.register_phone, phone);
        String code = smsCode(login, R.id.register_get_code, phone);
        type(login, R.id.register_code, code);
        type(login, R.id.register_pwd, "abcdef");
        submitWithCode(login, R.id.register_submit);
        // After success the pager returns to the login page and the register phone field is
        // cleared.
        waitForToast(string(R.string.register_success));
        assertEquals(0, pages.getCurrentItem());
        assertEquals("", text(login, R.id.register_phone));
    }

    @Test
    public void leavingTheLoginScreenBeforeItsRepliesIsQuiet() {
        TestSupport.useTestServer();
        // Built directly, not through WelcomeActivity, and the fields for both forms are filled
        // before requests are held.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        type(login, R.id.login_phone, TestSupport.PHONE);
        type(login, R.id.login_pwd, "wrong-password");
        // a registered phone: the code request fails
        type(login, R.id.register_phone, TestSupport.PHONE);
        List<Throwable> crashes = new ArrayList<>();
        // From here on, requests subscribed on Schedulers.io() wait for io.triggerActions(), and
        // errors RxJava cannot deliver land in crashes.
        TestScheduler io = TestSupport.holdRequests(crashes);
        // Two requests are now pending: the SMS code request for an already registered phone,
        // which fails, and the login with the wrong password. The login tap uses plain
        // performClick with no idling.
        click(login, R.id.register_get_code);
        login.findViewById(R.id.login_submit).performClick();
        // the login's spinning dialog goes with the screen (here its animation would keep the looper busy)
        ShadowDialog.getLatestDialog().dismiss();
        // The screen is torn down before any reply exists. triggerActions then delivers both
        // replies, idling runs their main-thread callbacks, and any exception those callbacks
        // throw ends up in crashes.
        controller.pause().stop().destroy();
        io.triggerActions();
        ShadowLooper.idleMainLooper();
        // Handlers are reset before asserting, so a failed assertion does not leave them installed
        // for later tests in the same sandbox.
        RxJavaPlugins.reset();
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void resetTheForgottenPasswordOnTheFlipCard() {
        TestSupport.useTestServer();
        LoginActivity login = launchToLogin();
        // The forgotten-password link flips the card, and one second of looper time lets the flip
        // animation finish before the faces are checked.
        click(login, R.id.login_forget_pwd);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, login.findViewById(R.id.cardViewFront).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.cardViewBack).getVisibility());

        type(login, R.id.reset_phone, TestSupport.PHONE);
        String code = smsCode(login, R.id.reset_get_code, TestSupport.PHONE);
        type(login, R.id.reset_code, code);
        type(login, R.id.reset_pwd, TestSupport.PASSWORD);
        submitWithCode(login, R.id.reset_submit);
        waitForToast(string(R.string.login_reset_success));
        // A successful reset flips the card back, again after one second of animation.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, login.findViewById(R.id.cardViewBack).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.cardViewFront).getVisibility());
    }

    @Test
    public void theServerChecksTheResetCode() {
        TestSupport.useTestServer();
        LoginActivity login = launchToLogin();
        click(login, R.id.login_forget_pwd);
        type(login, R.id.reset_phone, TestSupport.PHONE);
        String code = smsCode(login, R.id.reset_get_code, TestSupport.PHONE);
        // A newer code for the phone, asked for elsewhere, replaces that one on the server.
        Map<String, Object> param = new HashMap<>();
        param.put("phone", TestSupport.PHONE);
        Object[] got = new Object[1];
        // A second code request for the same phone, sent straight through ProprietorApi with only
        // the phone parameter; got holds the reply or the error.
        ProprietorApi.getInstance().sendCode(param, new TestSupport.Recorder<Code>(got));
        TestSupport.waitFor(() -> got[0] != null);

        type(login, R.id.reset_code, code);
        type(login, R.id.reset_pwd, TestSupport.PASSWORD);
        submitWithCode(login, R.id.reset_submit);
        // The first code, captured before the second request, is expected to be refused by the
        // server with its wrong-code message.
        waitForToast("验证码错误");
    }

    @Test
    public void logoutReturnsToLoginWithTheStoredUserCleared() {
        MainActivity main = launchToHome();
        // The IM session is opened so that logout has one to close; the test checks afterwards
        // that it is closed.
        imLogin();
        click(main, R.id.main_mine);
        click(main, R.id.mine_logout);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The left button of the confirm dialog confirms the logout.
        confirm.findViewById(R.id.confirm_left).performClick();

        TestSupport.waitFor(() -> UserStore.getUser(app) == null);
        LoginActivity login = follow(LoginActivity.class);
        assertFalse(DoorKeySender.isLoggedIn());
        // CLEAR_TASK means the home screen does not stay behind the login screen.
        assertTrue((login.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void eachTileOfAllFunctionsOpensItsScreen() {
        MainActivity main = launchToHome();
        click(main, R.id.home_all);
        AllActivity all = follow(AllActivity.class);
        // Each row holds the tile id, the expected activity class and, optionally, the key and
        // value of an int extra. The extra is read with a default of -1, so a missing extra fails
        // the check.
        Object[][] tiles = {
                {R.id.all_notice, NoticeActivity.class}, {R.id.all_active, ActiveActivity.class},
                {R.id.all_introduction, ShowActivity.class, "WebType", 8}, {R.id.all_facilities, ShowActivity.class, "WebType", 5},
                {R.id.all_key, DoorActivity.class}, {R.id.all_pwd, PwdOpenActivity.class}, {R.id.all_shake, ShakeActivity.class},
                {R.id.all_authorize, AuthorizeActivity.class}, {R.id.all_face, FaceActivity.class},
                {R.id.all_record, RecordActivity.class}, {R.id.all_property_fee, PaymentActivity.class},
                {R.id.all_repair, RepairListActivity.class}, {R.id.all_patrol_list, PatrolListActivity.class, "type", 0},
                {R.id.all_inspect_list, PatrolListActivity.class, "type", 1}, {R.id.all_proposal, ProposalListActivity.class},
                {R.id.all_property_info, ShowActivity.class, "WebType", 12}, {R.id.all_number, ShowActivity.class, "WebType", 6},
                {R.id.all_contact, ContactActivity.class}, {R.id.all_police_up, PoliceListActivity.class},
                {R.id.all_police_info, ShowActivity.class, "WebType", 9}, {R.id.all_polisse, ShowActivity.class, "WebType", 7},
                {R.id.all_guide, GuideActivity.class}};
        for (Object[] tile : tiles) {
            // follow takes the next started intent, so each tap must start exactly its own
            // activity, in table order.
            click(all, (Integer) tile[0]);
            @SuppressWarnings("unchecked")
            Activity screen = follow((Class<? extends Activity>) tile[1]);
            if (tile.length > 2) {
                assertEquals(tile[3], screen.getIntent().getIntExtra((String) tile[2], -1));
            }
        }
        // The car-list tile opens BuildingActivity titled with the all_car_list string, and back
        // finishes the grid.
        click(all, R.id.all_car_list);
        BuildingActivity building = follow(BuildingActivity.class);
        assertEquals(string(R.string.all_car_list), text(building, R.id.building_text));
        click(all, R.id.back);
        assertTrue(all.isFinishing());
    }

    @Test
    public void aLoginOnAnotherDeviceBringsUpLoginWithItsNotice() {
        launchToHome();
        imLogin();
        // Reports the same account as logged in on another device. The app is expected to go to
        // LoginActivity with the flag "loginAnother" and show a notice dialog.
        EMClient.getInstance().loginAnotherDevice();
        LoginActivity login = follow(LoginActivity.class);
        assertEquals("loginAnother", login.getIntent().getStringExtra("flag"));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.login_another), ((TextView) notice.findViewById(R.id.confirm_title)).getText().toString());
        // The notice's right button closes the login screen.
        notice.findViewById(R.id.confirm_right).performClick();
        assertTrue(login.isFinishing());
    }
}
