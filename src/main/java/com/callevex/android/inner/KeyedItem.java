/*
 * A compose modifier that also exposes a key through getKey.
 */
package com.callevex.android.inner;

public interface KeyedItem extends ComposeModifier {

    public abstract PlayMarkerInterface getKey();
}
