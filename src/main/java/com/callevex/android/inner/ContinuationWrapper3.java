/*
 * A Continuation that, on resumption, stores the delivered result in result and clears delegate.
 * Its context is always EmptyContext2.instance.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;
public final class ContinuationWrapper3 extends ContinuationBase implements Continuation {
    public Function3 owner;
    public Continuation delegate;
    public Object result;

    @Override
    public final ComposeModifier getContext() {
        return EmptyContext2.instance;
    }

    @Override
    public final void resumeWith(Object obj) {
        this.delegate = null;
        this.result = obj;
    }
}
