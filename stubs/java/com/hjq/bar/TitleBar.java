// Stand-in for the TitleBar library's com.hjq.bar.TitleBar (library not served here).
package com.hjq.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A title bar: a back icon on the left, a centred title, an (empty) right text and a thin line
 * along the bottom. Clicks on the three parts go to the {@link OnTitleBarListener}.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final ImageView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private final View mLineView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is fixed and no XML attribute is read, unlike the library's TitleBar, which
        // takes its title, icons, side texts and colours from its own attributes.
        int barHeight = dp(48);

        mLeftView = new ImageView(context);
        mLeftView.setScaleType(ImageView.ScaleType.CENTER);
        mLeftView.setImageDrawable(new BackArrowDrawable(dp(2)));
        mLeftView.setPadding(dp(14), 0, dp(14), 0);
        addView(mLeftView, new LayoutParams(barHeight, barHeight, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setTextColor(Color.parseColor("#222222"));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.CENTER);
        titleParams.leftMargin = barHeight;
        titleParams.rightMargin = barHeight;
        addView(mTitleView, titleParams);

        mRightView = new TextView(context);
        mRightView.setGravity(Gravity.CENTER);
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRightView.setPadding(dp(14), 0, dp(14), 0);
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.END | Gravity.CENTER_VERTICAL));

        mLineView = new View(context);
        mLineView.setBackgroundColor(Color.parseColor("#ECECEC"));
        addView(mLineView, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(1) / 2), Gravity.BOTTOM));

        mLeftView.setOnClickListener(this);
        mTitleView.setOnClickListener(this);
        mRightView.setOnClickListener(this);
        setMinimumHeight(barHeight);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        if (v == mLeftView) {
            mListener.onLeftClick(v);
        } else if (v == mTitleView) {
            mListener.onTitleClick(v);
        } else if (v == mRightView) {
            mListener.onRightClick(v);
        }
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }

    public void setTitleColor(int color) {
        mTitleView.setTextColor(color);
    }

    public void setLeftIcon(Drawable drawable) {
        mLeftView.setImageDrawable(drawable);
    }

    public void setLineVisible(boolean visible) {
        mLineView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /** The default back icon: a "<" chevron. */
    private static final class BackArrowDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final int mSize;

        BackArrowDrawable(int strokeWidth) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(strokeWidth);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setColor(Color.parseColor("#222222"));
            mSize = strokeWidth * 10;
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            mPath.reset();
            mPath.moveTo(getBounds().left + w * 0.65f, getBounds().top + h * 0.15f);
            mPath.lineTo(getBounds().left + w * 0.3f, getBounds().top + h * 0.5f);
            mPath.lineTo(getBounds().left + w * 0.65f, getBounds().top + h * 0.85f);
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return mSize;
        }

        @Override
        public int getIntrinsicHeight() {
            return mSize;
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
