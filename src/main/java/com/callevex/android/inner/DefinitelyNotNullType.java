/*
 * Wraps a type to mark it as definitely not null, and prints it as the delegate followed by " &
 * Any". The replace methods build a new wrapper around an updated delegate and keep the nullable
 * flag. Making the type nullable instead drops the wrapper.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class DefinitelyNotNullType extends Node2 implements
        rd1, j96 {
    public static final zl1 Companion = new zl1();
    public final AnnotatedType delegate;
    public final boolean isMarkedNullable;

    public DefinitelyNotNullType(AnnotatedType delegate, boolean isMarkedNullable) {
        this.delegate = delegate;
        this.isMarkedNullable = isMarkedNullable;
    }

    @Override
    public final AnnotatedType makeNullableAsSpecified(boolean z) {
        // Asking for nullable drops the wrapper and returns the delegate made nullable. Asking for
        // non-null returns this wrapper unchanged.
        if (z) {
            return this.delegate.makeNullableAsSpecified(z);
        }
        return this;
    }

    @Override
    public final boolean isDefinitelyNotNull() {
        zp3 type = this.delegate;
        type.p0();
        Object classifier = type.p0().a();
        // True only when the classifier of the delegate's p0 is a type parameter.
        if (classifier instanceof TypeParameter) {
            return true;
        }
        return false;
    }

    @Override
    public final AnnotatedType getDelegate() {
        return this.delegate;
    }

    @Override
    public final boolean isStable() {
        return false;
    }

    @Override
    public final AnnotatedType replaceAttributes(AttributeSet2 newAttributes) {
        Intrinsics.checkNotNullParameter(newAttributes, "newAttributes");
        return new DefinitelyNotNullType(this.delegate.replaceAttributes(newAttributes), this.isMarkedNullable);
    }

    @Override
    public final Node2 replaceDelegate(AnnotatedType type) {
        // Keeps the nullable flag while swapping in the new delegate.
        return new DefinitelyNotNullType(type, this.isMarkedNullable);
    }

    @Override
    public final String toString() {
        return this.delegate + " & Any";
    }

    @Override
    public final o18 makeNullableAs(zp3 replacement) {
        Intrinsics.checkNotNullParameter(replacement, "replacement");
        // Ignores the wrapper and builds the result from the replacement's y0 and the stored
        // nullable flag, through AppUtils.approximateFlexible.
        return AppUtils.approximateFlexible(replacement.y0(), this.isMarkedNullable);
    }
}
