/*
 * With consent already stored, starts the splash while the backend is down. It moves the clock in
 * 300 ms steps until some activity is started, and asserts that it is the home screen.
 */
package com.jk.map.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.jk.map.ui.common.activity.HomeActivity;
import com.jk.map.ui.common.activity.WelcomeActivity;
import com.jk.map.utils.Storage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SplashFailureTest extends HomeScreens {

    /** Settings and the ad configuration both fail (nothing listens): the splash still goes home. */
    @Test
    public void failedSettingsAndAdConfigStillReachHome() {
        Storage.saveBoolean(RuntimeEnvironment.getApplication(), "isagress", true);
        // A one-element array lets the lambda hand the intent out, since captured locals must be
        // effectively final.
        Intent[] home = new Intent[1];
        withBackendDown(() -> {
            start(WelcomeActivity.class);
            waitFor("HomeActivity", () -> {
                advance(300);
                home[0] = nextStarted();
                return home[0] != null;
            });
        });
        assertEquals(HomeActivity.class.getName(), startedClass(home[0]));
    }
}
