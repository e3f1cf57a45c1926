/*
 * Opens the street-view detail screen with a nested bundle holding a pano id, a uid and a title.
 * It then checks that the title bar shows the title and that the panorama view is set to the uid,
 * the expected type and the middle image level. Finally it checks that tapping the bar's first
 * child finishes the screen.
 */
package com.jk.map.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.hjq.bar.TitleBar;
import com.jk.map.AppTestBase;
import com.jk.map.R;
import com.jk.map.ui.global.GlobalStreetViewDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PanoDetailTest extends AppTestBase {

    @Test
    public void opensThePanoramaOfTheUidUnderItsTitleAndBackCloses() {
        // The extras are packed into an inner Bundle that travels under the "BUNDLE" key. The
        // panoId is sent, but only the uid is checked against the panorama view.
        Bundle bundle = new Bundle();
        bundle.putString("panoId", "pano-9");
        bundle.putString("uId", "stub-bduid-1001");
        bundle.putString("title", "故宫博物院");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GlobalStreetViewDetailActivity.class)
                .putExtra("BUNDLE", bundle);
        GlobalStreetViewDetailActivity detail = start(GlobalStreetViewDetailActivity.class, intent);

        TitleBar bar = detail.findViewById(R.id.tb_title);
        assertEquals("故宫博物院", bar.getTitle().toString());
        PanoramaView panorama = detail.findViewById(R.id.panorama);
        assertEquals("stub-bduid-1001", panorama.getPanoramaUid());
        assertEquals(65538, panorama.getPanoramaType());
        assertEquals(PanoramaView.ImageDefinition.ImageDefinitionMiddle, panorama.getPanoramaImageLevel());

        ((ViewGroup) bar).getChildAt(0).performClick(); // the bar's back arrow
        // isFinishing is checked rather than destruction, because the back click only asks the
        // activity to finish.
        assertTrue(detail.isFinishing());
    }
}
