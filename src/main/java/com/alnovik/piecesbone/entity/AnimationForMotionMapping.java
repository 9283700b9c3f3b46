/*
 * Holds an AnimationData and keys a skeleton's bone pose into it, like Animation. The timelines
 * come from the motion timeline package, and there are no IK keys, frame removal or duration
 * refresh. Playback is handed to a PlayAnimation, which must be set before apply or selectFrame;
 * animationData must be set before any keying. Timelines are stored under the same "r", "t" and
 * "s" keys in the bones map, so the data has the same layout as Animation's.
 */
package com.alnovik.piecesbone.entity;

import com.alnovik.piecesbone.entity.motion.timeline.RotateTimeline;
import com.alnovik.piecesbone.entity.motion.timeline.ScaleTimeline;
import com.alnovik.piecesbone.entity.motion.timeline.TranslateTimeline;
import com.alnovik.piecesbone.entity.timeline.BoneTimline;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AnimationForMotionMapping {

    private AnimationData animationData;

    private PlayAnimation playAnimation;

    public void apply(Skeleton skeleton, float lastTime, float time, boolean loop, float alpha, float weight) {
        this.playAnimation.apply(skeleton, lastTime, time, loop, alpha, weight);
    }

    /**
     * Each bone timeline reduces its own data; the return value is always 0.
     */
    public int reduceData() {
        Iterator<Map<String, BoneTimline>> iterator = this.animationData.bones.values().iterator();
        while (iterator.hasNext()) {
            Map<String, BoneTimline> tmpMap = iterator.next();
            for (BoneTimline boneTimline : tmpMap.values()) {
                boneTimline.reduceData();
            }
        }

        return 0;
    }

    /**
     * Shows one frame by playing from time 0 with looping on and alpha 0.
     */
    public void selectFrame(Skeleton usf, float frame, float weight) {
        apply(usf, 0, frame, true, 0, weight);
    }


    /**
     * The duration only grows: keying frame 15 into a 10-frame animation sets 15, while keying
     * frame 3 leaves it unchanged.
     */
    public void keyFrame(Skeleton skeleton, float frame) {
        keyFrameOnBone(skeleton, frame);
        if (frame > this.animationData.duration) {
            this.animationData.duration = frame;
        }
    }

    private void keyFrameOnBone(Skeleton skeleton, float frame) {
        List<Bone> allBones = skeleton.getAllBones();
        for (int j = 0; j < allBones.size(); j++) {
            Bone bone = allBones.get(j);
            // The root bone never gets timelines.
            if ("root".equals(bone.getId())) {
                continue;
            }
            if (this.animationData.bones.containsKey(bone.getId())) {
                Map<String, BoneTimline> tmpMap = this.animationData.bones.get(bone.getId());
                for (BoneTimline boneTimline : tmpMap.values()) {
                    boneTimline.setFrame(0, frame, bone);
                }
            } else {
                Map<String, BoneTimline> tmpMap = new HashMap<>();

                // These motion-package timelines go into a map of BoneTimline, so setFrame and
                // reduceData reach them through that type.
                RotateTimeline rotateTimeline = new RotateTimeline(bone);
                TranslateTimeline translateTimeline = new TranslateTimeline(bone);
                ScaleTimeline scaleTimeline = new ScaleTimeline(bone);

                tmpMap.put("r", rotateTimeline);
                tmpMap.put("t", translateTimeline);
                tmpMap.put("s", scaleTimeline);
                this.animationData.bones.put(bone.getId(), tmpMap);
            }
        }
    }


    public AnimationData getAnimationData() {
        return animationData;
    }

    public void setAnimationData(AnimationData animationData) {
        this.animationData = animationData;
    }

    public PlayAnimation getPlayAnimation() {
        return playAnimation;
    }

    public void setPlayAnimation(PlayAnimation playAnimation) {
        this.playAnimation = playAnimation;
    }

    public float getDuration() {
        return this.animationData.duration;
    }
}
