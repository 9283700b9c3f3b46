/*
 * Records a bone's rotation as keyframes that hold its angle relative to the setup angle in
 * boneData, appended in call order and serialized under the key "l". The bone constructor seeds
 * the first frame at time 0. The no-arg constructor leaves the list null until setRotateDataList
 * or deserialization fills it, and setFrame needs that list set.
 */
package com.alnovik.piecesbone.entity.motion.timeline;

import com.alibaba.fastjson.annotation.JSONField;
import com.alnovik.piecesbone.entity.Bone;
import com.alnovik.piecesbone.entity.timeline.BoneTimline;
import com.alnovik.piecesbone.entity.timeline.RotateData;
import com.alnovik.piecesbone.utils.FloatValueUtil;

import java.util.ArrayList;
import java.util.List;

public class RotateTimeline implements BoneTimline {

    @JSONField(name = "l")
    List<RotateData> rotateDataList;

    public RotateTimeline(Bone bone) {
        rotateDataList = new ArrayList<>();
        RotateData rotateData = new RotateData();
        // The offset from the setup pose is taken before the helper runs: a bone angle of 90 with
        // a setup angle of 30 stores the helper's result for 60, and time stays at its default of
        // 0.
        rotateData.angle = FloatValueUtil.getRegexAngleOneTime(bone.getAngle() - bone.boneData.angle);
        rotateDataList.add(rotateData);
    }

    public RotateTimeline() {
    }

    public List<RotateData> getRotateDataList() {
        return rotateDataList;
    }

    public void setRotateDataList(List<RotateData> rotateDataList) {
        this.rotateDataList = rotateDataList;
    }

    @Override
    public void setFrame(int frameIndex, float time, Bone bone) {
        RotateData rotateData = new RotateData();
        rotateData.angle = FloatValueUtil.getRegexAngleOneTime(bone.getAngle() - bone.boneData.angle);
        rotateData.setTime(time);
        rotateDataList.add(rotateData);
    }

    @Override
    public void removeFrame(int frameIndex, float time) {

    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public float getDuration() {
        // Duration is the last appended frame's time, so frames must be added in ascending time;
        // an empty list throws IndexOutOfBoundsException.
        return rotateDataList.get(rotateDataList.size() - 1).getTime();
    }

    @Override
    public void apply(Bone bone, float lastTime, float time, boolean loop, float alpha, float mix, float weight) {

    }

    @Override
    public void reduceData() {

    }
}
