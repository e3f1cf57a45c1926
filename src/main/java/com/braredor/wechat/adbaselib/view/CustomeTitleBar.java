/*
 * Builds a title bar in code as a white RelativeLayout at least 48 dp tall, holding three
 * TextViews. Every constructor chains to init, which creates a back arrow, a single-line title and
 * a right button, and places them with RelativeLayout rules. Callers set the title text, and set
 * up and reveal the right button, through the two getters. The back arrow needs no setup when the
 * bar sits in an Activity.
 */
package com.braredor.wechat.adbaselib.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredor.wechat.adbaselib.utils.DensityUtil;

/**
 * Title bar of the library's pages: a back button on the left, the title in the centre and an
 * optional (initially hidden) text button on the right.
 */
public class CustomeTitleBar extends RelativeLayout {

    private TextView backView;
    private TextView titleView;
    private TextView rightGeneralButton;

    public CustomeTitleBar(Context context) {
        this(context, null);
    }

    public CustomeTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomeTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs after super, so the children exist as soon as the bar is built; attrs goes
        // only to super and is not read here.
        init(context);
    }

    private void init(final Context context) {
        // The same side padding is used for both buttons; 12 dp at density 2.75 gives 33 px.
        int padding = DensityUtil.dip2px(context, 12);
        setMinimumHeight(DensityUtil.dip2px(context, 48));
        setBackgroundColor(Color.WHITE);

        backView = new TextView(context);
        backView.setText("\u2190");
        backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        backView.setTextColor(Color.DKGRAY);
        backView.setGravity(Gravity.CENTER);
        backView.setPadding(padding, 0, padding, 0);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow acts only when the bar was built with an Activity context; with any
                // other context a click does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            }
        });
        // MATCH_PARENT height with centred text makes the full height of the bar tappable.
        LayoutParams backLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        backLp.addRule(ALIGN_PARENT_LEFT);
        backLp.addRule(CENTER_VERTICAL);
        addView(backView, backLp);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title is centred in the whole bar, whatever the widths of the side buttons.
        titleLp.addRule(CENTER_IN_PARENT);
        addView(titleView, titleLp);

        rightGeneralButton = new TextView(context);
        rightGeneralButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightGeneralButton.setTextColor(Color.DKGRAY);
        rightGeneralButton.setGravity(Gravity.CENTER);
        rightGeneralButton.setPadding(padding, 0, padding, 0);
        // Starts hidden; a caller must set its text and make it visible through
        // getRightGeneralButton.
        rightGeneralButton.setVisibility(GONE);
        LayoutParams rightLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        rightLp.addRule(CENTER_VERTICAL);
        addView(rightGeneralButton, rightLp);
    }

    /**
     * init leaves the title empty; callers set it through this view.
     */
    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightGeneralButton() {
        return rightGeneralButton;
    }
}
