/*
 * Holds the shared steps that HometownTest and MapGatesTest import statically, plus tests of the
 * map page itself. Screens started through open() are recorded in a static list, and closeAll
 * destroys them in reverse order and empties the list. openMap waits until the user check of
 * HomeMinModel has answered and the MainFragment has a view. The intent helpers consume
 * AppTestBase's queue of started activities, so each intent is seen once. page() and lastJs()
 * reach the fragment's WebView through its Robolectric shadow, letting the test act as the web
 * page through the JKmap bridge and read the script the app sends back.
 */
package com.jk.map.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.baidu.location.LocationClient;
import com.jk.map.AppApplication;
import com.jk.map.AppTestBase;
import com.jk.map.R;
import com.jk.map.ui.common.activity.HomeActivity;
import com.jk.map.ui.common.fragment.MainFragment;
import com.jk.map.ui.me.activity.LoginActivity;
import com.jk.map.utils.SettingUtils;
import com.jk.map.utils.Storage;
import com.jk.map.viewmodel.me.HomeMinModel;
import com.jk.map.wxapi.WXEntryActivity;

import androidx.lifecycle.ViewModelProvider;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The map page inside HomeActivity; the test plays the web page through the JKmap bridge. */
public class MapPageTest extends AppTestBase {

    /** Consent given and permissions granted, as after the start flow. */
    static void consentedWithPermissions() {
        // Permissions are granted before consent is recorded, so the screens opened afterwards
        // find them already held.
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        AppTestBase.consented();
    }

    /**
     * Static and shared by every test in the package that uses these helpers; it is kept in
     * opening order and emptied by closeAll.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts an activity that closeAll() destroys: EventBus keeps subscribers of undestroyed screens across tests. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume before it is returned.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    static void closeAll() {
        // Walks from the newest screen to the oldest, so the home screen opened first is destroyed
        // last.
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> c = opened.get(i);
            // A screen that is already destroyed is skipped rather than driven through pause, stop
            // and destroy again.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        opened.clear();
    }

    /** HomeActivity once its settings and user check have answered; the map page it shows last. */
    static MainFragment openMap() {
        HomeActivity home = open(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Takes the HomeMinModel scoped to the activity, whose two LiveData values show when the
        // user check has answered.
        HomeMinModel user = new ViewModelProvider(home).get(HomeMinModel.class);
        // A one-element array lets the lambda hand its result out.
        MainFragment[] found = new MainFragment[1];
        waitFor("map page", () -> {
            // Either value being set means the check has finished, with a login result or with a
            // failure.
            if (user.getExceptionLiveData().getValue() == null && user.getHomeLoginLiveData().getValue() == null) return false;
            for (Object f : home.getSupportFragmentManager().getFragments())
                if (f instanceof MainFragment && ((MainFragment) f).getView() != null) found[0] = (MainFragment) f;
            return found[0] != null;
        });
        return found[0];
    }

    /** The next started activity of this class; others started before it are passed over. */
    static Intent started(Class<?> type) {
        Intent[] got = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            // Each pass empties the queue and discards intents of other classes, so a non-matching
            // intent is lost to later lookups; waitFor repeats until a match turns up.
            for (Intent i = nextStarted(); i != null; i = nextStarted())
                if (type.getName().equals(startedClass(i))) { got[0] = i; return true; }
            return false;
        });
        return got[0];
    }

    /** Every activity started so far that has not been looked at. */
    static List<String> allStarted() {
        List<String> out = new ArrayList<>();
        // Leaves the queue empty, so the next nextStarted() returns only activities started after
        // this call.
        for (Intent i = nextStarted(); i != null; i = nextStarted()) out.add(startedClass(i));
        return out;
    }

    static int vipPage(Intent intent) {
        // Returns -1 when the vip_page extra is missing.
        return intent.getBundleExtra("BUNDLE").getInt("vip_page", -1);
    }

    /** Signs in with WeChat on the login screen the gate opened; ends once login_success went out. */
    static void signIn(Intent loginIntent) {
        LoginActivity login = open(LoginActivity.class, loginIntent);
        // Ticks the terms box first; without it the WeChat button brings up the terms dialog
        // instead of signing in.
        login.findViewById(R.id.img_login_isselected).performClick();
        login.findViewById(R.id.cv_login_wechat).performClick();
        start(WXEntryActivity.class, started(WXEntryActivity.class));
        waitFor("signed in", login::isFinishing);
    }

    /** Buys plan 1 at the backend for the signed-in user and has it paid (the user's VIP comes from the server). */
    static void paidVip() throws Exception {
        String clientId = Storage.getString(RuntimeEnvironment.getApplication(), "clientId");
        // Places the order over plain HTTP at the backend, as the payment page would, for the
        // stored clientId.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/api/pay/h5?planId=1&agency=0&clientId=" + clientId).openConnection();
        assertEquals(200, c.getResponseCode());
        c.disconnect();
        // The last order id is the one just created; markPaid must report success.
        assertTrue(backend.markPaid(backend.lastOrderId()));
    }

    static WebView web(MainFragment map) {
        return map.requireView().findViewById(R.id.webViewShow);
    }

    static MainFragment.WebJavascriptInterface page(MainFragment map) {
        // JKmap is the name under which the fragment registered its bridge object on the WebView.
        return (MainFragment.WebJavascriptInterface) shadowOf(web(map)).getJavascriptInterface("JKmap");
    }

    static String lastJs(MainFragment map) {
        return shadowOf(web(map)).getLastEvaluatedJavascript();
    }

    /** A click after the debounce window (SettingUtils.isFastClick) has passed. */
    static void click(android.view.View v) {
        // The short advance after the click lets work due within a few milliseconds run before the
        // test looks at its effect.
        advance(1100);
        v.performClick();
        advance(10);
    }

    @Before
    public void setUp() {
        consentedWithPermissions();
    }

    @After
    public void tearDown() {
        closeAll();
        // Clears the fixed location, so a later test does not inherit it.
        LocationClient.clearTestLocation();
    }

    @Test
    public void mapPageLocatesZoomsSwitchesTypeAndSendsFeedback() {
        MainFragment map = openMap();
        // The fragment loads the map page of the Google street-view set into its WebView.
        assertTrue(shadowOf(web(map)).getLastLoadedUrl().endsWith("/streetview/google/map.html"));

        LocationClient.setTestLocation(39.9, 116.4, "北京市东城区", "北京市", "北京市");
        // Plays the page's ready callback, which starts locating and ends in a localmark script at
        // level 6.
        page(map).loaded();
        waitFor("localmark", () -> "javascript:localmark(39.9,116.4,6)".equals(lastJs(map)));
        assertEquals(39.9, page(map).getlat(), 0.0001);
        click(map.requireView().findViewById(R.id.img_Location));
        // The location button marks the same point again, this time at level 17.
        waitFor("localmark at 17", () -> "javascript:localmark(39.9,116.4,17)".equals(lastJs(map)));

        click(map.requireView().findViewById(R.id.img_Enlarge));
        // Enlarge sends setzoom(0) and narrow sends setzoom(1).
        assertEquals("javascript:setzoom(0)", lastJs(map));
        click(map.requireView().findViewById(R.id.img_Narrow));
        assertEquals("javascript:setzoom(1)", lastJs(map));

        click(map.requireView().findViewById(R.id.ct_changeMap));
        Dialog types = ShadowDialog.getLatestDialog();
        types.findViewById(R.id.but_weixing).performClick();
        assertEquals("javascript:setmaytype('satellite')", lastJs(map));
        // Choosing satellite stores mapType 1, with 0 as the default when nothing is stored.
        assertEquals(1, Storage.getInt(map.requireContext(), "mapType", 0));
        assertTrue(!types.isShowing());

        click(map.requireView().findViewById(R.id.img_feedback));
        Dialog feedback = ShadowDialog.getLatestDialog();
        EditText content = feedback.findViewById(R.id.content_text);
        EditText phone = feedback.findViewById(R.id.phone_tv);
        // Counting the backend's feedbacks first lets the checks below ignore entries left by
        // earlier tests.
        int before = backend.feedbacks().size();
        phone.setText("13812345678");
        feedback.findViewById(R.id.ok_btn).performClick();
        // With a valid phone but no content, the content check fails first and nothing is sent.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        content.setText("地图加载慢");
        // A five-digit number fails the phone check.
        phone.setText("12345");
        feedback.findViewById(R.id.ok_btn).performClick();
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13812345678");
        feedback.findViewById(R.id.ok_btn).performClick();
        waitFor("feedback confirmed", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, backend.feedbacks().size());
        // The new entry sits at index before, the first slot after the earlier ones.
        assertEquals("地图加载慢", backend.feedbacks().get(before).content());
        assertEquals("13812345678", backend.feedbacks().get(before).phoneNo());
        assertTrue(!feedback.isShowing());
    }

    /** The orientation sensor is listened to while the map page is resumed, and let go while it is paused. */
    @Test
    public void orientationSensorIsHeldOnlyWhileTheMapIsResumed() {
        MainFragment map = openMap();
        SensorManager sensors = (SensorManager) map.requireContext().getSystemService(Context.SENSOR_SERVICE);
        assertTrue(shadowOf(sensors).hasListener(map));
        // Entry 0 is the HomeActivity controller, since openMap is the first open() after closeAll
        // emptied the list.
        opened.get(0).pause();
        assertFalse(shadowOf(sensors).hasListener(map));
        opened.get(0).resume();
        assertTrue(shadowOf(sensors).hasListener(map));
    }
}
