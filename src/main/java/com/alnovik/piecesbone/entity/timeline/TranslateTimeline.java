/*
 * Records a bone's position keys as X and Y offsets from its rest position, kept in time order,
 * and applies them back to the bone. setFrame, removeFrame and reduceData all change the same list
 * in place. apply looks up the neighbouring key pair around the current time and copies or
 * interpolates it. apply and getDuration read the order kept by setFrame's sort, and parse
 * replaces the list from a JSON array.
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

public class TranslateTimeline implements BoneTimline {

    /**
     * Serialized under "l"; null after the no-argument constructor until set or parsed.
     */
    @JSONField(name = "l")
    List<TranslateData> translateDataList;

    public List<TranslateData> getTranslateDataList() {
        return translateDataList;
    }

    public void setTranslateDataList(List<TranslateData> translateDataList) {
        this.translateDataList = translateDataList;
    }

    public TranslateTimeline() {}

    /**
     * Starts with one key at the bone's current offset from rest, so a bone at its rest position
     * yields (0, 0).
     */
    public TranslateTimeline(Bone bone){
        this.translateDataList = new ArrayList<>();
        TranslateData translateData = new TranslateData();
        translateData.x = bone.getX()-bone.boneData.x;
        translateData.y = bone.getY()-bone.boneData.y;
        translateDataList.add(translateData);

    }

    @Override
    public void setFrame(int index, float time, Bone bone) {
        BoneData boneData = bone.boneData;
        // A key at exactly this time takes the new offsets instead of a second key being added.
        for(int i=0;i<translateDataList.size();i++){
            TranslateData translateData = translateDataList.get(i);
            if(translateData.time ==time){
                translateData.x = bone.getX()-boneData.x;
                translateData.y = bone.getY()-boneData.y;

                return;
            }
        }
        // The key is skipped only when both offsets are within 1 of the last key's, for example a
        // last key of (5, 5) and a bone offset of (5.4, 4.7). Moving 1 or more on either axis
        // keeps the key.
        if(!translateDataList.isEmpty()){
            TranslateData translateDataLast = translateDataList.get(translateDataList.size()-1);
            if(Math.abs((bone.getX()-boneData.x)-translateDataLast.x)<1&&Math.abs((bone.getY()-boneData.y)-translateDataLast.y)<1){
                return;
            }
        }

        TranslateData translateData = new TranslateData();
        translateData.x = bone.getX()-boneData.x;
        translateData.y = bone.getY()-boneData.y;
        translateData.time = time;
        translateDataList.add(translateData);

        // Appending puts the key at the end, so the list is re-sorted to restore ascending time.
        Collections.sort(translateDataList, new Comparator<TranslateData>() {
            @Override
            public int compare(TranslateData o1, TranslateData o2) {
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
        // Deletes just the first key with exactly this time; if nothing matches, the list is left
        // as is.
        Iterator<TranslateData> iterator = translateDataList.iterator();
        while (iterator.hasNext()){
            TranslateData translateData = iterator.next();
            if(time==translateData.time){
                iterator.remove();
                return;
            }
        }
    }

    @Override
    public void reduceData() {
        // The first and last keys always stay. An interior key goes when both axes are within 0.8
        // of its previous or next key, and i steps back so the key shifting into slot i is checked
        // next. For example, x values 0, 0.5, 3 with equal y drop the 0.5.
        for(int i=1;i<translateDataList.size()-1;i++){
            TranslateData data = translateDataList.get(i);
            TranslateData dataPre = translateDataList.get(i-1);
            TranslateData dataNext = translateDataList.get(i+1);
            if(Math.abs(data.x-dataPre.x)<0.8f&&Math.abs(data.y-dataPre.y)<0.8f){
                translateDataList.remove(i);
                i--;
                continue;
            }
            if(Math.abs(data.x-dataNext.x)<0.8f&&Math.abs(data.y-dataNext.y)<0.8f){
                translateDataList.remove(i);
                i--;
            }

        }
    }

    @Override
    @JSONField(deserialize = false,serialize = false)
    public float getDuration() {
        // The last key's time, which needs a sorted list, or 0 when there are no keys.
        if(translateDataList.isEmpty()){
            return 0;
        }
        return translateDataList.get(translateDataList.size()-1).time;
    }


    @Override
    public void apply(Bone bone, float lastTime, float loopTime, boolean loop, float loopStartTime, float mixMode, float mixWeight) {
        BoneData boneData = bone.boneData;
        int size = translateDataList.size();
        TranslateData first = null;
        TranslateData last = null;
        // Nothing is set when the time falls before the first key or after the last, or when the
        // list is empty.
        if(size>1){
            for(int i=0;i<translateDataList.size()-1;i++){
                first = translateDataList.get(i);
                last = translateDataList.get(i+1);
                if(loopTime==first.time){
                    // Below mode 3 the stored offsets become the position; from mode 3 the result
                    // is built on the rest position.
                    if(mixMode<3){
                        bone.setX(first.x);
                        bone.setY(first.y);
                    }else {
                        bone.setX(first.x*mixWeight+boneData.x);
                        bone.setY(first.y+boneData.y);
                    }
                    return;
                }
                if(loopTime==last.time){
                    if(mixMode<3){
                        bone.setX(last.x);
                        bone.setY(last.y);
                    }else {
                        bone.setX(last.x*mixWeight+boneData.x);
                        bone.setY(last.y+boneData.y);
                    }
                    return;
                }
                if(loopTime>first.time&&loopTime<last.time){
                    // For example, x of 0 at time 0 and 8 at time 4, with loopTime 1, gives alpha
                    // 0.25 and x 2 below mode 3.
                    float alpha = (loopTime-first.time)/(last.time-first.time);
                   float disX = (last.x - first.x)*alpha;
                    float disY =(last.y-first.y)*alpha;
                    if(mixMode<3){
                        bone.setX(first.x+disX);
                        bone.setY(first.y+disY);
                    }else {
                        bone.setX((first.x+disX)*mixWeight+boneData.x);
                        bone.setY(first.y+disY+boneData.y);
                    }
                    return;
                }

            }
        }else if(translateDataList.size()==1){
            TranslateData translateData = translateDataList.get(0);
            // A single key holds from its time onward.
            if(loopTime>=translateData.time){
                if(mixMode<3){
                    bone.setX(translateData.x);
                    bone.setY(translateData.y);
                }else {
                    bone.setX(translateData.x*mixWeight+boneData.x);
                    bone.setY(translateData.y+boneData.y);
                }
                return;
            }
        }
    }


    public static TranslateTimeline parse(String jsonArray){

        TranslateTimeline translateTimeline = new TranslateTimeline();
        translateTimeline.translateDataList = JSONObject.parseArray(jsonArray,TranslateData.class);
        return translateTimeline;
    }


}
