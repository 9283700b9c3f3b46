/*
 * An IntCollectionBase built with 0 that forwards valueFor, intValue and longValue to the shared
 * default instance. When serialized, it is replaced by ObjectSingleton.INSTANCE.
 */
package com.callevex.android.inner;

import java.io.Serializable;

public final class EmptyIntCollection extends IntCollectionBase implements Serializable {

    /**
     * Java serialization calls writeReplace, so the stream holds ObjectSingleton.INSTANCE instead
     * of this object.
     */
    private final Object writeReplace() {
        return ObjectSingleton.INSTANCE;
    }


    @Override
    public final int valueFor(int i) {
        return IntCollectionBase.defaultInstance.valueFor(i);
    }

    @Override
    public final int intValue() {
        return IntCollectionBase.defaultInstance.intValue();
    }

    @Override
    public final int intBetween(int i, int i2) {
        throw null;
    }

    @Override
    public final long longValue() {
        return IntCollectionBase.defaultInstance.longValue();
    }

    public EmptyIntCollection() {
        super(0);
    }
}
