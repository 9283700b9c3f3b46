package com.alnedex.android.style.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 裁剪框: dims everything outside the clip rect (or circle) and draws its border. The clip is
 * centred in the view; updateRect moves its left and right edges.
 */
public class ClipView extends View {

    public static final int CLIP_TYPE_CIRCLE = 1;
    public static final int CLIP_TYPE_RECT = 2;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect clipRect = new Rect();

    private int clipType = CLIP_TYPE_RECT;
    private float mHorizontalPadding;
    private int clipWidth;
    private int clipHeight;
    private boolean clipCircle;

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The mask is drawn on its own layer so CLEAR punches a hole through it only.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        maskPaint.setColor(Color.parseColor("#99000000"));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(1);
    }

    public void setClipType(int type) {
        clipType = type;
        invalidate();
    }

    public void setClipBorderWidth(int borderWidth) {
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setmHorizontalPadding(float horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
    }

    /**
     * Sets the clip size in view pixels and centres the clip in the view.
     */
    public void setSize(int width, int height, boolean circle) {
        clipWidth = width;
        clipHeight = height;
        clipCircle = circle;
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;
        clipRect.set(left, top, left + width, top + height);
        invalidate();
    }

    /**
     * Moves the clip's left and right edges; top and bottom stay.
     */
    public void updateRect(int left, int right) {
        clipRect.left = left;
        clipRect.right = right;
        invalidate();
    }

    public Rect getClipRect() {
        if (clipRect.isEmpty() && clipWidth > 0 && getWidth() > 0) {
            setSize(clipWidth, clipHeight, clipCircle);
        }
        return clipRect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (clipWidth > 0) {
            setSize(clipWidth, clipHeight, clipCircle);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        if (clipRect.isEmpty()) {
            return;
        }
        if (clipCircle || clipType == CLIP_TYPE_CIRCLE) {
            float radius = Math.min(clipRect.width(), clipRect.height()) / 2f;
            canvas.drawCircle(clipRect.exactCenterX(), clipRect.exactCenterY(), radius, clearPaint);
            canvas.drawCircle(clipRect.exactCenterX(), clipRect.exactCenterY(), radius, borderPaint);
        } else {
            canvas.drawRect(clipRect, clearPaint);
            canvas.drawRect(clipRect, borderPaint);
        }
    }
}
