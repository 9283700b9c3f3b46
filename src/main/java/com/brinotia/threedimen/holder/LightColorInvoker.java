/*
 * Holds a LightColor state, an index and a kind; each invoke casts the composer and flags and
 * passes all four to one of two LightColorViewHolderKt render functions, returning its result.
 */
package com.brinotia.threedimen.holder;

import androidx.compose.runtime.Composer;
import com.callevex.android.inner.TwoArgInvoker;

// Invoker for LightColorViewHolder
public final class LightColorInvoker implements TwoArgInvoker {
    public final int            kind;
    public final LightColorState state;
    public final int            index;

    public LightColorInvoker(LightColorState state, int index, int variant) {
        this.kind  = variant;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerRaw, Object flagsRaw) {
        int variant = this.kind;
        Composer composer = (Composer) composerRaw;
        int flags = (int) flagsRaw;
        // Kind 0 renders the plain item; any other kind renders the Copy variant.
        switch (variant) {
            case 0:
                return LightColorViewHolderKt.renderLightColorItem(state, index, composer, flags);
            default:
                return LightColorViewHolderKt.renderLightColorItemCopy(state, index, composer, flags);
        }
    }
}
