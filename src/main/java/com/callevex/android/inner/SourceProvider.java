/*
 * Optional hooks with empty defaults: getAnchor and getRawData return null, and bind ignores its
 * argument.
 */
package com.callevex.android.inner;

public interface SourceProvider {
    default ObservableWrapper getAnchor() {
        return null;
    }

    default void bind(MediaMetadataBuilder messageLite) {
    }

    default byte[] getRawData() {
        return null;
    }
}
