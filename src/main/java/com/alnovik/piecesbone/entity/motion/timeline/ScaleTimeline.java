/*
 * Records a bone's scale as keyframes that hold the ratio of current to setup scale on each axis,
 * serialized under "l". The bone constructor seeds a frame at time 0. setFrame appends one frame
 * per call without sorting or checking for an existing frame at that time. It needs the list set
 * by that constructor, the setter or deserialization.
 */
package com.alnovik.piecesbone.entity.motion.timeline;

import com.alibaba.fastjson.annotation.JSONField;
import com.alnovik.piecesbone.entity.Bone;
import com.alnovik.piecesbone.entity.BoneData;
import com.alnovik.piecesbone.entity.timeline.BoneTimline;
import com.alnovik.piecesbone.entity.timeline.ScaleData;
import com.alnovik.piecesbone.utils.FloatValueUtil;

import java.util.ArrayList;
import java.util.List;

public class ScaleTimeline implements BoneTimline {

    @JSONField(name = "l")
    List<ScaleData> scaleDataList;

    public List<ScaleData> getScaleDataList() {
        return scaleDataList;
    }

    public void setScaleDataList(List<ScaleData> scaleDataList) {
        this.scaleDataList = scaleDataList;
    }

    public ScaleTimeline() {

    }

    public ScaleTimeline(Bone bone) {
        scaleDataList = new ArrayList<>();
        ScaleData scaleData = new ScaleData();
        // This is a ratio, not a difference: scaleX 2 over a setup scaleX of 0.5 passes 4 to the
        // helper. A setup scale of 0 gives Infinity or NaN under float division rather than an
        // exception.
        scaleData.sx = FloatValueUtil.floatWithDecimal(bone.getScaleX() / bone.boneData.scaleX);
        scaleData.sy = FloatValueUtil.floatWithDecimal(bone.getScaleY() / bone.boneData.scaleY);
        scaleDataList.add(scaleData);
    }

    @Override
    public void setFrame(int frameIndex, float time, Bone bone) {
        ScaleData scaleData = new ScaleData();
        BoneData boneData = bone.boneData;
        scaleData.sx = FloatValueUtil.floatWithDecimal(bone.getScaleX() / boneData.scaleX);
        scaleData.sy = FloatValueUtil.floatWithDecimal(bone.getScaleY() / boneData.scaleY);
        scaleData.time = time;
        scaleDataList.add(scaleData);

    }

    @Override
    public void removeFrame(int frameIndex, float time) {

    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public float getDuration() {
        // Duration is the last appended frame's time, which assumes frames were added in ascending
        // time; an empty list throws IndexOutOfBoundsException.
        return scaleDataList.get(scaleDataList.size() - 1).time;
    }

    @Override
    public void apply(Bone bone, float lastTime, float time, boolean loop, float alpha, float mix, float weight) {

    }

    @Override
    public void reduceData() {

    }
}
