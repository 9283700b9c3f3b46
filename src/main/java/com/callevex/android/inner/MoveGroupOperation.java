/*
 * Relocates the group reached by stepping offset times from table.s in a gv6 table, where offset
 * is the selection's first int, and updates table.b, table.c and table.d to match. This code reads
 * table.b in strides of five ints per index: position 3 gives the step to the next index, and
 * position 4 is rewritten with the recomputed address. Later steps read table.b afresh after the
 * table.s and table.r calls.
 */
package com.callevex.android.inner;

import java.util.ArrayList;

public final class MoveGroupOperation extends LayoutSpec {
    public static final MoveGroupOperation DEFAULT = new MoveGroupOperation(1, 0, 2);

    @Override
    public final void moveGroup(SelectionInfo selection, ViewHolderState state, gv6 table, fe changeList) {
        int startIndex = selection.intAt(0);

        // A non-zero table.n rejects the call outright; a negative offset is rejected next, and an
        // offset of 0 returns with nothing changed.
        if (table.n != 0) {
            ComposeUiHelpers.throwInternalError("Cannot move a group while inserting");
            throw null;
        }
        if (startIndex < 0) {
            ComposeUiHelpers.throwInternalError("Parameter offset is out of bounds");
            throw null;
        }
        if (startIndex == 0) return;

        int groupStart = table.s;
        int anchorStart = table.u;
        int groupEnd = table.t;

        // Advance forward 'startIndex' groups from groupStart
        int currentIndex = groupStart;
        int steps = startIndex;
        // With table.s at 10, a step of 3 stored at 10 and 2 stored at 13, offset 2 lands on 15;
        // passing table.t at any step rejects the offset.
        while (steps > 0) {
            currentIndex += table.b[table.p(currentIndex) * 5 + 3];
            if (currentIndex > groupEnd) {
                ComposeUiHelpers.throwInternalError("Parameter offset is out of bounds");
                throw null;
            }
            steps--;
        }
        int destIndex = currentIndex; // group that will be moved

        int groupsToMove = table.b[table.p(currentIndex) * 5 + 3];

        // Data addresses of the current group, the group to move and the group after it
        int groups[] = table.b;
        int moveStartData = table.f(table.p(table.s), groups);
        groups = table.b;
        int moveEndData = table.f(table.p(destIndex), groups);
        groups = table.b;
        int nextIndex = destIndex + groupsToMove;
        int dataMovedToEndOfGroup = table.f(table.p(nextIndex), groups);

        // The slot count is the address gap between the index after the group and the group
        // itself, so addresses 30 and 36 give 6 slots.
        int totalMovedDataSlotCount = dataMovedToEndOfGroup - moveEndData;

        table.s(totalMovedDataSlotCount, Math.max(table.s - 1, 0));

        table.r(groupsToMove);

        int groups2[] = table.b;  // reload the group array

        // Copy groups into the new location
        int destIdx = table.p(nextIndex) * 5;
        ArrayCopyUtils.copyRange(
                groups2, table.p(groupStart) * 5,
                groups2, destIdx,
                groupsToMove * 5 + destIdx);

        // Move the slots data as well
        if (totalMovedDataSlotCount > 0) {
            Object[] slots = table.c;
            ArrayCopyUtils.fillRange(
                    moveStartData,
                    table.g(moveEndData + totalMovedDataSlotCount),
                    table.g(dataMovedToEndOfGroup + totalMovedDataSlotCount),
                    slots, slots);
        }

        // Now we need to update the data addresses in the moved groups
        int firstMovingDataIndex = moveEndData + totalMovedDataSlotCount;
        // Each moved index's address drops by delta and then goes through gv6.h twice; with
        // moveStartData 20 and firstMovingDataIndex 36, delta is 16, and an address of 40 becomes
        // 24 before that.
        int delta = firstMovingDataIndex - moveStartData;

        int gapLocalStart = table.k;
        int gapCapacity = table.l;
        int capacity = table.c.length;
        int gapWriteIndex = table.m;

        int endIndex = groupStart + groupsToMove;
        for (int current = groupStart; current < endIndex; ++current) {
            int group = table.p(current);
            int oldAddr = table.f(group, groups2);
            int newAddr = oldAddr - delta;
            int addrNorm1 = gv6.h(newAddr, (gapWriteIndex < group) ? 0 : gapLocalStart, gapCapacity, capacity);
            int addrNorm2 = gv6.h(addrNorm1, table.k, table.l, table.c.length);
            groups2[group * 5 + 4] = addrNorm2;
        }

        // Now update the anchors: collect anchors within the moved range
        int anchorEndPos = nextIndex + groupsToMove;
        int anchorMin = table.n();
        int firstAnchorPos = SlotTableUtils.binarySearchAnchors(table.d, nextIndex, anchorMin);

        ArrayList movedAnchors = new ArrayList<>();
        if (firstAnchorPos >= 0) {
            // The search position never advances because each removal shifts the next anchor into
            // it; the loop stops at the first anchor outside nextIndex to nextIndex+groupsToMove,
            // or at the end of the list. A negative search result collects nothing.
            while (firstAnchorPos < table.d.size()) {
                Anchor anchor = (Anchor) table.d.get(firstAnchorPos);
                int location = table.c(anchor);
                if (location < nextIndex || location >= anchorEndPos) break;
                movedAnchors.add(anchor);
                table.d.remove(firstAnchorPos);
            }
        }

        int offset = groupStart - nextIndex;
        int anchorsToFix = movedAnchors.size();
        for (int i = 0; i < anchorsToFix; ++i) {
            Anchor anchor = (Anchor) movedAnchors.get(i);
            int oldLocation = table.c(anchor);
            // Anchors shift by groupStart - nextIndex, so with 10 and 15 an anchor at 16 moves to
            // 11; locations at or past table.g are stored as newLocation minus anchorMin, and each
            // anchor is reinserted where the binary search places it.
            int newLocation = oldLocation + offset;
            if (newLocation >= table.g) {
                anchor.location = -(anchorMin - newLocation);
            } else {
                anchor.location = newLocation;
            }
            int index = SlotTableUtils.binarySearchAnchors(table.d, newLocation, anchorMin);
            table.d.add(index, anchor);
        }

        if (table.A(nextIndex, groupsToMove)) {
            ComposeUiHelpers.throwInternalError("Unexpectedly removed anchors");
            throw null;
        }

        table.l(anchorStart, table.t, groupStart);

        if (totalMovedDataSlotCount > 0) {
            table.B(firstMovingDataIndex, totalMovedDataSlotCount, nextIndex - 1);
        }
    }

    @Override
    public final String getParameterName(int index) {
        // Only index 0 is named here, as offset, matching the selection.intAt(0) read in
        // moveGroup; other indices use LayoutSpec's names.
        return index == 0 ? "offset" : super.getParameterName(index);
    }

    public MoveGroupOperation(int movableSize, int movableMaskBits, int totalParams) {
        super(movableSize, movableMaskBits, totalParams);
    }
}
