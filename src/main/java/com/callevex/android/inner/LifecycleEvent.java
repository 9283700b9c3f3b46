/*
 * Lifecycle events that map to the androidx Lifecycle.State reached after them.
 */
package com.callevex.android.inner;

import androidx.lifecycle.Lifecycle.State;

public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY;

    public static final LifecycleEventCompanion Companion = new LifecycleEventCompanion();

    /**
     * Pairs events by resulting state: ON_CREATE and ON_STOP give CREATED, and ON_START and
     * ON_PAUSE give STARTED. ON_ANY throws IllegalArgumentException.
     */
    public final State getTargetState() {
        switch (this) {
            case ON_CREATE:
            case ON_STOP:
                return State.CREATED;
            case ON_START:
            case ON_PAUSE:
                return State.STARTED;
            case ON_RESUME:
                return State.RESUMED;
            case ON_DESTROY:
                return State.DESTROYED;
            default:
                throw new IllegalArgumentException(this + " has no target state");
        }
    }
}
