/*
 * Provider whose invoke result depends on kind. Kind 0 returns the owner's lazily computed
 * default-value list, and any other kind builds an error type whose description is the owner's
 * string form.
 */
package com.callevex.android.inner;

import java.util.List;

public final class LazyValueProvider2 implements BooleanProvider {
    public final int kind;
    public final Object owner;

    public LazyValueProvider2(Object owner, int i5) {
        this.kind = i5;
        this.owner = owner;
    }

    @Override // com.callevex.android.inner.BooleanProvider
    public final Object invoke() {
        // The cast applied to owner depends on kind, so a mismatched owner fails with
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return (List) ((DeserializedValueParameter) this.owner).lazyDefaultValue.getValue();
            default:
                ErrorKind errorKind = ErrorKind.CANNOT_COMPUTE_ERASED_BOUND;
                String description = ((TypeParameterInfo) this.owner).toString();
                return ErrorTypes.createErrorType(errorKind, new String[]{description});
        }
    }
}
