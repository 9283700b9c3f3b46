/*
 * Continuation state for a suspended call on its owner. Resuming records the result, sets the sign
 * bit of state and calls the owner's process again with two zero arguments and this object.
 */
package com.callevex.android.inner;

public final class SuspendContinuation9 extends SuspendStep {
  public long label;
    public Object result;
  public int state;
    public final SuspendOwner owner;

    public SuspendContinuation9(SuspendOwner owner, SuspendStep parent) {
        super(parent);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return owner.process(0L, 0L, this);
    }

}
