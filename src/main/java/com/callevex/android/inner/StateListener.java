/*
 * A listener with an optional no-op onReady and a required onResult callback.
 */
package com.callevex.android.inner;

public interface StateListener extends ListenerMarker {

    default public void onReady() {
    }

    void onResult(DelegatingDrawScope delegatingDrawScope);
}
