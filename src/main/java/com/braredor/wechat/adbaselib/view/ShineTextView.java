/*
 * Text view that sweeps a transparent band across its text. The first non-zero size builds a
 * horizontal gradient running from the text colour through transparent and back to the text
 * colour, and installs it as the paint shader. Each draw then shifts that gradient by a fifth of
 * the width and schedules another draw 100 ms later, so the sweep repeats while the view is drawn.
 */
package com.braredor.wechat.adbaselib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ShineTextView extends AppCompatTextView {

    public LinearGradient mLinearGradient;
    public Matrix mGradientMatrix;
    public int mTranslate = 0;
    public int mViewWidth = 0;

    public ShineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The matrix is null until a non-zero width has been seen, so the text draws plainly
        // before layout.
        if (mGradientMatrix != null) {
            // With a width of 500, the offset steps 100, 200, … 1000, then 1100 exceeds 1000 and
            // wraps.
            mTranslate += mViewWidth / 5;
            //一般来说是移动两个 viewWidth 的距离
            if (mTranslate > 2 * mViewWidth) {
                // Restarting at minus one width puts the band off the left edge before it sweeps
                // in again.
                mTranslate = -mViewWidth;
            }
            //将篡改后的Matrix容器赋值到画笔
            mGradientMatrix.setTranslate(mTranslate, 0);
            mLinearGradient.setLocalMatrix(mGradientMatrix);
            // Keeps the animation running at about ten frames a second.
            postInvalidateDelayed(100);
        }
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first non-zero size builds the gradient; later size changes keep the original
        // width.
        if (mViewWidth == 0) {
            mViewWidth = getMeasuredWidth();
            if (mViewWidth > 0) {
                Paint mPaint = getPaint();
                // CLAMP fills beyond the gradient's span with the edge colour, the text colour, so
                // only the shifted middle stop shows as a gap.
                mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0,
                        new int[]{getCurrentTextColor(), 0, getCurrentTextColor()},
                        null, Shader.TileMode.CLAMP);
                mPaint.setShader(mLinearGradient);
                //创建用于篡改容器的 Matrix 对象
                mGradientMatrix = new Matrix();
            }
        }
    }
}
