/*
 * Builds a message dialog whose whole layout is created in code during onCreate, so the button
 * TextViews do not exist before the dialog is first shown. Labels set through the setters before
 * that are stored and picked up by buildView, while labels set later go straight to the built
 * views. Both buttons feed the one onClick, which turns the tapped view into a true or false
 * answer for the OnCloseListener. With no listener, either button simply dismisses the dialog.
 */
package com.jk.map.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirm/cancel dialog showing one message. The positive button reports confirm = true, the
 * negative one confirm = false; the listener decides whether to dismiss. It cannot be cancelled
 * with back or an outside touch, so the user must answer it. The layout is built in code.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    /**
     * The message is fixed at construction and written into contentTxt when the view is built.
     */
    private final String content;
    private final OnCloseListener listener;
    /**
     * Kept so that buildView can use them if they were set before onCreate; null or empty falls
     * back to the default labels.
     */
    private String positiveName;
    private String negativeName;

    /**
     * These stay null until onCreate runs buildView, which is why both setters check them before
     * writing.
     */
    private TextView contentTxt;
    private TextView submitTxt;
    private TextView cancelTxt;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * Returns this so calls can be chained, e.g. new CommomDialog(ctx, theme, "msg",
     * l).setPositiveButton("OK").show(); before onCreate only the name is stored.
     */
    public CommomDialog setPositiveButton(String name) {
        this.positiveName = name;
        if (submitTxt != null) {
            submitTxt.setText(name);
        }
        return this;
    }

    public CommomDialog setNegativeButton(String name) {
        this.negativeName = name;
        if (cancelTxt != null) {
            cancelTxt.setText(name);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, because Android refuses
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildView());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // The window is 300dp wide, converted to pixels for the display, and as tall as the
            // content needs.
            window.setLayout(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private View buildView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        root.setBackground(bg);

        contentTxt = new TextView(context);
        contentTxt.setGravity(Gravity.CENTER);
        contentTxt.setTextColor(Color.parseColor("#333333"));
        contentTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        contentTxt.setPadding(dp(20), dp(28), dp(20), dp(28));
        contentTxt.setText(content);
        root.addView(contentTxt, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The height of 1 is one pixel, not 1dp, so the line stays hairline on every density.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // TextUtils.isEmpty treats both null and "" as unset, so the button then shows the default
        // cancel or confirm label.
        cancelTxt = button(context, TextUtils.isEmpty(negativeName) ? "取消" : negativeName,
                Color.parseColor("#999999"));
        submitTxt = button(context, TextUtils.isEmpty(positiveName) ? "确定" : positiveName,
                Color.parseColor("#3A7BF7"));
        // Width 0 with weight 1 on both buttons splits the row evenly on either side of the 1px
        // divider.
        buttons.addView(cancelTxt, new LinearLayout.LayoutParams(0, dp(48), 1f));
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(submitTxt, new LinearLayout.LayoutParams(0, dp(48), 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancelTxt.setOnClickListener(this);
        submitTxt.setOnClickListener(this);
        return root;
    }

    private TextView button(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setText(text);
        return button;
    }

    /**
     * Converts dp to pixels for this display and truncates; e.g. at density 3.0, dp(48) gives 144.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        // Without a listener any tap dismisses, so the dialog can still be closed even though it
        // cannot be cancelled.
        if (listener == null) {
            dismiss();
            return;
        }
        // Compared by identity with the two built views; a click from any other view is ignored.
        if (v == submitTxt) {
            listener.onClick(this, true);
        } else if (v == cancelTxt) {
            listener.onClick(this, false);
        }
    }

    /**
     * The dialog is passed in so the listener can dismiss it, or keep it open, itself.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
