/*
 * Reorders a skeleton's slot drawing list by keyframe. parse turns JSON keyframes, each with an
 * optional time "t" and optional "offsets", into parallel arrays of frame times and per-frame
 * permutations of original slot indices. apply picks the frame active at the current time and
 * rewrites the skeleton's slots list from its copy list using that permutation. It caches the
 * applied index in SkeletonRuntimeData, so repeated calls that land on the same frame do nothing.
 */
package com.alnovik.piecesbone.entity.timeline;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnovik.piecesbone.entity.RuntimeSlot;
import com.alnovik.piecesbone.entity.Skeleton;
import com.alnovik.piecesbone.entity.SkeletonRuntimeData;

import java.util.List;
import java.util.Map;

public class DrawOrderTimeline {
    /**
     * 时间线帧时间数据
     */
    float[] frames = new float[0];

    /**
     * 时间线每一帧的draw数据
     */
    int[][] drawOrders = new int[0][0];

    /**
     * 判断该Timeline是否有数据
     */
    public boolean hasData() {
        return frames != null && frames.length > 0;
    }




    /**
     * 按当前时间所在的关键帧重排slot的绘制顺序，与上次应用的帧相同时不做处理
     *
     * @param skeleton  动画作用在的角色
     * @param lastTime
     * @param time      当前时间
     * @param loop
     * @param alpha
     * @param mix
     * @param weight
     */
    public void apply(Skeleton skeleton, float lastTime, float time, boolean loop, float alpha, float mix, float weight) {
        // frames must hold at least one entry, since frames[0] is read here without a check;
        // hasData reports whether that holds.
        if (time < frames[0]) {
            return;
        }
        int index;
        if (time >= frames[frames.length - 1]) {
            index = frames.length;
        } else {
            // binarySearch returns the first frame later than time, so the decrement below yields
            // the active frame. With times 0, 1, 2, 3 and a time of 1.5 it returns 2, and index
            // becomes 1.
            index = binarySearch(frames, time);
        }

        index--;
        SkeletonRuntimeData skeletonRuntimeData = skeleton.getSkeletonRuntimeData();
        // The cached index lives on the skeleton's runtime data, not on this timeline.
        if (index == skeletonRuntimeData.getLastApplyIndex()) {
            return;
        }
        int[] drawOrder = drawOrders[index];
        List<RuntimeSlot> runtimeSlots = skeletonRuntimeData.getSlots();
        List<RuntimeSlot> copyRuntimeSlots = skeletonRuntimeData.getCopySlots();
        // A null permutation comes from a keyframe without offsets and restores setup order.
        // Permutation entries are original slot indices, so copySlots is read as the list in
        // original order.
        for (int i = 0, l = drawOrder == null ? copyRuntimeSlots.size() : drawOrder.length; i < l; i++) {
            runtimeSlots.set(i, copyRuntimeSlots.get(drawOrder == null ? i : drawOrder[i]));
        }
        skeletonRuntimeData.setLastApplyIndex(index);

    }

    public static DrawOrderTimeline parse(JSONArray keyframes, SkeletonRuntimeData skeletonRuntimeData) {
        List<RuntimeSlot> runtimeSlots = skeletonRuntimeData.getSlots();
        Map<String, RuntimeSlot> slotMap = skeletonRuntimeData.getSlotMap();
        DrawOrderTimeline timeline = new DrawOrderTimeline();
        timeline.frames = new float[keyframes.size()];
        timeline.drawOrders = new int[keyframes.size()][];
        int[] unchanged;
        int originalIndex, unchangedIndex, slotCount = runtimeSlots.size();
        for (int keyframeIndex = 0; keyframeIndex < keyframes.size(); keyframeIndex++) {
            JSONObject keyframe = keyframes.getJSONObject(keyframeIndex);
            if (keyframe.containsKey("t")) {
                timeline.frames[keyframeIndex] = keyframe.getFloatValue("t");
            } else {
                timeline.frames[keyframeIndex] = 0;
            }
            if (keyframe.containsKey("offsets")) {
                JSONArray offsets = keyframe.getJSONArray("offsets");
                int[] drawOrder = new int[slotCount];
                for (int i = slotCount - 1; i >= 0; i--) {
                    drawOrder[i] = -1;
                }
                // Slots not named in offsets keep their relative order and fill the gaps left
                // after the moved slots are placed.
                unchanged = new int[slotCount - offsets.size()];
                originalIndex = 0;
                unchangedIndex = 0;
                for (int i = 0, n = offsets.size(); i < n; i++) {
                    JSONObject offset = offsets.getJSONObject(i);
                    String slotName = offset.getString("slot");
                    int slotOffset = offset.getIntValue("offset");
                    if (slotMap.containsKey(slotName)) {
                        RuntimeSlot slot = slotMap.get(slotName);
                        int slotIndex = slot.getOrignalIndex();
                        // Offsets must list slots in ascending original index, because
                        // originalIndex only moves forward while it collects skipped slots as
                        // unchanged.
                        while (originalIndex != slotIndex) {
                            unchanged[unchangedIndex++] = originalIndex++;
                        }
                        // Example with slots A, B, C and one offset moving C by -2: unchanged gets
                        // 0 and 1, drawOrder[0] becomes 2, and the fill loop below yields [2, 0,
                        // 1], so C draws first.
                        drawOrder[originalIndex + slotOffset] = originalIndex++;
                        continue;
                    }
                    throw new IllegalArgumentException("Slot not found: " + slotName);
                }
                while (originalIndex < slotCount) {
                    unchanged[unchangedIndex++] = originalIndex++;
                }
                for (int i = slotCount - 1; i >= 0; i--) {
                    if (drawOrder[i] == -1) {
                        drawOrder[i] = unchanged[--unchangedIndex];
                    }
                }
                timeline.drawOrders[keyframeIndex] = drawOrder;
            }
        }
        return timeline;
    }

    /**
     * Expects ascending times, at least two frames, and a time in [frames[0], last time); with two
     * frames it returns 1 directly.
     */
    static int binarySearch(float[] frames, float time) {
        int low = 0;
        int high = frames.length - 2;
        if (high == 0) return 1;
        int current = high >>> 1;
        while (true) {
            if (frames[(current + 1)] <= time)
                low = current + 1;
            else
                high = current;
            if (low == high) return low + 1;
            current = (low + high) >>> 1;
        }
    }
}
