package com.jk.map.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

/**
 * Danmaku drawing for the video on the excitation screen: each line sits on a light, rounded
 * (pill-shaped) background, so dark text reads over any frame. The text gets no outline.
 */
public class BackgroundCacheStuffer extends SpannedCacheStuffer {
    /** Light background behind the dark text, slightly see-through. */
    private static final int BACKGROUND_COLOR = Color.parseColor("#E6FFFFFF");

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /** Extra room left and right of the text, on top of the line's own padding. */
    private final int horizontalPadding;
    /** Gap kept between the background and the edge of the line's box. */
    private final float inset;

    public BackgroundCacheStuffer(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        horizontalPadding = (int) (8 * density + 0.5f);
        inset = density;
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(BACKGROUND_COLOR);
    }

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        super.measure(danmaku, paint, fromWorkerThread);
        // The text is centred: the box widens by the extra padding on both sides.
        danmaku.paintWidth += 2 * horizontalPadding;
    }

    @Override
    public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
        rect.set(left + inset, top + inset,
                left + danmaku.paintWidth - inset, top + danmaku.paintHeight - inset);
        float radius = rect.height() / 2f;
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
    }

    @Override
    public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        // No outline on the light background.
    }

    @Override
    public void drawText(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top,
                         TextPaint paint, boolean fromWorkerThread) {
        super.drawText(danmaku, lineText, canvas, left + horizontalPadding, top, paint, fromWorkerThread);
    }
}
