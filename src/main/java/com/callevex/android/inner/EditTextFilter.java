package com.callevex.android.inner;

public final class EditTextFilter extends AnimationRunner implements BaseInterface {
    public final LambdaBase delegate;

    public EditTextFilter(ThreeArgInvoker invoker) {
        // The invoker must be a LambdaBase, or the cast throws.
        this.delegate = (LambdaBase) invoker;
    }
}
