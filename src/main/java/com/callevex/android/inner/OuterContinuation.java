/*
 * Continuation object for AnimationRunner2.animateToZero, with fields that the suspending call can
 * fill. On resume it stores the result, sets the top bit of flags, and calls animateToZero again
 * with null arguments and itself as the continuation.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class OuterContinuation extends ContinuationImpl {
  public AnimationRunner2 stageOwner;
  public BlockFunction block;
  public Function0 action;
  public Object result;
  public float progress;
  public int flags;
  public final /* synthetic */ AnimationRunner2 outer;

  public OuterContinuation(AnimationRunner2 animationRunner2, ContinuationImpl ca) {
    super(ca);
    this.outer = animationRunner2;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.flags |= Integer.MIN_VALUE;
    return this.outer.animateToZero(null, null, this);
  }
}
