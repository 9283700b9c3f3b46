/*
 * Shows an image under a crop frame whose width the user resizes by dragging two handles, then
 * crops the shown image to that frame. setSize stores a requested size and triggers layout.
 * onLayout fits that size inside the view, hands it to ClipView and centres one handle on each
 * vertical edge of the returned clip rect. Handle drags move the handles within bounds and a
 * minimum width-to-height ratio, pushing the handle centres back into ClipView. An image loaded
 * after the next global layout is scaled and centred with mMatrix. clip() and getPostionArray read
 * the resulting clip rect.
 */
package com.alnedex.android.style.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alnedex.android.basics.ui.util.DisplaySizeUtil;
import com.alnedex.android.style.R;
import com.alnedex.android.style.util.BitmapUtil;
import com.alnedex.android.style.util.FileUtil;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClipMoveLayout extends RelativeLayout {

    private static final Logger logger = LoggerFactory.getLogger(ClipMoveLayout.class);

    private static final String TAG = "ClipMoveLayout";

    /**
     * The displayed image uses a MATRIX scale type. Its left and right margins of halfEarWidth
     * shift its coordinates from this layout's, so clip-rect x values need halfEarWidth subtracted
     * before they apply to it.
     */
    private ImageView mImageView;
    private ClipView mClipView;
    /**
     * Both initSrcPic overloads rebuild this from scratch with setScale, then postTranslate;
     * getScale reads it back.
     */
    private Matrix mMatrix = new Matrix();
    private Matrix mSavedMatrix = new Matrix();
    private int mode = NONE;
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private PointF mStart = new PointF();
    private PointF mMid = new PointF();
    private float mOldDist = 1f;

    private float mHorizontalPadding; // 水平方向与View的边距
    private float mVerticalPadding;   // 垂直方向与View的边距
    /**
     * Scratch array that getScale reuses on each call, so reading the scale allocates nothing.
     */
    private final float[] mMatrixValues = new float[9];

    //最大缩放比例
    private float mMaxScale = 4f;
    //最小缩放比例
    private float mMinScale;

    private ImageView rightEarIv;
    private ImageView leftEarIv;
    /**
     * Half of the 33dp handle width. Handles are centred on the clip rect edges by this offset,
     * and it is subtracted again whenever clip-rect positions are turned into image-view or
     * fractional positions.
     */
    private int halfEarWidth;
    /**
     * Screen size in pixels, captured once in init. It caps the size an image is decoded at in
     * initSrcPic(Uri).
     */
    private int mWidthPixels;
    private int mHeightPixels;

    /**
     * 裁剪框宽
     */
    private int mPreViewW;

    /**
     * Requested size fitted into the view by onLayout. Both stay 0 until a layout runs after
     * setSize with a positive width. The handle listeners use checkedWidth as the right clamp and
     * checkedHeight for the ratio check; that check uses float division, so a zero height gives no
     * exception.
     */
    int checkedWidth;
    int checkedHeight;

    public ClipMoveLayout(Context context) {
        this(context, null);
    }

    public ClipMoveLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipMoveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClipMoveLayout);

        // Falls back to 50dp when the attribute is absent. The same value goes to ClipView and
        // into mPreViewW.
        mHorizontalPadding = ta.getDimensionPixelSize(R.styleable.ClipMoveLayout_horizontal_Padding, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, getResources().getDisplayMetrics()));
        final int borderWidth = ta.getDimensionPixelSize(R.styleable.ClipMoveLayout_borderWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, getResources().getDisplayMetrics()));
        // Clip shape type is 2 when no attribute is set and is forwarded to ClipView unchanged.
        final int type = ta.getInt(R.styleable.ClipMoveLayout_type, 2);

        ta.recycle();

        int earWidth = (int) DisplaySizeUtil.dp2px(context, 33);
        // For example, if dp2px returns 99 for 33dp, the cast truncates 49.5 to 49.
        halfEarWidth = (int) (earWidth * 0.5f);

        mClipView = new ClipView(context);
        mClipView.setClipType(type);
        mClipView.setClipBorderWidth(borderWidth);
        mClipView.setmHorizontalPadding(mHorizontalPadding);

        mImageView = new ImageView(context);
        LayoutParams lParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        lParams.leftMargin = halfEarWidth;
        lParams.rightMargin = halfEarWidth;
        addView(mImageView, lParams);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Children are drawn in add order, so the ClipView overlay covers the image and the two
        // handles added later sit above both.
        addView(mClipView, lp);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        mWidthPixels = displayMetrics.widthPixels;
        mHeightPixels = displayMetrics.heightPixels;
        // Screen width minus both paddings: on a 1080px-wide screen with 150px padding this gives
        // 780.
        mPreViewW = (int) (mWidthPixels - mHorizontalPadding * 2);

        leftEarIv = new ImageView(context);
        rightEarIv = new ImageView(context);
        leftEarIv.setImageResource(R.drawable.clip_move_pull_ic);
        rightEarIv.setImageResource(R.drawable.clip_move_pull_ic);

        int earHeight = (int) DisplaySizeUtil.dp2px(context, 35);
        // One LayoutParams instance is shared by both handles. Their real positions come later
        // from layoutEars.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(earWidth, earHeight);

        addView(leftEarIv, param);
        addView(rightEarIv, param);

        leftEarOnTouch();
        rightEarOnTouch();
    }

    /**
     * Requested clip size. While inputSettingWidth is 0, onLayout leaves ClipView sizing and
     * handle placement alone.
     */
    int inputSettingWidth = 0;
    int inputSettingHeight = 0;
    boolean clipCircle = false;

    public void setSize(int inputSettingWidth, int inputSettingHeight) {
        setSize(inputSettingWidth, inputSettingHeight, false);
    }

    /**
     * Stores the request and picks the ratio floor, then requests a layout so onLayout can fit the
     * size and place the handles. The size has no effect until that layout pass.
     */
    public void setSize(int inputSettingWidth, int inputSettingHeight, boolean clipCircle) {
        this.inputSettingWidth = inputSettingWidth;
        this.inputSettingHeight = inputSettingHeight;
        this.clipCircle = clipCircle;

        // 1920x1080 gives 16/9 (about 1.78). A portrait or square request such as 1080x1080 gives
        // 9/16 (0.5625).
        if (inputSettingWidth > inputSettingHeight) {
            limitX = 16f / 9f;
        } else {
            limitX = 9f / 16f;
        }
        requestLayout();

        logger.info("setSize inputSettingWidth:" + this.inputSettingWidth + " checkedHeight:" + this.inputSettingHeight);

    }

    /**
     * Lowest width-to-checkedHeight ratio a handle drag may reach. It is 0 until setSize is
     * called.
     */
    float limitX;

    private void leftEarOnTouch() {
        leftEarIv.setOnTouchListener(new OnTouchListener() {
            float startLeftBarX;
            float editBarLeftdownX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // event.getX() is relative to the handle itself. Because the handle moves
                        // under the finger, each MOVE adds the offset from this touch-down point
                        // to the handle's current X rather than tracking an absolute position.
                        startLeftBarX = event.getX();

                        logger.info("ACTION_DOWN getX(): " + getX() + " editBarLeft.getX():"
                                + leftEarIv.getX());

                        editBarLeftdownX = leftEarIv.getX();

                        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

                        break;
                    case MotionEvent.ACTION_MOVE:
                        float endX = event.getX();
                        float distanceX = endX - startLeftBarX;

                        float toX = leftEarIv.getX() + distanceX;
                        // Keeps the left handle from being dragged past the layout's left edge.
                        if (toX <= 0) {
                            toX = 0;
                        }

                        // Width is measured from the proposed left position to the right handle.
                        // If the ratio would fall to limitX or below, the handle stays put. With
                        // checkedHeight 500 and limitX 16/9, any move giving a width of 888 or
                        // less is refused.
                        float currentW = rightEarIv.getX() - (toX - halfEarWidth);
                        if (currentW / checkedHeight <= limitX) {
                            //限制
                            toX = leftEarIv.getX();
                        }

                        logger.info("ACTION_MOVE endX: " + endX + " distanceX:" + distanceX + " toX:" + toX + " editBarLeft.getX():" + leftEarIv.getX() + " editBarRight" +
                                ".getX()：" + rightEarIv.getX() + " currentWidth:" + currentW + " checkedHeight:" + checkedHeight);

                        leftEarIv.setX(toX);
                        // ClipView receives the handle centres as the new left and right clip
                        // edges.
                        mClipView.updateRect((int) (leftEarIv.getX() + halfEarWidth), (int) rightEarIv.getX() + halfEarWidth);

                        break;
                    case MotionEvent.ACTION_CANCEL:
                    // Re-sends the final handle positions when the gesture ends, so ClipView
                    // matches where the handle stopped.
                    case MotionEvent.ACTION_UP:
                        mClipView.updateRect((int) (leftEarIv.getX() + halfEarWidth), (int) rightEarIv.getX() + halfEarWidth);
                        break;
                    default:
                        break;
                }

                // Consuming every event, ACTION_DOWN included, is what lets this handle keep
                // receiving the MOVE and UP events of the gesture.
                return true;
            }
        });
    }

    private void rightEarOnTouch() {
        rightEarIv.setOnTouchListener(new OnTouchListener() {
            float startRightBarX;
            float editBarRightdownX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startRightBarX = event.getX();
                        editBarRightdownX = rightEarIv.getX();

                        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

                        break;
                    case MotionEvent.ACTION_MOVE:
                        float endX = event.getX();
                        float distanceX = endX - startRightBarX;

                        float toX = rightEarIv.getX() + distanceX;

                        // Keeps the right handle at or left of checkedWidth, the fitted clip
                        // width.
                        if (toX >= checkedWidth) {
                            toX = checkedWidth;
                        }

                        // Same ratio floor as the left handle: a move that would bring
                        // width/checkedHeight to limitX or below keeps the right handle where it
                        // is.
                        float currentWidth = toX - ((leftEarIv.getX() - halfEarWidth));
                        if (currentWidth / checkedHeight <= limitX) {
                            //限制
                            toX = rightEarIv.getX();
                        }

                        logger.info("ACTION_MOVE endX: " + endX + " distanceX:" + distanceX + " toX:" + toX + " editBarLeft.getX():" + leftEarIv.getX() + " editBarRight" +
                                ".getX()：" + rightEarIv.getX() + " currentWidth:" + currentWidth + " checkedHeight:" + checkedHeight);


                        rightEarIv.setX(toX);
                        mClipView.updateRect((int) (leftEarIv.getX() + halfEarWidth), (int) rightEarIv.getX() + halfEarWidth);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        mClipView.updateRect((int) (leftEarIv.getX() + halfEarWidth), (int) rightEarIv.getX() + halfEarWidth);
                        break;
                    default:
                        break;
                }

                return true;
            }
        });
    }

    /**
     * Places each handle centred on one vertical edge of the clip rect, spanning the rect's full
     * height.
     */
    private void layoutEars(Rect rect) {
        logger.info("layoutEars rect.left:" + rect.left + " top:" + rect.top + " right:" + rect.right + " bottom:" + rect.bottom + " halfEarWidth:" + halfEarWidth);
        leftEarIv.setX(0);
        rightEarIv.setX(0);
        leftEarIv.layout(rect.left - halfEarWidth, rect.top, rect.left + halfEarWidth, rect.bottom);
        rightEarIv.layout(rect.right - halfEarWidth, rect.top, rect.right + halfEarWidth, rect.bottom);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        logger.info("onLayout changed:" + changed);

        // Runs only after setSize. Each layout recomputes the fitted size from the request and
        // re-places the handles, so handle drags are not kept across layouts.
        if (inputSettingWidth > 0) {
            checkedWidth = inputSettingWidth;
            checkedHeight = inputSettingHeight;

            // Subtracts one handle width in each dimension so the handles, which stick out half
            // their width past the clip edges, still fit.
            int viewWidth = getWidth() - halfEarWidth * 2;
            int viewHeight = getHeight() - halfEarWidth * 2;

            // The size is only ever scaled down, keeping its aspect ratio. With viewWidth 1000,
            // viewHeight 800 and a 2000x1000 request, scale = min(0.5, 0.8) = 0.5, giving
            // 1000x500.
            if (checkedWidth > viewWidth || checkedHeight > viewHeight) {
                //比例
                float scale = Math.min(1.0f * viewWidth / inputSettingWidth, 1.0f * viewHeight / inputSettingHeight);
                checkedWidth = (int) Math.floor(inputSettingWidth * scale);
                checkedHeight = (int) Math.floor(inputSettingHeight * scale);
            }

            logger.info("setSize checkedWidth:" + checkedWidth + " checkedHeight:" + checkedHeight + " viewWidth:" + viewWidth + " viewHeight:" + viewHeight);
            // ClipView must get the new size first, because getClipRect is read right after to
            // place the handles.
            mClipView.setSize(checkedWidth, checkedHeight, clipCircle);
            layoutEars(mClipView.getClipRect());
        }
    }


    /**
     * Loading waits for the next global layout so the ImageView has a non-zero size, which
     * initSrcPic divides and centres by.
     */
    public void setImageSrc(final Uri uri) {
        mImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                initSrcPic(uri);
                // The listener removes itself, so the image is loaded once rather than on every
                // later layout.
                mImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    public void setImageSrc(final Bitmap bitmap) {
        // A null bitmap is dropped here before any listener is registered.
        if (bitmap == null) return;

        mImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                initSrcPic(bitmap);
                mImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Fits the longer side of the bitmap to the ImageView. The scale is raised if needed so the
     * bitmap is at least as large as the clip rect along that side, then the image is centred. For
     * example, a 2000x1000 bitmap in a 1000px-wide view gives scale 0.5. With a 900px clip width
     * the minimum is 0.45, so 0.5 stays.
     */
    protected void initSrcPic(Bitmap bitmap) {
        float scale = 1.0f;
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            scale = (float) mImageView.getWidth() / bitmap.getWidth();
            mMinScale = (float) mClipView.getClipRect().width() / bitmap.getWidth();
            if (scale < mMinScale) {
                scale = mMinScale;
            }
        } else {
            scale = (float) mImageView.getHeight() / bitmap.getHeight();
            mMinScale = (float) mClipView.getClipRect().height() / bitmap.getHeight();
            if (scale < mMinScale) {
                scale = mMinScale;
            }
        }

        // 缩放图片
        mMatrix.setScale(scale, scale);

        // 平移使图片居于View中心
        int offsetX = mImageView.getWidth() / 2;
        // Centring shift is the view centre minus the scaled image centre. With a 1000x800 view
        // and a 1000x500 scaled image, the translation is (0, 150).
        int offsetY = mImageView.getHeight() / 2;
        int imgCenterX = (int) (bitmap.getWidth() * scale / 2);
        int imgCenterY = (int) (bitmap.getHeight() * scale / 2);

        mMatrix.postTranslate(offsetX - imgCenterX, offsetY - imgCenterY);

        // The image matrix only takes effect with the MATRIX scale type, so the type is set before
        // the matrix and bitmap.
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        mImageView.setImageMatrix(mMatrix);
        mImageView.setImageBitmap(bitmap);
    }

    /**
     * Resolves the Uri to a file path and returns silently if there is none or decoding yields
     * null. The image is decoded at no more than screen size and rotated upright from its EXIF
     * tag, then fitted and centred like the Bitmap overload.
     */
    public void initSrcPic(Uri uri) {
        if (uri == null) return;
        String path = FileUtil.getRealFilePathFromUri(getContext(), uri);

        Log.i("evan", "**********clip_view path*******  " + path);

        if (TextUtils.isEmpty(path))
            return;

        int[] size = BitmapUtil.getImageWidthHeight(path);
        int width = size[0];
        int height = size[1];

        // Target decode size is the image size capped at the screen size in each dimension, for
        // example a 4000x3000 photo on a 1080x2340 screen asks for 1080x2340.
        int maxw = mWidthPixels;
        int maxh = mHeightPixels;

        int resize_width = width > maxw ? maxw : width;
        int resize_height = height > maxh ? maxh : height;

        Bitmap bitmap = BitmapUtil.decodeSampledBitmap(path, resize_width, resize_height);

        if (bitmap == null) return;

        int angle = getExifOrientation(path);

        Matrix matrix = new Matrix();
        matrix.setRotate(angle);

        // Rotating by the EXIF angle swaps width and height for 90 and 270, so the fit below sees
        // the upright orientation. Passing true filters the rotated pixels.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        float scale = 1.0f;
        // Here the minimum scale for a landscape or square bitmap comes from clip height over
        // bitmap height. For a portrait bitmap it comes from clip width over bitmap width.
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            scale = (float) mImageView.getWidth() / bitmap.getWidth();
            mMinScale = (float) mClipView.getClipRect().height() / bitmap.getHeight();
            if (scale < mMinScale) {
                scale = mMinScale;
            }
        } else {
            scale = (float) mImageView.getHeight() / bitmap.getHeight();
            mMinScale = (float) mClipView.getClipRect().width() / bitmap.getWidth();
            if (scale < mMinScale) {
                scale = mMinScale;
            }
        }

        // 缩放图片
        mMatrix.setScale(scale, scale);

        // 平移使图片居于View中心
        int offsetX = mImageView.getWidth() / 2;
        int offsetY = mImageView.getHeight() / 2;
        int imgCenterX = (int) (bitmap.getWidth() * scale / 2);
        int imgCenterY = (int) (bitmap.getHeight() * scale / 2);

        mMatrix.postTranslate(offsetX - imgCenterX, offsetY - imgCenterY);

        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        mImageView.setImageMatrix(mMatrix);
        mImageView.setImageBitmap(bitmap);
    }

    //旋转
    public static int getExifOrientation(String filepath) {
        // Turns the EXIF orientation tag into a clockwise rotation in degrees. Any tag value
        // besides the three rotations, including mirrored ones, gives 0.
        int degree = 0;
        ExifInterface exif = null;

        try {
            exif = new ExifInterface(filepath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exif != null) {
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (ori != -1) {
                switch (ori) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                    case ExifInterface.ORIENTATION_NORMAL:
                        degree = 0;
                        break;
                }
            }
        }

        return degree;
    }

    /**
     * 获得当前的缩放图片的参数
     */
    private RectF getMatrixRectF(Matrix matrix) {
        RectF rectF = new RectF();
        Drawable d = mImageView.getDrawable();
        if (null != d) {
            rectF.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rectF);
        }
        return rectF;
    }

    /**
     * 边界检查
     */
    private void checkBorder() {
        RectF rectF = getMatrixRectF(mMatrix);
        float deltaX = 0;
        float deltaY = 0;
        // 获得View的宽高
        int width = mImageView.getWidth();
        int height = mImageView.getHeight();

        if (rectF.width() + 0.01 >= width - 2 * mHorizontalPadding) {   // 此方向的边界大于View
            if (rectF.left > mHorizontalPadding) { // 边界存在白边
                deltaX = -rectF.left + mHorizontalPadding;
            }

            if (rectF.right < width - mHorizontalPadding) {
                deltaX = width - mHorizontalPadding - rectF.right;
            }
        }
        if (rectF.height() + 0.01 >= height - 2 * mVerticalPadding) {
            if (rectF.top > mVerticalPadding) {
                deltaY = -rectF.top + mVerticalPadding;
            }

            if (rectF.bottom < height - mVerticalPadding) {
                deltaY = height - mVerticalPadding - rectF.bottom;
            }
        }

        Log.i(TAG, "checkBorder: deltaX=" + deltaX + " deltaY = " + deltaY);
        mMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * Returns the x scale entry of mMatrix. Since initSrcPic sets a uniform scale without
     * rotation, this is the image's zoom factor.
     */
    public final float getScale() {
        mMatrix.getValues(mMatrixValues);
        return mMatrixValues[Matrix.MSCALE_X];
    }

    public void setClipType(int type) {
        if (mClipView != null) {
            mClipView.setClipType(type);
        }
    }

    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }


    /**
     * Gives the clip rect's left and right edges as fractions of checkedWidth after removing the
     * handle offset. With halfEarWidth 49, checkedWidth 1000 and a rect from 149 to 1049, the
     * result is {0.1, 1.0}.
     */
    public Float[] getPostionArray() {
        Rect rect = mClipView.getClipRect();

        float leftP = (rect.left - halfEarWidth) * 1f / checkedWidth;
        float rightP = (rect.right - halfEarWidth) * 1f / checkedWidth;

        logger.info("getPostionArray leftP:" + leftP + " rightP:" + rightP + " checkedWidth:" + checkedWidth + " rect.width:" + rect.width()
                + " left:" + rect.left + " rect.right:" + rect.right);

        return new Float[]{leftP,
                rightP};
    }

    /**
     * Crops the ImageView's rendered drawing cache to the clip rect, so the result is at screen
     * resolution with the current matrix applied. It returns null if the crop fails.
     */
    public Bitmap clip() {
        mImageView.setDrawingCacheEnabled(true);
        mImageView.buildDrawingCache();

        Rect rect = mClipView.getClipRect();

        logger.info("clip left:" + rect.left + " rect.top:" + rect.top + " width:" + rect.width() + " height:" + rect.height() + " rect.right:" + rect.right + " bottom:" + rect.bottom);

        Bitmap bmCache = null;
        // Any exception here, such as the crop rect reaching outside the cache bitmap, is caught
        // and leaves bmCache null.
        try {
            logger.info("mImageView.getDrawingCache() width:" + mImageView.getDrawingCache().getWidth() + " height:" + mImageView.getDrawingCache().getHeight());
            // mImageView 左边留有 halfEarWidth 的边距，所以此处使用 rect.left - halfEarWidth
            bmCache = Bitmap.createBitmap(mImageView.getDrawingCache(), rect.left - halfEarWidth, rect.top, rect.width(), rect.height());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The cache is released after cropping; the returned bitmap is created by createBitmap, so
        // the method returns it after this call.
        mImageView.destroyDrawingCache();

        return bmCache;
    }

}
