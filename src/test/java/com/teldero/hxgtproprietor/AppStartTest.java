/*
 * Robolectric tests of the launch path. WelcomeActivity is built as the launcher would start it,
 * follow picks up the activity it starts and builds that one, and show prints the activity name
 * with every visible text. Whether the guide appears or the app jumps straight to a screen depends
 * on the stored versionCode preference and the stored user. notFirstStart and TestSupport.login
 * set these before launch. StandInServer has to be running before any screen sends a request.
 */
package com.teldero.hxgtproprietor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldero.hxgtproprietor.activity.LoginActivity;
import com.teldero.hxgtproprietor.activity.MainActivity;
import com.teldero.hxgtproprietor.activity.WelcomeActivity;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.utils.PreferenceUtil;
import com.teldero.hxgtproprietor.utils.UserStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the stand-in server, then the app from its launcher as Robolectric starts it
 * from the manifest; each screen reached is printed (activity and visible texts).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartShowsTheGuideThenLogin() {
        StandInServer.ensureStarted();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager guide = welcome.findViewById(R.id.guide_pager);
        // A first start shows the two-page guide, and moving to its second page is expected to
        // lead to LoginActivity.
        assertEquals(2, guide.getAdapter().getCount());
        show(welcome);

        guide.setCurrentItem(1);
        LoginActivity login = follow(LoginActivity.class);
        show(login);
        // After the guide no user is stored yet, and versionCode holds 22, the same value
        // notFirstStart writes to skip the guide.
        assertNull(UserStore.getUser(login));
        assertEquals(String.valueOf(22), PreferenceUtil.get(login, "versionCode"));
    }

    @Test
    public void laterStartWithAStoredUserGoesHome() {
        User user = TestSupport.login();
        notFirstStart();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        MainActivity main = follow(MainActivity.class);
        TextView house = main.findViewById(R.id.home_house);
        // The home header is the three user fields joined with no separator.
        assertEquals(user.getIcname() + user.getCommunitystructure() + user.getHousenumber(), house.getText().toString());
        show(main);
    }

    /** The version code the app saves after its first start. */
    static void notFirstStart() {
        Context context = RuntimeEnvironment.getApplication();
        // With versionCode already 22, WelcomeActivity is expected to skip the guide and pick the
        // next screen by the stored user.
        PreferenceUtil.put(context, "versionCode", String.valueOf(22));
    }

    /** Waits for the next screen the app starts, checks its class and starts it. */
    static <T extends Activity> T follow(Class<T> next) {
        // The one-slot array is needed because the lambda can only capture effectively final
        // locals. getNextStartedActivity removes the intent it returns, so each start is seen only
        // once.
        final Intent[] started = new Intent[1];
        TestSupport.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(next.getName(), started[0].getComponent().getClassName());
        // The activity is built from the started intent so its extras and flags reach it. The
        // second waitFor idles the main looper once, so work posted during setup runs before the
        // caller inspects the screen.
        T activity = Robolectric.buildActivity(next, started[0]).setup().get();
        TestSupport.waitFor(() -> true);
        return activity;
    }

    static void show(Activity activity) {
        StringBuilder screen = new StringBuilder("[screen] ").append(activity.getClass().getSimpleName());
        texts(activity.getWindow().getDecorView(), screen);
        System.out.println(screen);
    }

    private static void texts(View view, StringBuilder screen) {
        // isShown is false for a view with any hidden ancestor, so whole hidden subtrees are
        // skipped. Texts are appended depth first in child order, and empty ones are left out.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screen.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
