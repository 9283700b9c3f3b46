/*
 * Wraps a Function0 and adapts its result by kind: pass it through, discard it and return true, or
 * clamp it to a fraction.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
public final class DelegatingLambda extends Lambda implements Function0 {
    public final Function0 delegate;
    public final int kind;

    public DelegatingLambda(int kind, Function0 producer) {
        super(0);
        this.kind = kind;
        this.delegate = producer;
    }

    @Override // com.callevex.android.inner.Producer
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.delegate.invoke();
            // Kinds 1 and 2 behave the same.
            case 1:
                this.delegate.invoke();
                return Boolean.TRUE;
            case 2:
                this.delegate.invoke();
                return Boolean.TRUE;
            case 3:
                // The delegate must return a Number; for example 1.7 becomes 1.0, -0.2 becomes
                // 0.0, and 0.4 is kept.
                return Float.valueOf(RangesKt.coerceIn(((Number) this.delegate.invoke()).floatValue(), 0.0f, 1.0f));
            default:
                return Float.valueOf(RangesKt.coerceIn(((Number) this.delegate.invoke()).floatValue(), 0.0f, 1.0f));
        }
    }
}
