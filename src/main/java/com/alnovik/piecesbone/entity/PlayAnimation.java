/*
 * Applies one animation's timelines to a skeleton at a single time value, in a fixed order: bones,
 * IkConstraint timelines, slots, draw order, bend offsets, then deform. apply and applySelfOnly
 * both go through applyAnimation. They differ only in whether a time of exactly 0 first reseeds
 * IkConstraints from the first frame of each IkConstraintTimeline and resets skeleton data.
 * playTime and outTimeType are only stored here; PlayAnimationGroup reads them to choose the time
 * it passes in.
 */
package com.alnovik.piecesbone.entity;

import com.alnovik.piecesbone.entity.timeline.BoneTimline;
import com.alnovik.piecesbone.entity.timeline.DrawOrderTimeline;
import com.alnovik.piecesbone.entity.timeline.IkConstraintTimeline;
import com.alnovik.piecesbone.entity.timeline.IkTimelineData;
import com.alnovik.piecesbone.entity.timeline.SlotTimeline;

import java.util.List;
import java.util.Map;

/**
 * 每一个需要在一次播放间进行融合的播放动画
 * 可作用于骨架并重置默认状态（apply），也可仅作用于自身的时间轴（applySelfOnly）
 */
public class PlayAnimation{
    /**
     * Source of every timeline used below; it must be set before apply or getDuration, both of
     * which read it without a null check.
     */
    protected AnimationData animationData;

    private float offsetTime;

    private float playTime;

    /**
     * Default 1 means PlayAnimationGroup clamps a play time past the duration to the duration; 2
     * wraps it, and any other value leaves it unchanged.
     */
    private int outTimeType = 1;
    //allowed to play
    public boolean enable = true;

    /**
     * Full application, including the reset at time 0; PlayAnimationGroup uses it for the first
     * (host) animation of a group.
     */
    public void apply(Skeleton skeleton, float lastTime, float time, boolean loop, float alpha, float mixAlpha) {
        applyAnimation(skeleton, lastTime, time, loop, alpha, mixAlpha, true);
    }



    /**
     * Same timelines as apply, but time 0 never resets the skeleton or reseeds IkConstraints, so
     * the result layers over whatever earlier animations left.
     */
    public void applySelfOnly(Skeleton skeleton, float lastTime, float time, boolean loop, float alpha, float mixAlpha) {
        applyAnimation(skeleton, lastTime, time, loop, alpha, mixAlpha, false);
    }


    /**
     * @param skeleton  skeleton the timelines are applied to
     * @param notifyOtherPlays when time is 0, reset ik constraints and skeleton data before applying
     */
    private void applyAnimation(Skeleton skeleton, float lastTime, float time, boolean loop, float alpha, float mixAlpha, boolean notifyOtherPlays) {
        if (skeleton == null) {
            throw new IllegalArgumentException("skeleton cannot be null.");
        }
        // Negative times are rejected, while zero is valid and is the trigger for the reset path
        // below.
        if (time < 0) {
            throw new IllegalArgumentException("time cannot be negative.");
        }

        // The reset runs only on an exact zero time, which is why PlayAnimationGroup makes a
        // separate call with 0 for the host's early frames.
        if (time == 0 && notifyOtherPlays) {
            // The reset comes first so that the seeding below overwrites it for every constraint
            // that has keyed data in this animation.
            skeleton.resetIkConstraint();
            // initial ik state comes from the first frame of each ik timeline
            List<IkConstraint> ikConstraints = skeleton.getIkConstraints();
            Map<String, IkConstraintTimeline> map = animationData.ikConstraintTimelines;
            // With no IkConstraint timelines at all, constraints keep whatever resetIkConstraint
            // left.
            if (map != null) {
                for (IkConstraint ikConstraint : ikConstraints) {
                    // A constraint already mixing (mix > 0) with no timeline or an empty one stays
                    // alive at its current mix. One at mix 0 with no data is turned off and held
                    // at 0. With data, both branches do the same thing: alive becomes first-frame
                    // mix > 0, and that mix is copied. For example, a first frame of 0.5 gives
                    // alive at 0.5, and 0 gives not alive at 0.
                    if (ikConstraint.getMix() > 0) {
                        IkConstraintTimeline ikConstraintTimeline = map.get(ikConstraint.ikName);
                        if (ikConstraintTimeline == null) {
                            ikConstraint.setAlive(true);
                            continue;
                        }
                        List<IkTimelineData> ikTimelineDataList = ikConstraintTimeline.getIkTimelineDataList();
                        if (ikTimelineDataList.size() <= 0) {
                            ikConstraint.setAlive(true);
                            continue;
                        }
                        IkTimelineData ikTimelineData = ikTimelineDataList.get(0);
                        if (ikTimelineData.getMix() <= 0) {
                            ikConstraint.setAlive(false);
                            ikConstraint.setMix(ikTimelineData.getMix());
                        } else {
                            ikConstraint.setAlive(true);
                            ikConstraint.setMix(ikTimelineData.getMix());
                        }
                    } else {
                        IkConstraintTimeline ikConstraintTimeline = map.get(ikConstraint.ikName);
                        if (ikConstraintTimeline == null) {
                            ikConstraint.setAlive(false);
                            ikConstraint.setMix(0);
                            continue;
                        }
                        List<IkTimelineData> ikTimelineDataList = ikConstraintTimeline.getIkTimelineDataList();
                        if (ikTimelineDataList.size() <= 0) {
                            ikConstraint.setAlive(false);
                            ikConstraint.setMix(0);
                            continue;
                        }
                        IkTimelineData ikTimelineData = ikTimelineDataList.get(0);
                        if (ikTimelineData.getMix() <= 0) {
                            ikConstraint.setAlive(false);
                            ikConstraint.setMix(ikTimelineData.getMix());
                        } else {
                            ikConstraint.setAlive(true);
                            ikConstraint.setMix(ikTimelineData.getMix());
                        }
                    }
                }
            }

            // Every bone's IkOffsetAngle is cleared so that no offset from earlier applications
            // remains at time 0.
            for (Bone bone : skeleton.allBones) {
                bone.setIkOffsetAngle(0);
            }
            skeleton.resetDataExceptRootAndIk();
        }

        // Bone timelines are looked up by bone id, and a bone may have several, each applied in
        // map order; bones with no entry keep their current values.
        List<Bone> allBones = skeleton.getAllBones();
        for (int i = 0; i < allBones.size(); i++) {
            Bone bone = allBones.get(i);
            Map<String, BoneTimline> boneTimelines = animationData.bones.get(bone.getId());
            if (boneTimelines != null) {
                for (BoneTimline boneTimeline : boneTimelines.values()) {
                    if (boneTimeline != null) {
                        boneTimeline.apply(bone, lastTime,time, loop, alpha, animationData.version, mixAlpha);
                    }
                }
            }
        }

        // Each constraint gets at most one timeline: a key equal to its targetBoneId wins over its
        // ikName.
        Map<String, IkConstraintTimeline> ikConstraintTimelines = animationData.ikConstraintTimelines;
        if (ikConstraintTimelines != null && ikConstraintTimelines.size() != 0) {
            List<IkConstraint> ikConstraints = skeleton.getIkConstraints();
            for (int i = 0; i < ikConstraints.size(); i++) {
                IkConstraint ikConstraint = ikConstraints.get(i);
                // Keyed frames are stored by targetBoneId (Animation.keyFrameOnIk), Spine data by
                // ikName, the key the time-0 seeding above uses.
                IkConstraintTimeline ikTimeline = ikConstraintTimelines.containsKey(ikConstraint.targetBoneId)
                        ? ikConstraintTimelines.get(ikConstraint.targetBoneId) : ikConstraintTimelines.get(ikConstraint.ikName);
                if (ikTimeline != null) {
                    ikTimeline.apply(ikConstraint, lastTime, time, loop, alpha);
                }
            }
        }
        // Slot timelines.
        Map<String, SlotTimeline> slotTimelineMap = animationData.slotTimelineMap;
        // Slots are matched by name, and slots missing from the map keep their current state.
        if (slotTimelineMap != null && slotTimelineMap.size() > 0) {
            List<RuntimeSlot> slots = skeleton.getSkeletonRuntimeData().getSlots();
            for (int i = 0; i < slots.size(); i++) {
                RuntimeSlot slot = slots.get(i);
                String slotName = slot.getName();
                if (slotTimelineMap.containsKey(slotName)) {
                    SlotTimeline slotTimeline = slotTimelineMap.get(slotName);
                    slotTimeline.apply(slot,lastTime, time, loop, alpha, animationData.version, mixAlpha);
                }
            }
        }

        // Draw order timeline.
        DrawOrderTimeline drawOrderTimeline = animationData.drawOrderTimeline;
        if (drawOrderTimeline != null && drawOrderTimeline.hasData()) {
            drawOrderTimeline.apply(skeleton,lastTime, time, loop, alpha, animationData.version, mixAlpha);
        }

        // Each key names a center bone, whose offset becomes the sum of each referenced bone's
        // angle times per. For example, refs at 30 and -10 with per 0.5 and 1 give 15 - 10 = 5.
        // This runs after the bone timelines, so it reads the angles they just set. Missing refs
        // add 0, a missing center is skipped, and the offset is set rather than added.
        if (animationData.bends != null && !animationData.bends.isEmpty()) {
            Map<String, Bone> boneMap = skeleton.getBoneMap();
            if (!boneMap.isEmpty()) {
                Map<String, List<BendConstraint>> bends = animationData.bends;
                for (Map.Entry<String, List<BendConstraint>> entry : bends.entrySet()) {
                    Bone center = boneMap.get(entry.getKey());
                    if (center != null) {
                        float bendAngleOffset = 0;
                        for(BendConstraint bendConstraint : entry.getValue()){
                            Bone bone = boneMap.get(bendConstraint.getRef());
                            if (bone != null) {
                                bendAngleOffset += bone.getAngle() * bendConstraint.getPer();
                            }
                        }
                        center.setBendConstraintOffsetAngle(bendAngleOffset);
                    }
                }
            }
        }

        // Deform is applied last, after slots and draw order.
        if(animationData.deformTimeline != null && animationData.deformTimeline.hasData()){
            animationData.deformTimeline.apply(skeleton,lastTime, time, loop, alpha, animationData.version, mixAlpha);
        }
    }

    public AnimationData getAnimationData() {
        return animationData;
    }

    public void setAnimationData(AnimationData animationData) {
        this.animationData = animationData;
    }

    public float getOffsetTime() {
        return offsetTime;
    }

    public void setOffsetTime(float offsetTime) {
        this.offsetTime = offsetTime;
    }

    /**
     * Reads animationData without a null check.
     */
    public float getDuration() {
       return animationData.duration;
    }

    public float getPlayTime() {
        return playTime;
    }

    public void setPlayTime(float playTime) {
        this.playTime = playTime;
    }

    public int getOutTimeType() {
        return outTimeType;
    }

    public void setOutTimeType(int outTimeType) {
        this.outTimeType = outTimeType;
    }
}
