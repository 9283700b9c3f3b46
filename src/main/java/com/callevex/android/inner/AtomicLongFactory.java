/*
 * Creates a new AtomicLong that starts at the given value on each apply call, serving as a
 * LongFunction factory.
 */
package com.callevex.android.inner;

import java.util.concurrent.atomic.AtomicLong;
import java.util.function.LongFunction;

public final class AtomicLongFactory implements LongFunction {
    @Override // java.util.function.LongFunction
    public final Object apply(long startValue) {
        return new AtomicLong(startValue);
    }
}
