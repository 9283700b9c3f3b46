/*
 * Continuation used by SuspendingTask.execute. It holds fields kept while execution is suspended.
 * On resume it stores the input, sets the sign bit of label, and calls execute with itself.
 */
package com.callevex.android.inner;

public final class SuspendingContinuation extends ca1 {
  public final SuspendingTask owner;
  public SuspendingTask stateMachine;
  public ConnectionResource job;
  public Object first;
  public Object input;
  public int label;

  public SuspendingContinuation(SuspendingTask suspendingTask, ca1 continuationImpl) {
    super(continuationImpl);
    this.owner = suspendingTask;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.input = obj;
    this.label |= Integer.MIN_VALUE;
    return this.owner.execute(this);
  }
}
