package com.alnedex.android.style.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 图片裁剪布局: the image can be dragged and pinched under a fixed clip frame; clip() cuts what is
 * inside the frame.
 */
public class ClipViewLayout extends RelativeLayout {

    private static final Logger logger = LoggerFactory.getLogger(ClipViewLayout.class);

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    private final ImageView mImageView;
    private final ClipView mClipView;
    private final Matrix mMatrix = new Matrix();
    private final Matrix mSavedMatrix = new Matrix();
    private final PointF mStart = new PointF();
    private final PointF mMid = new PointF();
    private int mode = NONE;
    private float mOldDist = 1f;
    private float mMinScale = 0f;
    private static final float MAX_SCALE = 4f;

    private int inputSettingWidth;
    private int inputSettingHeight;
    private boolean clipCircle;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mClipView = new ClipView(context);
        addView(mClipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The wanted output size; the frame keeps that ratio and is shrunk to fit the view.
     */
    public void setSize(int width, int height, boolean circle) {
        inputSettingWidth = width;
        inputSettingHeight = height;
        clipCircle = circle;
        requestLayout();
        if (getWidth() > 0) {
            layoutClip();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        layoutClip();
    }

    private void layoutClip() {
        if (inputSettingWidth <= 0 || inputSettingHeight <= 0) {
            return;
        }
        int checkedWidth = inputSettingWidth;
        int checkedHeight = inputSettingHeight;
        if (checkedWidth > getWidth() || checkedHeight > getHeight()) {
            float scale = Math.min(1.0f * getWidth() / inputSettingWidth, 1.0f * getHeight() / inputSettingHeight);
            checkedWidth = (int) Math.floor(inputSettingWidth * scale);
            checkedHeight = (int) Math.floor(inputSettingHeight * scale);
        }
        mClipView.setSize(checkedWidth, checkedHeight, clipCircle);
    }

    public void setImageSrc(final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (mImageView.getWidth() > 0) {
            initSrcPic(bitmap);
            return;
        }
        mImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initSrcPic(bitmap);
            }
        });
    }

    /**
     * Fits the image so it covers the frame at least, centred in the view.
     */
    private void initSrcPic(Bitmap bitmap) {
        Rect clip = mClipView.getClipRect();
        float scale = Math.max((float) mImageView.getWidth() / bitmap.getWidth(), 0f);
        if (bitmap.getHeight() * scale > mImageView.getHeight()) {
            scale = (float) mImageView.getHeight() / bitmap.getHeight();
        }
        mMinScale = Math.max((float) clip.width() / bitmap.getWidth(), (float) clip.height() / bitmap.getHeight());
        if (scale < mMinScale) {
            scale = mMinScale;
        }
        mMatrix.reset();
        mMatrix.postScale(scale, scale);
        mMatrix.postTranslate(mImageView.getWidth() / 2f - bitmap.getWidth() * scale / 2,
                mImageView.getHeight() / 2f - bitmap.getHeight() * scale / 2);
        mImageView.setImageMatrix(mMatrix);
        mImageView.setImageBitmap(bitmap);
        logger.info("initSrcPic scale:" + scale + " minScale:" + mMinScale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mSavedMatrix.set(mMatrix);
                mStart.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mOldDist = spacing(event);
                if (mOldDist > 10f) {
                    mSavedMatrix.set(mMatrix);
                    mMid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    mMatrix.set(mSavedMatrix);
                    mMatrix.postTranslate(event.getX() - mStart.x, event.getY() - mStart.y);
                } else if (mode == ZOOM && event.getPointerCount() > 1) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        mMatrix.set(mSavedMatrix);
                        float scale = newDist / mOldDist;
                        float current = getScale() * scale;
                        if (current > MAX_SCALE) {
                            scale = MAX_SCALE / getScale();
                        } else if (current < mMinScale) {
                            scale = mMinScale / getScale();
                        }
                        mMatrix.postScale(scale, scale, mMid.x, mMid.y);
                    }
                }
                checkBorder();
                mImageView.setImageMatrix(mMatrix);
                break;
            default:
                break;
        }
        return true;
    }

    private float getScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Keeps the frame covered: the image may not be dragged so far that empty space shows inside it.
     */
    private void checkBorder() {
        Drawable d = mImageView.getDrawable();
        if (d == null) {
            return;
        }
        RectF rectF = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(rectF);
        Rect clip = mClipView.getClipRect();
        float deltaX = 0;
        float deltaY = 0;
        if (rectF.left > clip.left) {
            deltaX = clip.left - rectF.left;
        } else if (rectF.right < clip.right) {
            deltaX = clip.right - rectF.right;
        }
        if (rectF.top > clip.top) {
            deltaY = clip.top - rectF.top;
        } else if (rectF.bottom < clip.bottom) {
            deltaY = clip.bottom - rectF.bottom;
        }
        mMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * The part of the image inside the frame, at screen resolution; null if nothing is shown.
     */
    public Bitmap clip() {
        Drawable d = mImageView.getDrawable();
        if (d == null || mImageView.getWidth() <= 0) {
            return null;
        }
        Rect rect = mClipView.getClipRect();
        Bitmap shown = Bitmap.createBitmap(mImageView.getWidth(), mImageView.getHeight(), Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(shown);
        mImageView.draw(canvas);
        Bitmap result = Bitmap.createBitmap(shown, Math.max(rect.left, 0), Math.max(rect.top, 0),
                Math.min(rect.width(), shown.getWidth()), Math.min(rect.height(), shown.getHeight()));
        if (result != shown) {
            shown.recycle();
        }
        return result;
    }
}
