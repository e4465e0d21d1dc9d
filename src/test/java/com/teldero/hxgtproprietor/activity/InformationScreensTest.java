/*
 * Drives the notice, activity, guide, house and contact screens under Robolectric after
 * TestSupport.login, and checks what each shows from the server's answers and which screen a tap
 * starts. The list helper waits for the background load to fill the adapter with the expected
 * number of rows, then measures and lays out the RecyclerView by hand so that getChildAt returns
 * real rows. loadedUrl builds the started screen from the captured intent and reads the URL its
 * WebView loaded. Each test logs in first; the facilities URL is expected to end in the stored
 * user's getIcid value.
 */
package com.teldero.hxgtproprietor.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.TestSupport;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.utils.UserStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InformationScreensTest {

    /** The list inside the screen's pull-to-refresh layout, laid out once it holds count rows. */
    private static RecyclerView list(Activity activity, int count) {
        // getPullableView is cast to RecyclerView, so the layout must hold a RecyclerView there or
        // the cast fails.
        PullToRefreshLayout refresh = activity.findViewById(R.id.refresh_list);
        final RecyclerView list = (RecyclerView) refresh.getPullableView();
        // TestSupport.waitFor polls until the adapter reports exactly count items, which is how
        // the test knows the server's answer has been bound.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == count);
        // Robolectric does no real layout pass here, so without this explicit 1080x1920 measure
        // and layout the RecyclerView has no child views and getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * The cast to TextView fails if id names a view of another type.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The screen is built and fully set up from the captured intent, so the URL read back is the
     * one it computed from that intent's extras.
     */
    private static String loadedUrl(Intent intent, Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        return shadowOf((WebView) activity.findViewById(R.id.mWebView)).getLastLoadedUrl();
    }

    @Test
    public void noticesListShowsTheServersNoticesAndATapOpensThatNotice() {
        TestSupport.login();
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        // Row 0 must hold the first notice the server returns.
        View first = list(activity, 3).getChildAt(0);
        assertEquals("小区停水通知", text(first, R.id.notice_title));

        // The click only records the start in the shadow; the next lines inspect that intent and
        // then launch the screen themselves.
        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeInfoActivity.class.getName(), next.getComponent().getClassName());
        // The key is spelled atricid, as the started screen reads it; the default 0 makes a
        // missing extra fail against the expected 1.
        assertEquals(1, next.getIntExtra("atricid", 0));
        assertEquals("http://m.proprietor.example/Article/Notice/1", loadedUrl(next, NoticeInfoActivity.class));
    }

    @Test
    public void activityAndGuideListsOpenTheirPagesInShowActivity() {
        User user = TestSupport.login();
        ActiveActivity actives = Robolectric.buildActivity(ActiveActivity.class).setup().get();
        View active = list(actives, 2).getChildAt(0);
        assertEquals("周末亲子运动会", text(active, R.id.active_title));
        active.performClick();
        Intent show = shadowOf(actives).getNextStartedActivity();
        // The -1 default tells a missing WebType apart from any real type; activities send 10 and
        // guides send 11.
        assertEquals(10, show.getIntExtra("WebType", -1));
        assertEquals("http://m.portal.example/page/about.html", loadedUrl(show, ShowActivity.class));

        GuideActivity guides = Robolectric.buildActivity(GuideActivity.class).setup().get();
        list(guides, 2).getChildAt(0).performClick();
        show = shadowOf(guides).getNextStartedActivity();
        assertEquals(11, show.getIntExtra("WebType", -1));
        ShowActivity page = Robolectric.buildActivity(ShowActivity.class, show).setup().get();
        // ShowActivity chooses its title and URL from WebType; type 11 gives the all_guide title.
        assertEquals(page.getString(R.string.all_guide), text(page.getWindow().getDecorView(), R.id.show_title));
        assertEquals("http://m.portal.example/home/question", shadowOf(page.mWebView).getLastLoadedUrl());

        // an information page built from the stored user's community
        Intent facilities = new Intent(RuntimeEnvironment.getApplication(), ShowActivity.class).putExtra("WebType", 5);
        // Type 5 needs no list tap: the intent is built directly, and the expected URL appends the
        // logged-in user's getIcid value.
        assertEquals("http://m.portal.example/jw/ggss/" + user.getIcid(), loadedUrl(facilities, ShowActivity.class));
    }

    @Test
    public void houseSwitchStoresThePickedHouse() {
        User before = TestSupport.login();
        HouseActivity activity = Robolectric.buildActivity(HouseActivity.class).setup().get();
        RecyclerView houses = list(activity, 2);
        View other = houses.getChildAt(0).findViewById(R.id.house_name);
        // The current house's name view is disabled, so if row 0 is the current one, row 1 is the
        // other. This relies on exactly two rows, which list(activity, 2) has already checked.
        if (!other.isEnabled()) {
            other = houses.getChildAt(1).findViewById(R.id.house_name);
        }
        other.performClick();

        // The click writes the picked house into UserStore, so the user read back has a new
        // houseid and a housenumber that ends the row's text.
        User after = UserStore.getUser(RuntimeEnvironment.getApplication());
        assertNotEquals(before.getHouseid(), after.getHouseid());
        assertTrue(((TextView) other).getText().toString().endsWith(after.getHousenumber()));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contactShowsTheServersPhoneAndAddressAndDials() {
        TestSupport.login();
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
        final TextView phone = activity.findViewById(R.id.contact_phone);
        // The phone view starts empty and is filled when the server answers; non-empty text marks
        // that moment.
        TestSupport.waitFor(() -> phone.getText().length() > 0);
        assertEquals("0571-88886666", phone.getText().toString());
        assertEquals("翠湖花园1栋一楼物业服务中心", text(activity.getWindow().getDecorView(), R.id.contact_address));

        // Granted on the application shadow before the click; the test then expects a dial intent
        // as the next started activity.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.findViewById(R.id.contact_call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call; its
        // data is the tel: scheme followed by the phone text shown on screen.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88886666", dial.getDataString());
    }
}
