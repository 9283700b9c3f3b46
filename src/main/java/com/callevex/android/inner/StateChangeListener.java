/*
 * Callback receiving a ShowState together with its LifecycleEvent, extending BaseStateListener.
 */
package com.callevex.android.inner;

public interface StateChangeListener extends BaseStateListener {
    void onStateChanged(ShowState showState, LifecycleEvent lifecycleEvent);
}
