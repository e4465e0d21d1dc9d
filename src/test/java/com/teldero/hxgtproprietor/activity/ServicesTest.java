/*
 * Drives the resident service screens under Robolectric, one test per flow. Each flow builds a
 * list activity and takes the intent it started for a result to build the create screen. It fills
 * and submits the form, then hands RESULT_OK back to the list and checks the new entry there and
 * in its detail screen. setUp logs in before each test. The private helpers do the shared work:
 * find the RecyclerView inside a refresh_list container, lay a list out so its rows exist, tap and
 * idle the main looper, drag the type wheel, and answer the image picker with a JPEG file.
 */
package com.teldero.hxgtproprietor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralor.dialog.SelectDialog;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.TestSupport;
import com.teldero.hxgtproprietor.adapter.PatrolFragmentAdapter;
import com.teldero.hxgtproprietor.pojo.Patrol;
import com.teldero.hxgtproprietor.pojo.Police;
import com.teldero.hxgtproprietor.pojo.Repair;
import com.teldero.hxgtproprietor.pojo.RepairType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Repairs, proposals, alarm reports and patrol tasks, through their screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Before
    public void setUp() {
        // Runs before each test, so every test starts from a fresh TestSupport login whatever
        // order the tests run in.
        TestSupport.login();
    }

    @Test
    public void repairWithATypeFromTheWheelAndAPictureShowsInTheListAndItsDetail() throws Exception {
        RepairListActivity list = Robolectric.buildActivity(RepairListActivity.class).setup().get();
        RecyclerView listView = pullable(list);
        // The first page has to arrive before the create button is used, so that the wait after
        // RESULT_OK sees the reloaded list with the new repair at row 0.
        TestSupport.waitFor(() -> listView.getAdapter().getItemCount() > 0);
        click(list, R.id.repair_create);
        // The create screen is started for a result, and this one intent is used twice: to build
        // RepairCreateActivity, and at the end to deliver RESULT_OK back to the list.
        Intent createIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        RepairCreateActivity create = Robolectric.buildActivity(RepairCreateActivity.class, createIntent).setup().get();

        // The phone is checked first.
        EditText phone = create.findViewById(R.id.repair_phone);
        // The form starts with a phone that passes the check, so it is kept here and put back
        // after the invalid case.
        String goodPhone = phone.getText().toString();
        // Five digits fail the phone check, so submit only raises the error toast and the create
        // screen stays open for the rest of the test.
        phone.setText("12345");
        click(create, R.id.repair_submit);
        assertEquals(create.getString(R.string.repair_phone_error), ShadowToast.getTextOfLatestToast());
        phone.setText(goodPhone);

        // The types come from the server; turning the wheel one row up picks the second.
        click(create, R.id.repair_type);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelectDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog wheelDialog = ShadowDialog.getLatestDialog();
        View wheel = wheelDialog.findViewById(R.id.wheel_view);
        // The drag distance is 40 dp converted to pixels, for example 40 × 1.5 = 60 px at density
        // 1.5, so it tracks the wheel's rows whatever density the test runs at.
        float row = 40 * wheel.getResources().getDisplayMetrics().density;
        // Dragging upward from y 300 to y 300 − row moves the wheel by one row, so index 1 is
        // selected instead of the default index 0.
        drag(wheel, 300, 300 - row);
        click(wheelDialog, R.id.dialog_select_confirm);
        // This label is the second type the server returns; it only holds while the server lists
        // its types in the same order.
        assertEquals("门窗维修", ((TextView) create.findViewById(R.id.repair_type)).getText().toString());

        // nanoTime makes the text unique per run, so the list and detail checks cannot match a
        // repair left on the server by an earlier run.
        String content = "Light in the hall is out " + System.nanoTime();
        ((EditText) create.findViewById(R.id.repair_content)).setText(content);
        pickPicture(create, R.id.repair_pic_recycler);
        click(create, R.id.repair_submit);
        // Submission runs asynchronously, and the activity finishing is the sign that the upload
        // and save have completed.
        TestSupport.waitFor(create::isFinishing);
        assertEquals(create.getString(R.string.repair_success), ShadowToast.getTextOfLatestToast());

        // The list reloads only in its result handler, so RESULT_OK is delivered by hand with the
        // same intent the create screen was started with.
        shadowOf(list).receiveResult(createIntent, Activity.RESULT_OK, null);
        // Each row's tag holds its Repair, and the newest repair is expected first.
        TestSupport.waitFor(() -> content.equals(((Repair) item(listView, 0).getTag()).getContent()));
        item(listView, 0).performClick();
        Intent infoIntent = shadowOf(list).getNextStartedActivity();
        RepairInfoActivity info = Robolectric.buildActivity(RepairInfoActivity.class, infoIntent).setup().get();
        assertEquals(content, ((TextView) info.findViewById(R.id.repair_content)).getText().toString());
        assertEquals("门窗维修", ((TextView) info.findViewById(R.id.repair_type)).getText().toString());
        // The detail screen receives the Repair as a parcelable extra; its one picture must now be
        // a server URL rather than the local file that was picked.
        Repair repair = infoIntent.getParcelableExtra("repair");
        assertEquals(1, repair.getPiclist().size());
        assertTrue(repair.getPiclist().get(0).getImg().startsWith("http://"));
        assertEquals(1, ((RecyclerView) info.findViewById(R.id.repair_pic_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void confirmingAWheelWithNoTypesPicksNothing() {
        RepairCreateActivity create = Robolectric.buildActivity(RepairCreateActivity.class).setup().get();
        // An empty list with a listener that fails the test shows that confirm neither calls back
        // nor throws when there is nothing to pick, yet still dismisses the dialog.
        SelectDialog<RepairType> dialog = new SelectDialog<>(create, new ArrayList<RepairType>(), (type, position) -> fail());
        dialog.show();
        click(dialog, R.id.dialog_select_confirm);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void proposalIsCreatedAndItsAuthorPostsAReply() throws Exception {
        ProposalListActivity list = Robolectric.buildActivity(ProposalListActivity.class).setup().get();
        RecyclerView listView = pullable(list);
        TestSupport.waitFor(() -> listView.getAdapter().getItemCount() > 0);
        click(list, R.id.proposal_create);
        Intent createIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        ProposalCreateActivity create = Robolectric.buildActivity(ProposalCreateActivity.class, createIntent).setup().get();

        // With the description empty, submit only shows the error toast and nothing is sent.
        click(create, R.id.proposal_create);
        assertEquals(create.getString(R.string.proposal_desc_null), ShadowToast.getTextOfLatestToast());

        String content = "More benches by the pond " + System.nanoTime();
        ((EditText) create.findViewById(R.id.proposal_desc)).setText(content);
        pickPicture(create, R.id.proposal_picture);
        click(create, R.id.proposal_create);
        TestSupport.waitFor(create::isFinishing);
        assertEquals(create.getString(R.string.proposal_success), ShadowToast.getTextOfLatestToast());

        shadowOf(list).receiveResult(createIntent, Activity.RESULT_OK, null);
        // Proposal rows are matched by their visible text instead of a tag.
        TestSupport.waitFor(() -> ((TextView) item(listView, 0).findViewById(R.id.proposal_info)).getText().toString().equals(content));
        item(listView, 0).performClick();
        ProposalInfoActivity info = Robolectric.buildActivity(ProposalInfoActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(content, ((TextView) info.findViewById(R.id.proposal_desc)).getText().toString());
        assertEquals(1, ((RecyclerView) info.findViewById(R.id.proposal_picture)).getAdapter().getItemCount());
        // The reply box has to be visible for the logged-in author before the reply below can be
        // typed and sent.
        assertEquals(View.VISIBLE, info.findViewById(R.id.proposal_send_container).getVisibility());

        EditText edit = info.findViewById(R.id.proposal_edit);
        edit.setText("Thanks, waiting for news");
        click(info, R.id.proposal_send);
        RecyclerView replies = info.findViewById(R.id.mRecyclerView);
        // Exactly one reply shows that the fresh proposal had none and that the list refreshed
        // after sending.
        TestSupport.waitFor(() -> replies.getAdapter().getItemCount() == 1);
        assertEquals("Thanks, waiting for news", ((TextView) item(replies, 0).findViewById(R.id.reply_content)).getText().toString());
        // A successful send clears the input box.
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void alarmReportWithAPictureShowsInTheListAndItsDetail() throws Exception {
        PoliceListActivity list = Robolectric.buildActivity(PoliceListActivity.class).setup().get();
        RecyclerView listView = pullable(list);
        click(list, R.id.police_create);
        Intent createIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        PoliceCreateActivity create = Robolectric.buildActivity(PoliceCreateActivity.class, createIntent).setup().get();

        click(create, R.id.police_submit);
        assertEquals(create.getString(R.string.police_input_content), ShadowToast.getTextOfLatestToast());

        String content = "Smoke near block 3 " + System.nanoTime();
        ((EditText) create.findViewById(R.id.police_content)).setText(content);
        pickPicture(create, R.id.police_pic_recycler);
        click(create, R.id.police_submit);
        TestSupport.waitFor(create::isFinishing);
        assertEquals(create.getString(R.string.police_success), ShadowToast.getTextOfLatestToast());

        shadowOf(list).receiveResult(createIntent, Activity.RESULT_OK, null);
        // The row count is checked first because item() asserts that a holder exists and would
        // fail the test on an empty list rather than let the wait go on.
        TestSupport.waitFor(() -> listView.getAdapter().getItemCount() > 0
                && content.equals(((Police) item(listView, 0).getTag()).getContent()));
        item(listView, 0).performClick();
        PoliceInfoActivity info = Robolectric.buildActivity(PoliceInfoActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(content, ((TextView) info.findViewById(R.id.police_content)).getText().toString());
        RecyclerView pictures = info.findViewById(R.id.police_pic_recycler);
        assertEquals(1, pictures.getAdapter().getItemCount());

        // Tapping the picture opens the viewer on the server's image.
        item(pictures, 0).findViewById(R.id.repair_img).performClick();
        // The image viewer gets its URLs through the imageList extra.
        ArrayList<String> images = shadowOf(info).getNextStartedActivity().getStringArrayListExtra("imageList");
        assertTrue(images.get(0).startsWith("http://"));
    }

    @Test
    public void patrolTaskShowsOneMarkerPerNode() {
        // The type extra 0 must be carried on into the detail intent, as asserted below.
        PatrolListActivity list = Robolectric.buildActivity(PatrolListActivity.class, new Intent().putExtra("type", 0)).setup().get();
        ViewPager pager = list.findViewById(R.id.mViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(list.getString(R.string.patrol_undo), pager.getAdapter().getPageTitle(0));
        // getItem(0) gives the first tab's fragment, and its view holds the pullable list.
        View firstTab = ((PatrolFragmentAdapter) pager.getAdapter()).getItem(0).getView();
        TestSupport.waitFor(() -> pullable(firstTab).getAdapter().getItemCount() > 0);
        item(pullable(firstTab), 0).performClick();
        Intent infoIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(0, infoIntent.getIntExtra("type", -1));
        Patrol patrol = infoIntent.getParcelableExtra("patrol");

        PatrolInfoActivity info = Robolectric.buildActivity(PatrolInfoActivity.class, infoIntent).setup().get();
        assertEquals(patrol.getName(), ((TextView) info.findViewById(R.id.patrol_name)).getText().toString());
        BaiduMap map = ((MapView) info.findViewById(R.id.bmapView)).getMap();
        RecyclerView nodes = info.findViewById(R.id.mRecyclerView);
        TestSupport.waitFor(() -> nodes.getAdapter().getItemCount() > 0);
        List<Marker> markers = new ArrayList<>();
        // Only Marker overlays are counted; any other overlay kind on the map is skipped.
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        // One marker for each node row.
        assertEquals(nodes.getAdapter().getItemCount(), markers.size());

        // Node 0 starts open; tapping the last marker opens that node and closes node 0.
        int last = markers.size() - 1;
        // With a single node, last would be 0 and the two checks below would contradict each
        // other, so the seeded task needs at least two nodes.
        map.performMarkerClick(markers.get(last));
        assertFalse(((CheckBox) item(nodes, 0).findViewById(R.id.patrol_check)).isChecked());
        assertTrue(((CheckBox) item(nodes, last).findViewById(R.id.patrol_check)).isChecked());
    }

    @Test
    public void recycledAlarmRowKeepsThePlaceholderForAReportWithoutPictures() {
        PoliceListActivity list = Robolectric.buildActivity(PoliceListActivity.class).setup().get();
        click(list, R.id.police_create);
        Intent createIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        PoliceCreateActivity create = Robolectric.buildActivity(PoliceCreateActivity.class, createIntent).setup().get();
        String content = "Gate left open " + System.nanoTime();
        ((EditText) create.findViewById(R.id.police_content)).setText(content);
        click(create, R.id.police_submit);
        TestSupport.waitFor(create::isFinishing);
        shadowOf(list).receiveResult(createIntent, Activity.RESULT_OK, null);
        RecyclerView listView = pullable(list);
        TestSupport.waitFor(() -> listView.getAdapter().getItemCount() > 1
                && content.equals(((Police) item(listView, 0).getTag()).getContent()));
        // The report just created has no picture and sits at position 0, while the last position
        // is taken to be the seeded report that has a picture. For example, 3 rows give position
        // 2.
        int pictured = listView.getAdapter().getItemCount() - 1;

        // The row of the new report is rebound to the seeded one, whose picture starts loading, and
        // back before the picture arrives.
        RecyclerView.ViewHolder row = listView.findViewHolderForAdapterPosition(0);
        ImageView image = row.itemView.findViewById(R.id.police_image);
        // Without clearing the memory cache, an image cached by an earlier test would be set
        // during the bind itself and never exercise the late arrival.
        ImageLoader.getInstance().clearMemoryCache();
        // Binding the pictured report starts a load into this ImageView. Rebinding to the report
        // without pictures must leave the placeholder in place even after that load finishes.
        listView.getAdapter().onBindViewHolder(row, pictured);
        listView.getAdapter().onBindViewHolder(row, 0);
        Drawable placeholder = image.getDrawable();
        // The wait ends when the drawable changes or after three seconds; reaching the deadline
        // with no change is the passing case.
        long end = System.currentTimeMillis() + 3000;
        TestSupport.waitFor(() -> image.getDrawable() != placeholder || System.currentTimeMillis() > end);
        assertSame(placeholder, image.getDrawable());
    }

    @Test
    public void patrolTabsOutliveTheirViewsAndComeBackAfterRecreation() {
        List<Throwable> crashes = new ArrayList<>();
        // io is a TestScheduler whose queued work runs only on triggerActions, so the tab list's
        // response can be released after the tab switch. crashes collects any errors.
        TestScheduler io = TestSupport.holdRequests(crashes);
        ActivityController<PatrolListActivity> controller = Robolectric.buildActivity(PatrolListActivity.class,
                new Intent().putExtra("type", 0)).setup();
        // The first tab's view goes when the last tab is shown, before its list arrives.
        ((ViewPager) controller.get().findViewById(R.id.mViewPager)).setCurrentItem(2, false);
        // This releases the held request, and idling then runs what it posted to the main thread,
        // so the response reaches a fragment whose view is already gone.
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        // Restores the default schedulers so later tests do not keep the held scheduler.
        RxJavaPlugins.reset();
        // Comparing against an empty list puts any caught errors into the failure message.
        assertEquals(Collections.emptyList(), crashes);

        // A rotation brings the tabs back through the empty constructor; the shown ones load.
        controller.recreate();
        // Only fragments that have a view are checked, since a tab with no view has no list to
        // load into.
        for (Fragment tab : controller.get().getSupportFragmentManager().getFragments()) {
            if (tab.getView() != null) {
                TestSupport.waitFor(() -> pullable(tab.getView()).getAdapter().getItemCount() > 0);
            }
        }
    }

    /** Taps the add cell, and answers the picker with a small JPEG from the app's files dir. */
    private static void pickPicture(Activity activity, int recyclerId) throws Exception {
        // nanoTime keeps file names distinct when a test picks more than once.
        File jpeg = new File(activity.getFilesDir(), "pick-" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            // A 16×16 bitmap compressed into the file gives a real, small JPEG that can be decoded
            // and uploaded.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        RecyclerView strip = activity.findViewById(recyclerId);
        // Position 0 of the strip is the add cell that opens the picker.
        item(strip, 0).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The result carries a file: URI pointing at the JPEG written above.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        // One picked picture plus the add cell makes two items.
        assertEquals(2, strip.getAdapter().getItemCount());
    }

    /**
     * Accepts an Activity or a View. The first child of the refresh_list container is taken as the
     * RecyclerView, and any other layout fails the cast.
     */
    private static RecyclerView pullable(Object root) {
        View parent = root instanceof Activity ? ((Activity) root).findViewById(R.id.refresh_list)
                : ((View) root).findViewById(R.id.refresh_list);
        return (RecyclerView) ((ViewGroup) parent).getChildAt(0);
    }

    /** The item view at position, after laying the list out. */
    private static View item(RecyclerView list, int position) {
        // RecyclerView creates holders only during layout, so the list is measured and laid out at
        // 1080×1920 first. A position whose row falls outside that area has no holder and fails
        // assertNotNull.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    /** A tap on a bound button; idling lets ButterKnife's debounce take the next tap. */
    private static void click(Object root, int id) {
        // The root has to be an Activity or a Dialog; anything else fails the cast.
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((Dialog) root).findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drag(View view, float fromY, float toY) {
        // Down, move and up share one down time at x 100, with the move 50 ms and the up 60 ms
        // after it, so the view receives one vertical drag of toY − fromY pixels.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
