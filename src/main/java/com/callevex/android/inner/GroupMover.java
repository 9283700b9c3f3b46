/*
 * Moves one group, with every group nested under it and all their slots, from one GroupWriter into
 * another at the target's current group and slot. It copies the five-int group records and the
 * slot range. It then rewrites the copied records to fit their new place and transfers the anchors
 * inside the range along with their anchorMap entries. Finally it can remove the group from the
 * source, and it returns the moved anchors or an empty list.
 */
package com.callevex.android.inner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class GroupMover {
    public static List moveGroup(GroupWriter source, int index, GroupWriter target, boolean removeViaCursor, boolean advanceTargetCursor, boolean removeFromSource) {
        int groupSize = source.groupSize(index);
        int endGroup = index + groupSize;
        int slotsStartAddress = source.tokenIndexOf(source.toAddress(index), source.groups);
        int slotsEndAddress = source.tokenIndexOf(source.toAddress(endGroup), source.groups);
        int slotCount = slotsEndAddress - slotsStartAddress;
        // flag bits in the group's info word
        boolean hasMarks = index >= 0 && (source.groups[(source.toAddress(index) * 5) + 1] & 201326592) != 0;
        // The target's arrays and cursors are read only after these reservations, so the copy
        // writes into the storage they leave in place.
        target.reserveGroup(groupSize);
        target.reserveSlots(slotCount, target.currentGroup);
        if (source.groupCapacity < endGroup) {
            source.ensureGroupCapacity(endGroup);
        }
        if (source.slotCapacity < slotsEndAddress) {
            source.ensureSlotCapacity(slotsEndAddress, endGroup);
        }
        int[] targetGroups = target.groups;
        int start = target.currentGroup;
        int[] sourceGroups = source.groups;
        int startOffset = start * 5;
        ArrayCopyUtils.copyIntRange(sourceGroups, startOffset, targetGroups, index * 5, endGroup * 5);
        Object[] targetSlots = target.slots;
        int currentSlot = target.currentSlot;
        ArrayCopyUtils.copyObjectRange(currentSlot, slotsStartAddress, slotsEndAddress, source.slots, targetSlots);
        int anchorCursor = target.anchorCursor;
        // Word 2 of the copied root takes the target's anchorCursor, which is why the loop skips
        // the root when shifting word 2.
        targetGroups[startOffset + 2] = anchorCursor;
        // Example: moving group 10 of size 3 to target group 4 gives groupDelta -6. The copy fills
        // groups 4 to 6, and word 2 of groups 5 and 6 drops by 6.
        int groupDelta = start - index;
        int targetEnd = start + groupSize;
        // Gap between where the slots landed and the slot index the copied root still records. If
        // the root recorded 20 and currentSlot is 7, every group's slot index moves by -13.
        int slotDelta = currentSlot - target.tokenIndexOf(start, targetGroups);
        int pendingIndex = target.pendingIndex;
        int addressBase = target.addressBase;
        int length = targetSlots.length;
        int group = start;
        while (group < targetEnd) {
            if (group != start) {
                targetGroups[(group * 5) + 2] = targetGroups[(group * 5) + 2] + groupDelta;
            }
            int tokenIndexOf = target.tokenIndexOf(group, targetGroups) + slotDelta;
            // Groups at or before pendingIndex are encoded with slotCapacity and later ones with
            // 0. Once the loop reaches pendingIndex, that index advances with the loop and stays
            // one past the last encoded group.
            int capacity = pendingIndex < group ? 0 : target.slotCapacity;
            targetGroups[(group * 5) + 4] = GroupWriter.encodeAddress(tokenIndexOf, capacity, addressBase, length);
            if (group == pendingIndex) {
                pendingIndex++;
            }
            group++;
        }
        target.pendingIndex = pendingIndex;
        // These bounds give the source anchors lying in the moved range. Each is shifted by
        // groupDelta, inserted in order at the target's current group and cut from the source.
        int searchAnchor = SlotTableUtils.searchAnchor(source.anchors, index, source.totalGroups());
        int searchAnchorEnd = SlotTableUtils.searchAnchor(source.anchors, endGroup, source.totalGroups());
        List movedAnchors;
        if (searchAnchor < searchAnchorEnd) {
            ArrayList sourceAnchors = source.anchors;
            ArrayList moved = new ArrayList(searchAnchorEnd - searchAnchor);
            for (int k = searchAnchor; k < searchAnchorEnd; k++) {
                GroupAnchor anchor = (GroupAnchor) sourceAnchors.get(k);
                anchor.position += groupDelta;
                moved.add(anchor);
            }
            ArrayList targetAnchors = target.anchors;
            int insertAt = SlotTableUtils.searchAnchor(targetAnchors, target.currentGroup, target.totalGroups());
            targetAnchors.addAll(insertAt, moved);
            sourceAnchors.subList(searchAnchor, searchAnchorEnd).clear();
            movedAnchors = moved;
        } else {
            movedAnchors = EmptyItemList.INSTANCE;
        }
        if (!movedAnchors.isEmpty()) {
            HashMap sourceMap = source.anchorMap;
            HashMap targetMap = target.anchorMap;
            // Anchor info moves only when both writers have an anchorMap.
            if (sourceMap != null && targetMap != null) {
                int size = movedAnchors.size();
                for (int k = 0; k < size; k++) {
                    GroupAnchor movedAnchor = (GroupAnchor) movedAnchors.get(k);
                    Matcher2 info = (Matcher2) sourceMap.remove(movedAnchor);
                    if (info != null) {
                        targetMap.put(movedAnchor, info);
                    }
                }
            }
        }
        int currentAnchorCursor = target.anchorCursor;
        HashMap targetAnchorMap = target.anchorMap;
        if (targetAnchorMap != null) {
            GroupAnchor anchorAt = target.anchorAt(anchorCursor);
            if (anchorAt != null) {
                Matcher2 info = (Matcher2) targetAnchorMap.get(anchorAt);
            }
        }
        int findParentGroup = source.findParentGroup(index, source.groups);
        boolean anchorsRemoved;
        // Without removeFromSource, the source keeps its copy. With removeViaCursor, the cursor
        // reaches the group through its parent when there is one, and each push is undone by a pop
        // and commit in reverse order.
        if (!removeFromSource) {
            anchorsRemoved = false;
        } else if (removeViaCursor) {
            boolean hasParent = findParentGroup >= 0;
            if (hasParent) {
                source.pushCursor();
                source.moveCursor(findParentGroup - source.currentGroup);
                source.pushCursor();
            }
            source.moveCursor(index - source.currentGroup);
            anchorsRemoved = source.seekAnchors();
            if (hasParent) {
                source.popCursor();
                source.commitCursor();
                source.popCursor();
                source.commitCursor();
            }
        } else {
            anchorsRemoved = source.removeAnchors(index, groupSize);
            source.fixAnchors(slotsStartAddress, slotCount, index - 1);
        }
        // Either removal path reporting true raises an internal error.
        if (anchorsRemoved) {
            ComposeUiHelpers.throwInternalError("Unexpectedly removed anchors");
            throw null;
        }
        target.childCount += SlotTableUtils.isNodeGroup(start, targetGroups) ? 1 : SlotTableUtils.groupDataSize(start, targetGroups);
        // Steps the target past the copy. Groups 4 to 6 with 5 slots from slot 7 leave
        // currentGroup at 7 and currentSlot at 12.
        if (advanceTargetCursor) {
            target.currentGroup = targetEnd;
            target.currentSlot = currentSlot + slotCount;
        }
        // Uses the flag bits read from the source group before anything was moved.
        if (hasMarks) {
            target.updateAnchor(anchorCursor);
        }
        return movedAnchors;
    }
}
