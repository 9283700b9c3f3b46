/*
 * Stores mesh deform keyframes keyed by slot name and then attachment name, serialized under
 * "default", and plays them onto runtime slots. installRuntimeData must run after the data is
 * loaded. It builds the parallel runtime map of RuntimeDeformFrameData that apply and hasData
 * read, while computeDuration reads the serialized frames. For each attachment, apply finds the
 * frame whose interval holds the current time and passes it, with its next frame, to the matching
 * RuntimeSlot.
 */
package com.alnovik.piecesbone.entity.timeline;

import com.alibaba.fastjson.annotation.JSONField;
import com.alnovik.piecesbone.entity.RuntimeSlot;
import com.alnovik.piecesbone.entity.Skeleton;
import com.alnovik.piecesbone.render.timeline.bean.RuntimeDeformFrameData;
import com.alnovik.piecesbone.utils.ArrayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * map<slotName,map<attarchmentName,List<frameData>>>
 */
public class DeformTimeline {




    @JSONField(name = "default")
    private Map<String, Map<String, List<DeformFrameData>>> deformData = new HashMap<>();

    /**
     * 运行时使用的数据，由installRuntimeData根据上面的数据生成，不参与序列化
     */
    @JSONField(deserialize = false, serialize = false)
    private Map<String, Map<String, List<RuntimeDeformFrameData>>> runtimeDeformData = new HashMap<>();





    public boolean hasData() {
        // True only when both the serialized and the runtime maps are non-empty, so it stays false
        // until installRuntimeData has run.
        return runtimeDeformData.isEmpty() ? false : (deformData.isEmpty() ? false : true);
    }


    /**
     * 将当前时间所在的变形帧应用到各个slot上
     *
     * @param skeleton  动画作用的骨架
     * @param lastTime
     * @param time      当前时间
     * @param loop
     * @param alpha
     * @param mix
     * @param weight
     */
    public void apply(Skeleton skeleton, float lastTime, float time, boolean loop, float alpha, float mix, float weight) {
        //map<slotName,Slot>
        Map<String, RuntimeSlot> slotMap = skeleton.getSkeletonRuntimeData().getSlotMap();
        for (Map.Entry<String, Map<String, List<RuntimeDeformFrameData>>> deformDataEntry : runtimeDeformData.entrySet()) {
            String slotName = deformDataEntry.getKey();
            for (Map.Entry<String, List<RuntimeDeformFrameData>> entry : deformDataEntry.getValue().entrySet()) {
                applyRuntimeSlotDeformData(slotName, entry.getKey(), entry.getValue(), slotMap, time);
            }
        }

    }

    /**
     * @param slotName
     * @param attachmentsName meshAttachment->attachmentsName
     * @param frames
     * @param slotMap
     * @param time
     */
    private void applyRuntimeSlotDeformData(String slotName, String attachmentsName, List<RuntimeDeformFrameData> frames, Map<String, RuntimeSlot> slotMap, float time) {
        // Frames are scanned in list order, and the first whose interval holds time wins, after
        // which the method returns. Example: with frames at 0, 0.5 and 1 and a time of 0.7, the
        // 0.5 frame is picked with the 1 frame as next. A slot missing from slotMap ends the scan
        // without applying anything.
        for (int i = 0; i < frames.size(); i++) {
            RuntimeDeformFrameData frameData = frames.get(i);
            if (!isInTime(frameData, ArrayUtil.nextOrNull(frames, i), time)) {
                continue;
            }

            //获取动画正在影响的slot
            RuntimeSlot runtimeSlot = slotMap.get(slotName);
            if (runtimeSlot != null) {
                runtimeSlot.updateDeformFrameData(attachmentsName, frameData, ArrayUtil.nextOrNull(frames, i), time);
            }
            return;
        }

    }

    private static boolean isInTime(RuntimeDeformFrameData frameData, RuntimeDeformFrameData nextFrame, float time) {
        // A frame holds time when time lies in [its time, next frame's time). The last frame has
        // no next frame and always matches, so times past it, or before the first frame, resolve
        // to the last frame.
        return frameData == null ? nextFrame != null : (nextFrame == null ? frameData != null : (time >= frameData.getTime() && time < nextFrame.getTime()));
    }

    public Map<String, Map<String, List<DeformFrameData>>> getDeformData() {
        return deformData;
    }

    public void setDeformData(Map<String, Map<String, List<DeformFrameData>>> deformData) {
        this.deformData = deformData;
    }


    public void installRuntimeData() {
        // Replaces the runtime map wholesale, so calling this again rebuilds it from the current
        // deformData, with one runtime frame per source frame in the same order.
        runtimeDeformData = new HashMap<>();
        for (Map.Entry<String, Map<String, List<DeformFrameData>>> entry : deformData.entrySet()) {
            Map<String, List<RuntimeDeformFrameData>> attachmentsDeformsMap = new HashMap<>();
            for (Map.Entry<String, List<DeformFrameData>> attachmentsEntry : entry.getValue().entrySet()) {
                List<DeformFrameData> list = attachmentsEntry.getValue();
                List<RuntimeDeformFrameData> runtiemlist = new ArrayList<>();
                for (DeformFrameData deformFrame : list) {
                    runtiemlist.add(new RuntimeDeformFrameData(deformFrame));
                }
                attachmentsDeformsMap.put(attachmentsEntry.getKey(), runtiemlist);
            }
            runtimeDeformData.put(entry.getKey(), attachmentsDeformsMap);
        }
    }

    /**
     * 计算整个动画时长
     */
    public float computeDuration() {
        float computeDuration = 0;
        for (Map<String, List<DeformFrameData>> value : deformData.values()) {
            for (List<DeformFrameData> frameDatas : value.values()) {
                if (ArrayUtil.isEmpty(frameDatas)) {
                    continue;
                }
                // Each list's last frame is taken as its end, which assumes the list is ordered by
                // time; the result is 0 when no list has frames.
                float time = frameDatas.get(frameDatas.size() - 1).time;
                if (computeDuration < time) {
                    computeDuration = time;
                }
            }
        }
        return computeDuration;
    }
}
