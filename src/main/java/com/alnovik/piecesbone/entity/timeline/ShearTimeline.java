/*
 * Plays a bone's shear keys back onto the bone, copying a key on an exact time match and
 * interpolating X and Y linearly between neighbouring keys. Unlike the other bone timelines here,
 * its editing methods leave the list unchanged, so keys come only from parse or setShearData. A
 * static flag switches playback off for every instance at once.
 */
package com.alnovik.piecesbone.entity.timeline;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alnovik.piecesbone.entity.Bone;
import com.alnovik.piecesbone.entity.BoneData;

import java.util.List;

public class ShearTimeline implements BoneTimline {

    /**
     * Shared by all ShearTimeline instances; when false, apply returns before touching any bone.
     */
    public static boolean enable = true;

    /**
     * Serialized under "l"; null until parse or the setter assigns it.
     */
    @JSONField(name = "l")
    List<ShearData> shearData;

    public List<ShearData> getShearData() {
        return shearData;
    }

    public void setShearData(List<ShearData> shearData) {
        this.shearData = shearData;
    }

    @Override
    public void setFrame(int frameIndex, float time, Bone bone) {

    }

    @Override
    public void removeFrame(int index, float time) {

    }

    @Override
    public void reduceData() {

    }

    @Override
    public void apply(Bone bone, float lastTime, float loopTime, boolean loop, float loopStartTime, float mixMode, float mixWeight) {
        if (!enable) {
            return;
        }
        BoneData boneData = bone.boneData;
        int size = shearData.size();
        ShearData first = null;
        ShearData last = null;
        // A time outside the first-to-last range sets nothing. Below mode 3 the stored values
        // become the shear; from mode 3 the rest shear is added.
        if (size > 1) {
            for (int i = 0; i < shearData.size() - 1; i++) {
                first = shearData.get(i);
                last = shearData.get(i + 1);
                if (loopTime == first.time) {
                    if (mixMode < 3) {
                        bone.setShearX(first.x);
                        bone.setShearY(first.y);
                    } else {
                        bone.setShearX(first.x + boneData.shearX);
                        bone.setShearY(first.y + boneData.shearY);
                    }
                    return;
                }
                if (loopTime == last.time) {
                    if (mixMode < 3) {
                        bone.setShearX(last.x);
                        bone.setShearY(last.y);
                    } else {
                        bone.setShearX(last.x + boneData.shearX);
                        bone.setShearY(last.y + boneData.shearY);
                    }
                    return;
                }
                if (loopTime > first.time && loopTime < last.time) {
                    // For example, x of 0 at time 1 and 10 at time 3, with loopTime 2, gives alpha
                    // 0.5 and x 5.
                    float alpha = (loopTime - first.time) / (last.time - first.time);
                    float disX = (last.x - first.x) * alpha;
                    float disY = (last.y - first.y) * alpha;
                    if (mixMode < 3) {
                        bone.setShearX(first.x + disX);
                        bone.setShearY(first.y + disY);
                    } else {
                        bone.setShearX(first.x + disX + boneData.shearX);
                        bone.setShearY(first.y + disY + boneData.shearY);
                    }
                    return;
                }

            }
        } else if (shearData.size() == 1) {
            // This local hides the list field of the same name for the rest of the branch.
            ShearData shearData = this.shearData.get(0);
            // A single key applies from its time onward.
            if (loopTime >= shearData.time) {
                if (mixMode < 3) {
                    bone.setShearX(shearData.x);
                    bone.setShearY(shearData.y);
                } else {
                    bone.setShearX(shearData.x + boneData.shearX);
                    bone.setShearY(shearData.y + boneData.shearY);
                }
                return;
            }
        }
    }

    @Override
    public float getDuration() {
        // Returns 0 for a null or empty list; otherwise it returns the last key's time, which
        // assumes ascending order.
        if (shearData == null || shearData.isEmpty()) {
            return 0;
        }
        return shearData.get(shearData.size() - 1).time;
    }

    public static ShearTimeline parse(String jsonString) {
        ShearTimeline shearTimeline = new ShearTimeline();
        shearTimeline.shearData = JSONObject.parseArray(jsonString, ShearData.class);
        return shearTimeline;
    }
}
