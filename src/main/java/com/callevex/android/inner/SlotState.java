/*
 * Mutable per-slot record: owner context, value and its presence flag, active flag, state and
 * content.
 */
package com.callevex.android.inner;

public final class SlotState {
    public ComposeCompositionContext owner;
    public Object value;
    public boolean hasValue;
    public boolean active;
    public MutableState2 state;
    public TwoArgInvoker content;
}
