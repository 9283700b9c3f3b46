/*
 * Pairs a delegate AnnotatedType with an abbreviation AnnotatedType, and both fields are final.
 * Every override that transforms the type returns a new AbbreviatedType instead of changing this
 * one. E0 exposes the delegate, F0_2 and w0 forward to A0, and z0 forwards to C0_2.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class AbbreviatedType extends Node2 {
    public final AnnotatedType abbreviation;
    public final AnnotatedType delegate;

    public AbbreviatedType(AnnotatedType delegate, AnnotatedType abbreviation) {
        super();
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        Intrinsics.checkNotNullParameter(abbreviation, "abbreviation");
        this.delegate = delegate;
        this.abbreviation = abbreviation;
    }

    @Override
    public final AbbreviatedType A0(TypeRefiner kotlinTypeRefiner) {
        Intrinsics.checkNotNullParameter(kotlinTypeRefiner, "kotlinTypeRefiner");
        AnnotatedType delegateType = this.delegate;
        Intrinsics.checkNotNullParameter(delegateType, "type");
        AnnotatedType abbreviationType = this.abbreviation;
        Intrinsics.checkNotNullParameter(abbreviationType, "type");
        return new AbbreviatedType(delegateType, abbreviationType);
    }

    @Override
    public final AnnotatedType E0() {
        return this.delegate;
    }

    @Override
    public final AnnotatedType F0_2(TypeRefiner kotlinTypeRefiner) {
        return A0(kotlinTypeRefiner);
    }

    @Override
    public final Node2 G0(AnnotatedType annotatedType) {
        return new AbbreviatedType(annotatedType, this.abbreviation);
    }

    @Override
    public final zp3 w0(TypeRefiner kotlinTypeRefiner) {
        return A0(kotlinTypeRefiner);
    }

    @Override
    public final ResolvedType z0(boolean z) {
        return C0_2(z);
    }

    @Override
    public final AnnotatedType D0_2(AttributeSet2 newAttributes) {
        Intrinsics.checkNotNullParameter(newAttributes, "newAttributes");
        return new AbbreviatedType(this.delegate.D0_2(newAttributes), this.abbreviation);
    }

    @Override
    public final AbbreviatedType C0_2(boolean z) {
        return new AbbreviatedType(this.delegate.C0_2(z), this.abbreviation.C0_2(z));
    }
}
