/*
 * Acts as a serialized form of a list, holding its elements as an array.
 */
package com.callevex.android.inner;

import java.io.Serializable;

public final class SerializedArrayList implements Serializable {
    private static final long serialVersionUID = 0;
    public final Object[] elements;

    public SerializedArrayList(Object[] elements) {
        this.elements = elements;
    }

    /**
     * After deserialization, the stream yields the list built from the elements instead of this
     * holder.
     */
    public Object readResolve() {
        return ImmutableList.copyOfArray(this.elements);
    }
}
