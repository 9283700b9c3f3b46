/*
 * Abstract ConstraintLayout that inflates a fixed layout, draws itself with a rounded shape
 * background and reads one dimension from its styled attributes. Subclasses set up their children
 * in initChildViews, which runs once inflation finishes. Adding or removing a child reposts a
 * shared layoutRunnable on the view's handler after removing any pending copy, so quick changes
 * leave a single pending run. setBackgroundColor changes the shape's fill rather than replacing
 * the background.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinotia.pieces.R;

import java.util.WeakHashMap;

public abstract class RadialViewGroup extends ConstraintLayout {
    public final ShapeBackgroundDrawable shapeDrawable;
    public int skinColor;
    public final DelayedRunnable layoutRunnable;

    public RadialViewGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.materialClockStyle);
        LayoutInflater.from(context).inflate(R.layout.material_radial_view_group, this);
        ShapeBackgroundDrawable shapeDrawable = new ShapeBackgroundDrawable();
        this.shapeDrawable = shapeDrawable;
        // The same 0.5 proportional size on all four corners gives a fully rounded outline.
        ProportionalCornerSize relativeCornerSize = new ProportionalCornerSize(0.5f);
        ShapeAppearance shapeAppearanceModel = shapeDrawable.drawableState.shapeAppearance.toBuilder();
        shapeAppearanceModel.topLeftSize = relativeCornerSize;
        shapeAppearanceModel.topRightSize = relativeCornerSize;
        shapeAppearanceModel.bottomRightSize = relativeCornerSize;
        shapeAppearanceModel.bottomLeftSize = relativeCornerSize;
        shapeDrawable.setShapeAppearanceModel(shapeAppearanceModel.build());
        // -1 is 0xFFFFFFFF, opaque white, and serves as the default fill.
        shapeDrawable.setFillColor(ColorStateList.valueOf(-1));
        WeakHashMap viewMap = ViewCompatState.tagMap;
        setBackground(shapeDrawable);

        TypedArray a = context.obtainStyledAttributes(attributeSet, Styleables.RADIAL_VIEW_GROUP, R.attr.materialClockStyle, 0);
        // Index 0 of the styleable array is read as a pixel dimension, defaulting to 0, and stored
        // in skinColor.
        skinColor = a.getDimensionPixelSize(0, 0);
        layoutRunnable = new DelayedRunnable(this, 23);
        // The TypedArray is recycled only after its last read, as Android requires.
        a.recycle();
    }

    @Override
    public final void addView(View view, int i, ViewGroup.LayoutParams layoutParams) {
        super.addView(view, i, layoutParams);
        // A child without an id (-1 is View.NO_ID) gets a generated one, because ConstraintLayout
        // refers to children by id.
        if (view.getId() == -1) {
            WeakHashMap viewMap = ViewCompatState.tagMap;
            view.setId(View.generateViewId());
        }
        // getHandler is null while the view is not attached, and in that case nothing is posted.
        Handler handler = getHandler();
        if (handler != null) {
            // Removing before posting keeps at most one pending copy of the runnable.
            handler.removeCallbacks(this.layoutRunnable);
            handler.post(this.layoutRunnable);
        }
    }

    public abstract void initChildViews();

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // initChildViews runs after the XML children exist, so subclasses can look them up there.
        initChildViews();
    }

    @Override
    public final void onViewRemoved(View view) {
        super.onViewRemoved(view);
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(this.layoutRunnable);
            handler.post(this.layoutRunnable);
        }
    }

    @Override
    public final void setBackgroundColor(int i) {
        // The color goes into the shape's fill, which keeps the rounded background instead of
        // replacing it with a plain color.
        this.shapeDrawable.setFillColor(ColorStateList.valueOf(i));
    }
}
