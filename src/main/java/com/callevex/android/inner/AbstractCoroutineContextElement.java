/*
 * Base for keyed elements that store a fixed key and hand combining, key removal and lookup to
 * IntUtils helpers. fold applies the given function once, to the accumulator and this element,
 * since a single element has nothing else to visit.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function2;
public abstract class AbstractCoroutineContextElement implements KeyedItem {
    /**
     * Set once in the constructor and returned unchanged by getKey.
     */
    public final PlayMarkerInterface key;

    public AbstractCoroutineContextElement(PlayMarkerInterface playMarkerInterface) {
        this.key = playMarkerInterface;
    }

    @Override // com.callevex.android.inner.ComposeModifier
    public final Object fold(Object obj, Function2 function2) {
        return function2.invoke(obj, this);
    }

    @Override // com.callevex.android.inner.KeyedItem
    public final PlayMarkerInterface getKey() {
        return this.key;
    }

    @Override // com.callevex.android.inner.ComposeModifier
    public ComposeModifier then(PlayMarkerInterface playMarkerInterface) {
        // Passes this element and the key to IntUtils.minusKey rather than handling the key here.
        return IntUtils.minusKey(this, playMarkerInterface);
    }

    @Override // com.callevex.android.inner.KeyedItem, com.callevex.android.inner.ComposeModifier
    public final ComposeModifier combine(ComposeModifier composeModifier) {
        return IntUtils.plus(this, composeModifier);
    }

    @Override // com.callevex.android.inner.KeyedItem
    public KeyedItem toNodeElement(PlayMarkerInterface playMarkerInterface) {
        return IntUtils.get(this, playMarkerInterface);
    }
}
