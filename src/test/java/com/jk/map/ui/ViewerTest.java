/*
 * Opens the panorama viewer with a bundle of URL, state and the feed and unfeed flags. It checks
 * page loading, the page's script calls, the landscape toggle and titles taken from tapped links.
 * It also checks the free preview: a plain user is stopped by the VIP dialog after about 5 s, an
 * unfeed user later, and a feed user or a VIP not within the tested spans. Each test starts with
 * consent and permissions and closes its screens afterwards.
 */
package com.jk.map.ui;

import static com.jk.map.ui.MapPageTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.webkit.WebView;

import com.jk.map.AppTestBase;
import com.jk.map.R;
import com.jk.map.ui.me.activity.LoginActivity;
import com.jk.map.ui.me.activity.VipActivity;
import com.jk.map.ui.vr.VRStreetViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The panorama viewer and its timed free preview. */
public class ViewerTest extends AppTestBase {
    static final String PANO = "https://pano.example/streetview/baidu/pano.html?panoid=p1";

    @Before
    public void setUp() {
        consentedWithPermissions();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    static VRStreetViewActivity viewer(int state, boolean feed, boolean unfeed) {
        Bundle b = new Bundle();
        b.putString("vrUrl", PANO);
        b.putString("vrName", "");
        b.putInt("streetview_state", state);
        b.putBoolean("feed", feed);
        b.putBoolean("unfeed", unfeed);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VRStreetViewActivity.class).putExtra("BUNDLE", b);
        return open(VRStreetViewActivity.class, i);
    }

    static boolean stopped(VRStreetViewActivity v) {
        // A viewer counts as stopped when its open-VIP dialog is showing.
        return v.getOpenVipDialog().isShowing();
    }

    @Test
    public void viewerShowsThePanoramaAndStopsFreeUsersAfterThePreview() throws Exception {
        VRStreetViewActivity v = viewer(3, false, false);
        WebView web = v.findViewById(R.id.wbView);
        assertEquals(PANO, shadowOf(web).getLastLoadedUrl());
        VRStreetViewActivity.WebJavascriptInterface page =
                (VRStreetViewActivity.WebJavascriptInterface) shadowOf(web).getJavascriptInterface("JKmap");
        page.showMsg("全景加载完成");
        assertEquals("全景加载完成", ShadowToast.getTextOfLatestToast());
        page.fullScreen();

        assertEquals("横屏", ((TextView) v.findViewById(R.id.vr_zoom)).getText().toString());
        // vr_zoom switches to landscape and hides itself. Back in landscape returns to portrait
        // without finishing.
        v.findViewById(R.id.vr_zoom).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, v.getRequestedOrientation());
        assertEquals(View.GONE, v.findViewById(R.id.vr_zoom).getVisibility());
        v.findViewById(R.id.back).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, v.getRequestedOrientation());
        assertFalse(v.isFinishing());

        // For state 3 with neither flag, the preview ends between 4.9 s and 5.1 s on the test
        // clock.
        advance(4900);
        assertFalse(stopped(v));
        advance(200);
        assertTrue(stopped(v));
        allStarted();
        // The dialog's open button leads to login, since no one is signed in. After signing in,
        // the VIP page opens with value 6.
        v.getOpenVipDialog().findViewById(R.id.img_Open).performClick();
        Intent login = started(LoginActivity.class);
        signIn(login);
        assertEquals(6, vipPage(started(VipActivity.class)));
        // Back in portrait now finishes the viewer.
        v.findViewById(R.id.back).performClick();
        assertTrue(v.isFinishing());

        // Leaving the login screen closes the viewer (close_streetview_page).
        VRStreetViewActivity second = viewer(0, false, false);
        // Even at state 0, a plain user is stopped after 5.1 s.
        advance(5100);
        assertTrue(stopped(second));
        LoginActivity back = open(LoginActivity.class, new Intent());
        // A back key on the login screen finishes the stopped viewer.
        back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(second.isFinishing());
    }

    /** A tapped link's title shows in the bar; one with a stray '%' leaves the bar as it was, and the link loads. */
    @Test
    public void tappedLinkTitleShowsAndAStrayPercentKeepsTheViewerOpen() {
        VRStreetViewActivity v = viewer(0, true, false);
        WebView web = v.findViewById(R.id.wbView);
        TextView bar = v.findViewById(R.id.tv_title);
        // A percent-encoded title parameter is expected to show decoded in the bar, and the bar
        // becomes visible.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, PANO + "&title=%E6%95%85%E5%AE%AB");
        assertEquals("故宫", bar.getText().toString());
        assertEquals(View.VISIBLE, bar.getVisibility());
        // "100%" cannot be decoded. The bar keeps its previous title, yet the URL is still loaded.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, PANO + "&title=100%");
        assertEquals("故宫", bar.getText().toString());
        assertEquals(PANO + "&title=100%", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void previewLengthFollowsTheSourceAndVipIsNeverStopped() throws Exception {
        VRStreetViewActivity fromGift = viewer(0, true, false);
        VRStreetViewActivity unfeed = viewer(0, false, true);
        // Neither flag is stopped at 5.1 s. At 10.1 s unfeed is stopped but feed is not, so
        // unfeed's preview ends between the two.
        advance(5100);
        assertFalse(stopped(fromGift));
        assertFalse(stopped(unfeed));
        advance(5000);
        assertTrue(stopped(unfeed));
        assertFalse(stopped(fromGift));

        // Signs in, pays for VIP and signs in again so that the VIP state is in place before the
        // viewer opens. The viewer then shows no dialog even after 11 s.
        signIn(new Intent());
        paidVip();
        signIn(new Intent());
        VRStreetViewActivity vip = viewer(0, false, false);
        advance(11000);
        assertFalse(stopped(vip));
    }
}
