/*
 * Opens the splash under vest states 1, 2 and 3 and checks that each shows only its own logo
 * block. The vest state is app-wide and static, so it is set before each screen starts and reset
 * to 0 after the test, keeping other tests on the default variant.
 */
package com.jk.map.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.jk.map.AppApplication;
import com.jk.map.AppTestBase;
import com.jk.map.R;
import com.jk.map.ui.common.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Test;

public class VariantSplashTest extends AppTestBase {

    @After
    public void restoreVariant() {
        AppApplication.Companion.setVestState(0);
    }

    private static WelcomeActivity splashOf(int vest) {
        // Set before start, so the screen is built under that variant.
        AppApplication.Companion.setVestState(vest); // as getVest sets it for that variant's package
        return start(WelcomeActivity.class);
    }

    @Test
    public void eachVariantShowsItsOwnLogoBlock() {
        WelcomeActivity one = splashOf(1); // com.jk.maps.streetview
        assertEquals(View.VISIBLE, one.findViewById(R.id.icon_center).getVisibility());
        // Variant 1 shows icon_center alone and hides the other two blocks.
        assertEquals(View.GONE, one.findViewById(R.id.icon_welcom_bg_tips_layout).getVisibility());
        assertEquals(View.GONE, one.findViewById(R.id.icon_center_layout).getVisibility());

        WelcomeActivity two = splashOf(2); // com.jk.maps.panostreetview
        assertEquals(View.VISIBLE, two.findViewById(R.id.icon_welcom_bg_tips_layout).getVisibility());
        assertEquals(View.GONE, two.findViewById(R.id.icon_center).getVisibility());

        WelcomeActivity three = splashOf(3); // com.jk.maps.fystreetview
        assertEquals(View.VISIBLE, three.findViewById(R.id.icon_center_layout).getVisibility());
        assertEquals(View.GONE, three.findViewById(R.id.icon_center).getVisibility());
        // Variant 3 also fills tv_app_name with the app_name string.
        assertEquals(three.getString(R.string.app_name),
                ((TextView) three.findViewById(R.id.tv_app_name)).getText().toString());
    }
}
