/*
 * Contract of three no-argument hooks: start, stop and release.
 */
package com.callevex.android.inner;

public interface LifecycleListener {
    void onRelease();

    void onStart();

    void onStop();
}
