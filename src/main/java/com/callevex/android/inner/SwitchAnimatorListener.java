/*
 * Animator listener shared by many animation owners. mode decides both the type that target is
 * cast to and what each callback does, so a mode that does not match the target's type makes the
 * cast throw. Start handles modes 1 and 6 and cancel handles modes 0 and 3. End handles modes 0 to
 * 11, plus a default that treats the target as a DelayedClickAction. Start and cancel modes with
 * no case fall back to the adapter's behaviour.
 */
package com.callevex.android.inner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;
import com.xw.repo.BubbleSeekBar;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

/**
 * Animator listener whose behaviour is selected by a mode index; the target's type depends on the mode.
 */
public final class SwitchAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final Object target;

    public SwitchAnimatorListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (mode) {
            case 1:
                TintedCollection tintedCollection = (TintedCollection) target;
                // Iterates over a copy, so an action that changes items during the loop does not
                // disturb the iteration.
                List<CollectionItemAction> copy = new ArrayList<>(tintedCollection.items);
                int size = copy.size();
                for (int index = 0; index < size; index += 1) {
                    CollectionItemAction current = copy.get(index);
                    current.apply(tintedCollection);
                }
                break;
            case 6:
                ChipMotionController chipMotionController = (ChipMotionController) target;
                // Records state 2 and the running animator; onAnimationEnd for mode 6 resets them
                // to 0 and null.
                chipMotionController.motionHelper.update(0, false);
                chipMotionController.state = 2;
                chipMotionController.animator = animator;
                break;
            default:
                super.onAnimationStart(animator);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (mode) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) target;
                // Cancel and end clear the same two fields for mode 0, so either outcome leaves
                // the layout in the same state.
                actionBarOverlayLayout.w = null;
                actionBarOverlayLayout.j = false;
                break;
            case 3:
                SeekBarHolder seekBarHolder = (SeekBarHolder) target;

                BubbleSeekBar bubbleSeekBar = seekBarHolder.seekBar;
                // Calls f() only when the seek bar's B flag is false; cancel and end then both
                // clear N and redraw.
                if (!bubbleSeekBar.B) {
                    bubbleSeekBar.f();
                }
                seekBarHolder.seekBar.N = false;
                seekBarHolder.seekBar.invalidate();
                break;
            default:
                super.onAnimationCancel(animator);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) target;

                actionBarOverlayLayout.w = null;
                actionBarOverlayLayout.j = false;
                break;
            case 1:
                TintedCollection tintedCollection = (TintedCollection) target;

                List<CollectionItemAction> copy = new ArrayList<>(tintedCollection.items);
                int size2 = copy.size();
                for (int index = 0; index < size2; index += 1) {
                    // Casts every item to TintListAction, whereas start calls apply on any
                    // CollectionItemAction. Each non-null tint is applied in list order, so the
                    // last non-null tint is the one left set.
                    ColorStateList tint = ((TintListAction) copy.get(index)).holder.tintList;
                    if (tint != null) {
                        tintedCollection.setTintList(tint);
                    }
                }
                break;
            case 2:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) target;
                // After K(5), requests layout only when the reference is non-null and still holds
                // a view; either way the callback then ends.
                bottomSheetBehavior.K(5);
                Reference reference = bottomSheetBehavior.U;
                if (reference != null && reference.get() != null) {
                    ((View) bottomSheetBehavior.U.get()).requestLayout();
                    return;
                }
                break;
            case 3:
                SeekBarHolder seekBarHolder = (SeekBarHolder) target;
                BubbleSeekBar bubbleSeekBar = seekBarHolder.seekBar;
                if (!bubbleSeekBar.B) {
                    bubbleSeekBar.f();
                }
                seekBarHolder.seekBar.N = false;
                seekBarHolder.seekBar.invalidate();
                break;
            case 4:
                AnimatedTransition animatedTransition = (AnimatedTransition) target;
                animatedTransition.reset();
                // Resets the transition and starts its animator again. If this listener is
                // attached to that animator, the cycle repeats on every end.
                animatedTransition.animator.start();
                return;
            case 5:
                ExpandableTransformationBehavior expandableTransformationBehavior = (ExpandableTransformationBehavior) target;
                expandableTransformationBehavior.b = null;
                break;
            case 6:
                ChipMotionController chipMotionController = (ChipMotionController) target;
                chipMotionController.state = 0;
                chipMotionController.animator = null;
                break;
            case 7:
                HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) target;
                hideBottomViewOnScrollBehavior.h = null;
                break;
            case 8:
                BottomContainerBackAnimation bottomContainerBackAnimation = (BottomContainerBackAnimation) target;
                bottomContainerBackAnimation.view.setTranslationY(0.0f);
                bottomContainerBackAnimation.updateBackProgress(0.0f);
                break;
            case 9:
                ViewBinder viewBinder = (ViewBinder) target;
                // Sets progress to 0 before invalidating so the next draw sees it; a null
                // targetView skips the redraw.
                viewBinder.progress = 0.0f;

                View view = viewBinder.targetView;
                if (view != null) {
                    view.invalidate();
                }
                break;
            case 10:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                // Same pattern as mode 2, using the side sheet's x(5) and its p reference.
                sideSheetBehavior.x(5);
                Reference reference2 = sideSheetBehavior.p;
                if (reference2 != null && reference2.get() != null) {
                    ((View) sideSheetBehavior.p.get()).requestLayout();
                    return;
                }
                break;
            case 11:
                ViewHolderState viewHolderState = (ViewHolderState) target;
                Animator primary = (ValueAnimator) viewHolderState.primary;
                // Clears primary only when it is the animator that just ended, so a newer animator
                // already stored there is kept.
                if (primary == animator) {
                    viewHolderState.primary = null;
                }
                break;
            default:
                DelayedClickAction delayedClickAction = (DelayedClickAction) target;
                delayedClickAction.cleanup();
                // Removes itself after cleanup, so this animator does not call the listener again.
                animator.removeListener(this);
        }
    }
}
