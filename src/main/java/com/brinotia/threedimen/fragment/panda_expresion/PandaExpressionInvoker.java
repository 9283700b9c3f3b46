/*
 * Holds a card state, an index and a kind; each invoke casts the raw composer and flags and passes
 * all four to one of two PandaExpressionTypeFragmentKt functions, returning that function's
 * result.
 */
package com.brinotia.threedimen.fragment.panda_expresion;

import androidx.compose.runtime.Composer;
import com.callevex.android.inner.TwoArgInvoker;

// Calls the composable in PandaExpressionTypeFragmentKt chosen by kind
public final class PandaExpressionInvoker implements TwoArgInvoker {
    public final int    kind;
    public final PandaExpressionCardState state;
    public final int    index;

    public PandaExpressionInvoker(PandaExpressionCardState state, int index, int variant) {
        this.kind  = variant;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerRaw, Object flagsRaw) {
        int variant = this.kind;
        Composer composer = (Composer) composerRaw;
        int flags = (int) flagsRaw;
        // Kind 0 picks the card function; every other value, negatives included, picks the thumb
        // function.
        switch (variant) {
            case 0:
                return PandaExpressionTypeFragmentKt.recomposeCard(state, index, composer, flags);
            default:
                return PandaExpressionTypeFragmentKt.recomposeThumb(state, index, composer, flags);
        }
    }
}
