/*
 * Drives the app from WelcomeActivity through the screens it starts, printing each screen's
 * visible texts and saving a numbered PNG of it. The test follows the welcome screen to the next
 * activity. Only when the agree property is set and that activity is the consent screen does it
 * click the consent button, wait for HomeActivity and then visit every bottom-navigation tab after
 * the first. nextStartedInto builds whichever activity the previous one last started and keeps it
 * in started. show walks the decor view for texts and draws it into a bitmap.
 */
package com.jk.map;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jk.map.ui.common.activity.AppSerectOnceActivity;
import com.jk.map.ui.common.activity.HomeActivity;
import com.jk.map.ui.common.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: hosts the app from its launcher, WelcomeActivity, against the stand-in backend, and shows what a
 * person would see: each screen's visible texts on stdout and a screenshot of it under target/screens/.
 * Run by the README's start command; -Dagree=true agrees on the consent screen first and goes on to the home screen.
 */
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {
    private int shot;

    @Test
    public void start() throws Exception {
        Activity welcome = start(WelcomeActivity.class);
        // follow advances 300ms so the welcome screen's delayed start can fire, then builds what
        // it started. If nothing was started, the welcome screen itself comes back.
        Activity screen = follow(welcome);
        show(screen);
        if (!Boolean.getBoolean("agree") || !(screen instanceof AppSerectOnceActivity)) return;

        screen.findViewById(R.id.sure).performClick();
        screen = follow(screen);
        show(screen);
        Activity home = screen;
        waitFor("the home screen", () -> {
            advance(300);
            return nextStartedInto(home) instanceof HomeActivity;
        });
        // The waitFor condition has already built the started activity into started, and the loop
        // ends only once that activity is a HomeActivity, which is why this cast holds.
        HomeActivity homeActivity = (HomeActivity) started;
        waitFor("the home screen's data", () -> { advance(500); return true; });
        show(homeActivity);
        BottomNavigationView tabs = homeActivity.findViewById(R.id.bottomNavigationView);
        // Starts at 1 because tab 0 is already shown. Each selection gets 1000ms of looper time to
        // load before its screenshot.
        for (int i = 1; i < tabs.getMenu().size(); i++) {
            tabs.setSelectedItemId(tabs.getMenu().getItem(i).getItemId());
            waitFor("the tab's data", () -> { advance(1000); return true; });
            show(homeActivity);
        }
    }

    private Activity started;

    /** Starts the activity that the given one started, if any, and returns it. */
    private Activity nextStartedInto(Activity from) {
        Intent intent = nextStarted();
        // No new intent means the screen stayed, so the caller keeps using the same activity.
        if (intent == null) return from;
        try {
            started = Robolectric.buildActivity(Class.forName(startedClass(intent)).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return started;
    }

    private Activity follow(Activity from) {
        advance(300);
        return nextStartedInto(from);
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        for (String t : texts) System.out.println("  " + t);
        // Clamped to at least 1px because createBitmap rejects a zero size, which a decor view
        // that has not been laid out would report.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // shot counts across calls, so the files sort in visit order, for example
        // 01-WelcomeActivity.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  [screenshot " + file.getPath() + "]");
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is hidden, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
