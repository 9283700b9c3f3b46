/*
 * Single-method callback taking a MediaSource and a Timeline per event.
 */
package com.callevex.android.inner;

public interface ActionCallback {
    void onEvent(MediaSource mediaSource, Timeline timeline);
}
