/*
 * Routes a two-argument callback to either the action or the anim item-content function, chosen by
 * kind, and passes along the state and position fixed at construction.
 */
package com.brinotia.threedimen.adapter;

import com.callevex.android.inner.a41;
import com.callevex.android.inner.jo2;

public final class PropChooseAdapterAction implements jo2 {
    // 0 selects the action item content, any other value the anim item content.
    public final int kind;
    public final Object state;
    public final int position;

    public PropChooseAdapterAction(int position, int kind, Object state) {
        this.kind = kind;
        this.state = state;
        this.position = position;
    }

    @Override
    public final Object invoke(Object receiver, Object value) {
        // The state must match the kind: a PropActionItemState for 0 and a PropAnimItemState
        // otherwise. A mismatch, a receiver that is not an a41, or a value that is not an Integer
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                return PropActionChooseAdapterKt.propActionChooseItemContent((PropActionItemState) this.state, this.position, (a41) receiver, (Integer) value);
            default:
                return PropAnimChooseAdapterKt.propAnimChooseItemContent((PropAnimItemState) this.state, this.position, (a41) receiver, (Integer) value);
        }
    }
}
