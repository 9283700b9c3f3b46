/*
 * Pairs a Marker type with a value, held in two final fields.
 */
package com.callevex.android.inner;

public final class TypedValue2 {
    public final Marker type;
    public final Object value;

    public TypedValue2(Marker type, Object value) {
        this.type = type;
        this.value = value;
    }
}
