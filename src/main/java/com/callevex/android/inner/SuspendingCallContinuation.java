/*
 * Resumes PendingEventHolder.createPending. invokeSuspend stores the resumed value in result and
 * sets the sign bit of label, so createPending can tell a resumption from a fresh call. It then
 * calls createPending again with the same owner and this continuation.
 */
package com.callevex.android.inner;

/**
 * 挂起函数{@link PendingEventHolder#createPending}的续体,保存恢复结果与状态标记
 */
public final class SuspendingCallContinuation extends ca1 {
    public Object result;
    public int label;
    public EmptyCallback cachedState;
    public PendingEventHolder cachedOwner;
    public final PendingEventHolder owner;

    public SuspendingCallContinuation(PendingEventHolder transition, ca1 callback) {
        super(callback);
        this.owner = transition;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        this.result = arg0;
        this.label |= Integer.MIN_VALUE;
        return PendingEventHolder.createPending(this.owner, this);
    }
}
