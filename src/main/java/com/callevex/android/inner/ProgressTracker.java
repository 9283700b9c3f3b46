/*
 * Animation listener with two modes fixed by the constructor. Kind 0 makes a holder's view visible
 * on start and, unless the run was cancelled, applies a stored visibility on end. Kind 1 follows
 * an AnimationGroup: it forwards the first start to the group's callback, counts end events, and
 * when the count reaches the number of animations it reports end and resets itself and the group's
 * running flag.
 */
package com.callevex.android.inner;

import java.util.ArrayList;

public final class ProgressTracker extends AnimationListenerBase {
    public final int kind;
    public final Object target;
    public int index;
    public boolean cancelled;

    public ProgressTracker(AnimatedViewHolder holder, int i) {
        this.kind = 0;
        this.target = holder;
        // For kind 0, index holds the visibility value to apply when the animation ends.
        this.index = i;
        this.cancelled = false;
    }

    public ProgressTracker(AnimationGroup group) {
        this.kind = 1;
        this.target = group;
        // For kind 1, cancelled marks that the start was already reported, and index counts the
        // animations that have ended.
        this.cancelled = false;
        this.index = 0;
    }

    @Override
    public void onCancel() {
        switch (this.kind) {
            case 0:
                // Only kind 0 records a cancel, which makes its onEnd skip the visibility change.
                this.cancelled = true;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onStart() {
        switch (this.kind) {
            // 0 is View.VISIBLE, so the view is shown as soon as the animation starts.
            case 0:
                ((AnimatedViewHolder) this.target).view.setVisibility(0);
                return;
            default:
                AnimationGroup group = (AnimationGroup) this.target;
                // Only the first start in a group run reaches the callback, because the flag stays
                // set until every animation has ended.
                if (!this.cancelled) {
                    this.cancelled = true;
                    AnimationCallback callback = (AnimationCallback) group.listener;
                    if (callback != null) {
                        callback.onStart();
                    }
                }
                return;
        }
    }

    @Override
    public final void onEnd() {
        switch (this.kind) {
            case 0:
                if (!this.cancelled) {
                    ((AnimatedViewHolder) this.target).view.setVisibility(this.index);
                    return;
                }
                return;
            default:
                AnimationGroup group = (AnimationGroup) this.target;
                this.index++;
                // Notify the listener once every animation of the group has ended.
                if (this.index == ((ArrayList) group.animations).size()) {
                    AnimationCallback callback = (AnimationCallback) group.listener;
                    if (callback != null) {
                        callback.onEnd();
                    }
                    // Resetting readies the tracker for the next run, e.g. with 3 animations the
                    // third onEnd calls callback.onEnd and then sets index back to 0.
                    this.index = 0;
                    this.cancelled = false;
                    group.running = false;
                }
                return;
        }
    }
}
