package com.jk.map.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.braredor.wechat.adbaselib.click.MoveActionClick;
import com.jk.map.AppTestBase;
import com.jk.map.control.bean.LoginModel;
import com.jk.map.control.bean.PayH5Model;
import com.jk.map.control.bean.VipPriceModel;
import com.jk.map.utils.Storage;
import com.jk.map.viewmodel.me.HomeMinModel;
import com.ximalife.library.http.BaseException;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

/** HomeMinModel's account and purchase calls against the stand-in backend. */
public class AccountPayModelTest extends AppTestBase {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void clearJwt() {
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
        Storage.saveString(ctx, "jwt", login.getJwt());

        HomeMinModel check = new HomeMinModel();
        check.getUserCheckLogin(ctx);
        waitFor("check-login", () -> check.getHomeLoginLiveData().getValue() != null);
        assertEquals(login.getId(), check.getHomeLoginLiveData().getValue().getId());

        check.getUserOutLogin(ctx);
        waitFor("logout", () -> check.getHomeSingoutLiveData().getValue() != null);
        assertTrue(check.getHomeSingoutLiveData().getValue().isEmpty());

        // After logout the same jwt is refused: the non-success answer reaches exceptionLiveData.
        HomeMinModel again = new HomeMinModel();
        again.getUserCheckLogin(ctx);
        waitFor("refused check-login", () -> again.getExceptionLiveData().getValue() != null);
        BaseException e = again.getExceptionLiveData().getValue();
        assertFalse(e.getErrorMessage().isEmpty());
        assertEquals(null, again.getHomeLoginLiveData().getValue());
    }

    @Test
    public void planListPayAndCheckOrder() {
        HomeMinModel model = new HomeMinModel();
        model.getUserVipPriceList();
        waitFor("plans", () -> model.getHomeMinLiveData().getValue() != null);
        List<VipPriceModel> plans = model.getHomeMinLiveData().getValue();
        assertFalse(plans.isEmpty());
        VipPriceModel plan = plans.get(plans.size() - 1);

        HashMap<String, String> map = new HashMap<>();
        map.put("planId", String.valueOf(plan.getId()));
        map.put("agency", "0");
        map.put("mn", "test-device");
        model.getUserPayH5Type(map);
        waitFor("pay h5", () -> model.getPayH5TypeLiveData().getValue() != null);
        PayH5Model order = model.getPayH5TypeLiveData().getValue();
        assertEquals(backend.lastOrderId(), order.getId());
        assertNotNull(order.getPayinfo().getPay_url());

        model.getUserPayResult(order.getId());
        waitFor("unpaid check", () -> model.getPayResultLiveData().getValue() != null);
        assertEquals("unpaid until the backend marks it", 0, model.getPayResultLiveData().getValue().getViptype());

        assertTrue(backend.markPaid(order.getId()));
        model.getPayResultLiveData().setValue(null);
        model.getUserPayResult(order.getId());
        waitFor("paid check", () -> model.getPayResultLiveData().getValue() != null);
        assertEquals(plan.getViptype(), model.getPayResultLiveData().getValue().getViptype());
        assertFalse(model.getPayResultLiveData().getValue().getEnd_date().isEmpty());

        // An unknown plan fails into payH5ErrorLiveData, not exceptionLiveData.
        HashMap<String, String> bad = new HashMap<>(map);
        bad.put("planId", "999");
        model.getUserPayH5Type(bad);
        waitFor("refused pay", () -> model.getPayH5ErrorLiveData().getValue() != null);
        assertEquals(null, model.getExceptionLiveData().getValue());
    }

    @Test
    public void feedbackIsStored() {
        HomeMinModel model = new HomeMinModel();
        model.getUserFeedBack(ctx, "地图加载太慢", "13800000000");
        waitFor("feedback", () -> model.getHomeFeedBackLiveData().getValue() != null);
        assertTrue(backend.feedbacks().stream()
                .anyMatch(f -> f.content().equals("地图加载太慢") && f.phoneNo().equals("13800000000")));
    }
}
