package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.Map;

/**
 * A one-argument function whose behaviour depends on kind. Kind 0 tests whether the store contains
 * the argument, and a null store accepts everything. Any other kind requires a Map argument and
 * wraps it with the store in a new StoreView.
 */
public final class FilterOrMapFunction extends Lambda implements Function1{
    public final int kind;
    public final KeyValueStore predicate;

    public FilterOrMapFunction(KeyValueStore lambdaToApply, int kind){
        super(1);
        this.kind = kind;
        this.predicate = lambdaToApply;
    }

    @Override
    public final Object invoke(Object p1){
        switch (kind){
            case 0:
                // The boolean is returned boxed, since invoke returns Object.
                return this.predicate != null ? predicate.contains(p1) : true;

            default:
                // A non-Map argument throws ClassCastException here.
                Map it = (Map) p1;
                StoreView result = new StoreView(this.predicate, it);
                return result;

        }
    }
}
