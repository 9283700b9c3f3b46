/*
 * Prunes an animation map in place by deleting bone timelines whose keyframes never leave the rest
 * value: angle 0 for rotation, scale 1 by 1, translation 0,0. Each outer entry is one animation
 * holding bone timelines keyed by bone name. An animation left with no bone timelines after
 * pruning is removed from the outer map as well.
 */
package com.alnovik.piecesbone.tool.impl;

import com.alnovik.piecesbone.entity.motion.timeline.RotateTimeline;
import com.alnovik.piecesbone.entity.motion.timeline.ScaleTimeline;
import com.alnovik.piecesbone.entity.motion.timeline.TranslateTimeline;
import com.alnovik.piecesbone.entity.timeline.BoneTimline;
import com.alnovik.piecesbone.entity.timeline.RotateData;
import com.alnovik.piecesbone.entity.timeline.ScaleData;
import com.alnovik.piecesbone.entity.timeline.TranslateData;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AnimationNoChangeHandleUtil {


    public static void removeNoChangeAnimation(Map<String, Map<String, BoneTimline>> animationMap){

        // The entry set is copied so that removing from animationMap inside the loop does not hit
        // a ConcurrentModificationException on the live view.
        Set<Map.Entry<String, Map<String, BoneTimline>>> animationSet = new HashSet<>(animationMap.entrySet());
        for (Map.Entry<String, Map<String, BoneTimline>> animationMapSet : animationSet) {

            String key = animationMapSet.getKey();
            Map<String, BoneTimline> boneTimlineMap = animationMapSet.getValue();

            // The inner entries are copied for the same reason, because boneTimlineMap is edited
            // while it is being iterated.
            Set<Map.Entry<String, BoneTimline>> boneTimelineMapSet = new HashSet<>(boneTimlineMap.entrySet());
            for (Map.Entry<String, BoneTimline> boneTimeline : boneTimelineMapSet) {

                String boneName = boneTimeline.getKey();
                BoneTimline boneTimline = boneTimeline.getValue();

                // Starting false means a timeline with an empty data list, or one of none of the
                // three checked types, is always removed.
                boolean hasChange = false;

                // The three type checks are independent ifs with exact float comparisons, so a
                // single keyframe off by 0.001 counts as a change and keeps the whole timeline.
                if (boneTimline instanceof RotateTimeline) {
                    List<RotateData> rotateDataList = ((RotateTimeline) boneTimline).getRotateDataList();
                    for (RotateData rotateData : rotateDataList) {
                        //只要有一个角度
                        if (rotateData.angle != 0) {
                            hasChange = true;
                            break;
                        }
                    }
                }

                if (boneTimline instanceof ScaleTimeline) {
                    List<ScaleData> scaleDataList = ((ScaleTimeline) boneTimline).getScaleDataList();
                    for (ScaleData scaleData : scaleDataList) {
                        if (!(scaleData.sx == 1.0f && scaleData.sy == 1.0f)) {
                            hasChange = true;
                            break;
                        }
                    }
                }

                if (boneTimline instanceof TranslateTimeline) {
                    List<TranslateData> translateDataList = ((TranslateTimeline) boneTimline).getTranslateDataList();
                    for (TranslateData translateData : translateDataList) {
                        if (!(translateData.x == 0f && translateData.y == 0f)) {
                            hasChange = true;
                            break;
                        }
                    }
                }
                if (!hasChange) {
                    boneTimlineMap.remove(boneName);
                }

            }

            // This runs only after every bone of this animation has been checked, so it sees the
            // map after all removals.
            if (boneTimlineMap.isEmpty()) {
                animationMap.remove(key);
            }

        }

    }


}
