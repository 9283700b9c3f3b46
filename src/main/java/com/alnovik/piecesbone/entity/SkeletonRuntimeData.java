/*
 * Holds the runtime slots of one skeleton, with a name lookup map and a copy of their order at
 * install time. resetData uses that copy to restore the list and clears lastApplyIndex.
 */
package com.alnovik.piecesbone.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkeletonRuntimeData {
    /**
     * 控制器的槽数据
     */
    private List<RuntimeSlot> slots;

    /**
     * 上一次最后应用到了数组的索引
     */
    private int lastApplyIndex = -1;

    private Map<String, RuntimeSlot> slotMap = new HashMap<>();

    private List<RuntimeSlot> copySlots;

    public List<RuntimeSlot> getSlots() {
        return slots;
    }

    /**
     * Keeps the given list itself and takes a separate copy of its order for resetData.
     */
    public void installSlots(List<RuntimeSlot> slots1) {
        slots = slots1;
        copySlots = new ArrayList<>();
        copySlots.addAll(slots1);
    }

    public Map<String, RuntimeSlot> getSlotMap() {
        return slotMap;
    }

    public int getLastApplyIndex() {
        return lastApplyIndex;
    }

    public void setLastApplyIndex(int lastApplyIndex) {
        this.lastApplyIndex = lastApplyIndex;
    }

    public List<RuntimeSlot> getCopySlots() {
        return copySlots;
    }

    public void installSlotMap(List<RuntimeSlot> runtimeSlots) {
        slotMap.clear();
        for (RuntimeSlot slot : runtimeSlots) {
            // Slots are keyed by name; a later slot with the same name replaces the earlier one.
            slotMap.put(slot.getName(), slot);
        }
    }

    public void resetData(){
        slots.clear();
        slots.addAll(copySlots);
        lastApplyIndex = -1;
    }
}
