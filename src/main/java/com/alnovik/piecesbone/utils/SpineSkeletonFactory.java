/*
 * Builds a Skeleton from the text of a Spine-style JSON document. getSkeleton parses the text once
 * and passes the same JSONObject to helpers that read the "bones", "ik", "slots" and "skeleton"
 * sections. Bones and IK constraints go into the Skeleton constructor, then width, height and
 * source are set, then slots, and installRuntimeData runs last. Parent links are resolved by id
 * only after every bone is read, so a parent may appear later in the array than its child.
 */
package com.alnovik.piecesbone.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnovik.piecesbone.entity.Bone;
import com.alnovik.piecesbone.entity.BoneData;
import com.alnovik.piecesbone.entity.IkConstraint;
import com.alnovik.piecesbone.entity.Skeleton;
import com.alnovik.piecesbone.entity.Slot;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: create spine skeleton
 */
public class SpineSkeletonFactory {

    /**
     * get spine skeleton by spine.json's str data
     *
     * @param data spine.json content
     * @return skeleton that spine.json({bones:{}...)'s bones
     */
    public static Skeleton getSkeleton(String data) {
        // An empty string is rejected in the same way as null.
        if (data == null || data.length() <= 0) {
            throw new IllegalArgumentException("data cannot be null.");
        }
        // translate the source json data
        JSONObject readValue = JSONObject.parseObject(data);
        List<Bone> bones = initByData(readValue);
        List<IkConstraint> ikConstraints = initIk(readValue);
        List<Slot> slots = initSlot(readValue);
        Skeleton skeletonData = new Skeleton(bones, ikConstraints);
        initSkeleton(skeletonData, readValue);
        skeletonData.setSlots(slots);
        // This runs only after bones, IK constraints, size, source and slots are all in place.
        skeletonData.installRuntimeData();
        return skeletonData;
    }

    /**
     * Slots keep their array order, and editIndex is the position in "slots": for example, the
     * third entry gets 2. The name is reused as both display name and English name, and the
     * remaining flags get fixed values.
     */
    public static List<Slot> initSlot(JSONObject json) {
        List<Slot> slots = new ArrayList<>();
        JSONArray jsonArray = json.getJSONArray("slots");
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject o = jsonArray.getJSONObject(i);
            Slot slot = new Slot();
            slot.setName(o.getString("name"));
            slot.setBone(o.getString("bone"));
            // When "attachment" is absent, the slot's attachment is left unset.
            if (o.containsKey("attachment")) {
                slot.setAttachment(o.getString("attachment"));
            }
            slot.setDisplayName(o.getString("name"));
            slot.setCanEmpty(false);
            slot.setEditIndex(i);
            slot.setEnglishName(o.getString("name"));
            slot.setAllowLocalImg(false);
            slot.setSkinType(1);
            slots.add(slot);
        }
        return slots;
    }

    private static void initSkeleton(Skeleton skeletonData, JSONObject o) {
        JSONObject skeleton = o.getJSONObject("skeleton");
        if (skeleton.containsKey("width")) {
            skeletonData.setWidth(skeleton.getFloat("width"));
        }

        if (skeleton.containsKey("height")) {
            skeletonData.setHeight(skeleton.getFloat("height"));
        }

        // The prefix "spine" is joined directly to the "spine" value, with no separator.
        skeletonData.setSource("spine" + skeleton.getString("spine"));
    }

    /**
     * Returns an empty list when "ik" is absent or empty. In each entry, mix defaults to 1 and
     * bendPositive to true, and bone names are copied in array order.
     */
    public static List<IkConstraint> initIk(JSONObject skeletonJson) {
        List<IkConstraint> ikdatas = new ArrayList<>();
        JSONArray jAarr = skeletonJson.getJSONArray("ik");
        if (jAarr != null && jAarr.size() > 0) {
            for (int i = 0; i < jAarr.size(); i++) {
                JSONObject jk = jAarr.getJSONObject(i);
                String s = jk.getString("target");
                JSONArray js = jk.getJSONArray("bones");
                String name = jk.getString("name");
                float mix = 1;
                if (jk.containsKey("mix")) {
                    mix = jk.getFloatValue("mix");
                }

                boolean ispoting = true;
                if (jk.containsKey("bendPositive")) {
                    ispoting = jk.getBoolean("bendPositive");
                }
                List<String> l = new ArrayList<>(js.size());
                for (int j = 0; j < js.size(); j++) {
                    l.add(js.getString(j));
                }
                IkConstraint ikdata = new IkConstraint(s, l, ispoting, name, mix);
                ikdatas.add(ikdata);
            }
        }
        return ikdatas;
    }

    /**
     * init the bones and link them into the inheritance tree
     */
    private static List<Bone> initByData(JSONObject data) {
        JSONArray boneObject = data.getJSONArray("bones");
        List<Bone> l = null;
        Bone root = null;
        if (boneObject != null && boneObject.size() > 0) {
            l = new ArrayList<Bone>(boneObject.size());
            for (int i = 0; i < boneObject.size(); i++) {
                JSONObject bo = boneObject.getJSONObject(i);
                Bone bone = initBoneAndChild(bo);
                l.add(bone);
                // The root is found by its id "root". If no bone has that id, every bone's root
                // link is null; if several do, the last one found is used.
                if ("root".equals(bone.getId())) {
                    root = bone;
                }
            }
        }
        // 层级关系
        for (int i = 0; i < l.size(); i++) {
            Bone bone = l.get(i);
            // Bones without a "parent" get neither a parent link nor a root link. findBone returns
            // null when the parent id names no bone in the list.
            if (bone.getParentId() != null) {
                bone.setParent(findBone(bone.getParentId(), l));
                bone.setRoot(root);
            }

        }
        return l;
    }

    /**
     * A linear search that returns the first bone with a matching id, so linking all bones costs
     * time proportional to the square of the bone count.
     */
    private static Bone findBone(String n, List<Bone> l) {
        for (Bone b : l) {
            if (n.equals(b.getId())) {
                return b;
            }
        }
        return null;
    }

    // 创建骨骼的初步信息 - 以及每个slot
    private static Bone initBoneAndChild(JSONObject bo) {
        // A field missing from the JSON falls back to its default: 0 for position, rotation and
        // length, 1 for each scale, and normal for the transform mode.
        float x = 0;
        float y = 0;
        float rotate = 0;
        float length = 0;
        String parentId = null;
        float scalex = 1;
        float scaley = 1;
        BoneData.TransformMode trstr = BoneData.TransformMode.normal;
        if (bo.containsKey("x")) {
            x = bo.getFloat("x");
        }
        if (bo.containsKey("y")) {
            y = bo.getFloat("y");
        }
        if (bo.containsKey("rotation")) {
            rotate = bo.getFloat("rotation");
        }
        if (bo.containsKey("length")) {
            length = bo.getFloat("length");
        }

        if (bo.containsKey("parent")) {
            parentId = bo.getString("parent");
        }
        if (bo.containsKey("scaleX")) {
            scalex = bo.getFloat("scaleX");
        }
        if (bo.containsKey("scaleY")) {
            scaley = bo.getFloat("scaleY");
        }
        if (bo.containsKey("transform")) {
            try {
                // An unknown "transform" string makes valueOf throw; the stack trace is printed
                // and the mode stays normal.
                trstr = BoneData.TransformMode.valueOf(bo.getString("transform"));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        Bone info = new Bone(bo.getString("name"), parentId, x, y, scalex, scaley, rotate, length, trstr);
        // Any bone with a length greater than 0 is marked as a slot.
        if (info.getLength() > 0)
            info.setSlot(true);
        // The name is copied from the id, which comes from the JSON "name" field.
        info.setName(info.getId());
        return info;
    }

}
