/*
 * Records a bone's scale keys as ratios of its current scale to its rest scale, ordered by time,
 * and plays them back onto the bone. setFrame, removeFrame and reduceData edit one shared list in
 * place. apply finds the neighbouring keys around the current time and copies or linearly
 * interpolates both axes. getDuration and apply both assume the time order that setFrame's sort
 * maintains, and parse loads the whole list from a JSON array.
 */
package com.alnovik.piecesbone.entity.timeline;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alnovik.piecesbone.entity.Bone;
import com.alnovik.piecesbone.entity.BoneData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ScaleTimeline implements BoneTimline {

    /**
     * Serialized under "l"; stays null after the no-argument constructor until set or parsed.
     */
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

    /**
     * Seeds one key from the bone's current scale divided by its rest scale, so a bone at rest
     * gives 1 on both axes. A rest scale of 0 gives an infinite or NaN ratio.
     */
    public ScaleTimeline(Bone bone) {
        this.scaleDataList = new ArrayList<>();
        ScaleData scaleData = new ScaleData();
        scaleData.sx = (bone.getScaleX() / bone.boneData.scaleX);
        scaleData.sy = (bone.getScaleY() / bone.boneData.scaleY);
        scaleDataList.add(scaleData);

    }

    @Override
    public void setFrame(int index, float time, Bone bone) {
        BoneData boneData = bone.boneData;
        // A key at exactly this time is overwritten rather than duplicated.
        for (int i = 0; i < scaleDataList.size(); i++) {
            ScaleData scaleData = scaleDataList.get(i);
            if (scaleData.time == time) {
                scaleData.sx = (bone.getScaleX() / boneData.scaleX);
                scaleData.sy = (bone.getScaleY() / boneData.scaleY);
                return;
            }

        }
        // The new key is dropped only if both ratios are within 0.1 of the last key's, for example
        // a last key of (1, 1) and a bone ratio of (1.05, 0.98). A change of 0.1 or more on either
        // axis keeps it.
        if (!scaleDataList.isEmpty()) {
            ScaleData scaleDataLast = scaleDataList.get(scaleDataList.size() - 1);
            if (Math.abs((bone.getScaleX() / boneData.scaleX) - scaleDataLast.sx) < 0.1f && Math.abs((bone.getScaleY() / boneData.scaleY) - scaleDataLast.sy) < 0.1f) {
                return;
            }
        }

        ScaleData scaleData = new ScaleData();
        scaleData.sx = (bone.getScaleX() / boneData.scaleX);
        scaleData.sy = (bone.getScaleY() / boneData.scaleY);
        scaleData.time = time;
        scaleDataList.add(scaleData);

        // Re-sorts after the append so the keys stay in ascending time.
        Collections.sort(scaleDataList, new Comparator<ScaleData>() {
            @Override
            public int compare(ScaleData o1, ScaleData o2) {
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

        Iterator<ScaleData> iterator = scaleDataList.iterator();
        while (iterator.hasNext()) {

            ScaleData scaleData = iterator.next();
            if (time == scaleData.time) {
                iterator.remove();
                return;
            }

        }

    }

    @Override
    public void reduceData() {
        // An interior key is dropped when both axes lie within 0.01 of its previous or next key.
        // Stepping i back rechecks the key that moves into slot i against the same predecessor.
        // The end keys are never removed.
        for (int i = 1; i < scaleDataList.size() - 1; i++) {
            ScaleData data = scaleDataList.get(i);
            ScaleData dataPre = scaleDataList.get(i - 1);
            ScaleData dataNext = scaleDataList.get(i + 1);
            if (Math.abs(data.sx - dataPre.sx) < 0.01f && Math.abs(data.sy - dataPre.sy) < 0.01f) {
                scaleDataList.remove(i);
                i--;
                continue;
            }
            if (Math.abs(data.sx - dataNext.sx) < 0.01f && Math.abs(data.sy - dataNext.sy) < 0.01f) {
                scaleDataList.remove(i);
                i--;

            }

        }
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public float getDuration() {
        // The last key's time, which requires a sorted list, or 0 when there are no keys.
        if (scaleDataList.isEmpty()) {
            return 0;
        }
        return scaleDataList.get(scaleDataList.size() - 1).time;
    }


    @Override
    public void apply(Bone bone, float lastTime, float loopTime, boolean loop, float loopStartTime, float mixMode, float mixWeight) {
        BoneData boneData = bone.boneData;
        int size = scaleDataList.size();
        ScaleData first = null;
        ScaleData last = null;
        // A time outside the first-to-last range leaves the bone as it is, and an empty list does
        // nothing.
        if (size > 1) {
            for (int i = 0; i < scaleDataList.size() - 1; i++) {
                first = scaleDataList.get(i);
                last = scaleDataList.get(i + 1);
                if (loopTime == first.time) {
                    // Below mode 3 the ratio is set directly as the scale; from mode 3 it is
                    // multiplied by the rest scale.
                    if (mixMode < 3) {
                        bone.setScaleX(first.sx);
                        bone.setScaleY(first.sy);
                    } else {
                        bone.setScaleX(first.sx * boneData.scaleX);
                        bone.setScaleY(first.sy * boneData.scaleY);
                    }
                    return;
                }
                if (loopTime == last.time) {
                    if (mixMode < 3) {
                        bone.setScaleX(last.sx);
                        bone.setScaleY(last.sy);
                    } else {
                        bone.setScaleX(last.sx * boneData.scaleX);
                        bone.setScaleY(last.sy * boneData.scaleY);
                    }
                    return;
                }
                if (loopTime > first.time && loopTime < last.time) {
                    // Interpolation is linear on both axes. For example, sx of 1 at time 0 and 2
                    // at time 1, with loopTime 0.25, gives alpha 0.25 and sx 1.25.
                    float alpha = (loopTime - first.time) / (last.time - first.time);
                    float disX = (last.sx - first.sx) * alpha;
                    float disY = (last.sy - first.sy) * alpha;
                    if (mixMode < 3) {
                        bone.setScaleX(first.sx + disX);
                        bone.setScaleY(first.sy + disY);
                    } else {
                        bone.setScaleX((first.sx + disX) * boneData.scaleX);
                        bone.setScaleY((first.sy + disY) * boneData.scaleY);
                    }
                    return;
                }

            }
        } else if (scaleDataList.size() == 1) {
            ScaleData scaleData = scaleDataList.get(0);
            // A single key holds from its time onward.
            if (loopTime >= scaleData.time) {
                if (mixMode < 3) {
                    bone.setScaleX(scaleData.sx);
                    bone.setScaleY(scaleData.sy);
                } else {
                    bone.setScaleX(scaleData.sx * boneData.scaleX);
                    bone.setScaleY(scaleData.sy * boneData.scaleY);
                }
                return;
            }
        }
    }


    public static ScaleTimeline parse(String jsonArray) {
        ScaleTimeline scaleTimeline = new ScaleTimeline();
        scaleTimeline.scaleDataList = JSONObject.parseArray(jsonArray, ScaleData.class);
        return scaleTimeline;
    }
}
