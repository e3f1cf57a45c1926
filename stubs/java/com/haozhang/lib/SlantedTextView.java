// Stand-in for the SlantedTextView library's com.haozhang.lib.SlantedTextView (library not served here).
package com.haozhang.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A corner ribbon: a diagonal band across the top-left corner of the view, with the text of
 * {@code android:text} (if any) written along it.
 */
public class SlantedTextView extends View {

    private final Paint mBandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private CharSequence mText = "";

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlantedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mBandPaint.setColor(Color.parseColor("#FF6A3D"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * density);
        // This stub reads only android:text, and its colours, text size, corner and band size are
        // fixed; the library's own slanted attributes for text, colours, mode and length are
        // ignored here.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence text = a.getText(0);
            a.recycle();
            if (text != null) {
                mText = text;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float size = Math.min(w, h);
        if (size <= 0) {
            return;
        }
        // The band runs between the diagonals at 45% and 85% of the side.
        float inner = size * 0.45f;
        float outer = size * 0.85f;
        mPath.reset();
        mPath.moveTo(inner, 0);
        mPath.lineTo(outer, 0);
        mPath.lineTo(0, outer);
        mPath.lineTo(0, inner);
        mPath.close();
        canvas.drawPath(mPath, mBandPaint);
        if (mText.length() == 0) {
            return;
        }
        float middle = (inner + outer) / 2f;
        canvas.save();
        canvas.translate(middle / 2f, middle / 2f);
        canvas.rotate(-45);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(mText, 0, mText.length(), 0, -(fm.ascent + fm.descent) / 2f, mTextPaint);
        canvas.restore();
    }
}
