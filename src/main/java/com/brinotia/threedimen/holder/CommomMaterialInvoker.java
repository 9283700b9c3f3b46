/*
 * Holds a card state, an index and a kind; each invoke unboxes the composer and flags and calls
 * one of two CommomMaterialHolderKt functions with the state, always returning Unit.
 */
package com.brinotia.threedimen.holder;

import androidx.compose.runtime.Composer;
import com.callevex.android.inner.TwoArgInvoker;
import kotlin.Unit;

// Calls the CommomMaterialHolderKt composable chosen by kind
public final class CommomMaterialInvoker implements TwoArgInvoker {
    public final int    kind;
    public final CommomMaterialCardState state;
    public final int    index;

    public CommomMaterialInvoker(CommomMaterialCardState state, int index, int variant) {
        this.kind  = variant;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerRaw, Object flagsRaw) {
        int variant = this.kind;
        Composer composer = (Composer) composerRaw;
        // The cast unboxes an Integer, so a null flags value throws NullPointerException here.
        int flags = (int) flagsRaw;
        // Kind 0 renders the thumb; any other kind renders the card.
        switch (variant) {
            case 0:
                CommomMaterialHolderKt.CommomMaterialThumb(state, composer, flags);
                return Unit.INSTANCE;
            default:
                CommomMaterialHolderKt.CommomMaterialCard (state, composer, flags);
                return Unit.INSTANCE;
        }
    }
}
