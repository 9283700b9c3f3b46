/*
 * A NamedWrapper that also records a target Class alongside its name.
 */
package com.callevex.android.inner;

public final class TypedWrapper extends NamedWrapper implements ReservedMarker2 {
    public final Class targetType;

    public TypedWrapper(final Name name, final Class targetType) {
        super(name);
        this.targetType = targetType;
    }
}
