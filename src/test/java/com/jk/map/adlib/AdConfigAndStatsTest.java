/*
 * Tests the ad library's config fetch and its stat pushes by switching the jk.backend property
 * between the test backend and a closed local port. fetchConfig sets a Recorder as
 * MoveActionClick's listener and waits until it has heard exactly one answer. After each test,
 * restore puts the backend URL back and clears the listener, so the singleton does not call a
 * stale Recorder later.
 */
package com.jk.map.adlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import com.braredor.wechat.adbaselib.click.MoveActionClick;
import com.braredor.wechat.adbaselib.model.bean.JkAdvInfoModel;
import com.jk.map.AppTestBase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The ad configuration (stats api/config/get, cached for offline use) and the stats events. */
public class AdConfigAndStatsTest extends AppTestBase {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Records what MoveActionClick hands its listener, as WelcomeActivity receives it. */
    static class Recorder implements MoveActionClick.NetWorkResponse {
        final List<JkAdvInfoModel> successes = new ArrayList<>();
        int failures;

        @Override public void onSuccess(JkAdvInfoModel apiInfo) { successes.add(apiInfo); }

        @Override public void onFail() { failures++; }

        /**
         * Counts both outcomes, so fetchConfig's wait ends on the first answer whichever kind it
         * is.
         */
        int answers() { return successes.size() + failures; }
    }

    /** Fetches the ad config the way WelcomeActivity does and waits for the answer; leaves it cached. */
    static Recorder fetchConfig(Context ctx) {
        Recorder r = new Recorder();
        MoveActionClick.getInstance().setValue(ctx, "test-soft");
        MoveActionClick.getInstance().setNetWorkResponse(r);
        MoveActionClick.getInstance().getAppInfo(ctx);
        waitFor("ad config answer", () -> r.answers() == 1);
        return r;
    }

    /**
     * Binds a free loopback port and closes it on return, so nothing listens at the returned URL
     * and requests to it fail.
     */
    static String closedPortUrl() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try (ServerSocket s = new ServerSocket(0, 1, loopback)) {
            return "http://" + loopback.getHostAddress() + ":" + s.getLocalPort();
        }
    }

    @After
    public void restore() {
        System.setProperty("jk.backend", backend.url());
        MoveActionClick.getInstance().setNetWorkResponse(null);
    }

    @Test
    public void configIsDeliveredCachedAndUsedWhenTheBackendIsUnreachable() throws Exception {
        // The three fetches must run in this order. Offline with no cache must fail, online then
        // fills the cache, and offline again must get the cached copy; the first step is what
        // proves the last answer came from the cache.
        String down = closedPortUrl();
        System.setProperty("jk.backend", down);
        Recorder none = fetchConfig(ctx);
        assertEquals("no cache yet: onFail", 1, none.failures);

        System.setProperty("jk.backend", backend.url());
        Recorder online = fetchConfig(ctx);
        assertEquals(1, online.successes.size());
        JkAdvInfoModel model = online.successes.get(0);
        assertEquals(200, model.getCode());
        assertEquals("101", model.getData().getKaiping().get(0).getId());
        // Confirms the answer really came over the network and not from a cache.
        assertTrue(backend.requests().contains("POST /api/config/get"));

        System.setProperty("jk.backend", down);
        Recorder offline = fetchConfig(ctx);
        assertEquals("the cached copy is used", 1, offline.successes.size());
        assertEquals("101", offline.successes.get(0).getData().getKaiping().get(0).getId());
    }

    @Test
    public void configKeepsItsAdListsThroughAParcel() {
        // Uses fetched data instead of a hand-built model, so the parcel carries nested ad lists
        // in the shape the backend serves them.
        JkAdvInfoModel model = fetchConfig(ctx).successes.get(0);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(model, 0);
        // Rewinding is needed before reading back what was just written.
        parcel.setDataPosition(0);
        JkAdvInfoModel copy = parcel.readParcelable(JkAdvInfoModel.class.getClassLoader());
        parcel.recycle();
        assertEquals(200, copy.getCode());
        assertEquals("101", copy.getData().getKaiping().get(0).getId());
    }

    @Test
    public void adEventIsPushedWithTimeAndSign() throws Exception {
        // Only events after this index count, because the backend is static and keeps events from
        // earlier tests.
        int before = backend.statEvents().size();
        MoveActionClick.getInstance().setValue(ctx, "test-soft");
        MoveActionClick.getInstance().advertClick(ctx, "click_show", "1", "10001");
        waitFor("count/push", () -> backend.statEvents().size() > before);
        Map<String, String> event = backend.statEvents().get(before);
        assertEquals("click_show", event.get("adkey"));
        assertEquals("10001", event.get("result_num"));
        String time = event.get("time");
        long seconds = Long.parseLong(time);
        // time is in seconds since the epoch, and a minute of slack covers slow runs.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - seconds) < 60);
        assertFalse(event.get("ime").isEmpty());
        // The sign is the lowercase hex MD5 of ime, time and the fixed suffix joined with no
        // separators. The received value is lowercased before comparing, so its letter case does
        // not matter.
        assertEquals(md5(event.get("ime") + time + "SIGN_SALT_PLACEHOLDER"), event.get("sign").toLowerCase());
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // Signum 1 keeps the digest positive and %032x pads leading zeros, so every digest gives
        // exactly 32 hex digits.
        return String.format("%032x", new BigInteger(1, d));
    }
}
