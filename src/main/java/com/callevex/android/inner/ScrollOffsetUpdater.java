/*
 * Three-argument suspend lambda that turns a scroll position into a scrollbar offset stored on
 * ScrollbarState. invoke builds a fresh instance for each call, carrying the packed offset, and
 * runs its body at once.
 */
package com.callevex.android.inner;

import kotlin.Unit;
public final class ScrollOffsetUpdater extends fa7 implements lo2 {
    public long offsetValue;

    public final ScrollbarState owner;

    public ScrollOffsetUpdater(ScrollbarState owner, ba1 continuation) {
        super(3, continuation);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object scope, Object offset, Object continuation) {
        long value = ((g05) offset).a;
        ScrollOffsetUpdater updater = new ScrollOffsetUpdater(this.owner, (ba1) continuation);
        updater.offsetValue = value;
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        uc3.R(obj);
        long j = this.offsetValue;
        ScrollbarState state = this.owner;
        // Let p be the position read from the offset. Normal mode stores p - start, and reversed
        // mode measures from the end: length 500, start 20 and p 100 give 380.
        float d = state.reversed ? (state.length.get() - g05.d(j)) - state.start.get() : g05.d(j) - state.start.get();
        state.offset.set(d);
        return Unit.INSTANCE;
    }
}
