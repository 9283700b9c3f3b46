/*
 * Keeps a bone's rotation keys as angle offsets from the bone's rest angle, ordered by time, and
 * plays them back onto a Bone. setFrame, removeFrame and reduceData change one shared key list in
 * place. apply walks adjacent key pairs to find the span holding the current time, then copies a
 * key or interpolates between two. apply and getDuration both rely on the time order that
 * setFrame's sort keeps, and parse can load the whole list from a JSON array.
 */
package com.alnovik.piecesbone.entity.timeline;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alnovik.piecesbone.entity.Bone;
import com.alnovik.piecesbone.entity.BoneData;
import com.alnovik.piecesbone.utils.FloatValueUtil;
import com.alnovik.piecesbone.utils.compute.AngleSubtractUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class RotateTimeline implements BoneTimline {

    /**
     * Serialized under the short JSON name "l"; the no-argument constructor leaves it null until
     * parse or the setter assigns it.
     */
    @JSONField(name = "l")
    List<RotateData> rotateDataList;

    public RotateTimeline() {
    }

    /**
     * Seeds one key holding the bone's current offset from its rest angle; its time is not
     * assigned here.
     */
    public RotateTimeline(Bone bone) {
        this.rotateDataList = new ArrayList<>();
        RotateData rotateData = new RotateData();
        rotateData.angle = bone.getAngle() - bone.boneData.angle;
        rotateDataList.add(rotateData);
    }

    public List<RotateData> getRotateDataList() {
        return rotateDataList;
    }

    public void setRotateDataList(List<RotateData> rotateDataList) {
        this.rotateDataList = rotateDataList;
    }


    @Override
    public void setFrame(int index, float time, Bone bone) {
        BoneData boneData = bone.boneData;
        // A key at exactly this time is overwritten in place, so capturing twice at one time adds
        // no duplicate; the match uses exact float equality.
        for (int i = 0; i < rotateDataList.size(); i++) {
            RotateData rotateData = rotateDataList.get(i);
            if (rotateData.time == time) {
                rotateData.angle = bone.getAngle() - boneData.angle;
                return;
            }
        }
        // The new key is skipped when its offset is within 1 of the last key in the list. For
        // example, a last key of 30 and a bone offset of 30.5 differ by 0.5, so nothing is added.
        // Only the last key is compared, not the key nearest this time.
        if (!rotateDataList.isEmpty()) {
            RotateData rotateDataLast = rotateDataList.get(rotateDataList.size() - 1);
            if (Math.abs((bone.getAngle() - boneData.angle) - rotateDataLast.angle) < 1) {
                return;
            }
        }

        RotateData rotateData = new RotateData();
        rotateData.angle = bone.getAngle() - bone.boneData.angle;
        rotateData.time = time;
        rotateDataList.add(rotateData);

        // The new key was appended at the end, so the list is re-sorted to keep the ascending time
        // order.
        Collections.sort(rotateDataList, new Comparator<RotateData>() {
            @Override
            public int compare(RotateData o1, RotateData o2) {
                if (o1.time < o2.time) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });

    }

    @Override
    public void removeFrame(int index, float time) {
        Iterator<RotateData> iterator = rotateDataList.iterator();
        while (iterator.hasNext()) {
            RotateData rotateData = iterator.next();
            if (time == rotateData.time) {
                iterator.remove();
                return;
            }
        }
    }

    @Override
    public void reduceData() {
        // Only interior keys can go, so the first and last keys always stay. A key within 0.8 of
        // its previous or next key is removed, and i steps back so the key that slides into slot i
        // is tested next. For example, angles 10, 10.5, 11, 20 drop 10.5, which is 0.5 from 10.
        // The 11 then stays, being 1 from 10 and 9 from 20.
        for (int i = 1; i < rotateDataList.size() - 1; i++) {
            RotateData data = rotateDataList.get(i);
            RotateData dataPre = rotateDataList.get(i - 1);
            RotateData dataNext = rotateDataList.get(i + 1);
            if (Math.abs(data.angle - dataPre.angle) < 0.8f) {
                rotateDataList.remove(i);
                i--;
                continue;
            }
            if (Math.abs(dataNext.angle - data.angle) < 0.8f) {
                rotateDataList.remove(i);
                i--;
            }
        }
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public float getDuration() {
        // The last key's time, which assumes a sorted list, or 0 when there are no keys.
        if (rotateDataList.isEmpty()) {
            return 0;
        }
        return rotateDataList.get(rotateDataList.size() - 1).time;
    }

    public static RotateTimeline parse(String jsonString) {
        RotateTimeline rotateTimeline = new RotateTimeline();
        rotateTimeline.rotateDataList = JSONObject.parseArray(jsonString, RotateData.class);
        return rotateTimeline;
    }

    @Override
    public void apply(Bone bone, float lastTime, float loopTime, boolean loop, float loopStartTime, float mixMode, float mixWeight) {
        BoneData boneData = bone.boneData;
        int size = rotateDataList.size();
        RotateData first = null;
        RotateData last = null;
        // A time equal to a key copies that key, and a time strictly inside a pair interpolates. A
        // time before the first key or after the last key leaves the bone unchanged. Below mode 3
        // the offset itself is set; from mode 3 up the rest angle is added back.
        if (size > 1) {
            for (int i = 0; i < rotateDataList.size() - 1; i++) {
                first = rotateDataList.get(i);
                last = rotateDataList.get(i + 1);
                if (loopTime == first.time) {
                    if (mixMode < 3) {
                        bone.setAngle(first.angle);
                    } else {
                        bone.setAngle(first.angle + boneData.angle);
                    }
                    return;
                }
                if (loopTime == last.time) {
                    if (mixMode < 3) {
                        bone.setAngle(last.angle);
                    } else {
                        bone.setAngle(last.angle + boneData.angle);
                    }
                    return;
                }
                if (loopTime > first.time && loopTime < last.time) {
                    // Alpha is the elapsed fraction of the span: keys at 0 and 2 with loopTime 0.5
                    // give 0.25.
                    computeAndSetAngle((loopTime - first.time) / (last.time - first.time), first.angle, last.angle, boneData.angle, bone, mixMode);
                    return;
                }
            }
        } else if (rotateDataList.size() == 1) {
            RotateData singleData = rotateDataList.get(0);
            if (loopTime >= singleData.time) {
                if (mixMode < 3) {
                    bone.setAngle(singleData.angle);
                } else {
                    bone.setAngle(singleData.angle + boneData.angle);
                }
                return;
            }
        }
    }

    private void computeAndSetAngle(float alpha, float startAngle, float endAngle, float boneBaseAngle, Bone bone, float mixMode) {
        // The start angle passes through getRegexAngle before the alpha-weighted difference is
        // added, with the same mode-3 rule as apply.
        float alphaStartAngle = FloatValueUtil.getRegexAngle(startAngle);
        float subAngle = AngleSubtractUtil.computeSubWithWeight(startAngle, endAngle, alpha);
        if (mixMode < 3) {
            bone.setAngle(alphaStartAngle + subAngle);
        } else {
            bone.setAngle(alphaStartAngle + subAngle + boneBaseAngle);
        }
    }
}
