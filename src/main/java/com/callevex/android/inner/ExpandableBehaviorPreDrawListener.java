/*
 * One-shot pre-draw listener that reapplies an ExpandableBehavior's state to a view before that
 * view is next drawn.
 */
package com.callevex.android.inner;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandableBehaviorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View view;
    public final int expandedState;
    public final MarkerInterface5 fabHolder;

    public ExpandableBehaviorPreDrawListener(ExpandableBehavior expandableBehavior, View view, int expandedState, MarkerInterface5 fabHolder) {
        this.behavior = expandableBehavior;
        this.view = view;
        this.expandedState = expandedState;
        this.fabHolder = fabHolder;
    }

    @Override
    public final boolean onPreDraw() {
        View view = this.view;
        // Removing itself before doing anything else makes the work run only on the first
        // pre-draw.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior expandableBehavior = this.behavior;
        if (expandableBehavior.a == this.expandedState) {
            MarkerInterface5 fabHolder= this.fabHolder;
            // This runs only when behavior.a equals expandedState. fabHolder must be both a View
            // and a FloatingActionButton, or the casts throw ClassCastException.
            expandableBehavior.w((View) fabHolder, view, ((FloatingActionButton) fabHolder).o.a, false);
        }
        // Returning false cancels this drawing pass.
        return false;
    }
}
