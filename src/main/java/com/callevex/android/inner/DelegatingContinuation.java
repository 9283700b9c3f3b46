/*
 * Continuation that resumes SuspendInvoker.invoke. On resume it stores the value in result, sets
 * the sign bit of flags, and passes itself back to invoke.
 */
package com.callevex.android.inner;

public final class DelegatingContinuation extends ca1 {
  public final SuspendInvoker owner;
  public Object result;
  public int flags;

  public DelegatingContinuation(SuspendInvoker suspendInvoker, ba1 continuation) {
    super(continuation);
    this.owner = suspendInvoker;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.flags |= Integer.MIN_VALUE;
    return this.owner.invoke(null, this);
  }
}
