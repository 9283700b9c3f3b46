/*
 * Holds a key callback together with a four-argument renderer, and exposes the key through getKey.
 */
package com.callevex.android.inner;

public final class KeyedEntry implements KeyedItem {

    public final Action1 key;
    public final FourArgRenderer factory;

    public KeyedEntry(Action1 key, FourArgRenderer factory) {
        this.key = key;
        this.factory = factory;
    }

    @Override
    public final Action1 getKey() {
        return this.key;
    }
}
