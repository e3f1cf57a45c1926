/*
 * Checks that, with the vest state forced to 1, a free user who backs out of the VIP page reached
 * through a gated panorama and closes the dialog that appears next is offered the hometown dialog,
 * whose search button starts the domestic-or-abroad search and dismisses it. The map-page helpers
 * come from MapPageTest by static import. setUp saves the process-wide vest state before forcing
 * it. tearDown destroys every opened screen and then restores the saved value, so later tests run
 * under their own variant.
 */
package com.jk.map.ui;

import static com.jk.map.ui.MapPageTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;

import com.jk.map.AppApplication;
import com.jk.map.AppTestBase;
import com.jk.map.R;
import com.jk.map.ui.common.fragment.MainFragment;
import com.jk.map.ui.home.SeacherDomesticOrAbroadActivity;
import com.jk.map.ui.me.activity.VipActivity;
import com.jk.map.view.HometownDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Variants other than 0: leaving the VIP page after a gated panorama offers the hometown search. */
public class HometownTest extends AppTestBase {
    private int vest;

    @Before
    public void setUp() {
        // The vest state lives on the application companion and outlives this test, so the old
        // value is kept for tearDown.
        vest = AppApplication.Companion.getVestState();
        AppApplication.Companion.setVestState(1);
        consentedWithPermissions();
    }

    @After
    public void tearDown() {
        closeAll();
        AppApplication.Companion.setVestState(vest);
    }

    @Test
    public void closingTheVipPageOffersTheHometownSearch() {
        MainFragment map = openMap();
        // Drains the intents started while the home screen opened, so the login and VIP intents
        // found below come from the panorama gate.
        allStarted();
        // Moves the clock past the debounce window before the bridge call, as every ShowPano call
        // in these tests does.
        advance(1100);
        page(map).ShowPano("https://pano.example/streetview/google/pano.html?panoid=x");
        signIn(started(com.jk.map.ui.me.activity.LoginActivity.class));
        VipActivity vip = open(VipActivity.class, started(VipActivity.class));
        advance(1100);
        vip.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key brings up a dialog first; only its close image finishes the VIP page and
        // leads to the hometown dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.img_close).performClick();
        assertTrue(vip.isFinishing());

        Dialog hometown = ShadowDialog.getLatestDialog();
        assertTrue(hometown instanceof HometownDialog && hometown.isShowing());
        // Clears anything still queued, so the next started intent is the one the search button
        // sends.
        allStarted();
        hometown.findViewById(R.id.search).performClick();
        assertEquals(SeacherDomesticOrAbroadActivity.class.getName(), startedClass(nextStarted()));
        assertTrue(!hometown.isShowing());
    }
}
