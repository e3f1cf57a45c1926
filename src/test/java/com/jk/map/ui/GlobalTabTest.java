/*
 * Walks the global tab from its country list to a country's spot grid and then to the panorama
 * viewer. Each step taps a row through HomeScreens.tap, reads the intent that tap started and
 * starts that activity itself. The backend's fixed data supplies the four countries, the three
 * thumbnails and the three spots the waits expect.
 */
package com.jk.map.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jk.map.R;
import com.jk.map.control.adapter.HomeGlobalStreetViewAdapter;
import com.jk.map.ui.common.activity.HomeActivity;
import com.jk.map.ui.common.fragment.GlobalFragment;
import com.jk.map.ui.global.GlobalStreetViewActivity;
import com.jk.map.ui.vr.VRStreetViewActivity;

import org.junit.Before;
import org.junit.Test;

public class GlobalTabTest extends HomeScreens {

    /**
     * Empty; the HomeScreens steps need no extra setup here.
     */
    @Before
    public void setUp() {
    }

    @Test
    public void countryOpensItsSpotGridAndASpotOpensTheViewer() {
        HomeActivity home = startHome();
        GlobalFragment tab = tab(home, R.id.menu_global, GlobalFragment.class);
        waitFor("countries", () -> tab.getHomeGlobalAdapter().getData().size() == 4);
        RecyclerView list = tab.requireView().findViewById(R.id.mRecyclerView);
        View japan = row(list, 0);
        assertEquals("日本", NationwideTabTest.text(japan, R.id.tv_name));
        ViewGroup thumbs = japan.findViewById(R.id.image_layout);
        // Thumbnails in the row fill in later, so their count is waited for separately.
        waitFor("thumbnails", () -> thumbs.getChildCount() == 3);

        tap(japan);
        Intent open = nextStarted();
        assertEquals(GlobalStreetViewActivity.class.getName(), startedClass(open));
        // The country screen is started with the captured intent, so it reads the chosen country
        // from its extras.
        GlobalStreetViewActivity country = start(GlobalStreetViewActivity.class, open);
        assertEquals("日本", NationwideTabTest.text(country.getWindow().getDecorView(), R.id.recommend_name));
        assertEquals("寺庙、高塔与富士山", NationwideTabTest.text(country.getWindow().getDecorView(), R.id.describe));
        HomeGlobalStreetViewAdapter spots = country.getHomeDomwsticOrAbroadAdapter();
        waitFor("spots", () -> spots.getData().size() == 3);
        // The spot grid must be requested with the FOREIGN country id and parent_id 201.
        assertTrue(backend.requests().stream().anyMatch(r -> r.contains("country_id=FOREIGN") && r.contains("parent_id=201")));

        tap(row(country.findViewById(R.id.mRecyclerView), 0));
        Intent viewer = nextStarted();
        assertEquals(VRStreetViewActivity.class.getName(), startedClass(viewer));
        Bundle b = bundle(viewer);
        // The viewer URL must contain the first spot's panorama id.
        assertEquals("https://panorama.example/streetview/google/pano.html?panoid=stub-gpano-2001", b.getString("vrUrl"));
        assertEquals("浅草寺", b.getString("vrName"));
    }
}
