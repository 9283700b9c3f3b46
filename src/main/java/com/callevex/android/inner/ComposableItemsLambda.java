/*
 * Item content lambda that shows one item with the stored enabled flag, unless recomposition can
 * be skipped.
 */
package com.callevex.android.inner;

import kotlin.Unit;
public final class ComposableItemsLambda implements ItemsBuilder {
    public final boolean enabled;

    public  ComposableItemsLambda(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object build(Object item, Object index, Object composer, Object changed) {
        ((Number) index).intValue();
        ComposeHost host = (ComposeHost) composer;
        int flags = ((Number) changed).intValue();
        ComposeHostImpl impl;
        // With the flags masked by 0x81, a result of 0x80 means the inputs are unchanged. Flags
        // 0x80 skip when the composer allows it, while 0x81 or 0x00 always show the item.
        if ((flags & 0x81) == 0x80 && (impl = (ComposeHostImpl) host).canSkip()) {
            impl.skipGroup();
        } else {
            ChangedFlags.showItem(this.enabled, host, 0);
        }

        return Unit.INSTANCE;
    }
}
