/*
 * Runnable that captures a pair, a parameter and a callback, and on run hands them to the owner's
 * zg1 target. The pair's first element must be an Integer and its second a bh4, or the casts
 * throw.
 */
package com.callevex.android.inner;

import android.util.Pair;

public final class DeferredPairDispatch implements Runnable {
    public final oh4 owner;
    public final Pair pair;
    public final mg4 callback;
    public final u34 param;
    public final int opcode;

    public DeferredPairDispatch(oh4 owner, Pair pair, u34 param, mg4 callback, int i) {
        this.opcode = i;
        this.owner = owner;
        this.pair = pair;
        this.param = param;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Opcode 0 calls B; every other opcode calls y with the same arguments.
        switch (this.opcode) {
            case 0:
                ((zg1) this.owner.b.i).B((Integer) this.pair.first, (bh4) this.pair.second, this.param, this.callback);
                return;
            default:
                ((zg1) this.owner.b.i).y((Integer) this.pair.first, (bh4) this.pair.second, this.param, this.callback);
                return;
        }
    }
}
