package com.callevex.android.inner;

import com.jme3.anim.AnimClip;
import com.jme3.anim.AnimTrack;
import com.jme3.anim.Armature;
import com.jme3.anim.Joint;
import com.jme3.anim.TransformTrack;
import com.jme3.animation.Bone;
import com.jme3.animation.Skeleton;
import com.jme3.math.Quaternion;
import com.jme3.math.Transform;
import com.jme3.scene.plugins.bvh.BoneMapping;
import com.jme3.scene.plugins.bvh.SkeletonMapping;

/**
 * One pose of an armature: a local transform per joint, starting from the bind pose. A clip can
 * be sampled into it at a time, and a pose of another armature can be mapped onto it through a
 * skeleton mapping (used to retarget animations between rigs).
 */
public final class PoseSampler {
    public final Armature armature;
    /** Only set for legacy skeletons; samplers built from an armature leave it null. */
    public final Skeleton skeleton;
    private final Transform[] local;

    public PoseSampler(Armature armature) {
        this.armature = armature;
        this.skeleton = null;
        this.local = new Transform[armature.getJointCount()];
        reset();
    }

    private void reset() {
        for (int i = 0; i < local.length; i++) {
            local[i] = armature.getJoint(i).getInitialTransform().clone();
        }
    }

    /** Poses the armature as the clip has it at the time; joints without a track keep the bind pose. */
    public void applyClip(AnimClip clip, float time) {
        reset();
        for (AnimTrack track : clip.getTracks()) {
            if (track instanceof TransformTrack && ((TransformTrack) track).getTarget() instanceof Joint) {
                Joint joint = (Joint) ((TransformTrack) track).getTarget();
                int index = armature.getJointIndex(joint.getName());
                if (index >= 0) {
                    ((TransformTrack) track).getDataAtTime(time, local[index]);
                }
            }
        }
    }

    /** The local transform of the joint in this pose (not a copy). */
    public Transform getTransform(int jointIndex) {
        return local[jointIndex];
    }

    /** The joint's rotation in model space: its parents' local rotations applied in turn. */
    private Quaternion modelRotation(int jointIndex) {
        Quaternion result = local[jointIndex].getRotation().clone();
        for (Joint parent = armature.getJoint(jointIndex).getParent(); parent != null; parent = parent.getParent()) {
            result = local[parent.getId()].getRotation().mult(result);
        }
        return result;
    }

    /**
     * Gives the joint and its descendants the model-space rotation of their mapped source joints
     * (times each mapping's twist). A mapped root also takes the source root's translation.
     * Unmapped joints keep their bind pose.
     */
    public void mapJoint(Joint joint, PoseSampler source, SkeletonMapping map) {
        BoneMapping boneMapping = map.get(joint.getName());
        if (boneMapping != null) {
            int sourceIndex = source.armature.getJointIndex(boneMapping.getSourceName());
            if (sourceIndex >= 0) {
                Quaternion model = source.modelRotation(sourceIndex).mult(boneMapping.getTwist());
                Joint parent = joint.getParent();
                Quaternion parentModel = parent == null ? new Quaternion() : modelRotation(parent.getId());
                local[joint.getId()].setRotation(parentModel.inverse().mult(model));
                if (parent == null) {
                    local[joint.getId()].setTranslation(source.local[sourceIndex].getTranslation());
                }
            }
        }
        for (Joint child : joint.getChildren()) {
            mapJoint(child, source, map);
        }
    }

    /**
     * Legacy skeletons are not sampled; bones map by name onto this armature's joints of the same
     * name, so a skeleton rig retargets like an armature.
     */
    public void mapBone(Bone bone, PoseSampler source, SkeletonMapping map) {
        int index = armature.getJointIndex(bone.getName());
        if (index >= 0) {
            mapJoint(armature.getJoint(index), source, map);
        }
    }
}
