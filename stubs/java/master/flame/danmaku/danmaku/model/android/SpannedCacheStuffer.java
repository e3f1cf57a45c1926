// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer (library not served here).
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDisplayer;

/**
 * Lays out the text (plain or Spanned) with a StaticLayout and draws, in order,
 * {@link #drawBackground}, {@link #drawStroke} and {@link #drawText}. Subclasses override those.
 */
public class SpannedCacheStuffer extends BaseCacheStuffer {

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        int width = (int) Math.ceil(StaticLayout.getDesiredWidth(text, paint));
        StaticLayout layout = new StaticLayout(text, paint, Math.max(width, 1),
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, false);
        float textWidth = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            textWidth = Math.max(textWidth, layout.getLineWidth(i));
        }
        danmaku.obj = layout;
        danmaku.paintWidth = textWidth + 2 * danmaku.padding;
        danmaku.paintHeight = layout.getHeight() + 2 * danmaku.padding;
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top,
                            boolean fromWorkerThread, TextPaint paint, int style, float styleValue) {
        if (!(danmaku.obj instanceof StaticLayout)) {
            measure(danmaku, paint, fromWorkerThread);
        }
        String lineText = danmaku.text == null ? "" : danmaku.text.toString();
        float textLeft = left + danmaku.padding;
        float textTop = top + danmaku.padding;
        drawBackground(danmaku, canvas, left, top);
        Paint.Style oldStyle = paint.getStyle();
        int oldColor = paint.getColor();
        float oldStroke = paint.getStrokeWidth();
        if (style == IDisplayer.DANMAKU_STYLE_STROKEN && styleValue > 0 && danmaku.textShadowColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(styleValue);
            paint.setColor(danmaku.textShadowColor);
            drawStroke(danmaku, lineText, canvas, textLeft, textTop, paint);
            paint.setStyle(oldStyle);
            paint.setStrokeWidth(oldStroke);
            paint.setColor(oldColor);
        } else if (style == IDisplayer.DANMAKU_STYLE_SHADOW && styleValue > 0 && danmaku.textShadowColor != 0) {
            paint.setShadowLayer(styleValue, 0, 0, danmaku.textShadowColor);
        }
        drawText(danmaku, lineText, canvas, textLeft, textTop, paint, fromWorkerThread);
        paint.clearShadowLayer();
    }

    /** Draws behind the text; the box is paintWidth x paintHeight at (left, top). Nothing by default. */
    public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
    }

    /** Draws the outline; (left, top) is the corner of the text inside the padding. */
    public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        drawLayout(danmaku, canvas, left, top);
    }

    /** Draws the text; (left, top) is the corner of the text inside the padding. */
    public void drawText(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top,
                         TextPaint paint, boolean fromWorkerThread) {
        drawLayout(danmaku, canvas, left, top);
    }

    private void drawLayout(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
        if (!(danmaku.obj instanceof StaticLayout)) {
            return;
        }
        int save = canvas.save();
        canvas.translate(left, top);
        // The layout draws with the paint it was built with, which the caller has just set up.
        ((StaticLayout) danmaku.obj).draw(canvas);
        canvas.restoreToCount(save);
    }
}
