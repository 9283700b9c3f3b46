/*
 * One segment of a linked channel buffer with a fixed number of cells. Each cell has an element
 * slot and a state slot, both in one atomic array. Cancelling a waiting sender or receiver swaps
 * the cell's state for an interrupted marker and clears its element. For a receiver it also
 * reports the cell's global index to the channel, then calls h.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class Segment2 extends LinkedSegment {
    public final SegmentChannel channel;

    // Two slots per cell: the element at 2 * i, the cell state at 2 * i + 1.
    public final AtomicReferenceArray cells;

    public Segment2(long j, Segment2 segment2, SegmentChannel channel, int i) {
        super(j, segment2, i);
        this.channel = channel;
        this.cells = new AtomicReferenceArray(ChannelSymbols.CELLS_PER_SEGMENT * 2);
    }

    @Override
    public final int cellCount() {
        return ChannelSymbols.CELLS_PER_SEGMENT;
    }

    @Override
    public final void onCellCancelled(int i, ComposeModifier composeModifier) {
        // An index at or above CELLS_PER_SEGMENT stands for a sender-side cancellation. It is
        // shifted back into range, and z records the side. With N cells per segment, index N + 3
        // means a sender at cell 3.
        int i2 = ChannelSymbols.CELLS_PER_SEGMENT;
        boolean z = i >= i2;
        if (z) {
            i -= i2;
        }
        this.cells.get(i * 2);
        // Loops until the state is settled. A waiter is swapped by compare-and-set for the
        // matching interrupted marker, retrying on contention. Resuming states are spun on until
        // they change. Already-interrupted cells only get their element cleared. Done, buffered
        // and closed cells are left as they are. Any other state throws.
        while (true) {
            Object state = getState(i);
            if ((state instanceof CellWaiter) || (state instanceof BufferedCellWaiter)) {
                if (compareAndSetState(state, i, z ? ChannelSymbols.SEND_INTERRUPTED : ChannelSymbols.RECEIVE_INTERRUPTED)) {
                    clearCell(i, null);
                    completeSegment(i, !z);
                    if (z) {
                        Intrinsics.checkNotNull(this.channel);
                    }
                    return;
                }
            } else {
                if (state != ChannelSymbols.SEND_INTERRUPTED && state != ChannelSymbols.RECEIVE_INTERRUPTED) {
                    if (state == ChannelSymbols.RESUMING_FROM_BUFFER || state == ChannelSymbols.RESUMING_FROM_RECEIVER) {
                        continue;
                    }
                    if (state != ChannelSymbols.RECEIVE_DONE && state != ChannelSymbols.BUFFERED_STATE && state != ChannelSymbols.CLOSED_STATE) {
                        throw new IllegalStateException(("unexpected state: " + state).toString());
                    }
                } else {
                    clearCell(i, null);
                    if (z) {
                        Intrinsics.checkNotNull(this.channel);
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * Retries the compare-and-set only while the state slot still holds the expected value. If the
     * state has actually changed, it returns false at once.
     */
    public final boolean compareAndSetState(Object obj, int i, Object obj2) {
        AtomicReferenceArray atomicReferenceArray;
        int i2 = (i * 2) + 1;
        do {
            atomicReferenceArray = this.cells;
            if (atomicReferenceArray.compareAndSet(i2, obj, obj2)) {
                return true;
            }
        } while (atomicReferenceArray.get(i2) == obj);
        return false;
    }

    public final Object getState(int i) {
        return this.cells.get((i * 2) + 1);
    }

    /**
     * For a receiver, the local index becomes a global one, c * CELLS_PER_SEGMENT + i, which is
     * passed to cancelCell. For example, segment 2, cell 3 with N cells gives 2N + 3. h is called
     * in both cases.
     */
    public final void completeSegment(int i, boolean z) {
        if (z) {
            SegmentChannel channel = this.channel;
            Intrinsics.checkNotNull(channel);
            channel.cancelCell(this.c * ChannelSymbols.CELLS_PER_SEGMENT + i);
        }
        h();
    }

    /**
     * Writes the element slot with lazySet. State slots are written with set or compare-and-set
     * instead.
     */
    public final void clearCell(int i, Object obj) {
        this.cells.lazySet(i * 2, obj);
    }

    public final void setCell(int i, Object obj) {
        this.cells.set((i * 2) + 1, obj);
    }
}
