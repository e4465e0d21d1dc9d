package com.teldero.hxgtproprietor;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.teldero.hxgtproprietor.db.HouseHelper;
import com.teldero.hxgtproprietor.network.BaseObserver;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.payment.api.PaymentService;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.pojo.UserBean;
import com.teldero.hxgtproprietor.utils.PreferenceUtil;
import com.teldero.hxgtproprietor.utils.UserStore;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the stand-in server, the app pointed at it, and a logged-in resident.
 */
public final class TestSupport {
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";

    private TestSupport() {
    }

    /** Starts the stand-in server and switches the app to the test server, as the login screen's toggle does. */
    public static Context useTestServer() {
        StandInServer.ensureStarted();
        resetClickDebounce();
        RxJavaPlugins.reset();
        Context context = RuntimeEnvironment.getApplication();
        PreferenceUtil.put(context, "TestMode", "true");
        ProprietorApi.release();
        PaymentService.clearInstance();
        return context;
    }

    /**
     * ButterKnife ignores clicks until a posted runnable re-enables them; a test that ends before
     * the looper runs it would leave clicks off for the tests after it in the same sandbox.
     */
    public static void resetClickDebounce() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger pulling the pull-to-refresh layout 500 px down and letting go. */
    public static void pullDown(View refresh) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, action == MotionEvent.ACTION_DOWN ? 100 : 600, 0));
        }
    }

    /**
     * Holds the app's requests: what is subscribed on Schedulers.io() waits for the returned
     * scheduler's triggerActions(), so a test can act before a reply. What a callback then throws on
     * the main thread (a crash on a device) goes to crashes. RxJavaPlugins.reset(), which
     * useTestServer also runs, ends both.
     */
    public static TestScheduler holdRequests(List<Throwable> crashes) {
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        RxJavaPlugins.setErrorHandler(crashes::add);
        return io;
    }

    /** Logs the seeded resident in through ProprietorApi and stores the user as the login screen does. */
    public static User login() {
        final Context context = useTestServer();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", PHONE);
        map.put("pwd", PASSWORD);
        final Object[] done = new Object[1];
        ProprietorApi.getInstance().login(map, new Consumer<UserBean>() {
            @Override
            public void accept(UserBean userBean) {
                HouseHelper houseHelper = new HouseHelper(context);
                houseHelper.setCommunity(userBean.getCommunity());
                User user = new User(userBean);
                if (houseHelper.getHouse() != null) {
                    user.setHouseInfo(houseHelper.getHouse());
                }
                user.setPlatappkey(userBean.getPlatappkey());
                user.setPlattoken(userBean.getPlattoken());
                UserStore.saveUser(context, user);
            }
        }, new Recorder<UserBean>(done));
        waitFor(() -> done[0] != null);
        ProprietorApi.release();
        PaymentService.clearInstance();
        return UserStore.getUser(context);
    }

    /** An observer that keeps what it got (the value, or the Throwable) in slot 0. */
    public static class Recorder<T> extends BaseObserver<T> {
        private final Object[] slot;

        public Recorder(Object[] slot) {
            this.slot = slot;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(T t) {
            slot[0] = t;
        }

        @Override
        public void onFailure(Throwable e) {
            slot[0] = e;
        }

        @Override
        public void onFinally() {
        }
    }
}
