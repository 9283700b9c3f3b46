/*
 * Drives a floating action button's elevation and background using the platform's native elevation
 * and RippleDrawable. Elevation is expressed as a StateListAnimator that maps the pressed,
 * focused, hovered, enabled, animated and default states to elevation plus translationZ
 * animations. The background is a ripple around a shape drawable, optionally with a stroked border
 * layered beneath it. requiresShadowPadding and getShadowPadding test the same two conditions: the
 * host view's k flag, or padding enabled on a button smaller than minSize.
 */
package com.callevex.android.inner;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brinotia.pieces.R;

import java.util.ArrayList;
import java.util.Objects;

public final class ElevatedFabImpl extends ChipMotionController {
    /**
     * The animator this class last installed; it starts null. setElevations rebuilds only while
     * the button still holds this animator, so an animator assigned to the button elsewhere is
     * left in place.
     */
    public StateListAnimator elevationAnimator;

    public ElevatedFabImpl(FloatingActionButton floatingActionButton, DialogBuilderN dialogBuilderN) {
        super(floatingActionButton, dialogBuilderN);
    }

    @Override
    public float getElevation() {
        return this.fab.getElevation();
    }

    @Override
    public void getShadowPadding(Rect rect) {
        // When the host's k flag is set, the base class computes the padding.
        if (((FloatingActionButton) this.host.view).k) {
            super.getShadowPadding(rect);
            return;
        }
        // There is no padding when padding is disabled or the button already reaches minSize.
        if (!this.shouldPad || this.fab.getSizeDimension() >= this.minSize) {
            rect.set(0, 0, 0, 0);
            return;
        }
        // Pads evenly to reach minSize. For example, minSize 48 and size 40 give 4 on each side;
        // an odd difference rounds down through integer division.
        int sizeDimension = (this.minSize - this.fab.getSizeDimension()) / 2;
        rect.set(sizeDimension, sizeDimension, sizeDimension, sizeDimension);
    }

    @Override
    public void onCompatShadowChanged() {
    }

    @Override
    public void onPaddingUpdated() {
    }

    @Override
    public void onPressedChanged() {
        // A pressed change only refreshes padding; the elevation change itself comes from the
        // StateListAnimator.
        updatePaddingForState();
    }

    @Override
    public void onStateChanged(int[] iArr) {
    }

    @Override
    public void setBackgroundTintList(ColorStateList colorStateList) {
        // With a ripple background, the sanitised tint becomes the ripple colour; before
        // updateBackground has created a ripple, the base class handles the tint.
        Drawable drawable = this.rippleDrawable;
        if (drawable instanceof RippleDrawable) {
            ((RippleDrawable) drawable).setColor(ColorStateUtils.sanitize(colorStateList));
        } else {
            super.setBackgroundTintList(colorStateList);
        }
    }

    @Override
    public void setElevations(float f, float f2, float f3) {
        FloatingActionButton floatingActionButton = this.fab;
        // Rebuilds only when the button still holds this class's own animator, including when both
        // are still null.
        if (floatingActionButton.getStateListAnimator() == this.elevationAnimator) {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // Pressed animates translationZ to f3, while focused, hovered and enabled animate it
            // to f2, all at base elevation f. StateListAnimator uses the first state that matches
            // in insertion order, so pressed must come before enabled.
            stateListAnimator.addState(ChipMotionController.PRESSED_STATE, createElevationAnimator(f, f3));
            stateListAnimator.addState(ChipMotionController.FOCUSED_STATE, createElevationAnimator(f, f2));
            stateListAnimator.addState(ChipMotionController.HOVERED_STATE, createElevationAnimator(f, f2));
            stateListAnimator.addState(ChipMotionController.ENABLED_STATE, createElevationAnimator(f, f2));
            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList arrayList = new ArrayList();
            // The animated state sets elevation f instantly and then eases translationZ back to 0
            // over 100 ms; the two steps play one after the other, not together.
            arrayList.add(ObjectAnimator.ofFloat(floatingActionButton, "elevation", f).setDuration(0L));
            arrayList.add(ObjectAnimator.ofFloat(floatingActionButton, View.TRANSLATION_Z, 0.0f).setDuration(100L));
            animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[arrayList.size()]));
            animatorSet.setInterpolator(ChipMotionController.INTERPOLATOR);
            stateListAnimator.addState(ChipMotionController.ANIMATED_STATE, animatorSet);
            // The default state animates both elevation and translationZ to 0.
            stateListAnimator.addState(ChipMotionController.DEFAULT_STATE, createElevationAnimator(0.0f, 0.0f));
            this.elevationAnimator = stateListAnimator;
            floatingActionButton.setStateListAnimator(stateListAnimator);
        }
        // Elevation can change the shadow inset, so padding is refreshed whenever padding applies.
        if (requiresShadowPadding()) {
            updatePaddingForState();
        }
    }

    @Override
    public boolean requiresShadowPadding() {
        return ((FloatingActionButton) this.host.view).k || (this.shouldPad && this.fab.getSizeDimension() < this.minSize);
    }

    @Override
    public void updateBackground(ColorStateList colorStateList, PorterDuff.Mode mode, ColorStateList colorStateList2, int i) {
        // Each call replaces the shape, border and ripple drawables, and displayDrawable ends up
        // as the new ripple.
        ShapeAppearanceModel shapeAppearanceModel = this.shapeAppearance;
        shapeAppearanceModel.getClass();
        this.shapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        this.shapeDrawable.setTintList(colorStateList);
        // A null mode keeps the drawable's existing tint mode.
        if (mode != null) {
            this.shapeDrawable.setTintMode(mode);
        }
        ShapeDrawable shapeDrawable = this.shapeDrawable;
        FloatingActionButton floatingActionButton = this.fab;
        shapeDrawable.initializeOverlay(floatingActionButton.getContext());
        Drawable drawable = this.shapeDrawable;
        // A positive border width puts a BorderDrawable beneath the shape; a width of zero or less
        // clears borderDrawable and uses the shape alone.
        if (i > 0) {
            Context context = floatingActionButton.getContext();
            ShapeAppearanceModel shapeAppearanceModel2 = this.shapeAppearance;
            BorderDrawable borderDrawable = new BorderDrawable(Objects.requireNonNull(shapeAppearanceModel2));
            int color = context.getColor(R.color.design_fab_stroke_top_outer_color);
            int color2 = context.getColor(R.color.design_fab_stroke_top_inner_color);
            int color3 = context.getColor(R.color.design_fab_stroke_end_inner_color);
            int color4 = context.getColor(R.color.design_fab_stroke_end_outer_color);
            borderDrawable.topOuterColor = color;
            borderDrawable.topInnerColor = color2;
            borderDrawable.endInnerColor = color3;
            borderDrawable.endOuterColor = color4;
            float f = i;
            // The stroke is the border width times 1.3333, so width 3 gives a stroke of about 4.
            // It is only updated, and the drawable invalidated, when the width actually changes.
            if (borderDrawable.borderWidth != f) {
                borderDrawable.borderWidth = f;
                borderDrawable.paint.setStrokeWidth(f * 1.3333f);
                borderDrawable.dirty = true;
                borderDrawable.invalidateSelf();
            }
            if (colorStateList != null) {
                // The fill is resolved for the drawable's current state, keeping the previous fill
                // if the list has no entry for that state.
                borderDrawable.fillColor = colorStateList.getColorForState(borderDrawable.getState(), borderDrawable.fillColor);
            }
            borderDrawable.tintList = colorStateList;
            borderDrawable.dirty = true;
            borderDrawable.invalidateSelf();
            this.borderDrawable = borderDrawable;
            BorderDrawable borderDrawable2 = this.borderDrawable;
            borderDrawable2.getClass();
            ShapeDrawable shapeDrawable2 = this.shapeDrawable;
            shapeDrawable2.getClass();
            drawable = new LayerDrawable(new Drawable[]{borderDrawable2, shapeDrawable2});
        } else {
            this.borderDrawable = null;
        }
        this.rippleDrawable = new RippleDrawable(ColorStateUtils.sanitize(colorStateList2), drawable, null);
        this.displayDrawable = this.rippleDrawable;
    }

    /**
     * Builds a transition that sets elevation to f at once while animating translationZ to f2 over
     * 100 ms; both start together and share the interpolator.
     */
    public AnimatorSet createElevationAnimator(float f, float f2) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(this.fab, "elevation", f).setDuration(0L)).with(ObjectAnimator.ofFloat(this.fab, View.TRANSLATION_Z, f2).setDuration(100L));
        animatorSet.setInterpolator(ChipMotionController.INTERPOLATOR);
        return animatorSet;
    }
}
