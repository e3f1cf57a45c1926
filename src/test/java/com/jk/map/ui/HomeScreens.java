package com.jk.map.ui;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.jk.map.AppTestBase;
import com.jk.map.R;
import com.jk.map.ui.common.activity.HomeActivity;
import com.qiyukf.unicorn.api.Unicorn;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Shared steps of the home-screen tests: starting home, picking tabs, tapping list rows. */
abstract class HomeScreens extends AppTestBase {

    /** Starts HomeActivity and waits until settings and the login check have been answered. */
    static HomeActivity startHome() {
        consented();
        // Cleared first, so the wait below sees this start's user info and not an earlier one.
        Unicorn.reset();
        HomeActivity home = start(HomeActivity.class);
        // Both answers of the login check end in Unicorn.setUserInfo.
        waitFor("login check", () -> Unicorn.getUserInfo() != null);
        return home;
    }

    /** Taps a bottom tab and returns the fragment it shows. */
    static <F extends Fragment> F tab(HomeActivity home, int menuId, Class<F> type) {
        home.<BottomNavigationViewEx>findViewById(R.id.bottomNavigationView).setSelectedItemId(menuId);
        waitFor("tab", () -> shown(home, type) != null);
        return shown(home, type);
    }

    static <F extends Fragment> F shown(HomeActivity home, Class<F> type) {
        // The loop keeps the last fragment that is added, not hidden and has a view; null if none
        // is.
        F found = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded() && !f.isHidden() && f.getView() != null) found = type.cast(f);
        }
        return found;
    }

    /** The row view at an adapter position, laid out as on a tall screen. */
    static View row(RecyclerView rv, int position) {
        // 1080 wide with up to 20000 high lays out far rows too; a row left off screen would have
        // no view holder and fail the assert.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    /** A person's tap: far enough from the last one for the app's double-tap guard. */
    static void tap(View v) {
        // 1100 ms since the last tap lets the double-tap guard pass the click.
        advance(1100);
        v.performClick();
        shadowIdle();
    }

    static void shadowIdle() {
        advance(0);
    }

    static Bundle bundle(Intent started) {
        assertNotNull("an activity was started", started);
        // Started screens get their extras in one bundle under "BUNDLE".
        return started.getBundleExtra("BUNDLE");
    }

    static View viewWithText(View root, String text) {
        // contentEquals compares characters only, so styled text still matches; the search is
        // depth first and returns the first match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    static View dialogButton(Dialog dialog, String text) {
        View v = viewWithText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        return v;
    }

    /** Runs the step with the app pointed at a loopback port where nothing listens, so every request fails. */
    static void withBackendDown(Runnable step) {
        String live = System.getProperty("jk.backend");
        // Port 0 lets the system pick a free loopback port; the socket closes when the try ends,
        // so connections there are refused.
        try (java.net.ServerSocket s = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            System.setProperty("jk.backend", "http://" + s.getInetAddress().getHostAddress() + ":" + s.getLocalPort());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        try {
            step.run();
        } finally {
            // The live address comes back even when the step throws.
            System.setProperty("jk.backend", live);
        }
    }

    /** A GET to the stand-in backend as another client would send it; returns the envelope's data. */
    static JsonObject backendGet(String pathAndQuery) {
        try {
            // The request goes straight to the backend, outside the app's own client; an error
            // status makes getInputStream throw, surfacing as IllegalStateException.
            HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + pathAndQuery).openConnection();
            try (InputStream in = c.getInputStream()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
            } finally {
                c.disconnect();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
