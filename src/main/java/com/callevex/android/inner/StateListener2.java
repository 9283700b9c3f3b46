/*
 * Lifecycle and event callbacks that all default to doing nothing, so implementers override only
 * those they need.
 */
package com.callevex.android.inner;

public interface StateListener2 {
    default void onStart() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }

    default void onEvent(Event event) {
    }

    /**
     * Interface fields are implicitly static and final, so this one instance is shared by every
     * user.
     */
    public static final DefaultCallback defaultInstance = new DefaultCallback();
}
