/*
 * Draws a circular progress indicator: a gray ring, an orange arc over it for current out of max,
 * and the integer percentage centred inside. onMeasure caches the measured width, and onDraw uses
 * it for both axes, so the drawing fills a square of that width from the top-left. setCurrent
 * stores a new value and asks for a redraw.
 */
package com.brinotia.android.direct.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.callevex.android.inner.DisplayUtils;
import com.brinotia.android.direct.ui.R;
import com.callevex.android.inner.UtilHelper;

public class CircleProgreeBar extends View {

    public int current = 1;

    public int max = 100;

    public float strokeWidth = 30f;

    public float textSize = 20f;

    public int textColor = Color.parseColor("#111111");

    public float measuredWidth;

    public final Paint paint;

    public final RectF arcRect;

    public final Rect textBounds;

    public void setMax(int max) {
        // Requests no redraw; a new max shows on the next onDraw.
        this.max = max;
    }

    public CircleProgreeBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);


        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgreeBar, 0, 0);
        textColor = typedArray.getColor(R.styleable.CircleProgreeBar_cpbTextColor, Color.parseColor("#111111"));
        typedArray.recycle();

        // These dp-based sizes replace the field initialisers, so 30 and 20 are never used once
        // constructed.
        strokeWidth = DisplayUtils.dpToPx(context, 5.0F);
        textSize = DisplayUtils.dpToPx(context, 8.0F);

        paint = new Paint();
        paint.setAntiAlias(true);
        arcRect = new RectF();
        textBounds = new Rect();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制背景圆和进度圆弧
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.GRAY);
        canvas.drawCircle(measuredWidth / 2, measuredWidth / 2, measuredWidth / 2 - strokeWidth, paint);

        paint.setColor(Color.parseColor("#FFFF9B3F"));
        // Insetting by strokeWidth gives the arc radius measuredWidth / 2 - strokeWidth, the same
        // as the gray circle, so the arc lies exactly on the ring.
        arcRect.set(strokeWidth, strokeWidth, measuredWidth - strokeWidth, measuredWidth - strokeWidth);
        // Sweep is whole degrees clockwise from the bottom (start angle 90): current 25 of max 100
        // gives 25 * 360 / 100 = 90. max must not be 0, since integer division by zero throws.
        canvas.drawArc(arcRect, 90, current * 360 / max, false, paint);

        // 获取文本并绘制
        String progressText = current * 100 / max + "%";
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setTextSize(textSize);

        paint.getTextBounds(progressText, 0, progressText.length(), textBounds);

        paint.setColor(textColor);
        // x centres the text horizontally; a baseline at the centre plus half the text height
        // roughly centres it vertically.
        canvas.drawText(progressText, measuredWidth / 2 - textBounds.width() / 2, measuredWidth / 2 + textBounds.height() / 2, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
    }

    public void setCurrent(int current) {
        Log.i("CircleProgreeBar", UtilHelper.buildThreeParts(current, "当前值：", "，最大值：").append(max).toString());
        this.current = current;
        // Schedules onDraw so the arc and percentage reflect the new value.
        invalidate();
    }
}
