/*
 * Tests the nationwide tab and the spot list of one province against the backend's stub data. The
 * tab lists provinces after a header of hot provinces, and its hot grid of six opens
 * NationwideCityActivity with the province's name. The city screen loads 20 spots per page;
 * Guangdong has 22, so a second load-more brings two more and a third is refused until a refresh
 * starts over from page 1. guangdong() opens that screen directly and returns once the first page
 * is in. The vest state is set back to 0 after each test because one test sets it to 1.
 */
package com.jk.map.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jk.map.AppApplication;
import com.jk.map.R;
import com.jk.map.control.adapter.NationwideCtiyStreetViewAdapter;
import com.jk.map.ui.common.activity.HomeActivity;
import com.jk.map.ui.common.fragment.NationwideFragment;
import com.jk.map.ui.nationwide.NationwideCityActivity;
import com.jk.map.ui.vr.VRStreetViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NationwideTabTest extends HomeScreens {

    @Before
    public void setUp() {
    }

    @After
    public void restoreVariant() {
        AppApplication.Companion.setVestState(0);
    }

    @Test
    public void provincesOpenAPagedSpotListWhoseSpotsOpenTheViewer() {
        HomeActivity home = startHome();
        NationwideFragment tab = tab(home, R.id.menu_nationwide, NationwideFragment.class);
        RecyclerView list = tab.requireView().findViewById(R.id.mRecyclerView);
        // The province adapter holds 7 entries once the backend has answered.
        waitFor("provinces", () -> tab.getNationwideCtiyAdapter().getData().size() == 7);
        View beijing = row(list, 1); // the hot provinces header comes first
        assertEquals("北京市", text(beijing, R.id.ct_city_name));
        assertEquals("4个景区", text(beijing, R.id.tv_num));
        // Each hot province has its row among all provinces, with its spots.
        assertEquals("河南省", text(row(list, 4), R.id.ct_city_name));
        // Row 4 is Henan with 3 spots and row 5 is Guangdong with 22, the count that makes two
        // pages below.
        assertEquals("3个景区", text(row(list, 4), R.id.tv_num));
        assertEquals("广东省", text(row(list, 5), R.id.ct_city_name));
        assertEquals("22个景区", text(row(list, 5), R.id.tv_num));
        tap(beijing);
        // The tapped province passes its code as cityCode, 110000 for Beijing.
        assertEquals("110000", bundle(nextStarted()).getString("cityCode"));

        RecyclerView hot = tab.getMRecycler_View();
        assertEquals(6, hot.getAdapter().getItemCount());
        // Grid item 2 is Guangdong, passed under its short name without the province suffix.
        tap(row(hot, 2));
        Intent open = nextStarted();
        assertEquals(NationwideCityActivity.class.getName(), startedClass(open));
        assertEquals("广东", bundle(open).getString("cityName"));

        NationwideCityActivity city = start(NationwideCityActivity.class, open);
        NationwideCtiyStreetViewAdapter spots = city.getNationwideCtiyStreetViewAdapter();
        SmartRefreshLayout swipe = city.findViewById(R.id.swipeLayout);
        waitFor("page 1", () -> spots.getData().size() == 20);
        assertTrue(swipe.autoLoadMore());
        // The second page adds the last 2 spots, 20 + 2 = 22, asked for with page=2 and
        // per_page=20.
        waitFor("page 2", () -> spots.getData().size() == 22);
        assertTrue(backend.requests().stream().anyMatch(r -> r.contains("province_id=440000") && r.contains("page=2") && r.contains("per_page=20")));
        assertTrue(swipe.autoLoadMore());
        // Lets the third load-more attempt settle before the layout is asked again.
        shadowIdle();
        assertFalse("stops at the last page", swipe.autoLoadMore());
        // No request for page 3 went out, so the stop comes from the app and not from an empty
        // answer.
        assertTrue(backend.requests().stream().noneMatch(r -> r.contains("province_id=440000") && r.contains("page=3")));
        assertTrue(swipe.autoRefresh());
        // A refresh replaces the list with page 1, dropping it back from 22 to 20.
        waitFor("page 1 again", () -> spots.getData().size() == 20);
        assertTrue("a refresh lets loading start again", swipe.autoLoadMore());
        waitFor("page 2 again", () -> spots.getData().size() == 22);

        RecyclerView spotList = city.findViewById(R.id.mRecyclerView);
        String[] urls = new String[3];
        // Each of the first three spots opens the viewer; their URLs differ in host and form and
        // are compared as whole strings.
        for (int i = 0; i < 3; i++) {
            tap(row(spotList, i));
            Intent viewer = nextStarted();
            assertEquals(VRStreetViewActivity.class.getName(), startedClass(viewer));
            urls[i] = bundle(viewer).getString("vrUrl");
        }
        assertEquals("https://panorama.example/streetview/baidu/pano.html?panoid=stub-pano-1101", urls[0]);
        assertEquals("https://maps.panorama-host.example/streetview/baidu/pano.html?panoid=stub-pano-1102", urls[1]);
        assertEquals("https://scenes.map.baidu.com/static/h5-project/fine-pano/fine-pano.html?uid=stub-bduid-1103&fr=weixin", urls[2]);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds the same BUNDLE extras the hot grid sends, cityName and cityCode, and opens the
     * screen without the tab.
     */
    static NationwideCityActivity guangdong() {
        Bundle b = new Bundle();
        b.putString("cityName", "广东");
        b.putString("cityCode", "440000");
        NationwideCityActivity city = start(NationwideCityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NationwideCityActivity.class).putExtra("BUNDLE", b));
        waitFor("page 1", () -> city.getNationwideCtiyStreetViewAdapter().getData().size() == 20);
        return city;
    }

    @Test
    public void variantOneAsksForItsRankedSpotsFromTheFirstPage() {
        AppApplication.Companion.setVestState(1); // as getVest sets it for com.jk.maps.streetview
        // Counting the logged requests first lets the check skip those from earlier tests.
        int before = backend.requests().size();
        guangdong();
        assertTrue(backend.requests().stream().skip(before)
                .anyMatch(r -> r.contains("province_id=440000") && r.contains("rank=1")));
    }

    @Test
    public void aLoadMoreThatFailedAsksForTheSamePageAgain() {
        NationwideCityActivity city = guangdong();
        // While the backend is down, the page-2 request fails and its failure shows in the model's
        // exception LiveData.
        withBackendDown(() -> {
            city.initNationwideCityStreetViewList(false); // as its load-more does
            waitFor("the failure", () -> city.getNationwideCityModel().getExceptionLiveData().getValue() != null);
        });
        // With the backend back, the same call reaching 22 spots shows that the failed attempt did
        // not move the page counter past page 2.
        city.initNationwideCityStreetViewList(false);
        waitFor("page 2", () -> city.getNationwideCtiyStreetViewAdapter().getData().size() == 22);
    }
}
