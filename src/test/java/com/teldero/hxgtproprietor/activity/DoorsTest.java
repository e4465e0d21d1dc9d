/*
 * Robolectric tests of the door features against StandInServer: network and IM door opening,
 * temporary passwords and sharing, shaking, open records, incoming calls, always-open commands,
 * authorizations and the phone book. Most tests call TestSupport.login first so a resident and
 * house are stored, then build one activity and wait on its list, texts or toasts. IM messages are
 * read through EMClient.getOutbox by noting its size before a tap and decrypting the new entry
 * with the door key. Door opens are read through LibInterface.getOpened. List rows are read after
 * a forced layout in row.
 */
package com.teldero.hxgtproprietor.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.intelligoo.sdk.LibInterface;
import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.TestSupport;
import com.teldero.hxgtproprietor.constants.OpenType;
import com.teldero.hxgtproprietor.db.DoorRepository;
import com.teldero.hxgtproprietor.db.HouseHelper;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.other.OtherActivity;
import com.teldero.hxgtproprietor.pojo.Door;
import com.teldero.hxgtproprietor.pojo.House;
import com.teldero.hxgtproprietor.pojo.PwdOpen;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.utils.UserStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoorsTest {

    @Test
    public void networkDoorOpensThroughTheServerAndImDoorSendsTheEncryptedKey() throws Exception {
        User user = TestSupport.login();
        Context context = RuntimeEnvironment.getApplication();
        // Mark the cached list, to see the server's list replace it.
        HouseHelper houses = new HouseHelper(context);
        List<House> stored = houses.getHouses();
        // The first door's server name is kept before the cached copy is renamed, so the wait
        // below passes only once the server's list replaces the stored one.
        String serverName = stored.get(0).getDoor().get(0).getDoorname();
        stored.get(0).getDoor().get(0).setDoorname("cached");
        houses.setCommunity(stored);

        DoorActivity activity = Robolectric.buildActivity(DoorActivity.class).setup().get();
        RecyclerView list = pullable(activity);
        TestSupport.waitFor(() -> serverName.equals(text(row(list, 0), R.id.door_name)));

        // The stored doors for the user's house, read after the refresh; the first is expected to
        // have rketype 5 and open through the server, the second to open by IM.
        List<Door> doors = new DoorRepository(context).getDoors(user.getHouseid());
        assertEquals(5, doors.get(0).getRketype());
        click(row(list, 0));
        // A network open shows the success text in the row's status field.
        TestSupport.waitFor(() -> context.getString(R.string.door_open_success).equals(text(row(list, 0), R.id.door_status)));

        // The outbox size before the tap marks where the new message will land.
        int sent = EMClient.getInstance().getOutbox().size();
        click(row(list, 1));
        List<EMClient.Message> outbox = EMClient.getInstance().getOutbox();
        assertEquals(sent + 1, outbox.size());
        EMClient.Message key = outbox.get(sent);
        // The IM message goes to the door's rkekey, and its decrypted JSON carries type 2 and the
        // user's house id.
        assertEquals(doors.get(1).getRkekey(), key.to);
        String json = decrypt(key.content);
        assertTrue(json, json.contains("\"type\":2") && json.contains("\"houseid\":" + user.getHouseid()));
    }

    @Test
    public void temporaryPasswordShowsTheServersDigitsAndSharesThem() {
        User user = TestSupport.login();
        Map<String, Object> params = new HashMap<>();
        params.put("userid", user.getUserid());
        params.put("icid", user.getIcid());
        params.put("houseid", user.getHouseid());
        Object[] got = new Object[1];
        // The password is fetched straight from the API first, so the test knows which digits the
        // screen must show.
        ProprietorApi.getInstance().getTempPassword(params, new TestSupport.Recorder<PwdOpen>(got));
        TestSupport.waitFor(() -> got[0] != null);
        String expected = ((PwdOpen) got[0]).getOpenpwd();

        PwdOpenActivity activity = Robolectric.buildActivity(PwdOpenActivity.class).setup().get();
        ViewGroup digits = activity.findViewById(R.id.pwd_num_container);
        // Each digit sits in its own TextView, and the wait ends when their texts joined equal the
        // fetched password.
        TestSupport.waitFor(() -> expected.equals(digitsOf(digits)));

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        click(activity.findViewById(R.id.pwd_send));
        // The dialog_wx choice of the share dialog starts an ACTION_SEND intent whose text
        // includes the password.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_wx));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(expected));
    }

    @Test
    public void beforeTheServersPasswordArrivesNothingIsShared() {
        User user = TestSupport.login();
        // A house the server no longer grants: the password request fails.
        user.setHouseid(999);
        // Saved so the screen reads the changed house id from UserStore.
        UserStore.saveUser(RuntimeEnvironment.getApplication(), user);
        PwdOpenActivity activity = Robolectric.buildActivity(PwdOpenActivity.class).setup().get();
        // The failure shows the server's refusal message as a toast.
        TestSupport.waitFor(() -> "无权操作该房屋".equals(ShadowToast.getTextOfLatestToast()));

        // With no password loaded, the share tap opens no dialog and shows the dialog_wait string
        // instead.
        click(activity.findViewById(R.id.pwd_send));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(activity.getString(R.string.dialog_wait), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShakeDuringTheOpenNowScanStartsNoSecondOne() throws Exception {
        TestSupport.login();
        // The opened count before the test; the field is read reflectively only to lock on the
        // same list object.
        int before = LibInterface.getOpened().size();
        Field field = LibInterface.class.getDeclaredField("opened");
        field.setAccessible(true);
        ShakeActivity activity;
        // Holding the lock stand-in's list keeps the first scan from finishing while the phone is shaken.
        synchronized (field.get(null)) {
            Intent start = new Intent(RuntimeEnvironment.getApplication(), ShakeActivity.class).putExtra("openNow", true);
            // Built with openNow so the scan starts at once. The shake comes while the lock is
            // still held, so it arrives during that scan.
            activity = Robolectric.buildActivity(ShakeActivity.class, start).setup().get();
            shake(activity);
        }
        TextView result = activity.findViewById(R.id.shake_result);
        TestSupport.waitFor(() -> result.getVisibility() == View.VISIBLE);
        // Extra time for any second scan to record its doors before the count is taken.
        Thread.sleep(300);
        // The test expects exactly two new entries; a second scan started by the shake would push
        // the count higher.
        assertEquals(before + 2, LibInterface.getOpened().size());
    }

    @Test
    public void shakingOpensTheStoredDoorsThroughDoorUnlocker() {
        TestSupport.login();
        ShakeActivity activity = Robolectric.buildActivity(ShakeActivity.class).setup().get();
        TextView result = activity.findViewById(R.id.shake_result);
        // The result text stays hidden until a shake has finished opening.
        assertEquals(View.GONE, result.getVisibility());

        shake(activity);
        TestSupport.waitFor(() -> result.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.shake_success), result.getText().toString());
        // Both stored door serials are expected among the doors LibInterface recorded.
        assertTrue(LibInterface.getOpened().containsAll(java.util.Arrays.asList("SN1001", "SN1002")));
    }

    @Test
    public void recordsForADayAndTypeShowTheServersRecords() {
        TestSupport.login();
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecyclerView list = pullable(activity);
        // The server returns at least two records for the day shown.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 2);

        CheckBox choice = activity.findViewById(R.id.record_choice);
        click(choice);
        // The type popup's rows follow OpenType order as RecordPopup builds them, so the ordinal
        // picks the shake row. Choosing a row closes the popup and unchecks the choice box.
        ViewGroup types = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(types.getChildAt(OpenType.SHAKE.ordinal()));
        assertFalse(choice.isChecked());
        // Filtered to shake records, one row remains, and its picture opens ImageActivity with a
        // list of one image.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View record = row(list, 0);
        assertEquals("摇一摇开门", text(record, R.id.record_type));
        click(record.findViewById(R.id.record_picture));
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(1, image.getStringArrayListExtra("imageList").size());

        // The day before has no shake record.
        click(activity.findViewById(R.id.record_left));
        // An empty day shows the list_hint view.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.list_hint).getVisibility());
        // The date popup's OK keeps the shown day.
        String day = text(activity.getWindow().getDecorView(), R.id.record_date);
        click(activity.findViewById(R.id.record_date));
        ViewGroup picker = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(picker.getChildAt(1));
        assertEquals(day, text(activity.getWindow().getDecorView(), R.id.record_date));
    }

    @Test
    public void incomingCallStartsTheCallScreenAndOpenSendsTheDoorMessage() throws Exception {
        User user = TestSupport.login();
        Application app = RuntimeEnvironment.getApplication();
        // An incoming call from the door account "door1002". Idling the main looper lets the app
        // start IncomingCallActivity with the caller as the username extra.
        EMClient.getInstance().receiveCall("door1002");
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(IncomingCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("door1002", call.getStringExtra("username"));

        IncomingCallActivity activity = Robolectric.buildActivity(IncomingCallActivity.class, call).setup().get();
        // The caller line ends with the seeded door's name.
        assertTrue(((TextView) activity.findViewById(R.id.incoming_phone)).getText().toString().endsWith("小区东门"));
        int sent = EMClient.getInstance().getOutbox().size();
        click(activity.findViewById(R.id.incoming_open));
        // Tapping open sends an encrypted message back to the calling door, with type 3 and the
        // house id.
        EMClient.Message open = EMClient.getInstance().getOutbox().get(sent);
        assertEquals("door1002", open.to);
        String json = decrypt(open.content);
        assertTrue(json, json.contains("\"type\":3") && json.contains("\"houseid\":" + user.getHouseid()));

        // Hanging up finishes the call screen.
        click(activity.findViewById(R.id.incoming_hungup));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void alwaysOpenCommandsGoToTheDoorByIm() throws Exception {
        // There is no login here, only the debounce reset, so both taps below are taken even if an
        // earlier test left clicks off.
        TestSupport.resetClickDebounce();
        OtherActivity activity = Robolectric.buildActivity(OtherActivity.class).setup().get();
        click(activity.findViewById(R.id.other_set_open_always));
        click(activity.findViewById(R.id.other_cancel_open_always));
        // The last two outbox entries are the set command with type 17 and then the cancel command
        // with type 18; only the recipient of the last one is checked.
        List<EMClient.Message> outbox = EMClient.getInstance().getOutbox();
        assertEquals("13000000004", outbox.get(outbox.size() - 1).to);
        assertTrue(decrypt(outbox.get(outbox.size() - 2).content).contains("\"type\":17"));
        assertTrue(decrypt(outbox.get(outbox.size() - 1).content).contains("\"type\":18"));
    }

    @Test
    public void anAuthorizationIsAddedAndThenDeleted() {
        TestSupport.login();
        AuthorizeActivity activity = Robolectric.buildActivity(AuthorizeActivity.class).setup().get();
        RecyclerView list = pullable(activity);
        // The server starts with one authorization for the house.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);

        click(activity.findViewById(R.id.authorize_create));
        Intent create = shadowOf(activity).getNextStartedActivity();
        // The form is built from the intent the list started, so its result belongs to that
        // request.
        AuthorizeCreateActivity form = Robolectric.buildActivity(AuthorizeCreateActivity.class, create).setup().get();
        ((EditText) form.findViewById(R.id.authorize_name)).setText("Visitor");
        ((EditText) form.findViewById(R.id.authorize_phone)).setText("13700137000");
        // Tapping the temp container chooses the temporary identity, which later shows in the list
        // row.
        click(form.findViewById(R.id.authorize_temp_container));
        click(form.findViewById(R.id.authorize_create));
        TestSupport.waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals(form.getString(R.string.authorize_success), ShadowToast.getTextOfLatestToast());

        // The form's result is handed to the list activity by hand, and the list is expected to
        // reload and show two rows.
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        View added = row(list, 1);
        assertEquals("Visitor", text(added, R.id.authorize_name));
        assertEquals(activity.getString(R.string.authorize_temp), text(added, R.id.authorize_identity));

        click(added.findViewById(R.id.authorize_delete));
        // The confirm dialog's left button confirms the delete, and the list goes back to one row.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_left));
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void contactsAreListedAndTheirCursorClosed() {
        // Contacts is registered under the contacts authority, so the activity's query reaches it.
        Robolectric.buildContentProvider(Contacts.class).create(providerInfo(ContactsContract.AUTHORITY));
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PhoneBookActivity activity = Robolectric.buildActivity(PhoneBookActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        // The cursor the provider handed out must be closed once the activity has read it.
        assertTrue(Contacts.cursor.isClosed());
    }

    /** The phone's contacts: one with a spaced number. */
    public static class Contacts extends ContentProvider {
        /**
         * The last cursor a query returned, kept so the test can check that it was closed; each
         * query replaces it.
         */
        static MatrixCursor cursor;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Two columns, name and number; the number contains spaces.
            cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{"Visitor", "137 0013 7000"});
            return cursor;
        }

        /**
         * Only query is used; the other operations return null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static ProviderInfo providerInfo(String authority) {
        // Holds only the authority the provider is registered under.
        ProviderInfo info = new ProviderInfo();
        info.authority = authority;
        return info;
    }

    @Test
    public void anInvalidPhoneIsRefusedBeforeAnythingIsSent() {
        TestSupport.login();
        AuthorizeCreateActivity form = Robolectric.buildActivity(AuthorizeCreateActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.authorize_name)).setText("Visitor");
        ((EditText) form.findViewById(R.id.authorize_phone)).setText("12345");
        // A five-digit phone is refused with the authorize_phone toast before any request, and the
        // form stays open.
        click(form.findViewById(R.id.authorize_create));
        assertEquals(form.getString(R.string.authorize_phone), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    private static void shake(Activity activity) {
        // A fresh accelerometer sensor and one reading of 15, 12 and 3, sent to every listener
        // registered with the activity's SensorManager.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{15f, 12f, 3f}).build());
    }

    /** Clicks and lets the main looper run (butterknife takes one click per looper turn). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView pullable(Activity activity) {
        // The RecyclerView is the pullable view inside the PullToRefreshLayout refresh_list.
        return (RecyclerView) ((com.jingchen.pulltorefresh.PullToRefreshLayout) activity.findViewById(R.id.refresh_list)).getPullableView();
    }

    /** The list's row at the position, after a layout pass. */
    private static View row(RecyclerView list, int position) {
        // An exact 480 by 800 measure and layout makes the list create rows for what fits.
        // getChildAt matches the adapter position only for rows on that first screen, and it
        // returns null beyond the children created.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String digitsOf(ViewGroup container) {
        StringBuilder s = new StringBuilder();
        // Every child must be a TextView; their texts are joined in child order.
        for (int i = 0; i < container.getChildCount(); i++) {
            s.append(((TextView) container.getChildAt(i)).getText());
        }
        return s.toString();
    }

    /** The door side's reading of a door message: DES/ECB with the door key, hex text. */
    private static String decrypt(String hex) throws Exception {
        // Two hex digits make one byte: "0aff" becomes 10 and -1, because the parsed 255 is cast
        // to a byte. An odd length drops the last digit.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DESKeySpec takes the first eight bytes of the key text as the DES key. The ECB mode and
        // PKCS5 padding must match how the message was encrypted, or doFinal throws.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("xXO00o1=".getBytes("UTF-8"))));
        return new String(cipher.doFinal(bytes), "UTF-8");
    }
}
