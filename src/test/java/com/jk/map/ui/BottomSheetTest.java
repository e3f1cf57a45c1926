/*
 * Exercises vestState 3, where the map home page carries a bottom sheet that holds three tabbed
 * pages and a list of recommended spots. Each test sets the variant through AppApplication, stores
 * consent with VariantTabsTest.agree, starts HomeActivity and finds the visible MainFragment. The
 * @After hook puts the variant back to 0. The tests cover the sheet's behaviour and tabs, how
 * nested scrolling from the child lists is routed to the sheet, and which page number a retried
 * load-more asks for after a failure.
 */
package com.jk.map.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jk.map.AppApplication;
import com.jk.map.AppTestBase;
import com.jk.map.R;
import com.jk.map.control.bean.HomeScenicSpotModel;
import com.jk.map.ui.common.activity.HomeActivity;
import com.jk.map.ui.common.fragment.GlobalFragment;
import com.jk.map.ui.common.fragment.MainFragment;
import com.jk.map.ui.common.fragment.NationwideFragment;
import com.jk.map.ui.common.fragment.VRFragment;
import com.jk.map.ui.vr.VRStreetViewActivity;
import com.jk.map.viewmodel.home.HomeRecommendModel;
import com.jk.maps.fystreetview.gaode.GaoDeBottomSheetBehavior;

import org.junit.After;
import org.junit.Test;

public class BottomSheetTest extends AppTestBase {

    /**
     * vestState is held on the application companion, so without this reset the variant would
     * carry into later tests run in the same process.
     */
    @After
    public void restoreVariant() {
        AppApplication.Companion.setVestState(0);
    }

    @Test
    public void variantThreeMapPageHasTheSheetWithTabsAndRecommendedSpots() {
        AppApplication.Companion.setVestState(3); // as getVest sets it for com.jk.maps.fystreetview
        VariantTabsTest.agree();
        HomeActivity home = start(HomeActivity.class);
        MainFragment main = VariantTabsTest.shown(home, MainFragment.class);

        View sheet = main.requireView().findViewById(R.id.bottom_sheet);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        // The fragment's behaviour must be the very instance attached to the sheet, so calls made
        // through getBehavior act on the displayed sheet.
        assertSame(main.getBehavior(), GaoDeBottomSheetBehavior.from(sheet));
        assertEquals(GaoDeBottomSheetBehavior.STATE_COLLAPSED, main.getBehavior().getState());

        XTabLayout tabs = main.requireView().findViewById(R.id.tab_layout);
        ViewPager pager = main.requireView().findViewById(R.id.bottom_ViewPager);
        assertEquals(3, tabs.getTabCount());
        assertEquals("VR全景", tabs.getTabAt(0).getText().toString());
        assertEquals("国内街景", tabs.getTabAt(1).getText().toString());
        assertEquals("国外街景", tabs.getTabAt(2).getText().toString());
        // Selecting the third tab must move the pager to index 2, which shows that the tabs and
        // the pager are linked.
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        // Child pages count only once they have a view, and only the three page types are counted,
        // so any other child fragment is ignored.
        waitFor("the three child pages", () -> main.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && (f instanceof VRFragment || f instanceof NationwideFragment
                        || f instanceof GlobalFragment)).count() == 3);

        RecyclerView recommended = main.requireView().findViewById(R.id.mRecyclerView);
        View first = VariantTabsTest.row(recommended, 0);
        HomeScenicSpotModel spot = main.getHomeScenicSpotAdapter().getData().get(0);
        // Tapping the first recommended row must start the viewer with that row's title and with a
        // URL that contains its bduid.
        Bundle b = VariantTabsTest.clickAndTake(first, VRStreetViewActivity.class);
        assertEquals(spot.getZh_title(), b.getString("vrName"));
        assertTrue(b.getString("vrUrl").contains(spot.getBduid()));
        // The recommended list must have been fetched from the street-view endpoint with
        // recommended=1 and rank=1.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /api/streetview/streetview?")
                && r.contains("recommended=1") && r.contains("rank=1")));
    }

    /**
     * Sends only an ACTION_DOWN at (10, 10), with no UP; the test below relies on this alone
     * changing how the sheet treats the list.
     */
    private static void touch(RecyclerView list) {
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    /**
     * Returns the list of the first child fragment of the given type; get() throws if no such
     * fragment is present.
     */
    private static RecyclerView list(FragmentManager fragments, Class<? extends Fragment> type) {
        return fragments.getFragments().stream().filter(type::isInstance).findFirst().get()
                .requireView().findViewById(R.id.mRecyclerView);
    }

    @Test
    public void variantThreeListsTakeTouchesInTheSheetAndInTheBottomTabs() {
        AppApplication.Companion.setVestState(3);
        VariantTabsTest.agree();
        HomeActivity home = start(HomeActivity.class);
        MainFragment main = VariantTabsTest.shown(home, MainFragment.class);
        View sheet = main.requireView().findViewById(R.id.bottom_sheet);
        CoordinatorLayout parent = (CoordinatorLayout) sheet.getParent();
        RecyclerView global = list(main.getChildFragmentManager(), GlobalFragment.class);
        // consumed[1] reports how much of the 10 px vertical pre-scroll the sheet took.
        int[] consumed = new int[2];
        // Before any touch, the global page's list does not move the sheet, so none of the scroll
        // is consumed.
        main.getBehavior().onNestedPreScroll(parent, sheet, global, 0, 10, consumed, ViewCompat.TYPE_TOUCH);
        assertEquals("not yet the sheet's list", 0, consumed[1]);
        touch(global);
        // After the touch, the same 10 px is taken entirely by the sheet.
        main.getBehavior().onNestedPreScroll(parent, sheet, global, 0, 10, consumed, ViewCompat.TYPE_TOUCH);
        assertEquals("a touched list moves the sheet", 10, consumed[1]);

        // The same pages also stand in the bottom tabs, outside any sheet.
        BottomNavigationView nav = home.findViewById(R.id.bottomNavigationView);
        // tabs and pages are parallel arrays: index i pairs a menu item with the fragment type it
        // must show.
        int[] tabs = {R.id.menu_nationwide, R.id.menu_empty, R.id.menu_global};
        Class<?>[] pages = {NationwideFragment.class, VRFragment.class, GlobalFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            nav.setSelectedItemId(tabs[i]);
            Fragment page = VariantTabsTest.shown(home, pages[i].asSubclass(Fragment.class));
            // Pages opened from the bottom bar have no parent fragment, and touching their lists
            // must not throw.
            assertSame(null, page.getParentFragment());
            touch(page.requireView().findViewById(R.id.mRecyclerView));
        }
    }

    @Test
    public void variantThreeRecommendedSpotsAskForTheSamePageAfterAFailedLoadMore() {
        AppApplication.Companion.setVestState(3);
        VariantTabsTest.agree();
        HomeActivity home = start(HomeActivity.class);
        MainFragment main = VariantTabsTest.shown(home, MainFragment.class);
        waitFor("page 1", () -> !main.getHomeScenicSpotAdapter().getData().isEmpty());
        // HomeRecommendModel scoped to MainFragment; its exception LiveData signals the failed
        // load.
        HomeRecommendModel model = new ViewModelProvider(main).get(HomeRecommendModel.class);
        // With the backend unreachable, the load fails, and the test waits for the recorded error
        // rather than for a fixed time.
        HomeScreens.withBackendDown(() -> {
            main.initStreetViewList(false); // as its load-more does
            waitFor("the failure", () -> model.getExceptionLiveData().getValue() != null);
        });
        // Requests before this index belong to earlier loads, so only requests made after it are
        // searched.
        int before = backend.requests().size();
        main.initStreetViewList(false);
        waitFor("the retry", () -> backend.requests().stream().skip(before).anyMatch(r -> r.contains("recommended=1")));
        String retry = backend.requests().stream().skip(before).filter(r -> r.contains("recommended=1")).findFirst().get();
        // After page 1, the retry following the failure must still ask for page 2. The regex finds
        // page=2 anywhere in the query and rejects page=20 or a key such as subpage=2.
        assertTrue(retry, retry.matches(".*[?&]page=2(&.*)?"));
    }
}
