/*
 * Listens to an animator and to item events, setting a view's layer type around an animation while
 * suppressing layout of the view's parent. The constructor suppresses layout at once. A
 * non-reverse end that was not cancelled applies visibilityValue through ViewUtils.setLayerType
 * and invalidates the parent, and each non-reverse end releases suppression. A reverse start sets
 * LAYER_TYPE_NONE; onAllCleared and onCleared re-suppress and release in the same pattern. All
 * suppression changes go through suppressLayout, which records the current state in visible.
 */
package com.callevex.android.inner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 可见性动画监听器。
 *
 * <p>动画期间抑制父布局的布局，动画结束且未被取消时恢复视图的可见性值。</p>
 */
public final class ViewVisibilityListener extends AnimatorListenerAdapter
        implements ItemEventListener {
    public final View view;
    public final ViewGroup parent;
    public final int visibilityValue;
    public final boolean suppressible;
    public boolean visible;
    public boolean cancelled = false;

    /**
     * 构建{@link ViewVisibilityListener}
     *
     * @param view            目标视图
     * @param visibilityValue 视图期望的可见性值
     */
    public ViewVisibilityListener(View view, int visibilityValue) {
        this.view = view;
        this.visibilityValue = visibilityValue;
        // The parent is captured once and is null if the view has no parent; each later use checks
        // for null.
        this.parent = (ViewGroup) view.getParent();
        this.suppressible = true;
        // Layout is suppressed from construction, before any animation callback arrives.
        this.suppressLayout(true);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // A cancel sets cancelled before the end callback, so that end skips the layer change but
        // still releases suppression.
        if (!this.cancelled) {
            ViewUtils.setLayerType(this.view, this.visibilityValue);

            View view = this.parent;
            if (view != null) {
                view.invalidate();
            }
        }

        this.suppressLayout(false);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation, boolean isReverse) {
        if (isReverse) {
            ViewUtils.setLayerType(this.view, View.LAYER_TYPE_NONE);

            View view = this.parent;
            if (view != null) {
                view.invalidate();
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation, boolean isReverse) {
        // A reverse end changes nothing, including the suppression state.
        if (isReverse) {
            return;
        }

        if (!this.cancelled) {
            ViewUtils.setLayerType(this.view, this.visibilityValue);

            View view = this.parent;
            if (view != null) {
                view.invalidate();
            }
        }

        this.suppressLayout(false);
    }

    @Override
    public final void onItemAdded(CleanupTarget item) {
    }

    @Override
    public final void onItemRemoved(CleanupTarget item) {
        // Detaches from the removed item so no further events arrive from it.
        item.removeListener(this);
    }

    @Override
    public final void onItemChanged(CleanupTarget item) {
    }

    @Override
    public final void onAllCleared() {
        this.suppressLayout(true);
        if (!this.cancelled) {
            ViewUtils.setLayerType(this.view, View.LAYER_TYPE_NONE);
        }
    }

    @Override
    public final void onCleared() {
        this.suppressLayout(false);
        if (!this.cancelled) {
            ViewUtils.setLayerType(this.view, this.visibilityValue);
        }
    }

    /**
     * Acts only when the requested state differs from visible. With a null parent, visible is left
     * unchanged and nothing happens. Example: visible starts false, so the constructor's true
     * calls the helper once, a second true does nothing, and the next false calls it again.
     */
    public final void suppressLayout(boolean hint) {
        if (this.suppressible && this.visible != hint) {
            ViewGroup view = this.parent;
            if (view != null) {
                this.visible = hint;
                SuppressLayoutHelper.suppressLayout(view, hint);
            }
        }
    }
}
