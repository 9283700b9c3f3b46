/*
 * Builds a Skeleton from a JSON description. initByData creates bones from the "bones" array and
 * links each one to its parent by id and to the bone with id "root"; initIk reads the "ik" array
 * into IkConstraint objects. getSkeleton combines both with optional size, source, version, slot,
 * position and scale fields, then calls installRuntimeData. Slots come from a "slots" array when
 * present, or else one per non-root bone.
 */
package com.alnovik.piecesbone.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnovik.piecesbone.entity.Bone;
import com.alnovik.piecesbone.entity.BoneData;
import com.alnovik.piecesbone.entity.IkConstraint;
import com.alnovik.piecesbone.entity.Skeleton;
import com.alnovik.piecesbone.entity.Slot;

import java.util.ArrayList;
import java.util.List;

public class PiecesSkeletonFactory {
    public static int skeletonVersionCode = 1;

    public static Skeleton createSkeleton(String jsonString) {
        return getSkeleton(jsonString);
    }

    private static Skeleton getSkeleton(String jsonString) {
        // Null or empty input is rejected before parsing.
        if (jsonString == null || jsonString.length() <= 0) {
            throw new IllegalArgumentException("time cannot be negative.");
        }

        JSONObject jsonBody = JSONObject.parseObject(jsonString);

        List<Bone> bones = initByData(jsonBody);
        List<IkConstraint> ikConstraints = initIk(jsonBody);

        // The size, source and version fields below are copied only when their keys exist, leaving
        // the Skeleton's own values otherwise.
        Skeleton skeleton = new Skeleton(bones, ikConstraints);

        // skeleton info
        if (jsonBody.containsKey("width")) {
            skeleton.setWidth(jsonBody.getFloat("width"));
        }
        if (jsonBody.containsKey("height")) {
            skeleton.setHeight(jsonBody.getFloat("height"));
        }

        if (jsonBody.containsKey("source")) {
            skeleton.setSource(jsonBody.getString("source"));
        }

        if (jsonBody.containsKey("versionCode")) {
            skeleton.setVersionCode(jsonBody.getIntValue("versionCode"));
        }

        // slotInfo
        List<Slot> slots = new ArrayList<>();
        // Any failure while building slots is printed and swallowed; the finally still assigns
        // whatever slots were collected, possibly none.
        try {
            if (jsonBody.containsKey("slots")) {
                JSONArray jsonSlots = jsonBody.getJSONArray("slots");
                slots.addAll(JSON.parseArray(jsonSlots.toJSONString(), Slot.class));
            } else {
                // Without a "slots" array, each non-root bone gets one slot in bone order, using
                // its id for every string argument and fixed flag values.
                for (Bone bone : bones) {
                    if ("root".equals(bone.getId())) {
                        continue;
                    }
                    slots.add(new Slot(
                            bone.getId(),
                            bone.getId(),
                            bone.getId(),
                            bone.getId(),
                            false,
                            0x01,
                            false,
                            false,
                            bone.getId(),
                            1));
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            skeleton.setSlots(slots);
        }

        // relative arrangement
        Float x = jsonBody.getFloat("x");
        Float y = jsonBody.getFloat("y");
        Float scaleX = jsonBody.getFloat("sx");
        Float scaleY = jsonBody.getFloat("sy");
        String name = jsonBody.getString("name");

        // Position and scale are applied only when present, but the name is set even when it is
        // null.
        if (x != null) {
            skeleton.setWorldX(x);
        }
        if (y != null) {
            skeleton.setWorldY(y);
        }
        if (scaleX != null) {
            skeleton.setScaleX(scaleX);
        }
        if (scaleY != null) {
            skeleton.setScaleY(scaleY);
        }
        skeleton.setName(name);
        // installRuntimeData runs last, after bones, IK, slots and placement are all set.
        skeleton.installRuntimeData();

        return skeleton;
    }

    /**
     * Returns an empty list when "ik" is absent or empty. Each entry's "bones" names are copied as
     * strings; a missing "mix" defaults to 1 and a missing "ikName" to "unset".
     */
    public static List<IkConstraint> initIk(JSONObject jsonBody) {
        List<IkConstraint> ret = new ArrayList<>();

        String id;
        JSONArray bones;
        boolean bend;
        float ikMix;
        String ikName;

        JSONObject jsonObject;

        JSONArray jsonArray = jsonBody.getJSONArray("ik");

        if (jsonArray != null && jsonArray.size() > 0) {
            ret = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                id = jsonObject.getString("name");
                bones = jsonObject.getJSONArray("bones");
                bend = jsonObject.getBoolean("bend");
                ikMix = jsonObject.containsKey("mix") ? jsonObject.getFloatValue("mix") : 1;
                ikName = jsonObject.containsKey("ikName") ? jsonObject.getString("ikName") : "unset";
                List<String> realBoneArray = new ArrayList<>(bones.size());
                for (int j = 0; j < bones.size(); j++) {
                    realBoneArray.add(bones.getString(j));
                }

                ret.add(new IkConstraint(
                        id,
                        realBoneArray,
                        bend,
                        ikName,
                        ikMix));
            }
        }

        return ret;
    }

    /**
     * Works in two passes: every bone is created first, so a parent listed after its child can
     * still be found. Then each bone with a parentId gets its parent by id and the root reference.
     * If no bone has id "root", the root reference is null; a parentId with no match gives a null
     * parent.
     */
    public static List<Bone> initByData(JSONObject jsonBody) {
        List<Bone> ret = null;
        Bone rootBone = null;

        JSONArray bonesArray = jsonBody.getJSONArray("bones");
        if (bonesArray != null && bonesArray.size() > 0) {
            ret = new ArrayList<>(bonesArray.size());
            for (int i = 0; i < bonesArray.size(); i++) {
                Bone bone = initBoneAndChild(bonesArray.getJSONObject(i));
                ret.add(bone);
                if ("root".equals(bone.getId())) {
                    rootBone = bone;
                }
            }
        }

        for (int i = 0; i < ret.size(); i++) {
            Bone bone = ret.get(i);

            if (bone.getParentId() != null) {
                bone.setParent(findBone(bone.getParentId(), ret));
                bone.setRoot(rootBone);
            }
        }
        return ret;
    }

    /**
     * Linear search returning the first bone with the id, or null; with duplicate ids the earlier
     * one wins.
     */
    private static Bone findBone(String id, List<Bone> bones) {
        Bone ret = null;
        for (Bone bone : bones) {
            if (id.equals(bone.getId())) {
                ret = bone;
                break;
            }
        }
        return ret;
    }

    private static Bone initBoneAndChild(JSONObject jsonBody) {
        Bone ret;
        BoneData.TransformMode transform = BoneData.TransformMode.normal;
        // An unknown or null transform name is printed and leaves the mode at normal.
        if (jsonBody.containsKey("transform")) {
            try {
                transform = BoneData.TransformMode.valueOf(jsonBody.getString("transform"));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        // "a" and "l" are read as primitive ints, 0 when absent, while x, y, sx and sy are passed
        // as Floats that may be null.
        ret = new Bone(
                jsonBody.getString("id"),
                jsonBody.getString("parentId"),
                jsonBody.getFloat("x"),
                jsonBody.getFloat("y"),
                jsonBody.getFloat("sx"),
                jsonBody.getFloat("sy"),
                jsonBody.getIntValue("a"),
                jsonBody.getIntValue("l"),
                transform
        );

        ret.setName(jsonBody.getString("name"));

        ret.setSlot(jsonBody.getBoolean("slot"));

        // canEmpty is set only when the key is present.
        if (jsonBody.containsKey("canEmpty")) {
            ret.setCanEmpty(jsonBody.getBoolean("canEmpty"));
        }

        return ret;
    }

}
