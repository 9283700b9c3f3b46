/*
 * Fills an anchors map for a sheet from three inputs: a full height, a packed size and the sheet
 * state. The map gets offsets for the hidden position, for an optional half-open position and for
 * the expanded position.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
public final class AnchorsConfig extends Lambda implements yn2 {
    public final float height;
    public final long size;
    public final kp6 state;

    public AnchorsConfig(float height, long size, kp6 state) {
        super(1);
        this.height = height;
        this.size = size;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        tx1 anchors = (tx1) obj;
        float height = this.height;
        anchors.a.put(lp6.Hidden, Float.valueOf(height));
        // The lower 32 bits of the packed size hold the content height.
        int contentHeight = (int) (this.size & 4294967295L);
        float contentHeightPx = contentHeight;
        // Example: with height 1000 and content 600, 600 > 500, so a partially expanded anchor at
        // 500 is added unless the state skips it.
        if (contentHeightPx > height / 2 && !this.state.skipPartiallyExpanded) {
            anchors.a.put(lp6.PartiallyExpanded, Float.valueOf(height / 2.0F));
        }
        // A content height of zero adds no expanded anchor. Otherwise the expanded offset is
        // height minus content, clamped at 0; for example, 1000 - 600 = 400.
        if (contentHeight != 0) {
            anchors.a.put(lp6.Expanded, Float.valueOf(Math.max(0.0F, height - contentHeightPx)));
        }
        return Unit.INSTANCE;
    }
}
