/*
 * Continuation state for SavedStateLoader.load, whose fields hold saved values across suspension.
 * invokeSuspend stores the incoming result and sets the sign bit of label. It then re-enters load
 * with null arguments, passing itself as the continuation.
 */
package com.callevex.android.inner;

public final class SavedStateContinuation extends ca1 {
    public BitmapRequestOptions savedCollector;
    public SourceFlow savedFlow;
    public SavedStateLoader savedReceiver;
    public LoadResult savedResult;
    public Object result;
    public int savedIndex;
    public Object savedSession;
    public RequestSession savedOptions;
    public final SavedStateLoader this$0;
    public int label;

    public SavedStateContinuation(SavedStateLoader loader, ca1 continuation) {
        super(continuation);
        this.this$0 = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, null, null, null, null, this);
    }
}
