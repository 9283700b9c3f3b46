/*
 * Switches a slot's attachment over time, using parallel arrays of key times and attachment names
 * parsed from JSON. apply picks the latest key at or before the current time, then sets, clears or
 * resets the slot's attachment from that key's name.
 */
package com.alnovik.piecesbone.entity.timeline;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnovik.piecesbone.entity.RuntimeSlot;

public class SlotTimeline {

    float[] frames;

    String[] attachmentNames;

    public void apply(RuntimeSlot slot, float lastTime, float currentTime, boolean loop, float triggerTime, float mixMode, float mixWeight) {

        // Needs at least one key in ascending order; before the first key nothing changes.
        if (currentTime < frames[0]) {
            return;
        }

        int frameIndex = 0;
        if(currentTime >= frames[frames.length-1]){
            frameIndex = frames.length;
        }else {
            // binarySearch returns the index of the first key after the time, so frameIndex-1 is
            // the key in effect. For example, frames 0, 1, 2, 3 and time 1.5 give 2, which selects
            // the name at index 1.
            frameIndex = binarySearch(frames, currentTime);
        }

        String currentAttachmentName = attachmentNames[frameIndex-1];

        if (currentAttachmentName == null) {
            slot.setAttachment(null);
        } else if (currentAttachmentName.length() == 0) {
            slot.resetAttachmentToSlotDefault();
        } else {
            slot.setAttachment(currentAttachmentName);
        }

        return;
    }

    public static SlotTimeline parse(JSONArray jsonArray) {
        SlotTimeline slotTimeline = new SlotTimeline();
        slotTimeline.frames = new float[jsonArray.size()];
        slotTimeline.attachmentNames = new String[jsonArray.size()];
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (jsonObject.containsKey("t")) {
                slotTimeline.frames[i] = jsonObject.getFloatValue("t");
            }else{
                slotTimeline.frames[i] = 0;
            }
            // A missing name becomes an empty string, which apply treats as a reset to the slot
            // default; a missing "t" puts the key at 0.
            if (jsonObject.containsKey("name")) {
                slotTimeline.attachmentNames[i] = jsonObject.getString("name");
            }else{
                slotTimeline.attachmentNames[i] = "";
            }
        }
        return slotTimeline;
    }


    /**
     * Needs at least two values; with exactly two the result is 1 at once.
     */
    static int binarySearch (float[] values, float target) {
        int low = 0;
        int high = values.length - 2;
        if (high == 0) return 1;
        int current = high >>> 1;
        while (true) {
            if (values[current + 1] <= target)
                low = current + 1;
            else
                high = current;
            if (low == high) return low + 1;
            current = (low + high) >>> 1;
        }
    }
}
