package com.jk.map.control.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jk.map.AppTestBase;
import com.jk.map.R;
import com.jk.map.control.bean.LocationBean;
import com.jk.map.control.bean.SeacherTextModel;
import com.jk.map.ui.home.SeacherDomesticOrAbroadActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The search screen's history: picks are stored per scope, listed newest first, cleared per scope. */
public class SearchHistoryTest extends AppTestBase {

    private static SeacherTextModel place(String name, double lat, double lng) {
        return new SeacherTextModel(null, name, null, null, new LocationBean(lat, lng), null);
    }

    private static void tab(SeacherDomesticOrAbroadActivity a, int position) {
        ((ViewGroup) a.findViewById(R.id.tl_1)).getChildAt(position).performClick();
    }

    private static List<String> shownHistory(SeacherDomesticOrAbroadActivity a) {
        ViewGroup flow = a.findViewById(R.id.mAutoFlowLayout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            names.add(((TextView) flow.getChildAt(i).findViewById(R.id.article_tag)).getText().toString());
        }
        return names;
    }

    @Test
    public void picksAreListedPerScopeAndClearedPerScope() {
        SeacherDomesticOrAbroadActivity domestic = start(SeacherDomesticOrAbroadActivity.class);
        domestic.onItemClick(place("北京南站", 39.8652, 116.3786));
        domestic.onItemClick(place("上海虹桥站", 31.1942, 121.3208));
        domestic.onItemClick(place("北京南站", 39.8652, 116.3786));
        assertTrue(domestic.isFinishing());

        SeacherDomesticOrAbroadActivity abroad = start(SeacherDomesticOrAbroadActivity.class);
        tab(abroad, 1);
        abroad.onItemClick(place("东京站", 35.6812, 139.7671));

        SeacherDomesticOrAbroadActivity screen = start(SeacherDomesticOrAbroadActivity.class);
        screen.findViewById(R.id.search_edit_frame).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_history).getVisibility());
        assertEquals(List.of("北京南站", "上海虹桥站"), shownHistory(screen));
        tab(screen, 1);
        assertEquals(List.of("东京站"), shownHistory(screen));

        tab(screen, 0);
        screen.findViewById(R.id.tv_clear).performClick();
        assertEquals(List.of(), shownHistory(screen));
        tab(screen, 1);
        assertEquals(List.of("东京站"), shownHistory(screen));
    }
}
