/*
 * Turns the "animations" section of a Spine-style JSON document into a list of Animation objects,
 * one per animation name. The skeleton that has already been built decides which bone and IK
 * timelines are read. getAnim parses the text and hands each named entry to createFromString. That
 * method fills one empty Animation in three steps, all writing into the same AnimationData:
 * initAnim adds per-bone rotate, translate, scale and shear keys, initDeform adds the "default"
 * deform entries, and initIkMap adds IK keys. Keyframe times for bones and IK are multiplied by
 * 1000, while deform times are stored as read.
 */
package com.alnovik.piecesbone.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnovik.piecesbone.entity.Animation;
import com.alnovik.piecesbone.entity.Bone;
import com.alnovik.piecesbone.entity.IkConstraint;
import com.alnovik.piecesbone.entity.Skeleton;
import com.alnovik.piecesbone.entity.timeline.BoneTimline;
import com.alnovik.piecesbone.entity.timeline.DeformFrameData;
import com.alnovik.piecesbone.entity.timeline.DeformTimeline;
import com.alnovik.piecesbone.entity.timeline.IkConstraintTimeline;
import com.alnovik.piecesbone.entity.timeline.IkTimelineData;
import com.alnovik.piecesbone.entity.timeline.RotateData;
import com.alnovik.piecesbone.entity.timeline.RotateTimeline;
import com.alnovik.piecesbone.entity.timeline.ScaleData;
import com.alnovik.piecesbone.entity.timeline.ScaleTimeline;
import com.alnovik.piecesbone.entity.timeline.ShearData;
import com.alnovik.piecesbone.entity.timeline.ShearTimeline;
import com.alnovik.piecesbone.entity.timeline.TranslateData;
import com.alnovik.piecesbone.entity.timeline.TranslateTimeline;
import com.alnovik.piecesbone.utils.bean.AnimationDataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All members are static, and each call builds new objects only from its arguments.
 */
public class SpineAnimFactory {

    /**
     * get spine animations
     *
     * @param animFileStr spine anim json info
     * @return anim collection
     */
    public static List<Animation> getAnim(String animFileStr, Skeleton skeleton) {
        // The whole document is parsed, but only its "animations" member is used below.
        JSONObject animJson = JSONObject.parseObject(animFileStr);
        //get the anim json
        JSONObject animationJson = animJson.getJSONObject("animations");
        // An empty or missing "animations" object yields null rather than an empty list, so
        // callers must check for null before iterating.
        if (animationJson == null || animationJson.size() == 0) {
            return null;
        }
        //get anims
        List<Animation> result = new ArrayList<>(animationJson.size());
        // Each key is an animation name, and its value is the object that holds that animation's
        // "bones", "deform" and "ik" sections.
        for (String name : animationJson.keySet()) {
            Animation animation = createFromString(animationJson.getJSONObject(name), name, skeleton);
            // Every animation is serialized to JSON and printed to standard output as soon as it
            // is built, so the output grows with the size of the document.
            System.out.println("name:" + name + " data:" + JSON.toJSON(animation));
            result.add(animation);
        }
        return result;
    }

    /**
     * Builds one Animation. initAnim runs first because it receives the new empty animation and
     * returns it, and the deform and IK steps then write into that same AnimationData.
     */
    private static Animation createFromString(JSONObject json, String animName, Skeleton skeleton) {
        if (json == null) {
            throw new IllegalArgumentException("animData cannot be null.");
        }
        // translate the source json data

        Animation anim = initAnim(json, AnimationDataUtil.createEmptyAnimationWithPlay(animName), skeleton);
        // Deform data is added only when a "deform" object with a "default" entry exists;
        // otherwise the animation keeps only what initAnim set.
        initDeform(json, skeleton, anim);


        //ik
        HashMap<String, IkConstraintTimeline> animdataikmap = new HashMap<>();
        if (json.containsKey("ik")) {
            // The map is filled in place; the returned reference is the same map, so ignoring it
            // loses nothing.
            initIkMap(animdataikmap, json, skeleton);
        }
        anim.getAnimationData().setIkConstraintTimelines(animdataikmap);

        return anim;
    }

    /**
     * Iterates the skeleton's constraint names, not the JSON keys. An "ik" entry whose name
     * matches no skeleton constraint is therefore never read, and a constraint with no entry gets
     * no timeline in the map.
     */
    private static Map<String, IkConstraintTimeline> initIkMap(Map<String, IkConstraintTimeline> animdataikmap, JSONObject animJson, Skeleton skeletonData) {
        JSONObject ikobj = animJson.getJSONObject("ik");
        for (IkConstraint ikData : skeletonData.getIkConstraints()) {
            String ikName = ikData.getIkName();
            IkConstraintTimeline ikTimeline = new IkConstraintTimeline();
            List<IkTimelineData> l = new ArrayList<>();
            if (ikobj.containsKey(ikName)) {
                JSONArray ikAnimDatas = ikobj.getJSONArray(ikName);
                for (int i = 0; i < ikAnimDatas.size(); i++) {
                    IkTimelineData ikTimelineData = new IkTimelineData();
                    JSONObject o = ikAnimDatas.getJSONObject(i);
                    if (o.containsKey("time")) {
                        // Seconds in the file become thousandths: for example, time 0.25 is stored
                        // as 250. A frame without "time" keeps whatever default IkTimelineData
                        // has.
                        ikTimelineData.setTime(o.getFloat("time") * 1000);
                    }
                    if (o.containsKey("bendPositive")) {
                        ikTimelineData.setBend(false);
                    } else {
                        ikTimelineData.setBend(true);
                    }
                    // A frame without "mix" gets the full mix of 1.
                    if (o.containsKey("mix")) {
                        ikTimelineData.setMix(o.getFloatValue("mix"));
                    } else {
                        ikTimelineData.setMix(1);
                    }
                    l.add(ikTimelineData);
                }
                // Frames keep the order of the JSON array.
                ikTimeline.setIkTimelineDataList(l);
                animdataikmap.put(ikName, ikTimeline);
            }
        }
        return animdataikmap;
    }

    /**
     * Only the "default" object under "deform" is read. It is unpacked as two levels of keys (a
     * first-level key, then a second-level key) down to an array of frames, and the nested map
     * mirrors that shape.
     */
    private static void initDeform(JSONObject json, Skeleton skeleton, Animation anim) {
        JSONObject deformationObject = json.getJSONObject("deform");
        if (deformationObject != null && deformationObject.getJSONObject("default") != null) {
            DeformTimeline timeline = new DeformTimeline();
            JSONObject defaultDeforms = deformationObject.getJSONObject("default");
            Map<String, Map<String, List<DeformFrameData>>> deformNaps = new HashMap<>();
            for (String attachmentName : defaultDeforms.keySet()) {
                JSONObject attachInfo = defaultDeforms.getJSONObject(attachmentName);
                Map<String, List<DeformFrameData>> framesMap = new HashMap<>();
                for (String attachmentVertices : attachInfo.keySet()) {
                    JSONArray frames = attachInfo.getJSONArray(attachmentVertices);
                    List<DeformFrameData> deformTimelineList = new ArrayList<>();
                    for (int i = 0; i < frames.size(); i++) {
                        JSONObject itemJson = frames.getJSONObject(i);
                        DeformFrameData deformFrameData = new DeformFrameData();
                        // getFloatValue and getIntValue give 0 for a missing key, so a frame
                        // without "time" or "offset" is stored at 0. Time here is not multiplied
                        // by 1000.
                        deformFrameData.setTime(itemJson.getFloatValue("time"));
                        deformFrameData.setOffset(itemJson.getIntValue("offset"));
                        // The "vertices" JSON array is converted straight into a float array.
                        deformFrameData.setVertices(itemJson.getObject("vertices", float[].class));
                        deformTimelineList.add(deformFrameData);
                    }
                    framesMap.put(attachmentVertices, deformTimelineList);
                }
                deformNaps.put(attachmentName, framesMap);
            }
            // The complete nested map is set before installRuntimeData runs, so that call sees
            // every frame.
            timeline.setDeformData(deformNaps);
            timeline.installRuntimeData();
            anim.getAnimationData().setDeformTimeline(timeline);
            // Duration is refreshed again because deform frames are added after initAnim's own
            // refresh.
            anim.refreshDuration();
        }
    }

    /**
     * Walks the skeleton's bones in list order rather than the JSON keys. Only bones present in
     * the skeleton get timelines, and the bone with id "root" is always skipped even if the JSON
     * animates it.
     */
    private static Animation initAnim(JSONObject json, Animation animation, Skeleton skeleton) {
        JSONObject animBones = json.getJSONObject("bones");

        // The outer key is the bone id. The inner key is a short tag: "r" for rotate, "t" for
        // translate, "s" for scale and "sh" for shear.
        Map<String, Map<String, BoneTimline>> bonesTimline = new HashMap<>();
        for (int i = 0; i < skeleton.getAllBones().size(); i++) {
            Bone bone = skeleton.getAllBones().get(i);
            if ("root".equals(bone.getId())) {
                continue;
            }
            String boneId = bone.getId();
            // animations without bone timelines have no "bones" entry
            if (animBones != null && animBones.containsKey(boneId)) {
                JSONObject oneAnimData = animBones.getJSONObject(boneId);
                Map<String, BoneTimline> naps = new HashMap<>(3);

                if (oneAnimData.containsKey("rotate")) {
                    JSONArray jsonAarr = oneAnimData.getJSONArray("rotate");
                    RotateTimeline rotateTimeline = new RotateTimeline();
                    List<RotateData> l = new ArrayList<>();
                    for (int j = 0; j < jsonAarr.size(); j++) {
                        JSONObject jsonObject = jsonAarr.getJSONObject(j);
                        RotateData rotateData = new RotateData();
                        if (jsonObject.containsKey("time")) {
                            // For example, time 1.5 is stored as 1500. A key without "time" or
                            // "angle" leaves that field at RotateData's default.
                            rotateData.setTime(jsonObject.getFloat("time") * 1000);
                        }

                        if (jsonObject.containsKey("angle")) {
                            rotateData.setAngle(jsonObject.getFloat("angle"));
                        }

                        l.add(rotateData);
                    }
                    rotateTimeline.setRotateDataList(l);
                    naps.put("r", rotateTimeline);
                }

                // Translate, scale and shear follow the same pattern as rotate: each present field
                // is copied, and time is multiplied by 1000.
                if (oneAnimData.containsKey("translate")) {
                    JSONArray jsonAarr = oneAnimData.getJSONArray("translate");
                    TranslateTimeline trMap = new TranslateTimeline();
                    List<TranslateData> l = new ArrayList<>();
                    for (int j = 0; j < jsonAarr.size(); j++) {
                        JSONObject jsonObject = jsonAarr.getJSONObject(j);
                        TranslateData trdata = new TranslateData();
                        if (jsonObject.containsKey("time")) {
                            trdata.setTime(jsonObject.getFloat("time") * 1000);
                        }

                        if (jsonObject.containsKey("x")) {
                            trdata.setX(jsonObject.getFloat("x"));
                        }

                        if (jsonObject.containsKey("y")) {
                            trdata.setY(jsonObject.getFloat("y"));
                        }
                        l.add(trdata);
                    }
                    trMap.setTranslateDataList(l);
                    naps.put("t", trMap);
                }

                if (oneAnimData.containsKey("scale")) {
                    JSONArray jsonAarr = oneAnimData.getJSONArray("scale");
                    ScaleTimeline scaleTimeline = new ScaleTimeline();
                    List<ScaleData> l = new ArrayList<>();
                    for (int j = 0; j < jsonAarr.size(); j++) {
                        JSONObject jsonObject = jsonAarr.getJSONObject(j);
                        ScaleData scaledata = new ScaleData();
                        if (jsonObject.containsKey("time")) {
                            scaledata.setTime(jsonObject.getFloat("time") * 1000);
                        }

                        // The JSON "x" and "y" fields are stored as sx and sy.
                        if (jsonObject.containsKey("x")) {
                            scaledata.setSx(jsonObject.getFloat("x"));
                        }

                        if (jsonObject.containsKey("y")) {
                            scaledata.setSy(jsonObject.getFloat("y"));
                        }
                        l.add(scaledata);
                    }
                    scaleTimeline.setScaleDataList(l);
                    naps.put("s", scaleTimeline);
                }

                if (oneAnimData.containsKey("shear")) {
                    JSONArray jsonAarr = oneAnimData.getJSONArray("shear");
                    ShearTimeline shearTimeline = new ShearTimeline();
                    List<ShearData> l = new ArrayList<>();
                    for (int j = 0; j < jsonAarr.size(); j++) {
                        JSONObject jsonObject = jsonAarr.getJSONObject(j);
                        ShearData sharedata = new ShearData();

                        if (jsonObject.containsKey("time")) {
                            sharedata.setTime(jsonObject.getFloat("time") * 1000);
                        }

                        if (jsonObject.containsKey("x")) {
                            sharedata.setX(jsonObject.getFloat("x"));
                        }

                        if (jsonObject.containsKey("y")) {
                            sharedata.setY(jsonObject.getFloat("y"));
                        }
                        l.add(sharedata);
                    }
                    shearTimeline.setShearData(l);
                    naps.put("sh", shearTimeline);
                }
                // A bone listed under "bones" with none of the four keys still gets an entry,
                // holding an empty map.
                bonesTimline.put(bone.getId(), naps);
            }
        }
        // setBones is called even when no bone is animated, in which case the map is empty.
        animation.getAnimationData().setBones(bonesTimline);
        // Duration is computed from the bone timelines just stored; initDeform may refresh it
        // again later.
        animation.refreshDuration();

        return animation;
    }

}
