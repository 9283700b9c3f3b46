/*
 * Draws a solid rectangle over the view's full bounds, with an optional outline on top. It also
 * keeps a position and a color string for its owner.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

public final class RectangleColorView extends View {
    public Paint fillPaint;
    public Paint borderPaint;
    public boolean hasBorder;
    public int position;
    /**
     * position and colorStr are only stored and returned; drawing never reads them.
     */
    public String colorStr;

    public String getColorStr() {
        return colorStr;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setColorStr(String colorStr) {
        this.colorStr = colorStr;
    }
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Log.i("RectangleColorView", "onDraw getWidth():" + getWidth() + " getHeight():" + getHeight());
        canvas.drawRect(new Rect(0, 0, getWidth(), getHeight()), fillPaint);
        if (hasBorder) {
            // The border is drawn after the fill so it stays visible over it.
            canvas.drawRect(new Rect(0, 0, getWidth(), getHeight()), borderPaint);
        }
    }

    public void setColor(int color) {
        fillPaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);
        // Requests a redraw so onDraw repaints with the new fill color.
        invalidate();
    }

    public RectangleColorView(Context context) {
        super(context);
    }
}
