/*
 * Suspension frame for ListenerBroadcaster.dispatchAll, which keeps the resumed result and
 * re-enters that method with itself.
 */
package com.callevex.android.inner;

public final class StateMachineContinuation extends ca1 {
  public final ListenerBroadcaster owner;
  public Bounds state;
  public Object[] spilledLocals;
  public int label;
  public Object result;
  public int resultFlags;
  public int flags;

  public StateMachineContinuation(ListenerBroadcaster owner, ca1 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Each resume sets the sign bit of flags before re-entering dispatchAll with this frame.
    this.flags |= Integer.MIN_VALUE;
    return this.owner.dispatchAll(null, this);
  }
}
