package com.callevex.android.inner;

import java.io.Serializable;

/**
 * A serializable singleton whose deserialization resolves to IntCollectionBase.INSTANCE rather
 * than to a copy of this class.
 */
public final class ObjectSingleton implements Serializable {
    private static final long serialVersionUID = 0;
    public static final ObjectSingleton INSTANCE = new ObjectSingleton();

    /**
     * Java serialization calls readResolve and substitutes the returned object.
     */
    private final Object readResolve() {
        return IntCollectionBase.INSTANCE;
    }
}
