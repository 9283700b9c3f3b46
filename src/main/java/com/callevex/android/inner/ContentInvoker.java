/*
 * Stores nine values: a list, an orientation flag, a key set, a DraftsState, an om4 value, two yn2
 * callbacks, a dismiss callback and an int flag word. Each call of this two-argument function
 * replays them as one SlotTableUtils.renderContent call.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.util.List;
import java.util.Set;

public final class ContentInvoker implements jo2 {
    public final List items;
    public final boolean flag;
    public final Set keys;
    public final DraftsState theme;
    public final om4 shape;
    public final yn2 onClick;
    public final yn2 onLongClick;
    public final Function0 onDismiss;
    public final int flags;

    public ContentInvoker(List items, boolean isLandscape, Set selectedMods, DraftsState uiState, om4 contentModifier, yn2 onClick, yn2 onLongClick, Function0 onDismissRequest, int flags) {
        this.items = items;
        this.flag = isLandscape;
        this.keys = selectedMods;
        this.theme = uiState;
        this.shape = contentModifier;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismissRequest;
        this.flags = flags;
    }

    /**
     * The first argument must be an a41 and is passed through. The second must be a non-null
     * Integer, or the unboxing throws, but its value is ignored. Bit 0 is OR-ed into the stored
     * flags before ChangedFlags.n0 adjusts them.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        a41 composer = (a41) p1;
        ((Integer) p2).intValue();
        int updated = ChangedFlags.n0(this.flags | 1);
        SlotTableUtils.renderContent(this.items, this.flag, this.keys, this.theme, this.shape, this.onClick, this.onLongClick, this.onDismiss, composer, updated);
        return Unit.INSTANCE;
    }
}
