/*
 * Measure policy that sizes a layout to its largest child, passing a message string to the as3
 * base. Variant 0 measures every child with the incoming constraints, clamps the size with sx0.w
 * and sx0.v, and places children through the returned block. Any other variant throws when
 * measuring.
 */
package com.callevex.android.inner;

import java.util.ArrayList;
import java.util.List;

public final class MaxSizeMeasurePolicy extends as3 {
    /**
     * Shared variant-0 instance, built with the intrinsics message.
     */
    public static final MaxSizeMeasurePolicy UNDEFINED;
    public final int variant;

    static {
        final MaxSizeMeasurePolicy def = new MaxSizeMeasurePolicy("Undefined intrinsics block and it is required", 0);
        UNDEFINED = def;
    }

    public MaxSizeMeasurePolicy(String exception, int variant) {
        super(exception);
        this.variant = variant;
    }

    @Override
    public final bf4 b(cf4 cf, List list, long l) {
        switch (variant) {
            case 0:
                boolean empty = list.isEmpty();
                d42 emptyMap = d42.a;
                // With no children, the size comes straight from i71.j and i71.i of the
                // constraints, and the placement block is wl4.G.
                if (empty) {
                    return cf.m(i71.j(l), i71.i(l), emptyMap, wl4.G);
                }
                int size = list.size();
                // A single child is measured and placed without building a list.
                if (size == 1) {
                    ei5 placeable = ((xe4) list.get(0)).D(l);
                    return cf.m(sx0.w(placeable.a, l), sx0.v(placeable.b, l), emptyMap, new aq(placeable, 7));
                }
                ArrayList placeables = new ArrayList(list.size());
                int size2 = list.size();
                for (int i = 0; i < size2; i++) {
                    placeables.add(((xe4) list.get(i)).D(l));
                }
                int count = placeables.size();
                int maxWidth = 0;
                int maxHeight = 0;
                // Width and height are maxed independently, so children of 40x10 and 20x30 give
                // 40x30 before clamping.
                for (int index = 0; index < count; index = index + 1) {
                    ei5 placementBlock = (ei5) placeables.get(index);
                    maxWidth = Math.max(placementBlock.a, maxWidth);
                    maxHeight = Math.max(placementBlock.b, maxHeight);
                }
                return cf.m(sx0.w(maxWidth, l), sx0.v(maxHeight, l), emptyMap, new sn(placeables, 2));
            default:
                // Every variant other than 0 throws on measure.
                throw new IllegalStateException("Undefined measure and it is required");
        }
    }
}
