package com.jk.map.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jk.map.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** SettingUtils.isVip over the values that login, purchase, sign-out and the rewarded video store. */
public class VipRuleTest extends AppTestBase {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Formats now plus n days, for example days(-1) is this time yesterday. The 24L keeps the
     * product a long: in int, 30 × 86,400,000 ms overflows past 2,147,483,647.
     */
    private static String days(int n) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + n * 24L * 3600 * 1000));
    }

    /** What LoginActivity / HomeActivity / VipActivity store for a VIP answer. */
    private void storeVip(int state, String expiredAt, int forever) {
        Storage.saveInt(ctx, "vip_state", state);
        Storage.saveString(ctx, "expired_at", expiredAt);
        Storage.saveInt(ctx, "forever", forever);
    }

    @Test
    public void storedVipStates() {
        assertFalse("nothing stored", SettingUtils.INSTANCE.isVip());

        storeVip(1, days(30), 0);            // login: vip.status, vip.expired_at
        assertTrue(SettingUtils.INSTANCE.isVip());
        storeVip(3, days(365), 0);           // purchase: viptype, end_date
        assertTrue(SettingUtils.INSTANCE.isVip());
        // A past end date is not VIP, whatever the state.
        storeVip(3, days(-1), 0);            // expired
        assertFalse(SettingUtils.INSTANCE.isVip());
        // forever=1 is VIP even with no end date.
        storeVip(1, "", 1);                  // forever
        assertTrue(SettingUtils.INSTANCE.isVip());

        // Sign-out (PersonalCenterActivity) clears vip_state and expired_at but leaves forever.
        Storage.saveInt(ctx, "vip_state", 0);
        Storage.saveString(ctx, "expired_at", "");
        // forever is still 1 here, yet with vip_state 0 and no end date the user is not VIP.
        assertFalse(SettingUtils.INSTANCE.isVip());
        storeVip(0, "", 0);                  // HomeActivity's reset when the server has no VIP
        assertFalse(SettingUtils.INSTANCE.isVip());
    }

    @Test
    public void rewardMarkerGrantsUntilCleared() {
        // ExcitationActivity after a rewarded video; VRStreetViewActivity's back clears it.
        Storage.saveBoolean(ctx, "feed_num_state", true);
        // The reward marker alone is enough to make the user VIP, with no state or date stored.
        assertTrue(SettingUtils.INSTANCE.isVip());
        Storage.saveBoolean(ctx, "feed_num_state", false);
        assertFalse(SettingUtils.INSTANCE.isVip());
    }
}
