/*
 * Modifier chain contract: fold over it, extend it with a key, combine two chains, or map a key to
 * a keyed element.
 */
package com.callevex.android.inner;

public interface ComposeModifier {
    Object fold(Object initial, TwoArgInvoker operation);

    ComposeModifier then(PlayMarkerInterface key);

    ComposeModifier combine(ComposeModifier other);

    KeyedItem toNodeElement(PlayMarkerInterface key);
}
