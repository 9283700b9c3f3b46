package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
public final class FunctionListener extends BaseEntry implements EventHandler {
    public final Lambda callback;

    public FunctionListener(Function1 function) {
        // Stored cast to Lambda, so a Function1 that is not a Lambda fails here with
        // ClassCastException.
        this.callback = (Lambda) function;
    }

    @Override
    public final void onEvent(EventData data) {
        ((Function1) this.callback).invoke(data);
    }
}
