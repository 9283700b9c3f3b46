/*
 * Provides a NodeState whose type depends on its continuation's class: 2 for HorizontalPart, 3
 * otherwise. It resolves once to an int and then notifies every dependent.
 */
package com.callevex.android.inner;

import java.util.ArrayList;

public class StatusTracker extends NodeState {
    public int pendingCount;

    public StatusTracker(Continuation2 continuation2) {
        super(continuation2);
        if (continuation2 instanceof HorizontalPart) {
            this.type = 2;
        } else {
            this.type = 3;
        }
    }

    @Override
    public final void resolve(int i) {
        // Any call after the first is ignored, so the value is set and the listeners are notified
        // at most once.
        if (!this.resolved) {
            this.resolved = true;
            this.value = i;
            for (NodeListener listener : (ArrayList<NodeListener>) this.dependents) {
                // Each listener receives itself as the argument.
                listener.update(listener);
            }
        }
    }
}
