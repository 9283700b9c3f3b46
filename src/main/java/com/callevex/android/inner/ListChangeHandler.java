/*
 * Tracks ongoing interactions in a shared list and publishes whether any are left. Mode 0 tracks
 * focus: it adds on focus and removes the matching focus on unfocus. Any other mode tracks presses
 * and removes the original press on release or cancel. After each event the state holder is set to
 * true while the list is non-empty.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import java.util.ArrayList;

public final class  ListChangeHandler implements ObservableWrapper {
    public final int mode;
    public final ArrayList items;
    public final StateHolder state;

    public  ListChangeHandler(ArrayList items, StateHolder state, int mode) {
        this.mode = mode;
        this.items = items;
        this.state = state;
    }

    @Override
    public final Object emit(Object value, SuspendHandle continuation) {
        ArrayList items = this.items;
        Boolean active;
        switch (this.mode) {
            default:
                InteractionEvent pressEvent = (InteractionEvent) value;
                if (pressEvent instanceof PressEvent) {
                    items.add(pressEvent);
                } else if (pressEvent instanceof ReleaseEvent) {
                    // Removal uses the press carried by the release event. For example, press A,
                    // press B, release A leaves [B], and the state stays true.
                    items.remove(((ReleaseEvent) pressEvent).press);
                } else if (pressEvent instanceof CancelEvent) {
                    items.remove(((CancelEvent) pressEvent).press);
                }

                active = !items.isEmpty();
                state.setValue(active);
                return Unit.INSTANCE;
            case 0:
                InteractionEvent focusEvent = (InteractionEvent) value;
                if (focusEvent instanceof FocusEvent) {
                    items.add(focusEvent);
                } else if (focusEvent instanceof UnfocusEvent) {
                    items.remove(((UnfocusEvent) focusEvent).focus);
                }

                active = !items.isEmpty();
                state.setValue(active);
                return Unit.INSTANCE;
        }
    }
}
