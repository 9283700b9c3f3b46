/*
 * Runnable whose action is picked by a kind code. It either hands an integer argument to one of
 * several targets or runs a copied list of callbacks. Each constructor sets the kind its own way,
 * so the constructor used decides which branch run takes.
 */
package com.callevex.android.inner;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final int argument;

    /**
     * Copies the list, so later changes to the caller's list do not affect the run. The kind is
     * fixed at 1, and the error argument is not stored.
     */
    public DispatchTask(List list, int arg, Throwable error) {
        this.kind = 1;
        rr8.z(list, "initCallbacks cannot be null");
        this.payload = new ArrayList(list);
        this.argument = arg;
    }

    /**
     * Note the argument order: the first int becomes the argument and the second becomes the kind.
     */
    public DispatchTask(int type, int code, Object payload) {
        this.kind = code;
        this.payload = payload;
        this.argument = type;
    }

    public DispatchTask(int code, mg8 selection) {
        // Kind 3 has no case of its own, so run takes its default branch.
        this.kind = 3;
        this.argument = code;
        this.payload = selection;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SlotTableUtils slotTable = (SlotTableUtils) ((MultiAdapter) this.payload).delegate;
                // Does nothing when the adapter has no delegate.
                if (slotTable != null) {
                    slotTable.Z(this.argument);
                    return;
                }
                return;
            case 1:
                List callbacks = (ArrayList) this.payload;
                int size = callbacks.size();
                int state = this.argument;
                int index;
                // An argument of 1 calls execute on each callback in list order; any other value
                // calls onStart instead.
                if (state != 1) {
                    for (index = 0; index < size; index++) {
                        ((Task2) callbacks.get(index)).onStart();
                    }
                } else {
                    for (index = 0; index < size; index++) {
                        ((Task2) callbacks.get(index)).execute();
                    }
                }
                return;
            case 2:
                ((kb4) this.payload).h.l0(this.argument);
                return;
            // Any kind other than 0, 1 or 2 passes the argument to the payload's l0.
            default:
                ((RecyclerView) this.payload).l0(this.argument);
                return;
        }
    }
}
