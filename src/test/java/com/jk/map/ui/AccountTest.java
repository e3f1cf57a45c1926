/*
 * Tests signing out from the personal centre, account deletion gated on a terms checkbox, and
 * feedback submission against the test backend. Each test first records consent on a fixed device
 * ID. Afterwards it closes every screen AccountSteps opened, so their EventBus registrations
 * cannot receive the next test's events. The evidence is the backend's request log and the app's
 * Storage values: logouts counts calls to the logout endpoint, and assertSignedOut checks that
 * every stored account field is back to empty or zero.
 */
package com.jk.map.ui;

import static com.jk.map.ui.AccountSteps.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jk.map.AppTestBase;
import com.jk.map.R;
import com.jk.map.ui.common.activity.HomeActivity;
import com.jk.map.ui.me.activity.FeedbackActivity;
import com.jk.map.ui.me.activity.LogoutActivity;
import com.jk.map.ui.me.activity.PersonalCenterActivity;
import com.jk.map.utils.SettingUtils;
import com.jk.map.utils.Storage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestBase {

    @Before
    public void agreed() {
        AccountSteps.agreedOn("account-device");
    }

    @After
    public void close() {
        AccountSteps.closeAll();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static long logouts() {
        // Matches by prefix because query parameters such as jwt follow the path.
        return backend.requests().stream().filter(r -> r.startsWith("GET /api/client/logout")).count();
    }

    /**
     * Both the sign-out and the deletion tests use this, so both paths must clear the same six
     * keys.
     */
    private static void assertSignedOut() {
        assertFalse(Storage.getBoolean(app(), "login_status"));
        assertEquals("", Storage.getString(app(), "jwt"));
        assertEquals("", Storage.getString(app(), "nickname"));
        assertEquals("", Storage.getString(app(), "clientId"));
        assertEquals(0, Storage.getInt(app(), "vip_state"));
        assertEquals("", Storage.getString(app(), "expired_at"));
    }

    @Test
    public void personalCenterShowsAccountAndSignOutClearsIt() {
        AccountSteps.signIn();
        // Read before sign-out because the stored value gets cleared, yet the logout request must
        // still carry it.
        String jwt = Storage.getString(app(), "jwt");
        View mine = AccountSteps.mine(start(HomeActivity.class));
        mine.findViewById(R.id.login_layout).performClick();
        // Opens whatever intent the Mine tab's login row started, which the test expects to be the
        // personal centre.
        PersonalCenterActivity centre = AccountSteps.open(PersonalCenterActivity.class, nextStarted());

        assertEquals(Storage.getString(app(), "nickname"), text(centre.getWindow().getDecorView(), R.id.user_name));
        assertEquals(Storage.getString(app(), "clientId"), text(centre.getWindow().getDecorView(), R.id.user_id));
        assertEquals(SettingUtils.INSTANCE.getUniquePsuedoID(), text(centre.getWindow().getDecorView(), R.id.user_jqm));
        centre.findViewById(R.id.copy).performClick();
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button must put the same ID that the screen shows on the clipboard.
        assertEquals(SettingUtils.INSTANCE.getUniquePsuedoID(), clip.getPrimaryClip().getItemAt(0).getText().toString());

        centre.findViewById(R.id.singout).performClick();
        waitFor("signed out", centre::isFinishing);
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /api/client/logout") && r.contains("jwt=" + jwt)));
        assertSignedOut();
        // The Mine view from before sign-out must update itself: it should show the fixed no-user
        // text and hide the user id.
        assertEquals("Hi~,请登录", text(mine, R.id.user_name));
        assertEquals(View.GONE, mine.findViewById(R.id.user_id).getVisibility());
    }

    @Test
    public void accountDeletionNeedsTheTermsTicked() {
        AccountSteps.signIn();
        PersonalCenterActivity centre = AccountSteps.open(PersonalCenterActivity.class, new Intent(app(), PersonalCenterActivity.class));
        centre.findViewById(R.id.sing_out).performClick();
        LogoutActivity deletion = AccountSteps.open(LogoutActivity.class, nextStarted());

        // Baseline for the count, because the backend log also holds requests from earlier tests.
        long before = logouts();
        deletion.findViewById(R.id.login_out_button).performClick();
        // Drains pending main-thread work so the click's handling has settled before anything is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Deletion uses the same logout endpoint, as the later +1 shows, so an unchanged count
        // proves nothing was sent.
        assertEquals(before, logouts());
        assertTrue(Storage.getBoolean(app(), "login_status"));

        // Ticking the terms box is what lets the same button go through this time.
        deletion.findViewById(R.id.img_login_isselected).performClick();
        deletion.findViewById(R.id.login_out_button).performClick();
        waitFor("account closed", deletion::isFinishing);
        assertEquals(before + 1, logouts());
        assertSignedOut();
        assertTrue("the personal centre closes too", centre.isFinishing());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        FeedbackActivity feedback = AccountSteps.open(FeedbackActivity.class, new Intent(app(), FeedbackActivity.class));
        int stored = backend.feedbacks().size();
        feedback.findViewById(R.id.feek_check).performClick();
        // With both fields empty, the click must be refused with a toast, must not close the
        // screen and must not store anything.
        waitFor("refusal", () -> "请填写反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
        assertEquals(stored, backend.feedbacks().size());

        ((EditText) feedback.findViewById(R.id.feedback_tv)).setText("  搜索结果太少  ");
        ((EditText) feedback.findViewById(R.id.phone_tv)).setText("13800000000");
        // The content has surrounding spaces, and the stored value without them shows the text is
        // trimmed on the way.
        feedback.findViewById(R.id.feek_check).performClick();
        waitFor("sent", feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(stored + 1, backend.feedbacks().size());
        // get(stored) picks the entry this submission added, after any entries from earlier tests.
        assertEquals("搜索结果太少", backend.feedbacks().get(stored).content());
        assertEquals("13800000000", backend.feedbacks().get(stored).phoneNo());
    }
}
