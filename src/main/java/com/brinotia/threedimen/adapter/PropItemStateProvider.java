package com.brinotia.threedimen.adapter;

import com.callevex.android.inner.vn2;

public final class PropItemStateProvider implements vn2 {
    // 0 selects the action item state, any other value the anim item state.
    public final int kind;

    public PropItemStateProvider(int kind) {
        this.kind = kind;
    }

    /**
     * Any kind other than 0, negatives included, yields the anim default click.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PropActionItemState.noOpClick();
            default:
                return PropAnimItemState.getDefaultOnClick();
        }
    }
}
