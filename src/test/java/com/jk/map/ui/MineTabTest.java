/*
 * Tests the Mine tab of HomeActivity through the HomeScreens helpers startHome, tab, tap and row.
 * Signed out, the header shows the login prompt and an avatar placeholder, and both the header and
 * the VIP card start the login screen. The menu rows are checked in turn: row 0 opens the
 * customer-service chat, row 1 the user agreement loaded from the backend, and row 3 the version
 * entry, where a fifth tap shows the device ids and copy puts them on the clipboard. Signed in
 * with a user taken straight from the backend, the cards lead to the personal center and VIP page
 * 0. After paying and reopening, the tab shows the plan name and expiry, and the VIP card starts
 * nothing.
 */
package com.jk.map.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jk.map.R;
import com.jk.map.ui.common.activity.AppSerectActivity;
import com.jk.map.ui.common.activity.HomeActivity;
import com.jk.map.ui.common.fragment.MinFragment;
import com.jk.map.ui.me.activity.LoginActivity;
import com.jk.map.ui.me.activity.PersonalCenterActivity;
import com.jk.map.ui.me.activity.VipActivity;
import com.jk.map.utils.Storage;
import com.qiyukf.unicorn.api.Unicorn;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

public class MineTabTest extends HomeScreens {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the image loader decodes the avatar placeholder as a device does
    public void signedOutHeaderAndVipCardAskForLoginAndTheMenuWorks() {
        HomeActivity home = startHome();
        MinFragment mine = tab(home, R.id.menu_me, MinFragment.class);
        View v = mine.requireView();
        assertEquals("Hi~,请登录", text(v, R.id.user_name));
        ImageView avatar = v.findViewById(R.id.img_head);
        // The image loader works in the background, so the test waits until a decoded bitmap has
        // replaced the initial drawable.
        waitFor("the avatar placeholder through the image loader", () -> avatar.getDrawable() instanceof BitmapDrawable);
        tap(v.findViewById(R.id.login_layout));
        assertEquals(LoginActivity.class.getName(), startedClass(nextStarted()));
        tap(v.findViewById(R.id.vip_layout));
        assertEquals(LoginActivity.class.getName(), startedClass(nextStarted()));

        RecyclerView menu = v.findViewById(R.id.mRecyclerView);
        // Row 0 is tapped with RECORD_AUDIO already granted.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The count of service openings is read before the tap, so the check stays true whatever
        // earlier tests opened.
        int opened = Unicorn.getServiceOpenCount();
        tap(row(menu, 0));
        assertEquals(opened + 1, Unicorn.getServiceOpenCount());
        assertEquals("QIYU_APP_KEY_PLACEHOLDER", Unicorn.getAppKey());

        tap(row(menu, 1));
        Intent agreement = nextStarted();
        assertEquals(AppSerectActivity.class.getName(), startedClass(agreement));
        AppSerectActivity page = start(AppSerectActivity.class, agreement);
        TextView body = page.findViewById(R.id.tv_activity_txt_activty);
        // The agreement text arrives from the backend after the page opens, so the test waits for
        // non-empty text.
        waitFor("agreement", () -> body.getText().length() > 0);
        assertTrue(body.getText().toString().startsWith("街景地图用户协议"));
        assertTrue(backend.requests().stream().anyMatch(r -> r.contains("/api/soft/agreement")));

        View version = row(menu, 3);
        assertEquals("3.0.0.1118", text(version, R.id.tv_version));
        // Taps are 500 ms apart; four of them leave the id panel hidden, and the fifth below
        // reveals it.
        for (int i = 0; i < 4; i++) { advance(500); version.performClick(); }
        assertEquals(View.GONE, v.findViewById(R.id.tv_version_layout).getVisibility());
        advance(500);
        version.performClick();
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_version_layout).getVisibility());
        String ids = text(v, R.id.tv_version_tips);
        // The panel text starts with the oaid and also carries the device id.
        assertTrue(ids.startsWith("oaid:") && ids.contains("deviceid:"));
        v.findViewById(R.id.copy).performClick();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ids, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void signedInUserReachesVipPageThenSeesVipNameAndExpiryAfterPaying() {
        // Signs in straight at the backend, then stores login_status, jwt, clientId and nickname,
        // the same keys the WeChat sign-in writes in LoginTest, without going through the login
        // screen.
        JsonObject user = backendGet("/api/oauth/login/weixin?code=mine-tab&mn=mine-tab-device");
        String id = user.get("id").getAsString();
        Storage.saveBoolean(app, "login_status", true);
        Storage.saveString(app, "jwt", user.get("jwt").getAsString());
        Storage.saveString(app, "clientId", id);
        Storage.saveString(app, "nickname", user.get("nickname").getAsString());

        HomeActivity home = startHome();
        MinFragment mine = tab(home, R.id.menu_me, MinFragment.class);
        View v = mine.requireView();
        assertEquals(user.get("nickname").getAsString(), text(v, R.id.user_name));
        assertEquals("用户ID：" + id, text(v, R.id.user_id));
        tap(v.findViewById(R.id.login_layout));
        assertEquals(PersonalCenterActivity.class.getName(), startedClass(nextStarted()));
        tap(v.findViewById(R.id.vip_layout));
        Intent vip = nextStarted();
        assertEquals(VipActivity.class.getName(), startedClass(vip));
        assertEquals(0, bundle(vip).getInt("vip_page"));

        // Places a plan 1 order for this user and marks it paid; the VIP state comes from the
        // server, so nothing is written locally.
        backendGet("/api/pay/h5?planId=1&agency=0&clientId=" + id);
        assertTrue(backend.markPaid(backend.lastOrderId()));
        // A fresh home screen repeats the user check, which stores the VIP fields read below.
        HomeActivity again = startHome();
        View paid = tab(again, R.id.menu_me, MinFragment.class).requireView();
        // The expiry is whatever the app stored after the check; the tab must show that same
        // value.
        String expiry = Storage.getString(app, "expired_at");
        assertTrue(Storage.getInt(app, "vip_state") > 0);
        assertEquals("月度会员", text(paid, R.id.tv_vip_titl));
        assertEquals("到期时间：" + expiry, text(paid, R.id.vip_time));
        assertEquals(View.GONE, paid.findViewById(R.id.ct_vip).getVisibility());
        assertEquals("no ads for a VIP", View.GONE, paid.findViewById(R.id.vip_layout_tips).getVisibility());
        while (nextStarted() != null) { } // the permission request of the home screen
        tap(paid.findViewById(R.id.vip_layout));
        // Once the user is VIP, tapping the card starts no activity.
        assertEquals(null, nextStarted());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
