/*
 * Continuation state for a suspended collect call. Resuming stores the result, sets the sign bit
 * of label and calls SuspendHelpers.collect again with this object.
 */
package com.callevex.android.inner;

public final class ResumeContinuation2 extends SuspendStep {
 public ResumeContinuation2(SuspendHandle continuation) {
  super(continuation);
 }

 public SuspendTask owner;
 public ValueRef cursor;
 public CollectorState target;
 public Object result;
 public int label;

 @Override
 public final Object invokeSuspend(Object result) {
  this.result = result;
  this.label |= Integer.MIN_VALUE;
  return SuspendHelpers.collect(null, null, this);
 }
}
