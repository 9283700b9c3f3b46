/*
 * Records a bone's position as keyframes that hold its x and y offset from the setup position in
 * boneData, serialized under "l". The bone constructor seeds a frame at time 0. setFrame appends
 * one frame per call in call order, with no sorting or duplicate-time check. The no-arg
 * constructor leaves the list null until the setter or deserialization fills it.
 */
package com.alnovik.piecesbone.entity.motion.timeline;

import com.alibaba.fastjson.annotation.JSONField;
import com.alnovik.piecesbone.entity.Bone;
import com.alnovik.piecesbone.entity.BoneData;
import com.alnovik.piecesbone.entity.timeline.BoneTimline;
import com.alnovik.piecesbone.entity.timeline.TranslateData;
import com.alnovik.piecesbone.utils.FloatValueUtil;

import java.util.ArrayList;
import java.util.List;

public class TranslateTimeline implements BoneTimline {

    @JSONField(name = "l")
    List<TranslateData> translateDataList;

    public List<TranslateData> getTranslateDataList() {
        return translateDataList;
    }

    public void setTranslateDataList(List<TranslateData> translateDataList) {
        this.translateDataList = translateDataList;
    }

    public TranslateTimeline() {
    }

    public TranslateTimeline(Bone bone) {
        translateDataList = new ArrayList<>();
        TranslateData translateData = new TranslateData();
        // The value is an offset from the setup pose: a bone x of 15 with a setup x of 10 passes 5
        // to the helper, and y works the same way.
        translateData.x = FloatValueUtil.floatWithDecimal(bone.getX() - bone.boneData.x);
        translateData.y = FloatValueUtil.floatWithDecimal(bone.getY() - bone.boneData.y);
        translateDataList.add(translateData);
    }

    @Override
    public void setFrame(int frameIndex, float time, Bone bone) {
        BoneData boneData = bone.boneData;
        TranslateData translateData = new TranslateData();
        translateData.x = FloatValueUtil.floatWithDecimal(bone.getX() - boneData.x);
        translateData.y = FloatValueUtil.floatWithDecimal(bone.getY() - boneData.y);
        translateData.time = time;
        translateDataList.add(translateData);

    }

    @Override
    public void removeFrame(int frameIndex, float time) {

    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public float getDuration() {
        // Reads the last appended frame's time, so frames must arrive in ascending time; an empty
        // list throws IndexOutOfBoundsException.
        return translateDataList.get(translateDataList.size() - 1).time;
    }

    @Override
    public void apply(Bone bone, float lastTime, float time, boolean loop, float alpha, float mix, float weight) {

    }

    @Override
    public void reduceData() {

    }
}
