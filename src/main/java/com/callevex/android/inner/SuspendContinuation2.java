/*
 * Resume state for a suspending dw4.n0 call: a saved dw4, a long, the last result and a label.
 */
package com.callevex.android.inner;

public final class SuspendContinuation2 extends ca1 {
    public dw4 L$0;
    public long J$0;
    public Object result;
    public int label;
    public final dw4 this$0;

    public SuspendContinuation2(dw4 this$0, ca1 completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // In Kotlin's continuation scheme this sign bit marks a resumed call for n0 to detect.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.n0(0L, this);
    }
}
