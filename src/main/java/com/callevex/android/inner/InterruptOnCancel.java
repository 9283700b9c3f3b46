/*
 * Cancellation handler that interrupts the thread that constructed it, with dispose coordinated
 * through an atomic state. invoke, given a Throwable it ignores, moves state 0 to 2, interrupts
 * the thread, then sets 3. dispose moves 0 to 1 and disposes the stored Disposable. If dispose
 * finds an interrupt under way, it waits for it and then clears the calling thread's interrupt
 * flag.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class InterruptOnCancel implements Function1 {

    /**
     * Lets both methods compare-and-set _state without locks; the updater requires the field to
     * stay a volatile int named _state.
     */
    public static final AtomicIntegerFieldUpdater stateUpdater = AtomicIntegerFieldUpdater.newUpdater(InterruptOnCancel.class, "_state");
    private volatile int _state;
    public final Thread thread;
    public Disposable disposable;

    public InterruptOnCancel(Marker marker) {
        this.thread = Thread.currentThread();
    }

    public static void illegalState(int state) {
        throw new IllegalStateException(("Illegal state " + state).toString());
    }

    public final void dispose() {
        while (true) {
            AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = stateUpdater;
            int state = atomicIntegerFieldUpdater.get(this);
            // State 2 means invoke is between its compare-and-set and writing 3, so the loop spins
            // until it sees 3; state 1, already disposed, is rejected as illegal.
            if (state != 0) {
                if (state != 2) {
                    if (state != 3) {
                        InterruptOnCancel.illegalState(state);
                        throw null;
                    }
                    Thread.interrupted();
                    return;
                }
            } else {
                if (atomicIntegerFieldUpdater.compareAndSet(this, state, 1)) {
                    Disposable disposable = this.disposable;
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    return;
                }
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        while (true) {
            AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = stateUpdater;
            int state = atomicIntegerFieldUpdater.get(this);
            if (state != 0) {
                // States 1, 2 and 3 mean dispose or an earlier invoke got there first, so this
                // call changes nothing.
                if (state != 1 && state != 2 && state != 3) {
                    InterruptOnCancel.illegalState(state);
                    throw null;
                }
            } else {
                if (!atomicIntegerFieldUpdater.compareAndSet(this, state, 2)) {
                    continue;
                }
                this.thread.interrupt();
                // State 3 is written only after interrupt() returns, and that is the point dispose
                // waits for before clearing the flag.
                atomicIntegerFieldUpdater.set(this, 3);
            }
            return Unit.INSTANCE;
        }
    }
}
