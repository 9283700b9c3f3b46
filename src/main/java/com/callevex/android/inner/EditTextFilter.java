package com.callevex.android.inner;

import kotlin.jvm.internal.Lambda;
public final class EditTextFilter extends AnimationRunner implements BaseInterface {
    public final Lambda delegate;

    public EditTextFilter(ThreeArgInvoker invoker) {
        // The invoker must be a Lambda, or the cast throws.
        this.delegate = (Lambda) invoker;
    }
}
