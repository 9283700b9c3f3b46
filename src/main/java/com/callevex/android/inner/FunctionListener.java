package com.callevex.android.inner;

public final class FunctionListener extends BaseEntry implements EventHandler {
    public final LambdaBase callback;

    public FunctionListener(Function1 function) {
        // Stored cast to LambdaBase, so a Function1 that is not a LambdaBase fails here with
        // ClassCastException.
        this.callback = (LambdaBase) function;
    }

    @Override
    public final void onEvent(EventData data) {
        ((Function1) this.callback).invoke(data);
    }
}
