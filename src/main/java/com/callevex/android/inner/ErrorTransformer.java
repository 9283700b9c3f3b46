/*
 * Transformer that refuses constructor descriptors: transformConstructor always throws
 * IllegalStateException naming the descriptor and ignores its Unit data.
 */
package com.callevex.android.inner;

import kotlin.Unit;
public final class ErrorTransformer extends CodeCountdownHelper {
    public ErrorTransformer(Object value) {
        super(value);
    }

    @Override
    public final Object transformConstructor(Descriptor descriptor, Object data) {
        Unit unit = (Unit) data;
        throw new IllegalStateException("No constructors should appear here: " + descriptor);
    }
}
