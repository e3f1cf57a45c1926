/*
 * Covers the one-time consent screen. Leaving it brings up a confirm dialog whose buttons either
 * decline, which finishes the screen without storing consent, or agree, which stores the isagress
 * flag, initialises the SDKs and moves on to WelcomeActivity. A second test follows the
 * privacy-policy link in the consent text to AppSerectActivity and checks that the policy fetched
 * from the server is shown with the app name filled in.
 */
package com.jk.map.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.jk.map.AppApplication;
import com.jk.map.R;
import com.jk.map.ui.common.activity.AppSerectActivity;
import com.jk.map.ui.common.activity.AppSerectOnceActivity;
import com.jk.map.ui.common.activity.WelcomeActivity;
import com.jk.map.utils.Storage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ConsentTest extends HomeScreens {

    @Test
    public void backAsksAgainAndTheDialogDeclinesOrAgrees() {
        AppSerectOnceActivity first = start(AppSerectOnceActivity.class);
        // Back does not leave at once; it shows the confirm dialog.
        first.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Declining finishes the screen and starts no other.
        dialogButton(dialog, "取消并退出").performClick();
        assertFalse(Storage.getBoolean(RuntimeEnvironment.getApplication(), "isagress"));
        assertTrue(first.isFinishing());
        assertNull(nextStarted());

        AppSerectOnceActivity second = start(AppSerectOnceActivity.class);
        // The canle button opens the same confirm dialog as back.
        second.findViewById(R.id.canle).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialogButton(dialog, "同意并进入").performClick();
        assertTrue(Storage.getBoolean(RuntimeEnvironment.getApplication(), "isagress"));
        // A location service being present afterwards shows that agreeing initialised the SDKs.
        assertNotNull("SDKs started", AppApplication.Companion.getInstance().getLocationService());
        assertFalse(dialog.isShowing());
        assertTrue(second.isFinishing());
        assertEquals(WelcomeActivity.class.getName(), startedClass(nextStarted()));
    }

    @Test
    public void privacySpanOpensTheServersPolicyWithTheAppName() {
        AppSerectOnceActivity consent = start(AppSerectOnceActivity.class);
        TextView content = consent.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The span is looked up at the first character of the policy title, and exactly one
        // clickable span must cover that position.
        int at = text.toString().indexOf("《隐私政策》");
        ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(content);
        Intent open = nextStarted();
        assertEquals(AppSerectActivity.class.getName(), startedClass(open));

        // The policy screen is started with the captured intent, so it receives the same extras.
        AppSerectActivity policy = start(AppSerectActivity.class, open);
        TextView body = policy.findViewById(R.id.tv_activity_txt_activty);
        waitFor("policy text", () -> body.getText().length() > 0);
        assertTrue(body.getText().toString().startsWith("街景地图隐私政策"));
        // The {appname} placeholder in the server's text must have been replaced.
        assertFalse(body.getText().toString().contains("{appname}"));
        assertTrue(backend.requests().stream().anyMatch(r -> r.contains("/api/soft/privacy-policy")));
    }
}
