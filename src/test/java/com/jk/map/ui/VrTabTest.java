/*
 * Robolectric tests of the VR tab in HomeActivity. The tab is reached through the menu_empty item.
 * Its province list drives the spot grid below it, and a spot opens VRStreetViewActivity with its
 * url and flags in the bundle. The second test shows that an answer without provinces clears both
 * lists rather than ending the tab.
 */
package com.jk.map.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.jk.map.R;
import com.jk.map.control.bean.VRModel;
import com.jk.map.ui.common.activity.HomeActivity;
import com.jk.map.ui.common.fragment.VRFragment;
import com.jk.map.ui.vr.VRStreetViewActivity;
import com.jk.map.viewmodel.vr.HomeVRModel;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;

public class VrTabTest extends HomeScreens {

    @Before
    public void setUp() {
    }

    @Test
    public void provinceListSwitchesTheSpotGridAndASpotOpensTheViewer() {
        HomeActivity home = startHome();
        VRFragment tab = tab(home, R.id.menu_empty, VRFragment.class);
        // Three provinces are loaded, and the grid initially shows the two spots of the first
        // province.
        waitFor("provinces", () -> tab.getVrCityNameAdapter().getData().size() == 3);
        assertEquals(2, tab.getVrCityAdapter().getData().size());
        assertEquals("故宫太和殿VR", tab.getVrCityAdapter().getData().get(0).getZh_title());

        RecyclerView provinces = tab.requireView().findViewById(R.id.titleRecyclerView);
        assertEquals("浙江省", NationwideTabTest.text(row(provinces, 1), R.id.ct_city_name));
        // Tapping the second province, 浙江省, replaces the grid with its single spot.
        tap(row(provinces, 1));
        assertEquals(1, tab.getVrCityAdapter().getData().size());

        RecyclerView grid = tab.requireView().findViewById(R.id.mRecyclerView);
        assertEquals("西湖VR", NationwideTabTest.text(row(grid, 0), R.id.tv_vr_scenicspot_name));
        tap(row(grid, 0));
        Intent viewer = nextStarted();
        assertEquals(VRStreetViewActivity.class.getName(), startedClass(viewer));
        Bundle b = bundle(viewer);
        // The spot's pano url, the unfeed flag and streetview_state 1 travel in the started
        // intent's bundle.
        assertEquals("https://pano.example/streetview/baidu/pano.html?panoid=stub-vr-3003", b.getString("vrUrl"));
        assertTrue(b.getBoolean("unfeed"));
        assertEquals(1, b.getInt("streetview_state"));
    }

    /** An answer without provinces empties the lists instead of ending the tab. */
    @Test
    public void anAnswerWithoutProvincesShowsEmptyLists() {
        HomeActivity home = startHome();
        VRFragment tab = tab(home, R.id.menu_empty, VRFragment.class);
        waitFor("provinces", () -> tab.getVrCityNameAdapter().getData().size() == 3);
        // setValue delivers synchronously to active observers on the main thread, so the lists are
        // already emptied when the assertions run.
        new ViewModelProvider(tab).get(HomeVRModel.class).getVrLiveData().setValue(new VRModel(new ArrayList<>()));
        assertEquals(0, tab.getVrCityNameAdapter().getData().size());
        assertEquals(0, tab.getVrCityAdapter().getData().size());
    }
}
