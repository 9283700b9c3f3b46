/*
 * Static helpers for jMonkeyEngine skeletons: they read bone poses into Transform objects, write a
 * Transform back into a bone, gather bone or joint trees into flat lists and read private
 * attachment nodes by reflection. The readers that take a Transform fill the one given, or a new
 * one when it is null, and return it.
 */
package com.callevex.android.inner;

import com.jme3.anim.Joint;
import com.jme3.animation.Bone;
import com.jme3.animation.Skeleton;
import com.jme3.math.Transform;
import com.jme3.math.Vector3f;
import com.jme3.scene.Node;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.logging.Logger;

public abstract class SkeletonUtils {
    /**
     * Shared fallback for bones without a bind scale; Vector3f is mutable, so changing this
     * instance changes every later fallback.
     */
    public static final Vector3f UNIT_SCALE = new Vector3f(1.0F, 1.0F, 1.0F);
    private static final Logger logger = Logger.getLogger(SkeletonUtils.class.getName());

    public static Transform bindTransform(Bone bone, Transform transform) {
        if (transform == null) {
            transform = new Transform();
        }
        transform.setTranslation(bone.getBindPosition());
        transform.setRotation(bone.getBindRotation());
        Vector3f bindScale = bone.getBindScale();
        if (bindScale == null) {
            bindScale = UNIT_SCALE;
        }
        transform.setScale(bindScale);
        return transform;
    }

    /**
     * Adds the bone and then its descendants depth-first, parents before children; the recursion
     * goes as deep as the tree does.
     */
    public static void collectBones(Bone bone, ArrayList arr) {
        arr.add(bone);

        for (Bone child : bone.getChildren()) {
            collectBones(child, arr);
        }
    }

    public static void collectJoints(Joint joint, ArrayList arr) {
        arr.add(joint);

        for (Joint child : joint.getChildren()) {
            collectJoints(child, arr);
        }
    }

    /**
     * Reads Joint's private attachedNode field by reflection; a missing field or denied access is
     * rethrown as RuntimeException.
     */
    public static Node getAttachedNode(Joint joint) {
        Field field;
        try {
            field = Joint.class.getDeclaredField("attachedNode");
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }

        field.setAccessible(true);

        try {
            return (Node) field.get(joint);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same reflective read, for Bone's private attachNode field.
     */
    public static Node getAttachNode(Bone bone) {
        Field field;
        try {
            field = Bone.class.getDeclaredField("attachNode");
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }

        field.setAccessible(true);

        try {
            return (Node) field.get(bone);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static Transform localTransform(Bone bone, Transform transform) {
        if (transform == null) {
            transform = new Transform();
        }

        transform.setTranslation(bone.getLocalPosition());
        transform.setRotation(bone.getLocalRotation());
        transform.setScale(bone.getLocalScale());
        return transform;
    }

    /**
     * Always returns a new Transform built from the bone's model-space position, rotation and
     * scale.
     */
    public static Transform modelSpaceTransform(Bone bone) {
        Transform tr = new Transform();
        tr.setTranslation(bone.getModelSpacePosition());
        tr.setRotation(bone.getModelSpaceRotation());
        tr.setScale(bone.getModelSpaceScale());
        return tr;
    }

    /**
     * jME bones reject local setters unless user control is on, so control is switched on for the
     * writes and switched back off only if it was off before.
     */
    public static void applyTransform(Bone bone, Transform transform) {
        boolean ctrl = bone.hasUserControl();
        if (!ctrl) {
            bone.setUserControl(true);
        }

        bone.setLocalTranslation(transform.getTranslation());
        bone.setLocalRotation(transform.getRotation());
        bone.setLocalScale(transform.getScale());

        if (!ctrl) {
            bone.setUserControl(false);
        }
    }

    public static void setUserControl2(Skeleton skeleton, boolean controlled) {
        // Sets the flag on every bone by index, not only on the roots.
        for (int i = 0, len = skeleton.getBoneCount(); i < len; i++) {
            Bone bone = skeleton.getBone(i);
            bone.setUserControl(controlled);
        }
    }
}
