/*
 * Calls ProprietorApi directly against the server, with no screen involved. Login returns the
 * seeded user and stores it, a saved repair shows up in a 100-item listRepairs page, and a wrong
 * password ends in an ApiException with no user stored. Results arrive on callbacks, so each test
 * gives a TestSupport.Recorder a one-slot array and waits for it to fill.
 */
package com.teldero.hxgtproprietor.network;

import android.content.Context;

import com.teldero.hxgtproprietor.TestSupport;
import com.teldero.hxgtproprietor.exception.ApiException;
import com.teldero.hxgtproprietor.pojo.Repair;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.utils.UserStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProprietorApiTest {
    @Test
    public void loginReturnsTheSeededUserAndStoresIt() {
        User user = TestSupport.login();
        assertNotNull(user);
        assertEquals(TestSupport.PHONE, user.getPhone());
        assertFalse(user.getPlattoken().isEmpty());
        assertTrue(user.getHouseid() > 0);
        Context context = RuntimeEnvironment.getApplication();
        // A matching token in UserStore shows that login also saved the user, not just returned
        // it.
        assertEquals(user.getPlattoken(), UserStore.getUser(context).getPlattoken());
    }

    @Test
    public void aCreatedRepairAppearsInTheList() {
        User user = TestSupport.login();
        Map<String, Object> repair = new HashMap<>();
        repair.put("id", 0);
        repair.put("icid", user.getIcid());
        repair.put("houseid", user.getHouseid());
        repair.put("userid", user.getUserid());
        repair.put("name", "Resident");
        repair.put("tel", TestSupport.PHONE);
        repair.put("content", "Kitchen tap drips " + System.nanoTime());
        repair.put("address", "1-101");
        repair.put("item", 1);
        // The file map below is empty, so the repair is saved without any picture upload.
        repair.put("picids", "0");
        final Object[] saved = new Object[1];
        // Either a result or an error fills saved[0], so the wait also ends on failure, and the
        // instanceof check then tells the two apart.
        ProprietorApi.getInstance().saveRepair(repair, new HashMap<String, File>(), new TestSupport.Recorder<>(saved));
        TestSupport.waitFor(() -> saved[0] != null);
        assertFalse(saved[0] instanceof Throwable);

        Map<String, Object> params = new HashMap<>();
        params.put("houseid", user.getHouseid());
        params.put("userid", user.getUserid());
        params.put("icid", user.getIcid());
        params.put("pagenum", 1);
        // A single page of 100 items is fetched so that the new repair is very likely on it.
        params.put("pagesize", 100);
        final Object[] list = new Object[1];
        ProprietorApi.getInstance().listRepairs(params, new TestSupport.Recorder<List<Repair>>(list));
        TestSupport.waitFor(() -> list[0] != null);
        boolean found = false;
        for (Repair r : (List<Repair>) list[0]) {
            // With |= found stays true once any row matches.
            found |= repair.get("content").equals(r.getContent());
        }
        assertTrue(found);
    }

    @Test
    public void wrongPasswordReachesTheFailurePathWithTheServersMessage() {
        // No login is made in this test, so a null user afterwards shows the failed login stored
        // nothing.
        TestSupport.useTestServer();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", TestSupport.PHONE);
        map.put("pwd", "wrong-password");
        final Object[] got = new Object[1];
        // The success callback does nothing, and the Recorder takes the failure.
        ProprietorApi.getInstance().login(map, userBean -> { }, new TestSupport.Recorder<>(got));
        TestSupport.waitFor(() -> got[0] != null);
        assertTrue(got[0] instanceof ApiException);
        // The message has to be non-empty, showing it carries the server's text.
        assertFalse(((ApiException) got[0]).getMessage().isEmpty());
        assertTrue(UserStore.getUser(RuntimeEnvironment.getApplication()) == null);
    }
}
