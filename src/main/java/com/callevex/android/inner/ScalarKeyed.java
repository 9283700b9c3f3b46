/*
 * A KeyedItem that carries a float scale. Its key defaults to ContextKeys.t unless an implementer
 * overrides getKey.
 */
package com.callevex.android.inner;

public interface ScalarKeyed extends KeyedItem {
    float getScale();

    @Override // com.callevex.android.inner.KeyedItem
    default PlayMarkerInterface getKey() {
        return ContextKeys.t;
    }
}
