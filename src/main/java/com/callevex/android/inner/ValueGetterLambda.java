/*
 * Getter wrapper whose invoke returns whatever ValueSource.get yields at call time. The same
 * source is reported as both the callable and the descriptor.
 */
package com.callevex.android.inner;

public final class ValueGetterLambda extends MemberCaller implements ValueGetter {
    public final ValueSource source;

    public ValueGetterLambda(ValueSource source) {
        this.source = source;
    }

    @Override
    public final Object invoke() {
        return this.source.get();
    }

    @Override
    public final CallableBase getCallable() {
        return this.source;
    }

    @Override
    public final Descriptor getDescriptor() {
        return this.source;
    }
}
