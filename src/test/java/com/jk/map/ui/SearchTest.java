/*
 * Exercises the search screen against the test backend. Typing gives domestic or abroad
 * suggestions, a refused key falls back to a backup key, and picking a place records history and
 * moves the map. History shows as tags per scope and can be cleared, and the spot tabs open the
 * viewer or load paged lists. The screen is also rebuilt to check that its tabs survive. Search
 * history in ScenicSpotSearchManager (scopes 0 and 1) and the backend's key refusals outlast a
 * test, so tearDown resets both.
 */
package com.jk.map.ui;

import static com.jk.map.ui.MapPageTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SegmentTabLayout;
import com.jk.map.AppTestBase;
import com.jk.map.R;
import com.jk.map.control.bean.LocationBean;
import com.jk.map.control.bean.SeacherTextModel;
import com.jk.map.control.db.manager.ScenicSpotSearchManager;
import com.jk.map.ui.common.fragment.MainFragment;
import com.jk.map.ui.home.SeacherDomesticOrAbroadActivity;
import com.jk.map.ui.home.fragment.DomesticOrAbroadFragment;
import com.jk.map.ui.vr.VRStreetViewActivity;
import com.jk.map.utils.Storage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The search screen: suggestions, picking a place, the history and the spot tabs. */
public class SearchTest extends AppTestBase {

    @Before
    public void setUp() {
        // Runs the shared consent-and-permission setup before each test, so the search and map
        // screens open without asking.
        consentedWithPermissions();
    }

    @After
    public void tearDown() {
        closeAll();
        // Both history scopes are wiped and the primary key is allowed again. Tests write history
        // and one refuses the key, so without this a later test would see stale tags or start on
        // the backup key.
        ScenicSpotSearchManager.getInstance().delete(0);
        ScenicSpotSearchManager.getInstance().delete(1);
        backend.allowKey("YOUR_AK_PRIMARY");
    }

    static List<String> suggestionRequests() {
        List<String> out = new ArrayList<>();
        // Keeps the recorded requests in order, so the last element is the newest query. Domestic
        // and abroad paths both contain "/suggestion?".
        for (String r : backend.requests()) if (r.contains("/suggestion?")) out.add(r);
        return out;
    }

    static List<String> names(SeacherDomesticOrAbroadActivity search) {
        List<String> out = new ArrayList<>();
        // Reads the names from the adapter's data, not from views, so no layout pass is needed.
        for (SeacherTextModel m : search.getAdapter().getData()) out.add(m.getName());
        return out;
    }

    /** Types the text and waits for the suggestions to start with the expected name. */
    static void type(SeacherDomesticOrAbroadActivity search, String text, String first) {
        ((EditText) search.findViewById(R.id.search_edit_frame)).setText(text);
        // Waits on the first name rather than on any non-empty list. After a scope switch or new
        // text, the previous list can still be showing; for "北京" it is done only once "北京南站" heads
        // the list.
        waitFor("suggestions for " + text, () -> !names(search).isEmpty() && names(search).get(0).equals(first));
    }

    static SeacherTextModel place(String name, double lat, double lng) {
        // Only a name and a location are set, enough to call onItemClick directly without a
        // suggestion round trip.
        return new SeacherTextModel(null, name, null, null, new LocationBean(lat, lng), null);
    }

    static View row(RecyclerView list, int index) {
        // A RecyclerView makes no child views until it is measured and laid out, so it is forced
        // to a 1080x1920 size first. getChildAt then gives the index-th visible row, not an
        // adapter position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(index);
    }

    @Test
    public void typingSuggestsAndPickingMovesTheMapThere() {
        MainFragment map = openMap();
        allStarted();
        click(map.requireView().findViewById(R.id.ct_seacher_text));
        // Tapping the map's search bar starts the search screen, and that same started intent is
        // used to open it.
        SeacherDomesticOrAbroadActivity search = open(SeacherDomesticOrAbroadActivity.class, started(SeacherDomesticOrAbroadActivity.class));

        type(search, "北京", "北京南站");
        assertTrue(names(search).contains("北京首都国际机场"));
        String asked = suggestionRequests().get(suggestionRequests().size() - 1);
        // The request itself is the assertion message, so a failure shows what was actually asked.
        assertTrue(asked, asked.startsWith("GET /place/v2/suggestion?") && asked.contains("region=全国") && asked.contains("ak=YOUR_AK_PRIMARY"));

        // top_text_tips toggles the scope. The first tap switches to abroad and re-searches the
        // current text, and the second tap switches back to domestic.
        search.findViewById(R.id.top_text_tips).performClick();
        waitFor("abroad re-search", () -> !names(search).contains("北京南站"));
        type(search, "站", "东京站");
        assertTrue(names(search).contains("巴黎北站") && !names(search).contains("北京南站"));
        assertTrue(suggestionRequests().get(suggestionRequests().size() - 1).startsWith("GET /place_abroad/v1/suggestion?"));
        search.findViewById(R.id.top_text_tips).performClick();
        waitFor("domestic again", () -> names(search).contains("北京南站"));

        // Whitespace-only text sends nothing: the count of suggestion requests is the same after
        // 500 ms.
        int before = suggestionRequests().size();
        ((EditText) search.findViewById(R.id.search_edit_frame)).setText("  ");
        advance(500);
        assertEquals(before, suggestionRequests().size());

        // The primary key refused: the next domestic query falls back to the backup key.
        backend.refuseKey("YOUR_AK_PRIMARY");
        ((EditText) search.findViewById(R.id.search_edit_frame)).setText("北京南");
        // The trailing "&" after the query keeps requests for longer texts from matching.
        waitFor("backup key", () -> suggestionRequests().stream().anyMatch(r -> r.contains("query=北京南&") && r.contains("ak=YOUR_AK_BACKUP_1")));
        waitFor("its suggestions", () -> names(search).equals(List.of("北京南站")));

        // Picking the first row finishes the search, stores the name as the newest scope-0 history
        // entry, and makes the map run gopoint with the place's coordinates and zoom 17.
        row(search.findViewById(R.id.mRecyclerView), 0).performClick();
        assertTrue(search.isFinishing());
        assertEquals("北京南站", ScenicSpotSearchManager.getInstance().findAllList(0, null).get(0).getScenicSpotName());
        waitFor("gopoint", () -> "javascript:gopoint(39.8652,116.3786,17)".equals(lastJs(map)));
    }

    @Test
    public void historyShowsAsTagsAndClearsAndSpotTabsOpenTheViewer() {
        // Each pick finishes its screen, so every pick opens a fresh one. 上海虹桥站 is picked twice,
        // once from a row and once directly.
        SeacherDomesticOrAbroadActivity search = open(SeacherDomesticOrAbroadActivity.class, new Intent());
        type(search, "上海", "上海虹桥站");
        row(search.findViewById(R.id.mRecyclerView), 0).performClick();
        open(SeacherDomesticOrAbroadActivity.class, new Intent()).onItemClick(place("北京南站", 39.8652, 116.3786));
        open(SeacherDomesticOrAbroadActivity.class, new Intent()).onItemClick(place("上海虹桥站", 31.1942, 121.3208));
        search = open(SeacherDomesticOrAbroadActivity.class, new Intent());
        ((ViewGroup) search.findViewById(R.id.tl_1)).getChildAt(1).performClick();
        // The abroad tab was chosen just before, so this pick is saved under scope 1, not 0.
        search.onItemClick(place("东京站", 35.6812, 139.7671));

        // Newest first, a name once, and only the domestic scope's picks.
        search = open(SeacherDomesticOrAbroadActivity.class, new Intent());
        // Tapping the edit field brings up the history tags.
        search.findViewById(R.id.search_edit_frame).performClick();
        ViewGroup tags = search.findViewById(R.id.mAutoFlowLayout);
        // There are three domestic picks but two tags. The repeated 上海虹桥站 shows once, and as the
        // latest pick it comes first.
        assertEquals(2, tags.getChildCount());
        assertEquals("上海虹桥站", ((TextView) tags.getChildAt(0).findViewById(R.id.article_tag)).getText().toString());
        assertEquals("北京南站", ((TextView) tags.getChildAt(1).findViewById(R.id.article_tag)).getText().toString());
        search.findViewById(R.id.tv_clear).performClick();
        assertEquals(0, tags.getChildCount());
        assertTrue(ScenicSpotSearchManager.getInstance().findAllList(0, null).isEmpty());
        assertEquals("the abroad history stays", "东京站",
                ScenicSpotSearchManager.getInstance().findAllList(1, null).get(0).getScenicSpotName());

        // 全球 tab: its spot cards open the viewer with the abroad page.
        ((ViewGroup) search.findViewById(R.id.tl_1)).getChildAt(1).performClick();
        // Storage keeps the chosen tab index under "country", 1 for 全球.
        assertEquals(1, Storage.getInt(search, "country"));
        List<Fragment> tabs = search.getSupportFragmentManager().getFragments();
        // The fragments are listed in tab order, so index 1 is the abroad page, whose mText is
        // "FOREIGN".
        DomesticOrAbroadFragment abroad = (DomesticOrAbroadFragment) tabs.get(1);
        assertEquals("FOREIGN", abroad.getMText());
        RecyclerView cards = abroad.requireView().findViewById(R.id.mRecyclerView);
        waitFor("spot cards", () -> cards.getAdapter().getItemCount() > 0);
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /api/streetview/streetview?") && r.contains("parent_id=152")));
        allStarted();
        // The clock is moved 1100 ms before the tap, past the click debounce, so the card click is
        // not dropped.
        advance(1100);
        row(cards, 0).performClick();
        Intent viewer = started(VRStreetViewActivity.class);
        // An abroad spot card sends streetview_state 4 and a vrUrl for the abroad page.
        assertEquals(4, viewer.getBundleExtra("BUNDLE").getInt("streetview_state"));
        assertTrue(viewer.getBundleExtra("BUNDLE").getString("vrUrl").startsWith("https://pano.example/streetview/google/pano.html?"));
    }

    @Test
    public void aSpotTabsPagedListIsNotLimitedToItsHometownParent() {
        SeacherDomesticOrAbroadActivity search = open(SeacherDomesticOrAbroadActivity.class, new Intent());
        DomesticOrAbroadFragment china = (DomesticOrAbroadFragment) search.getSupportFragmentManager().getFragments().get(0);
        waitFor("hometown cards", () -> china.getView() != null
                && ((RecyclerView) china.requireView().findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() > 0);
        // Only requests made after this point are searched, so the hometown load is not taken for
        // the paged one. The paged request must carry country_id=CHN and no parent_id.
        int before = backend.requests().size();
        china.initGetDomesticOrAbroadList(true);
        waitFor("the paged list", () -> backend.requests().stream().skip(before).anyMatch(r -> r.contains("country_id=CHN")));
        String paged = backend.requests().stream().skip(before).filter(r -> r.contains("country_id=CHN")).findFirst().get();
        assertTrue(paged, paged.startsWith("GET /api/streetview/streetview?") && !paged.contains("parent_id="));
    }

    /** The screen rebuilt by the system (rotation, process restore): its restored 全球 tab is still the abroad one. */
    @Test
    public void rebuiltScreenKeepsTheAbroadTab() {
        // setup takes the activity to resumed, and recreate rebuilds it as rotation or restore
        // would.
        ActivityController<SeacherDomesticOrAbroadActivity> c =
                Robolectric.buildActivity(SeacherDomesticOrAbroadActivity.class, new Intent()).setup();
        try {
            c.recreate();
            List<String> types = new ArrayList<>();
            for (Fragment f : c.get().getSupportFragmentManager().getFragments())
                if (f instanceof DomesticOrAbroadFragment) types.add(((DomesticOrAbroadFragment) f).getMText());
            assertTrue(types.toString(), types.size() >= 2);
            // Restored pages must include at least two DomesticOrAbroadFragments, with equal
            // counts of CHN and FOREIGN, so the 全球 tab is not restored as a second domestic one.
            assertEquals(types.toString(), Collections.frequency(types, "CHN"), Collections.frequency(types, "FOREIGN"));
        } finally {
            // The controller is built directly with Robolectric, so it is torn down here even when
            // an assertion fails.
            c.pause().stop().destroy();
        }
    }
}
