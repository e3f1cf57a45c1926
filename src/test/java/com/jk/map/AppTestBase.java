package com.jk.map;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import stubs.backend.StubBackend;

/** Runs the app under Robolectric against the stand-in backend, which the "jk.backend" setting points it at. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static so that all tests in one sandbox share one backend.
     */
    protected static StubBackend backend;

    /** Each Robolectric sandbox (one per graphics mode) holds its own backend; the setting names this test's. */
    @Before
    public void startBackend() {
        // Started only once; later tests reuse it.
        if (backend == null) {
            backend = StubBackend.start();
        }
        // Set before every test because tests change it, e.g. to a closed port, and must not leave
        // that for the next test.
        System.setProperty("jk.backend", backend.url());
    }

    /**
     * Robolectric starts each test with a fresh application but keeps the app's statics: the double-tap guard's last
     * click time (on a clock that starts again) and the screens left on the default EventBus by earlier tests.
     */
    @Before
    public void resetAppStatics() throws ReflectiveOperationException {
        java.lang.reflect.Field click = com.jk.map.utils.SettingUtils.class.getDeclaredField("lastClickTime");
        click.setAccessible(true);
        // Set to 0 so the first click of a test is not taken as a second tap.
        click.setLong(null, 0L);
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the field cleared, EventBus.getDefault() builds a new bus, dropping the subscribers
        // of earlier tests.
        bus.set(null, null);
        // A device of its own: the backend keeps accounts, and their VIP, per device.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, java.util.UUID.randomUUID().toString());
    }

    /**
     * The user agreed on an earlier launch: the consent is stored and the SDKs it starts are started, as the app does
     * at launch, and the ad library knows the device as WelcomeActivity tells it on every launch.
     */
    public static void consented() {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        com.jk.map.utils.Storage.saveBoolean(app, "isagress", true);
        // Skipped once a location service exists, as after an earlier call.
        if (app.getLocationService() == null) app.isAgree();
        com.braredor.wechat.adbaselib.click.MoveActionClick.getInstance().setValue(app,
                com.ximalife.library.http.HttpConfig.INSTANCE.getSoft(AppApplication.Companion.getVestState()));
    }

    /** Runs the main looper until the condition holds; the network calls finish on other threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // A 15s timeout on the real clock, because the other threads run in real time and not on
        // the looper's clock.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs the main-looper tasks that are due before each check, so results posted from
            // other threads get delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            // Sleeps 20ms between checks to give the background threads time.
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Lets the main looper's delayed tasks run, as time passing would. */
    public static void advance(long millis) {
        // Moves the paused looper's clock forward, running every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        return c.setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next activity that the app started, or null. */
    public static Intent nextStarted() {
        // Each call takes one intent off the queue; the next call returns the following one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String startedClass(Intent intent) {
        // Null for no intent, or for an implicit intent without a component.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
