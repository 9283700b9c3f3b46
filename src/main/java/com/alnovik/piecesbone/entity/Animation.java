/*
 * Wraps an AnimationData that holds per-bone and IK timelines, and edits it by keying a skeleton's
 * current pose; playback is handed to a PlayAnimation. Keying walks every non-root bone. A bone
 * seen for the first time gets rotate, translate and scale timelines, and on later calls the frame
 * is recorded into the existing ones; the stored duration is then raised to cover the new frame.
 * Removing a frame strips it from every bone and IK timeline and recomputes the duration from what
 * is left. Both collaborators are plain fields, so playAnimation must be set before apply or
 * selectFrame, and animationData before any editing method.
 */
package com.alnovik.piecesbone.entity;

import com.alnovik.piecesbone.config.AnimationConfigHolder;
import com.alnovik.piecesbone.entity.timeline.BoneTimline;
import com.alnovik.piecesbone.entity.timeline.DeformTimeline;
import com.alnovik.piecesbone.entity.timeline.IkConstraintTimeline;
import com.alnovik.piecesbone.entity.timeline.RotateTimeline;
import com.alnovik.piecesbone.entity.timeline.ScaleTimeline;
import com.alnovik.piecesbone.entity.timeline.TranslateTimeline;
import com.alnovik.piecesbone.utils.bean.AnimationDataUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Animation {

    private AnimationData animationData;

    private PlayAnimation playAnimation;


    /**
     * Frame length is read from the shared config once per instance, so a later config change does
     * not alter an existing animation.
     */
    protected float fpsTime = AnimationConfigHolder.getConfig().getFrameDuration();

    /**
     * Parsing and timeline construction happen in AnimationDataUtil, which also receives the
     * skeleton.
     */
    public static Animation createFromString(String animStr, Skeleton skeleton) {
        return AnimationDataUtil.createEditAnimationFromString(animStr, skeleton);
    }

    public void apply(Skeleton skeleton, float lastTime, float time, boolean loop, float alpha, float weight) {
        this.playAnimation.apply(skeleton, lastTime, time, loop, alpha, weight);
    }

    /**
     * Each bone timeline reduces its own data; IK and deform timelines are not touched, and the
     * result is always 0.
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
     * Poses usf at one frame by playing from time 0 to that frame, with looping on and alpha 0.
     */
    public void selectFrame(Skeleton usf, float frame, float weight) {
        apply(usf, 0, frame, true, 0, weight);
    }

    /**
     * Returns false without any change when there are no bone timelines. Otherwise it removes the
     * frame everywhere and returns true, whatever removeFrame found.
     */
    public boolean removeKeyFrame(Skeleton skeleton, float frame) {
        if (this.animationData.bones == null || this.animationData.bones.size() == 0) {
            return false;
        }

        // Removing the last frame drops the duration to zero, because refreshDuration below can
        // only raise it. For example, with duration 30 and frame 30 it becomes 0 and is then
        // rebuilt as the longest remaining timeline. Removing frame 12 instead leaves 30 in place.
        if (frame == this.animationData.duration) {
            this.animationData.duration -= frame;
        }

        {
            Iterator<Map<String, BoneTimline>> iterator = this.animationData.bones.values().iterator();
            while (iterator.hasNext()) {
                Map<String, BoneTimline> tmpMap = iterator.next();
                for (BoneTimline boneTimline : tmpMap.values()) {
                    boneTimline.removeFrame(0, frame);
                }
            }

            {
                // IK timelines lose the same frame, so bone keys and constraint keys stay in step.
                Iterator<IkConstraintTimeline> iterator1 = this.animationData.ikConstraintTimelines.values().iterator();
                while (iterator1.hasNext()) {
                    IkConstraintTimeline constraintTimeline = iterator1.next();
                    constraintTimeline.removeFrame(0, frame);
                }
            }
        }

        refreshDuration();
        return true;
    }

    /**
     * Keys bones only and leaves IK timelines as they are. The duration only grows: keying frame 5
     * into a 10-frame animation keeps 10.
     */
    public void keyFrameOnBoneOnly(Skeleton skeleton, float frame) {
        keyFrameOnBone(skeleton, frame);
        if (frame > this.animationData.duration) {
            this.animationData.duration = frame;
        }
    }

    /**
     * Same as keyFrameOnBoneOnly, but each IK constraint is also keyed after the duration update.
     */
    public void keyFrame(Skeleton skeleton, float frame) {
        keyFrameOnBone(skeleton, frame);
        if (frame > this.animationData.duration) {
            this.animationData.duration = frame;
        }
        keyFrameOnIk(skeleton, frame);
    }

    /**
     * animationData.bones is keyed by bone id, and each entry maps "r", "t" and "s" to that bone's
     * timelines. The root bone is never keyed. A bone seen for the first time gets new timelines
     * built from the bone, and setFrame is not called on them in this pass.
     */
    private void keyFrameOnBone(Skeleton skeleton, float frame) {
        List<Bone> allBones = skeleton.getAllBones();
        for (int j = 0; j < allBones.size(); j++) {
            Bone bone = allBones.get(j);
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

    /**
     * IK timelines are keyed by the constraint's target bone id, so constraints that share a
     * target bone write into one timeline. A null or empty constraint list leaves the IK data
     * unchanged.
     */
    private void keyFrameOnIk(Skeleton skeleton, float frame) {
        List<IkConstraint> ikConstraints = skeleton.getIkConstraints();
        if (ikConstraints == null || ikConstraints.size() == 0) {
            return;
        }
        for (int h = 0; h < ikConstraints.size(); h++) {
            IkConstraint ikConstraint = ikConstraints.get(h);
            if (this.animationData.ikConstraintTimelines.containsKey(ikConstraint.targetBoneId)) {
                IkConstraintTimeline constraintTimeline = this.animationData.ikConstraintTimelines.get(ikConstraint.targetBoneId);
                constraintTimeline.setFrame(0, frame, ikConstraint);
            } else {
                IkConstraintTimeline constraintTimeline = new IkConstraintTimeline(ikConstraint);
                this.animationData.ikConstraintTimelines.put(ikConstraint.targetBoneId, constraintTimeline);
            }
        }
    }

    /**
     * Raises the duration to the longest bone timeline and to the deform timeline's computed
     * length. It never lowers the duration, and IK timelines are not consulted.
     */
    public void refreshDuration() {
        Iterator<Map<String, BoneTimline>> iterator = this.animationData.bones.values().iterator();
        while (iterator.hasNext()) {
            Map<String, BoneTimline> tmpMap = iterator.next();
            for (BoneTimline boneTimline : tmpMap.values()) {
                if (boneTimline.getDuration() > this.animationData.duration) {
                    this.animationData.duration = boneTimline.getDuration();
                }
            }
        }

        DeformTimeline deformTimeline = animationData.deformTimeline;
        if (deformTimeline != null) {
            float dur = deformTimeline.computeDuration();
            if (dur > this.animationData.duration) {
                this.animationData.duration = dur;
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
