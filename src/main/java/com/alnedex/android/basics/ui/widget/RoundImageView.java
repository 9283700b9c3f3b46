/*
 * Image view that clips its content to a rounded rectangle and draws a border on top, in
 * colorPurple when selected and transparent otherwise. setSelected stores the flag and repaints,
 * and draw rebuilds the path from the current size on every pass.
 */
package com.alnedex.android.basics.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.alnedex.android.basics.ui.R;

public class RoundImageView extends AppCompatImageView {
    //圆角弧度
    private int mCorner = 9;
    private int selectedColor = getResources().getColor(R.color.colorPurple);
    private int unSelectedColor = getResources().getColor(R.color.transparent);
    private RectF mRectF;
    private Path mPath;
    private Paint mPaint;
    boolean isSelect;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRectF = new RectF();
        mPath = new Path();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        mPaint.setColor(unSelectedColor);
    }

    /**
     * Keeps the flag in isSelect without calling the superclass, so only draw reads it.
     */
    @Override
    public void setSelected(boolean selected) {
        isSelect = selected;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (isSelect) {
            mPaint.setColor(selectedColor);
        } else {
            mPaint.setColor(unSelectedColor);
        }
        mPath.reset();
        mRectF.set(0, 0, getWidth(), getHeight());
        mPath.addRoundRect(mRectF, mCorner, mCorner, Path.Direction.CW);
        // The clip stays active for the border drawn below, so only the inner half of the 3-pixel
        // stroke, about 1.5 pixels, shows.
        canvas.clipPath(mPath);
        super.draw(canvas);
        canvas.drawRoundRect(mRectF, mCorner, mCorner, mPaint);
    }
}
