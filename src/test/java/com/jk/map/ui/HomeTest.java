/*
 * Covers the home screen: the login check on start, the daily new-user offer, leaving with two
 * back presses, and how the bottom bar changes with the app variant or with settings that could
 * not be fetched. Tests start home through HomeScreens.startHome, which waits for the login check.
 * The one test that changes vestState sets it back in a finally block.
 */
package com.jk.map.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.Menu;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.jk.map.AppApplication;
import com.jk.map.R;
import com.jk.map.ui.common.activity.HomeActivity;
import com.jk.map.ui.common.fragment.GlobalFragment;
import com.jk.map.ui.common.fragment.MainFragment;
import com.jk.map.ui.common.fragment.MinFragment;
import com.jk.map.ui.common.fragment.VRFragment;
import com.jk.map.ui.vr.VRStreetViewActivity;
import com.jk.map.utils.SettingUtils;
import com.jk.map.utils.Storage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeTest extends HomeScreens {
    /**
     * The Robolectric application whose storage the app reads and the asserts check.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
    }

    /** A stale sign-in is reset by the login check; the new-user offer shows once a day; back twice leaves. */
    @Test
    public void startChecksLoginOffersNewPeopleDialogOnceAndBackTwiceLeaves() {
        // Seeds a signed-in VIP state with a session id the backend does not know; the login check
        // must clear all of it.
        Storage.saveBoolean(app, "login_status", true);
        Storage.saveString(app, "jwt", "no-such-session");
        Storage.saveInt(app, "vip_state", 1);
        Storage.saveString(app, "VIP_vipname", "月度会员");
        Storage.saveString(app, "expired_at", "2000-01-01");

        HomeActivity home = startHome();
        assertTrue(backend.requests().stream().anyMatch(r -> r.contains("/api/client/info") && r.contains("jwt=no-such-session")));
        assertFalse(Storage.getBoolean(app, "login_status"));
        assertEquals(0, Storage.getInt(app, "vip_state"));
        assertEquals("", Storage.getString(app, "expired_at"));
        assertEquals("", Storage.getString(app, "VIP_vipname"));
        assertTrue(Storage.getBoolean(app, "open_vip"));
        // The default variant shows five tabs and exactly one MainFragment.
        assertEquals(5, home.<BottomNavigationViewEx>findViewById(R.id.bottomNavigationView).getMenu().size());
        assertEquals(1, home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MainFragment).count());

        // Advancing 2 s reaches the offer's delay.
        advance(2000);
        assertTrue(home.getNewPeopleDialog().isShowing());
        tap(home.getNewPeopleDialog().findViewById(R.id.tv_bdlg));
        // Skips intents started earlier and takes the viewer's.
        Bundle viewer = bundle(nextStartedOf(VRStreetViewActivity.class));
        assertTrue(viewer.getBoolean("feed"));
        assertEquals("布达拉宫", viewer.getString("vrName"));
        assertTrue(viewer.getString("vrUrl").contains("uid=af1ae56bc7b4f10b4307c1a1"));
        assertFalse(home.getNewPeopleDialog().isShowing());
        // Today's date is stored, and it keeps the offer from showing again on the same day.
        assertEquals(SettingUtils.INSTANCE.getStringDateShort(), Storage.getString(app, "save_have_open_youhuiquan_pop_today"));

        HomeActivity again = startHome();
        advance(3000);
        assertFalse("once a day", again.getNewPeopleDialog().isShowing());
        // The first back press does not finish; the second does.
        again.onBackPressed();
        assertFalse(again.isFinishing());
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    /** Leaving home before the new-user offer is due: the offer is not shown on the closed screen. */
    @Test
    public void leavingHomeBeforeTheNewPeopleOfferKeepsItClosed() {
        HomeActivity home = startHome();
        home.onBackPressed();
        home.onBackPressed();
        assertTrue(home.isFinishing());
        // Advancing past the offer's delay after finishing shows that the delayed offer is not
        // shown on the closed screen.
        advance(2000);
        assertFalse(home.getNewPeopleDialog().isShowing());
    }

    /** vestState 4 has only the home and "my" screens: two tabs, and the "my" tab opens its screen. */
    @Test
    public void variantFourShowsTwoTabsAndMineOpens() {
        AppApplication.Companion.setVestState(4);
        try {
            HomeActivity home = startHome();
            assertEquals(2, home.<BottomNavigationViewEx>findViewById(R.id.bottomNavigationView).getMenu().size());
            assertNotNull(tab(home, R.id.menu_me, MinFragment.class));
        } finally {
            // Reset in finally so a failed assert cannot leave variant 4 set for later tests.
            AppApplication.Companion.setVestState(0);
        }
    }

    /** Settings unreachable and the paywall switch stored off on the hw-ditu3 channel: no VR tab, later tabs move up. */
    @Test
    public void withoutVrTabTheLaterTabsStillOpenTheirScreens() {
        consented();
        Storage.saveBoolean(app, "open_vip", false);
        // A one-slot array lets the lambda hand back the activity it starts.
        HomeActivity[] started = new HomeActivity[1];
        withBackendDown(() -> {
            started[0] = start(HomeActivity.class);
            waitFor("tabs", () -> shown(started[0], MainFragment.class) != null);
        });
        HomeActivity home = started[0];
        Menu menu = home.<BottomNavigationViewEx>findViewById(R.id.bottomNavigationView).getMenu();
        // One tab fewer than the default five, and the VR item is removed rather than hidden.
        assertEquals(4, menu.size());
        assertNull(menu.findItem(R.id.menu_empty));
        assertNotNull(tab(home, R.id.menu_global, GlobalFragment.class));
        assertNotNull(tab(home, R.id.menu_me, MinFragment.class));
        assertTrue(home.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof VRFragment));
    }

    /**
     * Reads started intents in order, discards those of other classes, and returns null once none
     * match.
     */
    private static android.content.Intent nextStartedOf(Class<?> type) {
        android.content.Intent i;
        while ((i = nextStarted()) != null) {
            if (type.getName().equals(startedClass(i))) return i;
        }
        return null;
    }
}
