/*
 * Exercises LoadAdvert's splash, interstitial, reward and info slots, plus a shop-app link and a
 * permission check. Before each test a plain activity is built and the ad config is fetched
 * through AdConfigAndStatsTest, leaving it cached for the loaders. Both listeners append event
 * names to one shared list, which the tests clear between steps and compare against expected
 * sequences.
 */
package com.jk.map.adlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braredor.wechat.adbaselib.WebAutoActivity;
import com.braredor.wechat.adbaselib.advert.LoadAdvert;
import com.braredor.wechat.adbaselib.listener.FullAdInterface;
import com.braredor.wechat.adbaselib.model.bean.JkAdvInfoModel;
import com.braredor.wechat.adbaselib.model.bean.JkShowAdBean;
import com.braredor.wechat.adbaselib.utils.JsonUtil;
import com.braredor.wechat.adbaselib.utils.ShopAppUtil;
import com.jk.map.AppTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** LoadAdvert's slots, loaded through the SDK stand-ins from the config the stand-in backend serves. */
public class LoadAdvertTest extends AppTestBase {
    private Activity activity;
    /**
     * JUnit creates a new instance for each test method, so events never carry over from one test
     * into the next.
     */
    private final List<String> events = new ArrayList<>();

    private final LoadAdvert.AdStateListener splashListener = new LoadAdvert.AdStateListener() {
        @Override public void onAdDismiss() { events.add("dismiss"); }
        @Override public void onAdShow() { events.add("show"); }
        @Override public void onAdClick(boolean click) { events.add("click"); }
        @Override public void onNoAD(String message) { events.add("noad"); }
        @Override public void ownAdSet(JkShowAdBean bean) { events.add("own"); }
    };

    private final FullAdInterface fullListener = new FullAdInterface() {
        @Override public void onVideoReady() { events.add("ready"); }
        @Override public void onFaile() { events.add("fail"); }
        @Override public void onADClosed() { events.add("closed"); }
        @Override public void onADComplete() { events.add("complete"); }
    };

    @Before
    public void cacheConfig() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfigAndStatsTest.fetchConfig(activity);
    }

    @After
    public void restore() {
        com.braredor.wechat.adbaselib.click.MoveActionClick.getInstance().setNetWorkResponse(null);
    }

    /**
     * A splash is over once it is dismissed, reports no ad, or is clicked. A show event alone does
     * not end it.
     */
    private boolean ended() {
        return events.contains("dismiss") || events.contains("noad") || events.contains("click");
    }

    @Test
    public void splashEndsInDismissOrNoAd() {
        FrameLayout container = new FrameLayout(activity);
        TextView skip = new TextView(activity);
        LoadAdvert loader = new LoadAdvert(activity);
        loader.setAdSplashADListener(splashListener);
        // Passes no model, so the expected show-then-dismiss relies on the config that cacheConfig
        // fetched.
        loader.loadSplashAd(null, container, skip, 5000, 5000, 5000);
        waitFor("splash end", this::ended);
        // The exact list is asserted: show must come before dismiss and nothing else may be
        // recorded.
        assertEquals(List.of("show", "dismiss"), events);

        // An entry no loader can serve: the splash still ends, as no ad.
        events.clear();
        JkAdvInfoModel unusable = JsonUtil.parseJsonToBean("{\"code\":200,\"data\":{\"kaiping\":"
                + "[{\"id\":\"9\",\"platform\":\"9\",\"platformAdsId\":\"x\"}]}}", JkAdvInfoModel.class);
        LoadAdvert other = new LoadAdvert(activity);
        other.setAdSplashADListener(splashListener);
        other.loadSplashAd(unusable, container, skip, 5000, 5000, 5000);
        waitFor("splash end", this::ended);
        assertEquals(List.of("noad"), events);
    }

    @Test
    public void fullScreenAndRewardEndInTheirCallbacks() {
        LoadAdvert loader = new LoadAdvert(activity);
        loader.setFullAdInterface(fullListener);
        // Slot 0 is expected in the fetched config and to report ready and then closed.
        loader.loadNewFullAlert(0);
        waitFor("interstitial closed", () -> events.contains("closed") || events.contains("fail"));
        // Passing events as the message prints the whole sequence when the check fails.
        assertTrue(events.toString(), events.contains("ready") && events.contains("closed"));

        events.clear();
        // Slot 5 is expected to be missing, so the loader should fail at once.
        loader.loadNewFullAlert(5);
        // Any first event ends the wait, and the exact-list check then requires that event to be
        // fail alone.
        waitFor("missing slot", () -> !events.isEmpty());
        assertEquals(List.of("fail"), events);

        events.clear();
        loader.loadVedioAd(0);
        waitFor("reward closed", () -> events.contains("closed") || events.contains("fail"));
        assertTrue(events.toString(), events.contains("closed"));
    }

    @Test
    public void infoAdFillsItsContainerOrLeavesItHidden() {
        LoadAdvert loader = new LoadAdvert(activity);
        FrameLayout filled = new FrameLayout(activity);
        // Only this first container is attached to the activity's window; the second one never is.
        activity.setContentView(filled);
        loader.loadInfoAd(filled, 0, 0, 0);
        // Polls for both visibility and at least one child, since a visible but empty container
        // would not count as filled.
        waitFor("info ad shown", () -> filled.getVisibility() == View.VISIBLE && filled.getChildCount() > 0);

        FrameLayout empty = new FrameLayout(activity);
        empty.setVisibility(View.VISIBLE);
        // A slot that should yield no info ad. The container starts VISIBLE so that hiding it is
        // an observable change.
        loader.loadInfoAd(empty, 0, 0, 3);
        // Advances a fixed second instead of using waitFor, because the expected end is an absence
        // with no event to wait on.
        advance(1000);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(0, empty.getChildCount());
    }

    @Test
    public void tmallLinkOpensTheInstalledAppAlone() {
        // Registers an installed package under that name with Robolectric's package manager, so
        // openTianMaoApp finds the app present.
        PackageInfo tmall = new PackageInfo();
        tmall.packageName = "com.tmall.wireless";
        tmall.applicationInfo = new ApplicationInfo();
        tmall.applicationInfo.packageName = tmall.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(tmall);
        ShopAppUtil.openTianMaoApp(RuntimeEnvironment.getApplication(), "天猫", "https://detail.tmall.com/item.htm?id=1");
        Intent app = nextStarted();
        // A second nextStarted returning null proves exactly one activity was started.
        assertNull("no web page as well", nextStarted());
        // The web link's scheme is replaced by the app's own, while host, path and query stay
        // unchanged.
        assertEquals("tmall://detail.tmall.com/item.htm?id=1", app.getDataString());
    }

    @Test
    public void interruptedPermissionRequestGrantsNothing() {
        // An empty result array, as a cut-short request delivers, must not count as all
        // permissions granted.
        assertFalse(new WebAutoActivity().hasAllPermissionsGranted(new int[0]));
    }
}
