/*
 * Receives one callback per event, identified by its EventKey.
 */
package com.callevex.android.inner;

public interface ValueListener extends Marker7 {
    void onEvent(EventKey key);
}
