package com.jk.map.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.jk.map.AppTestBase;
import com.jk.map.ui.common.activity.HomeActivity;
import com.jk.map.ui.common.activity.WelcomeActivity;
import com.jk.map.utils.Storage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;

public class SplashFailureTest extends AppTestBase {

    /** Settings and the ad configuration both fail (nothing listens): the splash still goes home. */
    @Test
    public void failedSettingsAndAdConfigStillReachHome() throws Exception {
        Storage.saveBoolean(RuntimeEnvironment.getApplication(), "isagress", true);
        int deadPort;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            deadPort = s.getLocalPort();
        }
        String live = System.getProperty("jk.backend");
        System.setProperty("jk.backend", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + deadPort);
        try {
            start(WelcomeActivity.class);
            Intent[] home = new Intent[1];
            waitFor("HomeActivity", () -> {
                advance(300);
                home[0] = nextStarted();
                return home[0] != null;
            });
            assertEquals(HomeActivity.class.getName(), startedClass(home[0]));
        } finally {
            System.setProperty("jk.backend", live);
        }
    }
}
