/*
 * Tests the offer screen, ExcitationActivity. It covers reaching the screen by leaving the VIP
 * page without buying, its price and pay flow, the stopping of its line-adding thread on destroy,
 * and a reward video offered only while the stored feed_num count is under two. Each test starts
 * from an agreed device with storage and phone permissions granted, and @After closes what
 * AccountSteps opened. Paying goes through the H5 order endpoint and the returned pay page in a
 * WebView; the backend then marks the order paid, after which the screen finishes and the stored
 * VIP state changes.
 */
package com.jk.map.ui;

import static com.jk.map.ui.AccountSteps.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.braredor.wechat.adbaselib.utils.JkUtils;
import com.jk.map.AppTestBase;
import com.jk.map.R;
import com.jk.map.ui.me.activity.ExcitationActivity;
import com.jk.map.ui.me.activity.VipActivity;
import com.jk.map.utils.SettingUtils;
import com.jk.map.utils.Storage;
import com.jk.map.ui.common.activity.HomeActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;

public class ExcitationTest extends AppTestBase {

    @Before
    public void agreed() {
        AccountSteps.agreedOn("excitation-device");
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void close() {
        AccountSteps.closeAll();
    }

    private static String text(ExcitationActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void leavingTheVipPageWithoutVipOffersTheLastPlanWhichCanBePaid() throws IOException {
        VipActivity vip = VipPurchaseTest.vipPage();
        // Drains the intents the VIP page already started, so the next one read is the offer.
        while (nextStarted() != null) { }
        vip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Closing the dialog shown on back is the step that starts the offer screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.img_close).performClick();
        Intent offer = nextStarted();
        assertEquals(ExcitationActivity.class.getName(), startedClass(offer));

        ExcitationActivity ex = AccountSteps.open(ExcitationActivity.class, offer);
        assertEquals("开通会员69/永久", text(ex, R.id.text_price));
        assertEquals("原价199/永久", text(ex, R.id.text_oldPrice));
        assertEquals(View.GONE, ex.findViewById(R.id.ct_liveView).getVisibility()); // no reward video configured

        ex.findViewById(R.id.img_go_pay).performClick();
        WebView web = ex.findViewById(R.id.webview);
        waitFor("order", () -> web.getWebViewClient() != null);
        // The order request must name planId=3 with agency=0.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /api/pay/h5") && r.contains("planId=3") && r.contains("agency=0")));
        Intent wallet = VipPurchaseTest.followPayPage(web, ex.payH5Model.getPayinfo().getPay_url());
        assertTrue(wallet.getDataString().startsWith("weixin://"));
        assertFalse(SettingUtils.INSTANCE.isVip());

        // markPaid must find the order; each wait step then advances 100 ms so timed work in the
        // screen can see the paid state.
        assertTrue(backend.markPaid(backend.lastOrderId()));
        waitFor("paid", () -> { advance(100); return ex.isFinishing(); });
        // After payment, the stored VIP state is 3 and isVip turns true.
        assertEquals(3, Storage.getInt(app(), "vip_state"));
        assertTrue(SettingUtils.INSTANCE.isVip());
    }

    /** Threads adding the scrolling lines under the video. */
    private static long lineThreads() {
        // Scans every live thread's stack for a frame whose class name plus method name contains
        // generateSomeDanmaku, and counts each matching thread once.
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                .anyMatch(f -> (f.getClassName() + f.getMethodName()).contains("generateSomeDanmaku"))).count();
    }

    @Test
    public void closingTheScreenStopsItsScrollingLines() throws InterruptedException {
        AccountSteps.mine(start(HomeActivity.class)); // stores the pay settings
        // Threads left by other tests may still run, so counts are compared with this baseline
        // rather than with zero.
        long before = lineThreads();
        ActivityController<ExcitationActivity> c =
                Robolectric.buildActivity(ExcitationActivity.class, new Intent(app(), ExcitationActivity.class)).setup();
        waitFor("lines added", () -> lineThreads() == before + 1);
        c.pause().stop().destroy();
        // Gives the thread time to exit after destroy before counting again.
        Thread.sleep(1500);
        assertEquals(before, lineThreads());
    }

    @Test
    public void rewardVideoIsCountedAndOfferedOnlyWhileUnderTwo() {
        // Saves an ad config holding one reward-video entry, so the screen has a video to offer.
        JkUtils.saveFile(app(), "{\"code\":200,\"data\":{\"jili\":[{\"platform\":\"1\",\"platformAppId\":\"app\","
                + "\"platformAdsId\":\"9001\",\"id\":\"j1\"}]}}");
        // Starting at 1 means one more watch reaches 2.
        Storage.saveInt(app(), "feed_num", 1);
        AccountSteps.mine(start(HomeActivity.class)); // stores the pay settings
        ExcitationActivity ex = AccountSteps.open(ExcitationActivity.class, new Intent(app(), ExcitationActivity.class));
        assertEquals(View.VISIBLE, ex.findViewById(R.id.ct_liveView).getVisibility());
        ex.findViewById(R.id.ct_liveView).performClick();
        waitFor("video watched", ex::isFinishing);
        // Watching raises feed_num from 1 to 2 and sets feed_num_state.
        assertEquals(2, Storage.getInt(app(), "feed_num"));
        assertTrue(Storage.getBoolean(app(), "feed_num_state"));

        ExcitationActivity again = AccountSteps.open(ExcitationActivity.class, new Intent(app(), ExcitationActivity.class));
        // At 2 the video button is hidden and only close remains.
        assertEquals(View.GONE, again.findViewById(R.id.ct_liveView).getVisibility());
        again.findViewById(R.id.img_close).performClick();
        assertTrue(again.isFinishing());
    }
}
