/*
 * Robolectric tests that drive VipActivity from the plan list through the pay button, the WebView
 * that receives the pay page's redirect and the pay-result dialog, while checking the request
 * lines the backend recorded. They also cover the back-key pop-up and the Mine page's
 * customer-service entry. Before each test, the device is set up through AccountSteps, permissions
 * are granted and an Events collector is subscribed to the event bus. After each test, the
 * collector is unsubscribed, activities are closed and the QQ url and vest state kept on
 * AppApplication.Companion are reset. vipPage is the shared way in, and followPayPage turns an
 * order's pay_url into the intent handed to the wallet app.
 */
package com.jk.map.ui;

import static com.jk.map.ui.AccountSteps.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jk.map.AppApplication;
import com.jk.map.AppTestBase;
import com.jk.map.R;
import com.jk.map.ui.common.activity.HomeActivity;
import com.jk.map.ui.me.activity.VipActivity;
import com.jk.map.utils.SettingUtils;
import com.jk.map.utils.Storage;
import com.jk.map.view.X5WebView;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.smtt.sdk.WebView;
import com.ximalife.library.util.DisplayUtil;
import com.ximalife.library.util.event.EvenBusUtil;
import com.ximalife.library.util.event.EventMessage;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class VipPurchaseTest extends AppTestBase {
    /**
     * One collector per test instance, registered in buyer and unregistered in close, so its list
     * only holds actions posted during that test.
     */
    private final Events events = new Events();

    /**
     * Keeps every posted EventMessage action in arrival order, duplicates included, so tests check
     * for actions with contains rather than by position.
     */
    public static class Events {
        final List<String> actions = new ArrayList<>();

        @Subscribe
        public void on(EventMessage<Object> message) {
            actions.add(message.getAction());
        }
    }

    @Before
    public void buyer() {
        AccountSteps.agreedOn("vip-buyer-device");
        // Granted on the application's shadow before any activity starts, so the screens opened
        // later already hold these permissions.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO);
        // Registered after agreedOn, so any action that AccountSteps posts while preparing the
        // device is not recorded.
        EvenBusUtil.instance().register(events);
    }

    @After
    public void close() {
        EvenBusUtil.instance().unregister(events);
        // QQ url and vest state are set through AppApplication.Companion rather than on one
        // activity, so they are put back here; otherwise a value set by one test would carry into
        // the next.
        AccountSteps.closeAll();
        AppApplication.Companion.setQQurl("");
        AppApplication.Companion.setVestState(0);
    }

    /** VipActivity as the Mine VIP card opens it, after the settings are stored by HomeActivity. */
    static VipActivity vipPage() {
        // Mine is opened from HomeActivity first because VipActivity relies on the settings
        // HomeActivity stores.
        AccountSteps.mine(start(HomeActivity.class));
        Bundle page = new Bundle();
        page.putInt("vip_page", 0);
        VipActivity vip = AccountSteps.open(VipActivity.class,
                new Intent(app(), VipActivity.class).putExtra("BUNDLE", page));
        // A plan id above zero means the plan list has loaded and a default plan was picked; in
        // the default setup this becomes 3.
        waitFor("plans", () -> vip.getPayID() > 0);
        return vip;
    }

    /** What the stand-in cashier page redirects the hidden WebView to. */
    static String cashierRedirect(String payUrl) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(payUrl).openConnection();
        // With redirects not followed, the Location header read below is the pay page's own
        // redirect target, or null if that answer carries none.
        c.setInstanceFollowRedirects(false);
        try {
            return c.getHeaderField("Location");
        } finally {
            // Runs even when reading the header throws, so the connection is always released.
            c.disconnect();
        }
    }

    /** The WebView follows the pay page's redirect; returns the intent handed to the wallet app. */
    static Intent followPayPage(WebView web, String payUrl) throws IOException {
        String wallet = cashierRedirect(payUrl);
        // A true result means the app's WebViewClient handled the wallet URL itself instead of
        // loading it in the page.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, wallet));
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The wallet URL must reach the started intent unchanged as its data.
        assertEquals(wallet, intent.getDataString());
        return intent;
    }

    /**
     * Counts the order-status requests made so far; tests compare two readings to prove that
     * exactly one new check was sent.
     */
    private static long checks() {
        return backend.requests().stream().filter(r -> r.startsWith("GET /api/pay/check-order")).count();
    }

    @Test
    public void payingForTheDefaultPlanMakesTheUserVipOnlyOncePaid() throws IOException {
        AccountSteps.signIn();
        VipActivity vip = vipPage();
        RecyclerView plans = vip.findViewById(R.id.mRecyclerView);
        // Three plans: the default payID 3 below sits at adapter index 2, the last row.
        assertEquals(3, plans.getAdapter().getItemCount());
        assertEquals(3, vip.getPayID()); // the last plan is the default
        assertEquals(2, vip.homeVipPriceAdapter.getIndex());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.ll_vippay_weixin_layout).getVisibility());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.ll_vippay_zhifubao_layout).getVisibility());
        assertEquals(0, vip.getPaymentTypes()); // pay_agency 0: WeChat

        X5WebView web = vip.findViewById(R.id.webview);
        vip.setPayID(999); // a plan the server lacks: its refusal closes the loading dialog, and no pay page opens
        vip.findViewById(R.id.ct_pay_bt).performClick();
        waitFor("refused order", () -> backend.requests().stream().anyMatch(r -> r.contains("planId=999")) && !vip.dlg.isShowing());
        assertNull(web.getWebViewClient());
        vip.setPayID(3);

        // Choosing the second pay method makes the order carry agency=1 instead of the default 0.
        vip.findViewById(R.id.ll_vippay_zhifubao_layout).performClick();
        vip.findViewById(R.id.ct_pay_bt).performClick();
        waitFor("order", () -> web.getWebViewClient() != null);
        // The order request must carry the picked plan, the pay method and the clientId stored on
        // the device.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /api/pay/h5")
                && r.contains("planId=3") && r.contains("agency=1") && r.contains("clientId=" + Storage.getString(app(), "clientId"))));
        Intent wallet = followPayPage(web, vip.getPayH5Model().getPayinfo().getPay_url());
        assertTrue(wallet.getDataString().startsWith("alipays://"));

        // Each poll calls advance(100) before looking at the dialog, so time keeps moving until
        // the unpaid result dialog appears.
        waitFor("unpaid result", () -> { advance(100); return vip.getPayResultDialog().isShowing(); });
        assertFalse(SettingUtils.INSTANCE.isVip());
        vip.getPayResultDialog().findViewById(R.id.custom_btn).performClick();
        // The result dialog's custom button opens the customer-service SDK exactly once.
        assertEquals(1, Unicorn.getServiceOpenCount());

        long before = checks();
        vip.getPayResultDialog().findViewById(R.id.ok_btn).performClick();
        // Pressing OK on an unpaid order sends exactly one more check-order request. The result
        // dialog stays up, the loading dialog closes, and the activity keeps running.
        waitFor("second check", () -> checks() == before + 1 && vip.getPayResultDialog().isShowing() && !vip.dlg.isShowing());
        assertFalse(vip.isFinishing());

        // Only after the backend marks the last order as paid does the next OK finish the page and
        // store VIP state 3, an expiry date and the plan name.
        assertTrue(backend.markPaid(backend.lastOrderId()));
        vip.getPayResultDialog().findViewById(R.id.ok_btn).performClick();
        waitFor("paid", vip::isFinishing);
        assertEquals(3, Storage.getInt(app(), "vip_state"));
        assertFalse(Storage.getString(app(), "expired_at").isEmpty());
        assertEquals("年度会员", Storage.getString(app(), "VIP_vipname"));
        assertTrue(events.actions.contains("singout_success"));
        assertTrue(SettingUtils.INSTANCE.isVip());
    }

    @Test
    public void variantThreeLaysOutItsFiveImageBannerAndOrdersThePickedPlan() {
        // The vest state is set before sign-in and before the page opens, so VipActivity builds
        // its variant-3 layout from the start.
        AppApplication.Companion.setVestState(3); // as getVest sets it for com.jk.maps.fystreetview
        AccountSteps.signIn();
        VipActivity vip = vipPage();
        ViewGroup banner = vip.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner's first child is a ViewPager whose adapter holds five images; its height of
        // 120dp and top margin of 70dp are checked below.
        assertEquals(5, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(DisplayUtil.dip2px(120f), banner.getHeight());
        assertEquals(DisplayUtil.dip2px(70f), ((ViewGroup.MarginLayoutParams) banner.getLayoutParams()).topMargin);

        RecyclerView plans = vip.findViewById(R.id.mRecyclerView);
        // Tapping the first row switches the order to planId=1, overriding the default last plan.
        plans.findViewHolderForAdapterPosition(0).itemView.performClick();
        vip.findViewById(R.id.ll_vippay_zhifubao_layout).performClick();
        vip.findViewById(R.id.ct_pay_bt).performClick();
        X5WebView web = vip.findViewById(R.id.webview);
        waitFor("order", () -> web.getWebViewClient() != null);
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /api/pay/h5")
                && r.contains("planId=1") && r.contains("agency=1")));
    }

    @Test
    public void backOffersPayingWithTheFirstAgencyOrClosing() {
        // This test does not sign in, unlike the two above.
        VipActivity vip = vipPage();
        // Agency 1 is picked here, but paying from the back pop-up still orders with agency=0, the
        // first pay method.
        vip.findViewById(R.id.ll_vippay_zhifubao_layout).performClick();
        vip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        View pop = ShadowDialog.getLatestDialog().findViewById(R.id.img_go_pay);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(vip.isFinishing());
        pop.performClick();
        X5WebView web = vip.findViewById(R.id.webview);
        waitFor("order", () -> web.getWebViewClient() != null);
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /api/pay/h5") && r.contains("agency=0")));

        // A second back shows the pop-up again; its close button finishes the page and posts the
        // three actions checked below.
        vip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.img_close).performClick();
        assertTrue(vip.isFinishing());
        assertTrue(events.actions.containsAll(List.of("hometown_tips_dialog", "close_streetview_page", "isshow_excitation_dialog")));
    }

    @Test
    public void customerServiceIsQqOrTheServiceSdkAsTheSettingsSay() {
        View mine = AccountSteps.mine(start(HomeActivity.class));
        RecyclerView items = mine.findViewById(R.id.mRecyclerView);
        // Measuring and laying out at 1080x1920 makes the RecyclerView create its child rows, so
        // the loop can read their text.
        items.measure(0, 0);
        items.layout(0, 0, 1080, 1920);
        View service = null;
        // The row whose label reads 联系客服 is kept, and the last match wins. If no row matches,
        // service stays null and the click below throws.
        for (int i = 0; i < items.getChildCount(); i++) {
            if ("联系客服".equals(((TextView) items.getChildAt(i).findViewById(R.id.tv_mine_txt)).getText().toString())) {
                service = items.getChildAt(i);
            }
        }
        service.performClick();
        // With the QQ url empty, the click opens the service SDK instead of starting an intent.
        assertEquals(1, Unicorn.getServiceOpenCount()); // settings kf is not qq

        // With a QQ url set, the same click starts a VIEW intent for that url, and the SDK open
        // count stays at 1.
        AppApplication.Companion.setQQurl("mqqwpa://im/chat?chat_type=wpa&uin=1&version=1"); // settings kf "qq": its qq_url
        service.performClick();
        Intent qq = nextStarted();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertTrue(qq.getDataString().startsWith("mqqwpa://"));
        assertEquals(1, Unicorn.getServiceOpenCount());
    }
}
