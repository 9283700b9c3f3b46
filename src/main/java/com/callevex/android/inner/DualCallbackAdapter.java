package com.callevex.android.inner;

public final class DualCallbackAdapter implements DualCallback {
    public final LambdaBase twoArgFunction;
    public final LambdaBase oneArgFunction;

    /**
     * Both arguments must also be LambdaBase instances, or construction throws ClassCastException.
     */
    public DualCallbackAdapter(Function2 function2, Function1 function1) {
        this.twoArgFunction = (LambdaBase) function2;
        this.oneArgFunction = (LambdaBase) function1;
    }

    @Override
    public Object invokeOne(Object obj) {
        return ((Function1) this.oneArgFunction).invoke(obj);
    }

    @Override
    public Object invokeTwo(Receiver receiver, Object obj) {
        return ((Function2) this.twoArgFunction).invoke(receiver, obj);
    }
}
