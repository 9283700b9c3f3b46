/*
 * Function wrapper that reads the current value from its SourceHolder's value holder, casts it to
 * SourceValueLambda and calls it with the argument, then returns Unit. The same source object is
 * reported as both the callable and the descriptor.
 */
package com.callevex.android.inner;

import kotlin.Unit;
public final class SourceValueLambda extends LambdaFunction implements GridItemScope {
    public final SourceHolder source;

    public SourceValueLambda(SourceHolder source) {
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj) {
        SourceValueLambda value = (SourceValueLambda) ((ValueHolder4) this.source.valueHolder).getValue();
        value.call(obj);
        return Unit.INSTANCE;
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
