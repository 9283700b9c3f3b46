package com.alnedex.android.style.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A frame laid over the cover thumbnails: the user drags it sideways to pick the time of the cover.
 * The frame is one tenth of the view wide, as the strip shows ten thumbnails.
 */
public class ThumbnailSelTimeView extends View {

    public interface OnScrollBorderListener {
        /**
         * Both values are fractions of the view width, 0..1.
         */
        void OnScrollBorder(float leftPercentage, float rightPercentage);

        /** The drag ended. */
        void onScrollStateChange();
    }

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private OnScrollBorderListener onScrollBorderListener;
    private float rectLeft;
    private float downX;
    private float downLeft;

    public ThumbnailSelTimeView(Context context) {
        this(context, null);
    }

    public ThumbnailSelTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnScrollBorderListener(OnScrollBorderListener listener) {
        onScrollBorderListener = listener;
    }

    /**
     * Left edge of the frame as a fraction of the view width.
     */
    public float getRectLeft() {
        return getWidth() == 0 ? 0 : rectLeft / getWidth();
    }

    private float frameWidth() {
        return getWidth() / 10f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downLeft = rectLeft;
                return true;
            case MotionEvent.ACTION_MOVE:
                rectLeft = Math.max(0, Math.min(getWidth() - frameWidth(), downLeft + event.getX() - downX));
                invalidate();
                if (onScrollBorderListener != null && getWidth() > 0) {
                    onScrollBorderListener.OnScrollBorder(rectLeft / getWidth(), (rectLeft + frameWidth()) / getWidth());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onScrollBorderListener != null) {
                    onScrollBorderListener.onScrollStateChange();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = borderPaint.getStrokeWidth() / 2;
        rect.set(rectLeft + half, half, rectLeft + frameWidth() - half, getHeight() - half);
        canvas.drawRect(rect, borderPaint);
    }
}
