package com.braredor.wechat.adbaselib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredor.wechat.adbaselib.utils.DensityUtil;
import com.braredor.wechat.adbaselib.view.SlideHorLockView;
import com.braredor.wechat.adbaselib.view.TouchView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Lock-screen page (started by class name, JkConstant.JK_OPNE_LOCK): the time and date over a
 * slide-to-unlock bar. Sliding the bar to its end closes the page.
 */
public class LockerActivity extends Activity {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView timeView;
    private TextView dateView;

    private final Runnable clockTick = new Runnable() {
        @Override
        public void run() {
            updateClock();
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        LinearLayout clock = new LinearLayout(this);
        clock.setOrientation(LinearLayout.VERTICAL);
        clock.setGravity(Gravity.CENTER_HORIZONTAL);
        timeView = new TextView(this);
        timeView.setTextColor(Color.WHITE);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 56);
        dateView = new TextView(this);
        dateView.setTextColor(Color.WHITE);
        dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        clock.addView(timeView);
        clock.addView(dateView);
        FrameLayout.LayoutParams clockLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        clockLp.topMargin = DensityUtil.dip2px(this, 80);
        root.addView(clock, clockLp);

        SlideHorLockView slideView = new SlideHorLockView(this);
        slideView.setOnLockListener(new TouchView(this) {
            @Override
            public void onSkip(boolean isSkip) {
                if (isSkip) {
                    finish();
                }
            }
        });
        FrameLayout.LayoutParams slideLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        slideLp.bottomMargin = DensityUtil.dip2px(this, 60);
        root.addView(slideView, slideLp);

        setContentView(root);
    }

    private void updateClock() {
        Date now = new Date();
        timeView.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(now));
        dateView.setText(new SimpleDateFormat("M月d日 EEEE", Locale.CHINA).format(now));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHandler.post(clockTick);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacks(clockTick);
    }

    /**
     * A lock screen is left by sliding, not by Back.
     */
    @Override
    public void onBackPressed() {
    }
}
