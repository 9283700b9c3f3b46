/*
 * Holds a DiyRoleMaterial card state, an index and a kind; each invoke casts the composer and
 * flags and passes them with the state and index to one of two DiyRoleMaterialHolderKt functions,
 * returning that function's result.
 */
package com.brinotia.threedimen.holder;

import androidx.compose.runtime.Composer;
import com.callevex.android.inner.TwoArgInvoker;

// Calls the DiyRoleMaterialHolderKt composable chosen by kind
public final class DiyRoleMaterialInvoker implements TwoArgInvoker {
    public final int    kind;
    public final DiyRoleMaterialCardState state;
    public final int    index;

    public DiyRoleMaterialInvoker(DiyRoleMaterialCardState state, int index, int variant) {
        this.kind  = variant;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerRaw, Object flagsRaw) {
        int variant = this.kind;
        Composer composer = (Composer) composerRaw;
        int flags = (int) flagsRaw;
        // Kind 0 picks the card; every other kind picks the thumb.
        switch (variant) {
            case 0:
                return DiyRoleMaterialHolderKt.recomposeCard (state, index, composer, flags);
            default:
                return DiyRoleMaterialHolderKt.recomposeThumb(state, index, composer, flags);
        }
    }
}
