/*
 * Drives sign-in from the Mine tab of HomeActivity against the test backend. AccountSteps.agreedOn
 * runs before each test with its own device name, and AccountSteps.closeAll destroys the opened
 * screens afterwards. The first test shows that a signed-out VIP card starts only the login
 * screen, and that once login_status is stored the card starts VipActivity on page 0. The second
 * test follows the WeChat button through the terms dialog and WXEntryActivity. It checks that the
 * backend saw the OAuth call and that the stored user shows in the same Mine view.
 */
package com.jk.map.ui;

import static com.jk.map.ui.AccountSteps.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jk.map.AppTestBase;
import com.jk.map.R;
import com.jk.map.ui.common.activity.HomeActivity;
import com.jk.map.ui.me.activity.LoginActivity;
import com.jk.map.ui.me.activity.VipActivity;
import com.jk.map.utils.Storage;
import com.jk.map.view.ProtocalDialog;
import com.jk.map.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppTestBase {

    @Before
    public void agreed() {
        AccountSteps.agreedOn("login-device");
    }

    @After
    public void close() {
        AccountSteps.closeAll();
    }

    @Test
    public void loggedOutVipCardOpensLoginInsteadOfItsTarget() {
        View mine = AccountSteps.mine(start(HomeActivity.class));
        mine.findViewById(R.id.vip_layout).performClick();
        assertEquals(LoginActivity.class.getName(), startedClass(nextStarted()));
        // A null here proves the card started exactly one activity, the login screen, and not also
        // its target.
        assertNull(nextStarted());

        // Only the stored flag is set, with no backend sign-in, which is enough for the card to
        // skip the login screen.
        Storage.saveBoolean(app(), "login_status", true);
        // Passes the debounce window, so the second click on the same card is not dropped as a
        // fast repeat.
        advance(1100);
        mine.findViewById(R.id.vip_layout).performClick();
        Intent vip = nextStarted();
        assertEquals(VipActivity.class.getName(), startedClass(vip));
        // The -1 default tells a missing vip_page extra apart from the expected page 0.
        assertEquals(0, vip.getBundleExtra("BUNDLE").getInt("vip_page", -1));
    }

    @Test
    public void weChatLoginAfterAgreeingToTermsStoresUserAndMineShowsIt() {
        View mine = AccountSteps.mine(start(HomeActivity.class));
        assertEquals("Hi~,请登录", ((TextView) mine.findViewById(R.id.user_name)).getText().toString());
        mine.findViewById(R.id.login_layout).performClick();
        LoginActivity login = AccountSteps.open(LoginActivity.class, nextStarted());

        login.findViewById(R.id.cv_login_wechat).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms instanceof ProtocalDialog && terms.isShowing());
        // Runs every queued main-thread task, so any sign-in the WeChat button had posted would
        // already show as a started intent.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no sign-in before the terms are agreed", nextStarted());

        terms.findViewById(R.id.ok_btn).performClick();
        assertTrue(login.isHaveRead());
        assertFalse(terms.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        Intent wx = nextStarted();
        assertEquals(WXEntryActivity.class.getName(), startedClass(wx));
        // Opening the WeChat entry screen with the captured intent finishes the login; the wait
        // lasts until LoginActivity finishes itself.
        AccountSteps.open(WXEntryActivity.class, wx);
        waitFor("login finished", login::isFinishing);

        // The backend log must show the WeChat OAuth call carrying a code parameter.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /api/oauth/login/weixin") && r.contains("code=")));
        assertTrue(Storage.getBoolean(app(), "login_status"));
        String nickname = Storage.getString(app(), "nickname");
        String clientId = Storage.getString(app(), "clientId");
        assertFalse(nickname.isEmpty());
        // The stored clientId is all digits and is shown again below after the user ID label.
        assertTrue(clientId.matches("\\d+"));
        assertFalse(Storage.getString(app(), "jwt").isEmpty());
        // A newly signed-in user starts with vip_state 0.
        assertEquals(0, Storage.getInt(app(), "vip_state"));
        // The view taken before sign-in now shows the stored nickname, so the Mine tab refreshes
        // without being reopened.
        assertEquals(nickname, ((TextView) mine.findViewById(R.id.user_name)).getText().toString());
        assertEquals("用户ID：" + clientId, ((TextView) mine.findViewById(R.id.user_id)).getText().toString());
    }
}
