/*
 * Moves a target's depth counter up or down by one. Type 0 casts the target to ComposeSession, and
 * any other type casts it to SlotCursor. If the type and the target's class do not match, the call
 * fails with a ClassCastException.
 */
package com.callevex.android.inner;

public final class CounterHandle {
    public final Object target;
    public final int type;

    public CounterHandle(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final void decrement() {
        switch (this.type) {
            case 0:
                ((ComposeSession) this.target).depth--;
                return;
            default:
                ((SlotCursor) this.target).depth--;
                return;
        }
    }

    public final void increment() {
        switch (this.type) {
            case 0:
                ((ComposeSession) this.target).depth++;
                return;
            default:
                ((SlotCursor) this.target).depth++;
                return;
        }
    }
}
