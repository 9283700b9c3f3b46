/*
 * Keeps two skeletons and their animations in step while the user edits. The user manipulates one
 * skeleton. Keying a frame first copies each user bone's world position, scale, angle and length
 * onto the bone with the same id in the data skeleton, then keys both animations. Move, rotate and
 * scale calls act on the user skeleton only, so the data skeleton changes only when a frame is
 * keyed. Frame removal is applied to both animations.
 */
package com.alnovik.piecesbone.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnimationEditHelper {

    private Skeleton userOperateSkeleton;
    private Skeleton animationDataSkeleton;

    private Map<String, Bone> tempBoneMap;

    private Animation animationForData;
    private Animation animationForUser;

    public AnimationEditHelper(Skeleton userOperateSkeleton, Skeleton animationDataSkeleton, Animation animationForData, Animation animationForUser) {
        this.userOperateSkeleton = userOperateSkeleton;
        this.animationDataSkeleton = animationDataSkeleton;
        this.tempBoneMap = new HashMap<>();
        this.animationForData = animationForData;
        this.animationForUser = animationForUser;
    }

    public void keyFrameForAnimation(float frame) {
        // The lookup map is rebuilt on each call, so bones added or removed since the last key are
        // seen.
        tempBoneMap.clear();
        List<Bone> userBones = userOperateSkeleton.allBones;
        for (Bone bone : userBones) {
            tempBoneMap.put(bone.getId(), bone);
        }

        List<Bone> animBones = animationDataSkeleton.allBones;
        // Every data-skeleton bone id must also exist in the user skeleton; a missing id gives a
        // null userBone, and the call below throws.
        for (Bone bone : animBones) {
            Bone userBone = tempBoneMap.get(bone.getId());
            userBone.worldToLocalValueToAnotherV1(
                    userBone.getWorldx(),
                    userBone.getWorldy(),
                    userBone.getwScaleX(),
                    userBone.getwScaleY(),
                    userBone.queryWorldAngle(),
                    userBone.worldLength,
                    bone);
        }
        // The data animation gets bone keys only, while the user animation is keyed with IK as
        // well.
        animationForData.keyFrameOnBoneOnly(animationDataSkeleton, frame);
        animationForUser.keyFrame(userOperateSkeleton, frame);
    }

    public void selectFrame(float frame, float weight) {
        animationForUser.apply(userOperateSkeleton, 0, frame, true, 0, weight);
    }

    public boolean removeKeyFrame(float frame) {
        // The data animation's result is discarded; the return value reflects the user animation
        // alone.
        animationForData.removeKeyFrame(animationDataSkeleton, frame);
        return animationForUser.removeKeyFrame(userOperateSkeleton, frame);
    }

    public void move(float x, float y) {
        userOperateSkeleton.move(x, y);
    }

    public void moveTo(float x, float y) {
        userOperateSkeleton.moveTo(x, y);
    }

    public void rotate(float targetAngle) {
        userOperateSkeleton.rotate(targetAngle);
    }

    public void scale(float x, float y) {
        userOperateSkeleton.scale(x, y);
    }

    public void scaleBone(float x, float y) {
        userOperateSkeleton.scaleBone(x, y);
    }

    public void updateWorldTransform() {
        userOperateSkeleton.updateWorldTransform();
    }

    public Animation getAnimationForData() {
        return animationForData;
    }

    public void setAnimationForData(Animation animationForData) {
        this.animationForData = animationForData;
    }

    public Animation getAnimationForUser() {
        return animationForUser;
    }

    public void setAnimationForUser(Animation animationForUser) {
        this.animationForUser = animationForUser;
    }
}
