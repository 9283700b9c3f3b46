/*
 * Shrinks a view, and its children with it, as a back gesture progresses, then builds an animator
 * that returns them to full size. updateBackProgress maps progress through the inherited
 * interpolator to scales that remove up to fixed pixel distances, read once from dimension
 * resources in the constructor. createRestoreAnimator animates every scale that updateBackProgress
 * changes back to 1.
 */
package com.callevex.android.inner;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import com.brinotia.pieces.R;

public final class BottomContainerBackAnimation extends MotionSpecBase {
    public final float maxScaleXDistance;
    public final float maxScaleYDistance;

    public BottomContainerBackAnimation(View view) {
        super(view);
        Resources resources = view.getResources();
        this.maxScaleXDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_x_distance);
        this.maxScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_y_distance);
    }

    public final AnimatorSet createRestoreAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        Property property = View.SCALE_X;
        View view = this.view;
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, property, 1.0f), ObjectAnimator.ofFloat(view, (Property<View, Float>) View.SCALE_Y, 1.0f));
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                // Children only ever get their vertical scale changed, so only SCALE_Y is restored
                // for them.
                animatorSet.playTogether(ObjectAnimator.ofFloat(viewGroup.getChildAt(i), (Property<View, Float>) View.SCALE_Y, 1.0f));
            }
        }
        animatorSet.setInterpolator(new PresetInterpolator(1));
        return animatorSet;
    }

    public final void updateBackProgress(float f) {
        float interpolation = this.interpolator.getInterpolation(f);
        View view = this.view;
        float width = view.getWidth();
        float height = view.getHeight();
        // A zero width or height would make the fractions below divide by zero, so an unmeasured
        // view is left unscaled.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        // The pixel caps become fractions of the current size: width 400 with a 40 px cap gives
        // 0.1, so full progress yields scaleX 0.9; height 800 with a 40 px cap gives 0.05 and
        // scaleY 0.95.
        float f2 = this.maxScaleXDistance / width;
        float f3 = this.maxScaleYDistance / height;
        float fLerp = MathUtils.lerp(0.0f, f2, interpolation);
        float fLerp2 = MathUtils.lerp(0.0f, f3, interpolation);
        float f4 = 1.0f - fLerp;
        float f5 = 1.0f - fLerp2;
        view.setScaleX(f4);
        // Pivot at the bottom edge keeps the bottom fixed while the top moves down.
        view.setPivotY(height);
        view.setScaleY(f5);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                // A pivot of minus the child's top puts it on the parent's top edge in the child's
                // own coordinates.
                childAt.setPivotY(-childAt.getTop());
                // Scaling each child by scaleX/scaleY makes its overall vertical scale equal the
                // parent's horizontal one: 0.95 × (0.9 / 0.95) = 0.9.
                childAt.setScaleY(f5 != 0.0f ? f4 / f5 : 1.0f);
            }
        }
    }
}
