/*
 * One-argument function over a target ViewGroup: kind 0 clears its children and queues a removal
 * task on a ComposeViewWrapper host, while any other kind routes a MotionEvent to the view and
 * returns whether it was handled.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public final class ViewActionFunction extends ComposableLambdaBase implements yn2 {
    public final je8 target;
    public final int kind;

    public ViewActionFunction(je8 viewTarget, int i) {
        super(1);
        this.kind = i;
        this.target = viewTarget;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ComposeHost composeViewWrapper = (ComposeHost) obj;

                ComposeViewWrapper wrapper = composeViewWrapper instanceof ComposeViewWrapper ? (ComposeViewWrapper) composeViewWrapper : null;
                ViewGroup group = this.target;
                if (wrapper != null) {
                    RemoveViewTask task = new RemoveViewTask(wrapper, 2, group);
                    gr4 actions = wrapper.pendingActions;
                    // The contains check stops an equal task from being queued twice.
                    if (!actions.contains(task)) {
                        actions.append(task);
                    }
                }

                // Children are removed even when the host isn't a ComposeViewWrapper;
                // removeAllViewsInLayout skips requestLayout and invalidate.
                group.removeAllViewsInLayout();
                return Unit.INSTANCE;
            default:
                MotionEvent motionEvent = (MotionEvent) obj;
                int actionMasked = motionEvent.getActionMasked();
                View view = this.target;
                return switch (actionMasked) {
                    // Masked actions 0 to 6 (down, up, move, cancel, outside, pointer down and
                    // pointer up) are touch events; others, such as hover or scroll, go to
                    // dispatchGenericMotionEvent.
                    case 0, 1, 2, 3, 4, 5, 6 -> Boolean.valueOf(view.dispatchTouchEvent(motionEvent));
                    default -> Boolean.valueOf(view.dispatchGenericMotionEvent(motionEvent));
                };
        }
    }

}
