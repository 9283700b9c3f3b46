/*
 * Writes a new value into a Compose MutableState when invoked, so readers of that state see the
 * change.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public final class SetValueAction implements Function0 {
    public final int kind;
    public final int index;
    public final SourceItem source;
    public final MutableState state;

    public SetValueAction(final int index, final SourceItem source, final MutableState state, final int kind) {
        this.kind = kind;
        this.index = index;
        this.source = source;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kind 0 stores an EditCommand built from index and the source's name; any other kind
        // stores a PromoActionState holding index and the whole source item.
        switch (kind) {
            case 0: {
                final String name = source.name;
                final int index = this.index;
                final EditCommand value = new EditCommand(index, name);
                state.setValue(value);
                break;
            }
            default: {
                final int index = this.index;
                final SourceItem source = this.source;
                final PromoActionState promoActionState = new PromoActionState(index, source);
                state.setValue(promoActionState);
                break;
            }
        }
        // Returns Unit because the action has no result to give.
        return Unit.INSTANCE;
    }
}
