/*
 * A text view whose compound drawables are resized to pixel sizes given in XML attributes. The
 * constructor reads a width and height for each side, passes each drawable set in XML through
 * fitDrawableBounds, and sets them back. The two setters do the same for one drawable added later.
 * Where only one of a side's two sizes is given, the other follows from the drawable's intrinsic
 * aspect ratio.
 */
package com.brinotia.android.direct.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import com.brinotia.android.direct.ui.R;

public class TextImageView extends AppCompatTextView {

    /**
     * Each size is in pixels; 0, the default when the attribute is missing, means unset for
     * fitDrawableBounds.
     */
    public final int leftDrawableWidth;

    public final int leftDrawableHeight;

    public final int topDrawableWidth;

    public final int topDrawableHeight;

    public final int rightDrawableWidth;

    public final int rightDrawableHeight;

    public final int bottomDrawableWidth;

    public final int bottomDrawableHeight;

    public TextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextImageView);
        leftDrawableWidth = typedArray.getDimensionPixelOffset(R.styleable.TextImageView_tivLeftWidth, 0);
        leftDrawableHeight = typedArray.getDimensionPixelOffset(R.styleable.TextImageView_tivLeftHeight, 0);

        topDrawableWidth = typedArray.getDimensionPixelOffset(R.styleable.TextImageView_tivTopWidth, 0);
        topDrawableHeight = typedArray.getDimensionPixelOffset(R.styleable.TextImageView_tivTopHeight, 0);

        rightDrawableWidth = typedArray.getDimensionPixelOffset(R.styleable.TextImageView_tivRightWidth, 0);
        rightDrawableHeight = typedArray.getDimensionPixelOffset(R.styleable.TextImageView_tivRightHeight, 0);


        bottomDrawableWidth = typedArray.getDimensionPixelOffset(R.styleable.TextImageView_tivBottomWidth, 0);
        bottomDrawableHeight = typedArray.getDimensionPixelOffset(R.styleable.TextImageView_tivBottomHeight, 0);

        typedArray.recycle();

        // Array order is left, top, right, bottom, which switch cases 0 to 3 follow.
        Drawable[] compoundDrawables = getCompoundDrawables();
        for (int i = 0; i < compoundDrawables.length; i++) {
            switch (i) {
                case 0:
                    fitDrawableBounds(compoundDrawables[i], leftDrawableWidth, leftDrawableHeight);
                    break;
                case 1:
                    fitDrawableBounds(compoundDrawables[i], topDrawableWidth, topDrawableHeight);
                    break;
                case 2:
                    fitDrawableBounds(compoundDrawables[i], rightDrawableWidth, rightDrawableHeight);
                    break;
                case 3:
                    fitDrawableBounds(compoundDrawables[i], bottomDrawableWidth, bottomDrawableHeight);
                    break;
            }
        }
        // Reapplies the resized drawables so the view lays out with their new bounds.
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
    }

    // A zero width or height is derived from the other one using the drawable's intrinsic aspect ratio
    public static void fitDrawableBounds(Drawable drawable, int width, int height) {
        if (drawable != null) {

            // Height over width, e.g. an intrinsic 48 x 24 image gives 0.5.
            double ratio = (double) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();

            drawable.setBounds(0, 0, width, height);
            Rect recentBounds = drawable.getBounds();
            // If both sizes are 0 the bounds stay empty (0, 0, 0, 0); if both are non-zero they
            // are used as given.
            if (recentBounds.right != 0 || recentBounds.bottom != 0) {
                if (recentBounds.right == 0) {
                    // Width from height: height 40 with ratio 0.5 gives 40 / 0.5 = 80.
                    recentBounds.right = (int) (recentBounds.bottom / ratio);
                    drawable.setBounds(recentBounds);
                }

                if (recentBounds.bottom == 0) {
                    // Height from width: width 60 with ratio 0.5 gives 30.
                    recentBounds.bottom = (int) (recentBounds.right * ratio);
                    drawable.setBounds(recentBounds);
                }
            }
        }
    }

    public void setDrawableBoundsLeft(Drawable drawable) {
        fitDrawableBounds(drawable, leftDrawableWidth, leftDrawableHeight);
        // Passing null for the other sides removes any top, right or bottom drawable.
        setCompoundDrawables(drawable, null, null, null);
    }

    public void setDrawableBoundsTop(Drawable drawable) {
        fitDrawableBounds(drawable, topDrawableWidth, topDrawableHeight);
        // Likewise clears the left, right and bottom drawables.
        setCompoundDrawables(null, drawable, null, null);
    }
}
