/*
 * Field-less element exposed through a shared instance that serves as its own key; fold applies
 * the operation once to the initial value and this instance, while get, minus and plus forward to
 * IntUtils.
 */
package com.callevex.android.inner;

public final class EmptyContext implements KeyedItem, PlayMarkerInterface {

    public static final EmptyContext instance = new EmptyContext();

    @Override
    public final Object fold(Object initial, TwoArgInvoker operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final KeyedItem get(PlayMarkerInterface key) {
        return IntUtils.get(this, key);
    }

    @Override
    public final PlayMarkerInterface getKey() {
        // Returning this makes the key and the element the same object.
        return this;
    }

    @Override
    public final ComposeModifier minus(PlayMarkerInterface key) {
        return IntUtils.then(this, key);
    }

    @Override
    public final ComposeModifier plus(ComposeModifier context) {
        return IntUtils.combine(this, context);
    }
}
