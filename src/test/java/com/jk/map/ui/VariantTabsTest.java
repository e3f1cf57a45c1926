/*
 * Checks the home tabs of variants 1 and 2. Each tab's page loads, and its rows open the right
 * viewer or list screen with the right bundle. Detaching and re-attaching a page's view must
 * neither duplicate its data nor lose its child pages. The helpers chain together: agree clears
 * consent, shown waits for a page with a view, row scrolls until a holder exists, and clickAndTake
 * clicks past the debounce and returns the next started intent's bundle. The vest state is static
 * and reset after each test.
 */
package com.jk.map.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jk.map.AppApplication;
import com.jk.map.AppTestBase;
import com.jk.map.R;
import com.jk.map.ui.common.activity.AppSerectOnceActivity;
import com.jk.map.ui.common.activity.HomeActivity;
import com.jk.map.ui.common.fragment.MainFragment;
import com.jk.map.ui.common.fragment.MinFragment;
import com.jk.map.ui.global.GlobalStreetViewActivity;
import com.jk.map.ui.nationwide.NationwideCityActivity;
import com.jk.map.ui.vr.VRStreetViewActivity;
import com.jk.map.veset1.common.fragment.LiveStreamFragment;
import com.jk.map.veset1.common.fragment.NewVrFragment;
import com.jk.map.veset1.common.fragment.ScenicFragment;
import com.jk.map.veset1.scenic.fragment.ScenicGlobalFragment;
import com.jk.map.veset1.scenic.fragment.ScenicNationwideFragment;
import com.jk.map.viewmodel.vr.HomeVRModel;

import org.junit.After;
import org.junit.Test;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class VariantTabsTest extends AppTestBase {

    @After
    public void restoreVariant() {
        AppApplication.Companion.setVestState(0);
    }

    /** Agrees on the consent screen, as a first start does. */
    static void agree() {
        start(AppSerectOnceActivity.class).findViewById(R.id.sure).performClick();
        // Takes the intent the consent screen starts, so it is not mistaken for one from a later
        // screen.
        nextStarted();
    }

    static <T extends Fragment> T shown(HomeActivity home, Class<T> type) {
        return shown(home.getSupportFragmentManager(), type);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(FragmentManager fragments, Class<T> type) {
        // Waits until an instance of the type has a view, so callers can use requireView at once.
        waitFor(type.getSimpleName(), () -> fragments.getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return (T) fragments.getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    /** Detaches and attaches the page, as coming back to it from the back stack does: its view is made again. */
    static void remake(HomeActivity home, Fragment page) {
        // commitNow applies each transaction at once. Detach destroys the view and attach makes a
        // new one, while the fragment instance stays the same.
        home.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
    }

    /** Remakes the page and waits for the data it asks for again (the kept value comes first, then the answer). */
    static void remadeAndAnswered(HomeActivity home, Fragment page, LiveData<?> data) {
        remake(home, page);
        // The counter lives in an array because the lambda cannot change a captured local.
        int[] seen = {0};
        // observeForever delivers the held value right away, counting 1. The fresh answer to the
        // page's new request makes 2.
        data.observeForever(v -> seen[0]++);
        waitFor("the answer", () -> seen[0] == 2);
    }

    /** Variant 1's home with the bottom tab picked. */
    static HomeActivity variantOneTab(int menuId) {
        AppApplication.Companion.setVestState(1); // as getVest sets it for com.jk.maps.streetview
        agree();
        HomeActivity home = start(HomeActivity.class);
        shown(home, MainFragment.class);
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(menuId);
        return home;
    }

    /** Row pos of the list once it is filled and laid out. */
    static View row(RecyclerView list, int pos) {
        waitFor("row " + pos, () -> {
            // Rows beyond the screen get no holder until scrolled to. Each try scrolls and moves
            // the clock 20 ms.
            list.scrollToPosition(pos);
            advance(20);
            return list.findViewHolderForAdapterPosition(pos) != null;
        });
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    static Bundle clickAndTake(View row, Class<?> expected) {
        advance(1100); // past the debounce of isFastClick
        row.performClick();
        Intent next = nextStarted();
        assertEquals(expected.getName(), startedClass(next));
        return next.getBundleExtra("BUNDLE");
    }

    @Test
    public void variantOneTabsOpenLiveVrAndScenicPages() {
        AppApplication.Companion.setVestState(1); // as getVest sets it for com.jk.maps.streetview
        agree();
        HomeActivity home = start(HomeActivity.class);
        shown(home, MainFragment.class);
        BottomNavigationView nav = home.findViewById(R.id.bottomNavigationView);

        nav.setSelectedItemId(R.id.menu_nationwide);
        LiveStreamFragment live = shown(home, LiveStreamFragment.class);
        // The first live row opens the viewer with a live page URL and streetview_state 8.
        Bundle b = clickAndTake(row(live.requireView().findViewById(R.id.mRecyclerView), 0), VRStreetViewActivity.class);
        assertEquals("https://live-host.example/static/live/4001.html", b.getString("vrUrl"));
        assertEquals(8, b.getInt("streetview_state"));
        VRStreetViewActivity viewer = start(VRStreetViewActivity.class,
                new Intent(home, VRStreetViewActivity.class).putExtra("BUNDLE", b));
        assertEquals("天安门广场直播", ((TextView) viewer.findViewById(R.id.vr_title)).getText().toString());
        assertEquals("天安门广场实时画面", ((TextView) viewer.findViewById(R.id.vr_description)).getText().toString());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.webview_layout).getVisibility());
        // That URL is what the viewer loads into wbView1.
        assertEquals(b.getString("vrUrl"), shadowOf((WebView) viewer.findViewById(R.id.wbView1)).getLastLoadedUrl());

        nav.setSelectedItemId(R.id.menu_empty);
        NewVrFragment vr = shown(home, NewVrFragment.class);
        b = clickAndTake(row(vr.requireView().findViewById(R.id.mRecyclerView), 0), VRStreetViewActivity.class);
        assertEquals(vr.getListData().get(0).getUrl(), b.getString("vrUrl"));

        nav.setSelectedItemId(R.id.menu_global);
        ScenicFragment scenic = shown(home, ScenicFragment.class);
        ScenicNationwideFragment china = shown(scenic.getChildFragmentManager(), ScenicNationwideFragment.class);
        // The hot cities sit in the header's own list. The first one sends city code 110000, and
        // the list holds 6.
        RecyclerView hot = china.getMHeaderView().findViewById(R.id.mRecycler_View);
        b = clickAndTake(row(hot, 0), NationwideCityActivity.class);
        assertEquals("110000", b.getString("cityCode"));
        assertEquals(6, hot.getAdapter().getItemCount());
        // Row 1 of the main list maps to item 0 of the nationwide data, because position 0 holds
        // the header.
        b = clickAndTake(row(china.requireView().findViewById(R.id.mRecyclerView), 1), NationwideCityActivity.class);
        assertEquals(china.getNationwideModeList().get(0).getCode(), b.getString("cityCode"));
        ScenicGlobalFragment world = shown(scenic.getChildFragmentManager(), ScenicGlobalFragment.class);
        b = clickAndTake(row(world.requireView().findViewById(R.id.mRecyclerView), 0), GlobalStreetViewActivity.class);
        assertEquals(world.getHomeGlobalAdapter().getData().get(0).getId(), b.getInt("globalId"));
        start(GlobalStreetViewActivity.class, new Intent(home, GlobalStreetViewActivity.class).putExtra("BUNDLE", b));
        // Opening the country screen must request its spots with parent_id equal to the globalId
        // and rank=1.
        String parent = "parent_id=" + b.getInt("globalId");
        waitFor("spots of the country", () -> backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET /api/streetview/streetview?") && r.contains(parent) && r.contains("rank=1")));

        nav.setSelectedItemId(R.id.menu_me);
        shown(home, MinFragment.class);
        // By the time the me tab shows, each of the four list endpoints has been requested with
        // rank=1.
        List<String> requests = backend.requests();
        for (String path : new String[] {"/api/streetview/live-all", "/api/streetview/vr-all",
                "/api/streetview/province", "/api/streetview/category"}) {
            assertTrue(path, requests.stream().anyMatch(r -> r.startsWith("GET " + path + "?") && r.contains("rank=1")));
        }
    }

    @Test
    public void variantTwoScenicPageSwitchesByItsIconsAndShowsCityImages() {
        AppApplication.Companion.setVestState(2); // as getVest sets it for com.jk.maps.panostreetview
        agree();
        HomeActivity home = start(HomeActivity.class);
        shown(home, MainFragment.class);
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.menu_global);
        ScenicFragment page = shown(home, ScenicFragment.class);
        View scenic = page.requireView();
        // Variant 2 shows the vest2_layout icon bar in place of the tab layout.
        assertEquals(View.VISIBLE, scenic.findViewById(R.id.vest2_layout).getVisibility());
        assertEquals(View.GONE, scenic.findViewById(R.id.tab_layout).getVisibility());

        ViewPager pager = scenic.findViewById(R.id.viewPager);
        scenic.findViewById(R.id.img_qiu).performClick();
        // img_qiu moves the pager to page 1 and img_guo back to page 0.
        assertEquals(1, pager.getCurrentItem());
        scenic.findViewById(R.id.img_guo).performClick();
        assertEquals(0, pager.getCurrentItem());

        ScenicNationwideFragment china = shown(page.getChildFragmentManager(), ScenicNationwideFragment.class);
        // Variant 2's city titles carry images, and the first is the Beijing drawable.
        assertEquals(R.drawable.icon_scenic_beijing, china.getCityTitleAdapter().getData().get(0).getCityImg());
    }

    @Test
    public void variantOneLivePageShowsEachSpotOnceWhenItsViewIsMadeAgain() {
        HomeActivity home = variantOneTab(R.id.menu_nationwide);
        LiveStreamFragment live = shown(home, LiveStreamFragment.class);
        waitFor("live spots", () -> !live.getHomeGlobalAdapter().getData().isEmpty());
        // The count is taken after the first load. Remaking the view and waiting for the repeated
        // answer must leave it unchanged, so the answer replaces the list rather than adding to
        // it.
        int spots = live.getHomeGlobalAdapter().getData().size();
        remadeAndAnswered(home, live, live.getHomeLiveModel().getLiveData());
        assertEquals(spots, live.getHomeGlobalAdapter().getData().size());
    }

    @Test
    public void variantOneVrPageShowsEachCityOnceWhenItsViewIsMadeAgain() {
        HomeActivity home = variantOneTab(R.id.menu_empty);
        NewVrFragment vr = shown(home, NewVrFragment.class);
        waitFor("VR cities", () -> !vr.getListData().isEmpty());
        int cities = vr.getListData().size();
        // The model is fetched with the fragment as the ViewModelStore owner.
        remadeAndAnswered(home, vr, new ViewModelProvider(vr).get(HomeVRModel.class).getVrLiveData());
        assertEquals(cities, vr.getVrCityNameAdapter().getData().size());
    }

    @Test
    public void variantOneScenicPageKeepsItsTwoPagesWhenItsViewIsMadeAgain() {
        HomeActivity home = variantOneTab(R.id.menu_global);
        ScenicFragment scenic = shown(home, ScenicFragment.class);
        shown(scenic.getChildFragmentManager(), ScenicNationwideFragment.class);
        remake(home, scenic);
        ViewPager pager = scenic.requireView().findViewById(R.id.viewPager);
        // After the remake, the new pager and tab bar must still have two pages each.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((XTabLayout) scenic.requireView().findViewById(R.id.tab_layout)).getTabCount());
        ScenicNationwideFragment china = shown(scenic.getChildFragmentManager(), ScenicNationwideFragment.class);
        // The China fragment may exist before it is placed again, so the wait holds until its view
        // sits inside the new pager.
        waitFor("the China page in the new pager", () -> china.requireView().getParent() == pager);
        assertEquals(6, china.getCityTitleAdapter().getData().size());
    }
}
