package com.jk.map.ui;

import static com.jk.map.AppTestBase.advance;
import static com.jk.map.AppTestBase.nextStarted;
import static com.jk.map.AppTestBase.start;
import static com.jk.map.AppTestBase.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jk.map.R;
import com.jk.map.ui.common.activity.HomeActivity;
import com.jk.map.ui.common.fragment.MinFragment;
import com.jk.map.ui.me.activity.LoginActivity;
import com.jk.map.wxapi.WXEntryActivity;
import com.qiyukf.unicorn.api.Unicorn;
import com.ximalife.library.util.event.EvenBusUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Steps the account tests share: consent, the Mine tab, WeChat sign-in; and clean-up of what they leave. */
final class AccountSteps {
    /**
     * Static across tests; closeAll empties it after each test.
     */
    private static final List<Object> opened = new ArrayList<>();

    private AccountSteps() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The user agreed on an earlier launch (as the consent screen stores it); devices differ by ANDROID_ID. */
    static void agreedOn(String device) {
        // The backend keeps accounts per ANDROID_ID, so this chooses the account.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        com.jk.map.AppTestBase.consented();
        Unicorn.reset();
        advance(1100); // clicks are debounced for a second
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = start(type, intent);
        opened.add(a);
        return a;
    }

    /** HomeActivity once settings and the login check are through, on the Mine tab; returns the tab's view. */
    static View mine(HomeActivity home) {
        opened.add(home);
        waitFor("settings and login check", Unicorn::isInit);
        home.findViewById(R.id.menu_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MinFragment && f.isVisible()) {
                opened.add(f);
                // Each call takes one started intent off the queue, so the loop empties it and
                // later nextStarted calls see only what the test causes.
                while (nextStarted() != null) { } // the permission request of HomeActivity
                return f.requireView();
            }
        }
        throw new AssertionError("Mine tab not shown");
    }

    /** WeChat sign-in on LoginActivity with the terms ticked; returns once the screen closed. */
    static void signIn(LoginActivity login) {
        // The terms are ticked before the WeChat button is pressed.
        login.findViewById(R.id.img_login_isselected).performClick();
        login.findViewById(R.id.cv_login_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The intent LoginActivity started is run as WXEntryActivity to finish the sign-in.
        open(WXEntryActivity.class, nextStarted());
        waitFor("login", login::isFinishing);
    }

    static void signIn() {
        signIn(open(LoginActivity.class, new Intent(app(), LoginActivity.class)));
    }

    /** Screens left open would keep receiving the next test's events. */
    static void closeAll() {
        for (Object o : opened) {
            // unregister skips objects that are not registered, so fragments and screens that
            // never registered can be listed too.
            EvenBusUtil.instance().unregister(o);
        }
        opened.clear();
        Unicorn.reset();
    }
}
