/*
 * Follows a first start. The splash sends the user to the consent screen and finishes. Agreeing
 * stores the "isagress" flag and starts the splash again. That second splash calls the settings
 * and config endpoints and then reaches the home screen without showing any toast.
 */
package com.jk.map.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jk.map.AppTestBase;
import com.jk.map.R;
import com.jk.map.ui.common.activity.AppSerectOnceActivity;
import com.jk.map.ui.common.activity.HomeActivity;
import com.jk.map.ui.common.activity.WelcomeActivity;
import com.jk.map.utils.Storage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartFlowTest extends AppTestBase {

    @Test
    public void freshInstallAsksForConsentThenAgreeingReachesHome() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        // No consent has been stored yet, so the splash's first start is the consent screen.
        assertEquals(AppSerectOnceActivity.class.getName(), startedClass(nextStarted()));
        assertTrue(welcome.isFinishing());

        AppSerectOnceActivity consent = start(AppSerectOnceActivity.class);
        consent.findViewById(R.id.sure).performClick();
        assertTrue(Storage.getBoolean(RuntimeEnvironment.getApplication(), "isagress"));
        Intent again = nextStarted();
        assertEquals(WelcomeActivity.class.getName(), startedClass(again));

        // The second splash is started with the exact intent the consent screen sent.
        start(WelcomeActivity.class, again);
        // Each 300 ms step takes one started intent. Anything other than the home screen is
        // skipped, and waiting goes on.
        waitFor("HomeActivity", () -> {
            advance(300);
            Intent next = nextStarted();
            return next != null && HomeActivity.class.getName().equals(startedClass(next));
        });
        assertTrue(backend.requests().stream().anyMatch(r -> r.contains("/api/soft/settings")));
        assertTrue(backend.requests().stream().anyMatch(r -> r.contains("/api/config/get")));
        assertEquals("no SDK start-up toast", 0, ShadowToast.shownToastCount());
    }
}
