/*
 * Tests HomeMinModel's account calls against the backend in one ordered flow: settings,
 * WeChat-code login, check-login with the stored jwt, logout, and a refused check-login once the
 * jwt has been logged out. Each step waits on the model's LiveData. A fresh model is used after
 * login and again after logout, so an earlier value cannot satisfy the wait. The jwt is cleared
 * after the test.
 */
package com.jk.map.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.braredor.wechat.adbaselib.click.MoveActionClick;
import com.jk.map.AppTestBase;
import com.jk.map.control.bean.LoginModel;
import com.jk.map.utils.Storage;
import com.jk.map.viewmodel.me.HomeMinModel;
import com.ximalife.library.http.BaseException;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** HomeMinModel's account calls against the stand-in backend. */
public class AccountPayModelTest extends AppTestBase {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void clearJwt() {
        // Clears the stored jwt so that later tests do not start with this test's login still in
        // place.
        Storage.saveString(ctx, "jwt", "");
    }

    @Test
    public void settingsLoginCheckAndLogout() {
        HomeMinModel model = new HomeMinModel();
        model.getUserSetting(ctx);
        waitFor("settings", () -> model.getSettingLiveData().getValue() != null);
        assertTrue("the paywall switch stays on", model.getSettingLiveData().getValue().getState());

        // WelcomeActivity starts the stats library (device ids) before any login.
        MoveActionClick.getInstance().setValue(ctx, "test-soft");
        model.getUserWeiXinLogin(ctx, "code-account-1");
        waitFor("login", () -> model.getHomeLoginLiveData().getValue() != null);
        LoginModel login = model.getHomeLoginLiveData().getValue();
        assertFalse(login.getJwt().isEmpty());
        // Check-login runs on a new model and finds the same user id, which shows that it uses
        // this saved jwt.
        Storage.saveString(ctx, "jwt", login.getJwt());

        HomeMinModel check = new HomeMinModel();
        check.getUserCheckLogin(ctx);
        waitFor("check-login", () -> check.getHomeLoginLiveData().getValue() != null);
        assertEquals(login.getId(), check.getHomeLoginLiveData().getValue().getId());

        check.getUserOutLogin(ctx);
        waitFor("logout", () -> check.getHomeSingoutLiveData().getValue() != null);
        // A successful logout delivers an empty string to the sign-out LiveData.
        assertTrue(check.getHomeSingoutLiveData().getValue().isEmpty());

        // After logout the same jwt is refused: the non-success answer reaches exceptionLiveData.
        HomeMinModel again = new HomeMinModel();
        again.getUserCheckLogin(ctx);
        waitFor("refused check-login", () -> again.getExceptionLiveData().getValue() != null);
        BaseException e = again.getExceptionLiveData().getValue();
        assertFalse(e.getErrorMessage().isEmpty());
        // On a refusal only the exception LiveData is set, and the login LiveData stays null.
        assertEquals(null, again.getHomeLoginLiveData().getValue());
    }
}
