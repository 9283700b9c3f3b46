/*
 * Draws a horizontal row of round page dots, one per page, and gives the selected page its own
 * size and colour. onMeasure derives the dot radii and the vertical centre from the indicator
 * config, then sizes the view to fit every dot. onDraw reads those fields, so it relies on a
 * measure pass having run first. With one page or none, neither method sizes or draws any dots
 * beyond what the base view does.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public final class PageIndicatorView extends IndicatorView {
    /**
     * Half of config.e, set by onMeasure. It stays 0 until a measure pass sees more than one page.
     */
    public int normalRadius;
    public int selectedRadius;
    public int centerY;

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Paint paint = this.paint;
        super.onDraw(canvas);
        c83 config = indicatorConfig;
        int count = config.a;
        if (count > 1) {
            float left = 0f;
            for (int i = 0; i < count; i++) {
                // The selected index config.b uses colour h and size f. Every other dot uses
                // colour g and size e.
                paint.setColor(config.b == i ? config.h : config.g);
                int size = config.b == i ? config.f : config.e;
                float radius = config.b == i ? selectedRadius : normalRadius;
                canvas.drawCircle(left + radius, centerY, radius, paint);
                // Each step moves by the current dot's size plus the gap config.d. For example,
                // with normal size 10, selected size 16 and gap 8, and the first dot selected, the
                // second dot's left edge lands at 24.
                left += size + config.d;
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        c83 config = indicatorConfig;
        int count = config.a;
        if (count <= 1) {
            return;
        }
        normalRadius = config.e / 2;
        selectedRadius = config.f / 2;
        // The centre line sits at the larger radius, so both dot sizes fit below the top edge.
        this.centerY = Math.max(selectedRadius, normalRadius);
        // The width is one selected dot, count−1 normal dots and count−1 gaps. For example, 4
        // pages with e=10, f=16 and d=8 give 16+24+30 = 70 wide and max(10,16) = 16 tall.
        setMeasuredDimension(config.f + ((count - 1) * config.d) + ((count - 1) * config.e),
                Math.max(config.e, config.f));
    }
}
