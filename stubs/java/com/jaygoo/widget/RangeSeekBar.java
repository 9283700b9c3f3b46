// Stand-in for the RangeSeekBar library (not served): a View with a track and two thumbs that pick a
// range inside min to max in whole steps, with the values written above the thumbs.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

public class RangeSeekBar extends View {
    /** Indicator modes: shown while a thumb is dragged, never, or always. */
    public static final int INDICATOR_SHOW_WHEN_TOUCH = 0;
    public static final int INDICATOR_ALWAYS_HIDE = 1;
    /**
     * The library also has mode 2, which keeps the indicator shown once a thumb has been touched.
     * That mode has no constant here, and onDraw treats 2 like INDICATOR_SHOW_WHEN_TOUCH.
     */
    public static final int INDICATOR_ALWAYS_SHOW = 3;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private float min = 0f;
    private float max = 100f;
    private float step = 0f;
    private float leftValue = 0f;
    private float rightValue = 100f;
    private int indicatorShowMode = INDICATOR_SHOW_WHEN_TOUCH;
    private DecimalFormat indicatorFormat = new DecimalFormat("0");
    private OnRangeChangedListener listener;
    /** 1 while the left thumb is dragged, 2 for the right one, 0 otherwise. */
    private int dragging;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attribute set only goes to View. The library reads its own styled attributes (range,
        // mode, colors, sizes) from it, so XML settings are ignored here and the colors and sizes
        // below are fixed. This stub also always shows two thumbs, with no single-thumb mode.
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10f * density;
        trackPaint.setColor(0xffd7d7d7);
        trackPaint.setStrokeWidth(2f * density);
        rangePaint.setColor(0xff7766ff);
        rangePaint.setStrokeWidth(2f * density);
        thumbPaint.setColor(0xffffffff);
        textPaint.setColor(0xff7766ff);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12f * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Values move in steps of step from min (0: no steps). The range is clamped into the new bounds. */
    public void setRange(float min, float max, float step) {
        this.min = min;
        this.max = Math.max(min, max);
        // The third argument is used as a step. In the library, setRange's third argument is the
        // smallest interval kept between the two thumbs, so callers that rely on that interval get
        // step rounding here instead.
        this.step = Math.max(0f, step);
        setProgress(leftValue, rightValue);
    }

    /** Values are clamped into the range and rounded to a step; left above right throws. */
    public void setProgress(float left, float right) {
        if (left > right) {
            throw new IllegalArgumentException("left " + left + " is above right " + right);
        }
        leftValue = snap(left);
        rightValue = snap(right);
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, false);
        }
    }

    public void setIndicatorShowMode(int mode) {
        indicatorShowMode = mode;
        invalidate();
    }

    public void setIndicatorTextDecimalFormat(String pattern) {
        indicatorFormat = new DecimalFormat(pattern);
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float snap(float value) {
        float clamped = Math.max(min, Math.min(max, value));
        if (step > 0f) {
            clamped = Math.min(max, min + Math.round((clamped - min) / step) * step);
        }
        return clamped;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2f * thumbRadius);
    }

    private float xOf(float value) {
        return trackLeft() + (max > min ? (value - min) / (max - min) : 0f) * trackWidth();
    }

    private float valueAt(float x) {
        return min + (x - trackLeft()) / trackWidth() * (max - min);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (2f * thumbRadius + textPaint.getFontSpacing() * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - getPaddingBottom() - thumbRadius;
        float leftX = xOf(leftValue);
        float rightX = xOf(rightValue);
        canvas.drawLine(trackLeft(), y, trackLeft() + trackWidth(), y, trackPaint);
        canvas.drawLine(leftX, y, rightX, y, rangePaint);
        canvas.drawCircle(leftX, y, thumbRadius, thumbPaint);
        canvas.drawCircle(rightX, y, thumbRadius, thumbPaint);
        boolean show = indicatorShowMode == INDICATOR_ALWAYS_SHOW || (indicatorShowMode != INDICATOR_ALWAYS_HIDE && dragging != 0);
        if (show) {
            float textY = y - thumbRadius - textPaint.descent();
            if (indicatorShowMode == INDICATOR_ALWAYS_SHOW || dragging == 1) {
                canvas.drawText(indicatorFormat.format(leftValue), leftX, textY, textPaint);
            }
            if (indicatorShowMode == INDICATOR_ALWAYS_SHOW || dragging == 2) {
                canvas.drawText(indicatorFormat.format(rightValue), rightX, textY, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // The nearer thumb is taken; on a tie, the right one when touched right of it.
                float x = event.getX();
                float toLeft = Math.abs(x - xOf(leftValue));
                float toRight = Math.abs(x - xOf(rightValue));
                dragging = toLeft < toRight || (toLeft == toRight && x < xOf(leftValue)) ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, dragging == 1);
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (dragging == 0) {
                    return false;
                }
                float value = snap(valueAt(event.getX()));
                if (dragging == 1) {
                    value = Math.min(value, rightValue);
                } else {
                    value = Math.max(value, leftValue);
                }
                float oldLeft = leftValue;
                float oldRight = rightValue;
                if (dragging == 1) {
                    leftValue = value;
                } else {
                    rightValue = value;
                }
                if ((oldLeft != leftValue || oldRight != rightValue) && listener != null) {
                    listener.onRangeChanged(this, leftValue, rightValue, true);
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (dragging == 0) {
                    return false;
                }
                boolean isLeft = dragging == 1;
                dragging = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this, isLeft);
                }
                invalidate();
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }
}
