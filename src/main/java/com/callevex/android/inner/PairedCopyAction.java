/*
 * Placement callback that places two placeables in one pass. When invoked with a LayoutScope, it
 * calls LayoutScope.f for the first placeable with its stored pair of ints, then for the second
 * placeable with its own pair, and returns Unit. All six values are final and fixed at
 * construction, so every invocation places the same two items with the same values, in the same
 * order.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
public final class PairedCopyAction extends Lambda implements yn2 {
    public final ei5 firstTarget;
    public final int firstStart;
    public final int firstEnd;
    public final ei5 secondTarget;
    public final int secondStart;
    public final int secondEnd;

    public PairedCopyAction(ei5 placeable, int firstStart, int firstEnd, ei5 placeable2, int secondStart, int secondEnd) {
        super(1);
        this.firstTarget = placeable;
        this.firstStart = firstStart;
        this.firstEnd = firstEnd;
        this.secondTarget = placeable2;
        this.secondStart = secondStart;
        this.secondEnd = secondEnd;
    }

    @Override
    public final Object invoke(Object p0) {
        LayoutScope placementScope = (LayoutScope) p0;
        LayoutScope.f(placementScope, firstTarget, firstStart, firstEnd);
        LayoutScope.f(placementScope, secondTarget, secondStart, secondEnd);
        return Unit.INSTANCE;
    }
}
