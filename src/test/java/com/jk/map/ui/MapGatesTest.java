/*
 * Exercises the VIP gates of the map page by calling the JKmap bridge the way the web page would:
 * ShowPano for a panorama, zoomSize for a zoom level and setlatlng for a tapped point. The
 * panorama test goes from signed out, which starts login, to signed in but free, which starts
 * VipActivity on page 2, to paid, where both the resumed sign-in and a new call open
 * VRStreetViewActivity with the URL. The zoom test shows that level 17 passes, while 18 brings up
 * ZoomDialog and sets the page back to 17. Its upgrade button leads through login to VIP page 1,
 * and a tapped point opens the viewer for the signed-in free user.
 */
package com.jk.map.ui;

import static com.jk.map.ui.MapPageTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.jk.map.AppTestBase;
import com.jk.map.R;
import com.jk.map.ui.common.fragment.MainFragment;
import com.jk.map.ui.me.activity.LoginActivity;
import com.jk.map.ui.me.activity.VipActivity;
import com.jk.map.ui.vr.VRStreetViewActivity;
import com.jk.map.view.ZoomDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The VIP gates of the map page stay in force. */
public class MapGatesTest extends AppTestBase {
    /**
     * The URL sent through ShowPano, expected back unchanged as the viewer's vrUrl extra.
     */
    static final String PANO = "https://pano.example/streetview/google/pano.html?panoid=abc";

    @Before
    public void setUp() {
        consentedWithPermissions();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void panoramaIsGatedUntilTheUserHasVip() throws Exception {
        MainFragment map = openMap();
        // Drains the intents from opening the home screen, so the list below holds only what the
        // gate started.
        allStarted();
        advance(1100);
        page(map).ShowPano(PANO);
        List<String> opened = allStarted();
        // The gate starts the login screen and nothing else, so the viewer is not opened while
        // signed out.
        assertEquals(List.of(LoginActivity.class.getName()), opened);

        // Signing in resumes the pending panorama: a free user is sent to the VIP page, not the viewer.
        signIn(new Intent());
        Intent vip = started(VipActivity.class);
        // Page 2 is the one the panorama gate asks for; the zoom gate below asks for page 1.
        assertEquals(2, vipPage(vip));
        assertFalse(allStarted().contains(VRStreetViewActivity.class.getName()));

        advance(1100);
        page(map).ShowPano(PANO);
        assertEquals(2, vipPage(started(VipActivity.class)));
        assertFalse(allStarted().contains(VRStreetViewActivity.class.getName()));

        // Once the server knows the user as VIP, the next sign-in opens the pending panorama, and so does the page.
        paidVip();
        signIn(new Intent());
        assertEquals(PANO, started(VRStreetViewActivity.class).getBundleExtra("BUNDLE").getString("vrUrl"));
        advance(1100);
        page(map).ShowPano(PANO);
        assertEquals(PANO, started(VRStreetViewActivity.class).getBundleExtra("BUNDLE").getString("vrUrl"));
    }

    @Test
    public void zoomIsCappedAt17ForFreeUsersAndPointsOpenTheViewer() {
        MainFragment map = openMap();
        allStarted();
        page(map).zoomSize(17);
        // Level 17 is still free, so no zoom dialog is the latest one.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ZoomDialog);
        page(map).zoomSize(18);
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom instanceof ZoomDialog && zoom.isShowing());
        // Asking for 18 also sends the page back to level 17 through setzoomfree.
        assertEquals("javascript:setzoomfree(17)", lastJs(map));

        zoom.findViewById(R.id.ct_shenji).performClick();
        assertFalse(zoom.isShowing());
        Intent login = started(LoginActivity.class);
        // Signs in on the exact intent the upgrade button started.
        signIn(login);
        assertEquals(1, vipPage(started(VipActivity.class)));

        page(map).setlatlng(39.9, 116.4);
        Intent viewer = started(VRStreetViewActivity.class);
        // The viewer URL is built from the tapped latitude and longitude as query parameters.
        assertTrue(viewer.getBundleExtra("BUNDLE").getString("vrUrl").endsWith("/streetview/panoplace.html?lat=39.9&lng=116.4"));
    }
}
