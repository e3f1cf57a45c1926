/*
 * Checks that a free user who has already agreed passes from the welcome screen to home, that the
 * config is fetched and the splash ad is reported, and that each bottom tab fills its list while
 * the tab interstitials and the info ad on the mine tab are reported as shown. The HomeScreens
 * helpers drive it all: start, waitFor and advance run the main looper, nextStarted reads started
 * intents, and backend records requests and statistics events, which shown() matches by ad key,
 * event code and slot number.
 */
package com.jk.map.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.jk.map.R;
import com.jk.map.ui.common.activity.HomeActivity;
import com.jk.map.ui.common.activity.WelcomeActivity;
import com.jk.map.ui.common.fragment.GlobalFragment;
import com.jk.map.ui.common.fragment.MinFragment;
import com.jk.map.ui.common.fragment.NationwideFragment;
import com.jk.map.ui.common.fragment.VRFragment;
import com.jk.map.utils.Storage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AdsTest extends HomeScreens {

    /** A free user's tabs ask LoadAdvert for their ads, which the stand-in SDKs serve, and every tab stays usable. */
    @Test
    public void freeUsersTabsLoadWhateverTheAdConfigOffers() {
        // Stores the same consent flag that ConsentTest sees set when the dialog is agreed to.
        Storage.saveBoolean(RuntimeEnvironment.getApplication(), "isagress", true);
        start(WelcomeActivity.class);
        // Welcome forwards after a delay, so each poll advances the clock 300 ms and then checks
        // whether the next started intent targets HomeActivity.
        waitFor("HomeActivity", () -> {
            advance(300);
            Intent next = nextStarted();
            return next != null && HomeActivity.class.getName().equals(startedClass(next));
        });
        assertTrue(backend.requests().stream().anyMatch(r -> r.contains("/api/config/get")));
        waitFor("the splash ad's report", () -> shown("kaiping", "101")); // the report is sent off the main thread

        HomeActivity home = startHome();
        // Advancing 2.5 s lets the delayed home dialogs appear, so the loop below can dismiss them
        // in one pass.
        advance(2500);
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss(); // the daily new-user offer
        // Each tab's list must hold data before the next tab is selected.
        NationwideFragment nationwide = tab(home, R.id.menu_nationwide, NationwideFragment.class);
        waitFor("provinces", () -> nationwide.getNationwideCtiyAdapter().getData().size() > 0);
        VRFragment vr = tab(home, R.id.menu_empty, VRFragment.class);
        waitFor("vr spots", () -> vr.getVrCityAdapter().getData().size() > 0);
        GlobalFragment global = tab(home, R.id.menu_global, GlobalFragment.class);
        waitFor("countries", () -> global.getHomeGlobalAdapter().getData().size() > 0);
        View mine = tab(home, R.id.menu_me, MinFragment.class).requireView();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.vip_layout_tips).getVisibility());
        android.view.ViewGroup info = mine.findViewById(R.id.information);
        // The info ad counts as loaded only when its container is visible and also has a child
        // view.
        waitFor("the info ad", () -> info.getVisibility() == View.VISIBLE && info.getChildCount() > 0);
        // After all tabs have been visited, no shown dialog may still be open.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // The 全国, VR and 全球 tabs' interstitials are config positions 1, 2 and 3.
        for (String slot : new String[] {"202", "203", "204"}) {
            // Each slot is waited on separately, and the loop passes only when all three have a
            // shown report.
            waitFor("interstitial " + slot, () -> shown("newtablescreen", slot));
        }
    }

    /** The ad library reported the slot's ad as shown (event 0) to the statistics host. */
    private static boolean shown(String adKey, String slot) {
        // The constant or known string is always the receiver of equals, so an event without one
        // of these fields yields false rather than throwing.
        return backend.statEvents().stream().anyMatch(e -> adKey.equals(e.get("adkey"))
                && "0".equals(e.get("event")) && slot.equals(e.get("result_num")));
    }
}
