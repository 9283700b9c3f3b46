/*
 * Describes one timed animation on a cinematic lens and puts it on the PiecesCinematic timeline.
 * It can retarget a source clip onto a role's skeleton, turn a list of key transforms into
 * movement along a path, and keep the body, expression, gif and path events in step. generalAnim
 * builds an Anim from a material, a retargetAnim overload fills animClip, animName and
 * originalTime, and initEvent creates the events and adds them. modifyStartTime, confirmMotionPath
 * and modifyMotionPathFirstPoint reschedule those events after edits, and cleanUp and the delete
 * methods take them off the timeline. Retargeting builds a SkeletonMapping from one of three
 * static bone-name tables, resamples every mapped joint, then rewrites the root track with scaled
 * translations. Times are offsets from the lens start, and an animTime of zero means the clip's
 * own length.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.jme3.anim.AnimClip;
import com.jme3.anim.AnimComposer;
import com.jme3.anim.AnimFactory;
import com.jme3.anim.AnimTrack;
import com.jme3.anim.Armature;
import com.jme3.anim.Joint;
import com.jme3.anim.MorphTrack;
import com.jme3.anim.SkinningControl;
import com.jme3.anim.TransformTrack;
import com.jme3.anim.util.HasLocalTransform;
import com.jme3.animation.Bone;
import com.jme3.animation.Skeleton;
import com.jme3.animation.Track;
import com.jme3.cinematic.MotionPath;
import com.jme3.math.FastMath;
import com.jme3.math.Quaternion;
import com.jme3.math.Transform;
import com.jme3.math.Vector3f;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.jme3.scene.plugins.bvh.BoneMapping;
import com.jme3.scene.plugins.bvh.SkeletonMapping;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.DiyRole3DAdvance;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.J3oRes;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Normal3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Prop3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Weapon3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.utils.AnimUtils;
import com.brinotia.pieces.template.player.three.dimen.ui.player.utils.StringUtils;
import com.callevex.android.inner.AnimClipEditor;
import com.jme3.cinematic.events.MotionEvent.Direction;
import com.callevex.android.inner.LogUtils;
import com.callevex.android.inner.MiscUtils;
import com.callevex.android.inner.PoseSampler;
import jme3utilities.Validate;
import com.callevex.android.inner.TrackUtils;
import com.callevex.android.inner.UtilHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Anim implements Cloneable, Comparable< Anim > {
    /**
     * Root joint name for clips already on the pieces skeleton. The source-2 and version-2
     * branches of retargetAnim(clip, role) hand it to AnimUtils.retargetClip, and
     * retargetAnimByWes passes it on as the joint whose translations get scaled.
     */
    public static final String Pieces_RootBone_Name = "pieces:Hips";

    /**
     * Prop attachment joint names. Every AnimUtils.retargetClip call in retargetAnim(clip, role)
     * passes these along with the root name.
     */
    public static final String Pieces_LeftPropBone_Name = "pieces:prop-lefthand";
    public static final String Pieces_RightPropBone_Name = "pieces:prop-righthand";
    public static final String Pieces_HeadPropBone_Name = "pieces:prop-head";
    //\u52A8\u4F5C\u5206\u5C42\u540D\u5B57
    public static final String LayerExpressionAnim = "LayerExpressionAnim";
    /**
     * Layer that initEvent creates on the composer; both the default 2D path clip and the rebuilt
     * one play on it.
     */
    public static final String LayerNormalAnim = "SpatialLayer";
    //\u666E\u901A\u52A8\u4F5C\u540D\u5B57
    private static final String NormalAnimName = "normalAnimName";
    private static final Logger logger = LoggerFactory.getLogger("piecesAnim");
    /**
     * Root joint name of the Mixamo-style skeleton. It is used for roles below version 2 and as
     * the root in retargetAnimByWesByMixamo.
     */
    public static final String Mixamo_RootBone_Name="mixamorig:Hips";

    /**
     * Static name tables filled once by the static block. boneMap maps Mixamo joint names to
     * pieces names, boneMapMotion maps BVH-style names to pieces names, and boneMapBvhToMixamo
     * maps the same BVH-style names to Mixamo names.
     */
    private static final Map<String, String> boneMap = new HashMap<>();
    private static final Map<String, String> boneMapMotion = new HashMap<>();
    private static final Map<String, String> boneMapBvhToMixamo = new HashMap<>();

    static {
        // Each table is filled by its own init method into a separate map, so the order of these
        // three calls does not matter.
        initBoneNameMapPieces(boneMap);
        initBoneNameMap(boneMapMotion);
        initBvhMixamoBoneNameMap(boneMapBvhToMixamo);
    }

    private String animName;
    /**
     * Name of the 2D path clip in the composer. It starts as NormalAnimName and is replaced by a
     * random six-character name each time confirmMotionPath rebuilds the clip in 2D mode.
     */
    private String animNormalName = NormalAnimName;
    private String displayName;
    private long id;
    /**
     * animTime is the scheduled duration on the lens and may be clamped; zero means fall back to
     * originalTime, the retargeted clip length, when events are created. animStartTime is the
     * offset from the lens start and the only key compareTo uses.
     */
    private float animTime;
    private float originalTime;
    private float animStartTime;
    /**
     * Stored, cloned and exposed only; none of the timing methods in this class read it.
     */
    private float speed;


    /**
     * Set for type 556 by generalAnim. initEvent does nothing for an expression anim; such an anim
     * is scheduled through initExpressionEvent instead.
     */
    private boolean isExpression;//\u662F\u5426\u662F\u8868\u60C5
    /**
     * Deep-cloned by clone and cleaned up recursively by cleanUp and deleteExpression.
     */
    private Anim animExpression;//\u52A8\u4F5C\u8FD8\u5305\u542B\u7684\u8F85\u52A9\u8868\u60C5
    private GifExpression gifExpression;//\u8868\u60C5Gif

    /**
     * j3oPath and mPack come from the material in generalAnim; mPack holds the material info
     * serialized to JSON with fastjson.
     */
    private String j3oPath;
    private String mPack;
    /**
     * Category id from the material. Type 532 forces originalTime to 3 in both retargetAnim
     * overloads, and 556 marks an expression.
     */
    private int type;
    private int version;//\u7248\u672C\u53F7
    /**
     * A source of 2 selects the body-type scaled retarget in retargetAnim(clip, role); any other
     * value picks a route by role version.
     */
    private int source;
    /**
     * True after the no-argument constructor and false for anims from generalAnim. clone copies
     * it, but no scheduling code reads it.
     */
    @Deprecated
    private boolean self;//\u662F\u5426\u4E3A\u81EA\u5E26\u7684


    /**
     * Events and runtime objects are excluded from JSON in both directions, so a deserialized Anim
     * has none of them until initEvent or the path methods build them.
     */
    @JSONField(deserialize = false, serialize = false)
    private PiecesRole3dAnimEvent animEvent;
    @JSONField(deserialize = false, serialize = false)
    private AnimEvent3D animEventExpression;//\u52A8\u4F5C\u8FD8\u5305\u542B\u7684\u8F85\u52A9\u8868\u60C5
    /**
     * Path event for 2D mode; it plays animClipNormal on LayerNormalAnim.
     */
    @JSONField(deserialize = false, serialize = false)
    private AnimEvent3D animEventPath;

    /**
     * Weapon slots handed to the PiecesRole3dAnimEvent when it is created. addWeapon updates them
     * and pushes all three to the event.
     */
    private Weapon3D weapon3DLeft;//\u89D2\u8272\u7684\u624B\u90E8\u9053\u5177
    private Weapon3D weapon3DRight;//\u89D2\u8272\u7684\u624B\u90E8\u9053\u5177
    private Weapon3D weapon3DHead;//\u89D2\u8272\u7684\u5934\u90E8\u9053\u5177

    /**
     * animClip is the retargeted body clip. animClipNormal is the keyframed clip built from
     * transformList for 2D path motion and added to the composer.
     */
    @JSONField(deserialize = false, serialize = false)
    private AnimClip animClip;
    @JSONField(deserialize = false, serialize = false)
    private AnimClip animClipNormal;
    /**
     * Key transforms of the movement path, in order. Index 0 is the start pose handed to the body
     * event, and two or more entries are needed before any path event is built. It carries no JSON
     * exclusion and has public accessors.
     */
    protected List< Transform > transformList;
    /**
     * 3D path whose way points are the translations of transformList. Later rebuilds reuse it by
     * clearing its way points.
     */
    @JSONField(deserialize = false, serialize = false)
    private MotionPath motionPath;//3d \u4F7F\u7528\u8FD9\u91CC\u8DEF\u5F84\u8BA1\u7B97\u7C7B\u548C\u52A8\u4F5C\u6574\u5408
    /**
     * Path start offset and total path duration, stored in JSON under the short keys pstime and
     * pttime. initEvent and the Prop3D branch of confirmMotionPath treat zero as unset.
     */
    @JSONField(name = "pstime")

    private float pathStartTime;//\u4F4D\u79FB\u52A8\u753B\u5F00\u59CB\u65F6\u95F4
    @JSONField(name = "pttime")
    private float pathTotalTime;//\u4F4D\u79FB\u52A8\u753B\u603B\u65F6\u95F4

    /**
     * 3D path event created once in confirmMotionPath3D; later rebuilds only remove it and add it
     * again.
     */
    @JSONField(deserialize = false, serialize = false)
    private MotionEventRole motionEvent; //\u6C34\u5E73\u5750\u6807\u4E0B \u89D2\u8272\u7684\u4F4D\u79FB\u7EC4\u6210\u90E8\u5206

    /**
     * The timing fields start at zero, so initEvent falls back to originalTime for the duration.
     */
    public Anim() {
        this.self = true;
    }

    public void setWeapon3DLeft(Weapon3D weapon3DLeft) {
        this.weapon3DLeft = weapon3DLeft;
    }

    public Weapon3D getWeapon3DLeft() {
        return weapon3DLeft;
    }

    public Weapon3D getWeapon3DRight() {
        return weapon3DRight;
    }

    public Weapon3D getWeapon3DHead() {
        return weapon3DHead;
    }

    public void setWeapon3DRight(Weapon3D weapon3DRight) {
        this.weapon3DRight = weapon3DRight;
    }

    public void setWeapon3DHead(Weapon3D weapon3DHead) {
        this.weapon3DHead = weapon3DHead;
    }

    /**
     * Stores the weapon only when the body event exists; without an event the call changes
     * nothing, not even the slot. An unlisted type leaves every slot as it was but still re-sends
     * the current three to the event.
     */
    public void addWeapon(Weapon3D weapon3D, DiyRole3DAdvance.DIY_PROP_TYPE type) {
        if (animEvent != null) {
            logger.info(" addWeapon:" + type);
            switch (type) {
                case LEFT_HAND:
                    weapon3DLeft = weapon3D;
                    break;
                case RIGHT_HAND:
                    weapon3DRight = weapon3D;
                    break;
                case HEAD_TOP:
                    weapon3DHead = weapon3D;
                    break;
                default:
                    break;
            }
            animEvent.setWeapon3D(weapon3DLeft, weapon3DRight, weapon3DHead);
        }
    }

    /**
     * \u52A8\u753B\u91CD\u5B9A\u5411
     */
    public void retargetAnim(AnimClip clip, Role3D role) {
        // Picks one of three retarget routes. Source 2 uses the pieces root with a scale chosen
        // from the role's body type. Otherwise, roles of version 2 or higher translate Mixamo
        // joint names through boneMap, and older roles are retargeted from the Mixamo root. The
        // last two routes use role.getScale().
        AnimClip newAnimClip;
        if (source == 2) {
            int bodyType = role.getBodyType();
            // Body types 0 and 1 use 0.35343915, type 2 and any unlisted type keep 1, and type 3
            // uses 0.8677. For example, body type 3 passes 0.8677 to AnimUtils.retargetClip.
            float scale = 1;
            if (bodyType == 0 || bodyType == 1) {
                scale = 0.35343915f;
            } else if (bodyType == 2) {
                scale = 1;
            } else if (bodyType == 3) {
                scale = 0.8677f;
            }
            logger.info("  piece\u9AA8\u9ABC\u6807\u51C6\u52A8\u4F5C\uFF1A" + scale);

            newAnimClip = AnimUtils.retargetClip(clip, role.getSpatial(), Pieces_RootBone_Name, Pieces_LeftPropBone_Name, Pieces_RightPropBone_Name, Pieces_HeadPropBone_Name, scale);
        } else {
            if (role.getVersion() >= 2) {
                newAnimClip = AnimUtils.retargetClip(clip, boneMap, role.getSpatial(), Pieces_RootBone_Name, Pieces_LeftPropBone_Name, Pieces_RightPropBone_Name, Pieces_HeadPropBone_Name, role.getScale());
            } else {
                newAnimClip = AnimUtils.retargetClip(clip, role.getSpatial(), Mixamo_RootBone_Name, Pieces_LeftPropBone_Name, Pieces_RightPropBone_Name, Pieces_HeadPropBone_Name, role.getScale());
            }

        }
        // A null result from AnimUtils is stored as is, and animName and originalTime keep their
        // values from any earlier load.
        animClip = newAnimClip;

        if (animClip != null) {
            animName = animClip.getName();
            originalTime = (float) animClip.getLength();//\u52A8\u4F5C\u7684\u603B\u7684\u65F6\u95F4
            // Type 532 overrides the clip length with 3 here but, unlike the five-argument
            // overload, leaves animTime unchanged.
            if (type == 532) {
                originalTime = 3;
            }
            logger.info("loadAnimClipFromJ3o:" + animClip.getName() + " animTime:" + animTime + "  scale:" + role.getScale());
        }
    }

    /**
     * Retargets through the local SkeletonMapping routines instead of AnimUtils. Body types 0 and
     * 1 map BVH-style joint names to Mixamo names; every other body type maps them to pieces
     * names. The result is stored in animClip and read right away for its name and length.
     */
    public void retargetAnim(AnimClip clip, Spatial sourceItem, Spatial target, float scale, int bodyType) {
        if (bodyType == 0 || bodyType == 1) {
            animClip = retargetAnimByWesByMixamo(clip, AnimUtils.findSkinningControl(sourceItem), AnimUtils.findSkinningControl(target), scale);
        } else {
            animClip = retargetAnimByWes(clip, AnimUtils.findSkinningControl(sourceItem), AnimUtils.findSkinningControl(target), scale);
        }

        animName = animClip.getName();
        originalTime = (float) animClip.getLength();//\u52A8\u4F5C\u7684\u603B\u7684\u65F6\u95F4
        // Type 532 sets both the clip length and the scheduled duration to 3, so a zero-duration
        // fallback is never needed for it.
        if (type == 532) {
            originalTime = 3;
            animTime = 3;
        }
        LogUtils.logValue(new StringBuilder("loadAnimClipFromJ3o:").append(animClip.getName()).append(" animTime:").append(animTime).append(" originalTime:"), originalTime, logger);
    }

    /**
     * \u8BA1\u7B97\u5C55\u793A\u7684\u907F\u514D\u5230\u8FBE\u8FC7\u5FEB
     */
    private float calculateDisTime(float time) {
        // Sums the distances between consecutive path translations, divides by 5 and caps the
        // result at time. For points (0,0,0), (3,4,0), (3,4,12) the distance is 5 + 12 = 17,
        // giving 3.4, which a time of 2 cuts to 2. Needs a non-null transformList; with fewer than
        // two points the result is 0.
        float dis = 0;
        for (int i = 1; i < transformList.size(); i++) {
            float disT = transformList.get(i).getTranslation().distance(transformList.get(i - 1).getTranslation());
            dis += disT;
        }
        float disTime = dis / 5;
        LogUtils.logValue(new StringBuilder(" confirmMotionPath dis: ").append(dis).append(" time:").append(disTime).append(" maxtime:"), time, logger);
        if (disTime > time) {
            disTime = time;
        }
        return disTime;
    }

    @Override
    public Anim clone() {
        // Scalar and name fields are copied by value, animExpression by a recursive clone, and
        // transformList transform by transform. Clips, events, motion path, motion event, weapons
        // and gifExpression are the same objects as in the source. A clone therefore shares
        // timeline events with its source, and removing one's events from the cinematic removes
        // the other's too.
        Anim anim = new Anim();
        anim.animName = this.animName;
        anim.animNormalName = this.animNormalName;
        anim.displayName = this.displayName;
        anim.id = this.id;
        anim.animTime = this.animTime;
        anim.originalTime = this.originalTime;
        anim.animStartTime = this.animStartTime;
        anim.pathStartTime = this.pathStartTime;
        anim.pathTotalTime = this.pathTotalTime;
        anim.animExpression =  (this.animExpression==null?null:this.animExpression.clone()) ;//\u52A8\u4F5C\u8FD8\u5305\u542B\u7684\u8F85\u52A9\u8868\u60C5
        anim.gifExpression = this.gifExpression;
        anim.self = this.self;
        anim.source = this.source;
        anim.isExpression = this.isExpression;
        anim.version = this.version;
        anim.weapon3DLeft = this.weapon3DLeft;
        anim.weapon3DRight = this.weapon3DRight;
        anim.weapon3DHead = this.weapon3DHead;
        anim.speed = this.speed;
        anim.type = this.type;
        anim.j3oPath = this.j3oPath;
        anim.mPack = this.mPack;

        // Deep copy, so moving path points on the clone does not move the source's points.
        anim.transformList = Anim.cloneTransformList(transformList);
        anim.animClip = this.animClip;
        anim.animEvent = this.animEvent;
        anim.animEventExpression = this.animEventExpression;
        anim.animEventPath = this.animEventPath;
        anim.animClipNormal = this.animClipNormal;
        anim.motionEvent = this.motionEvent;
        anim.motionPath = this.motionPath;
        return anim;

    }

    /**
     * Returns null for a null list and keeps null entries as nulls, so the copy has the same size
     * and order as the input.
     */
    private static List< Transform > cloneTransformList(List< Transform > list) {
        if (list == null) {
            return null;
        }
        List< Transform > newList = new ArrayList<>(list.size());
        for (Transform transform : list) {
            newList.add(transform == null ? null : transform.clone());
        }
        return newList;

    }

    @Override
    public int compareTo(Anim anim) {
        return Float.compare(this.animStartTime, anim.getAnimStartTime());
    }

    /**
     * @param animName
     * @param animTime      default  Time is anim onece over time
     * @param animStartTime on Cinema how long start to display anim over
     * @param self          need Role default is true
     */
    public Anim(String animName, float animTime, float animStartTime, boolean self) {
        // displayName starts out equal to animName; the timing arguments go straight into the
        // fields that initEvent later defaults and clamps.
        this.animName = animName;
        this.displayName = animName;
        this.animTime = animTime;
        this.animStartTime = animStartTime;
        this.self = self;
    }


    /**
     * Builds a BVH-to-Mixamo mapping from the joints of the source armature. Joints missing from
     * boneMapBvhToMixamo are logged and left out. Listed spine, head, neck, leg, foot, toe,
     * shoulder, arm and hip targets get rotation limits, and every other mapped joint gets an
     * identity twist.
     */
    private AnimClip retargetAnimByWesByMixamo(AnimClip animClip, SkinningControl origin, SkinningControl target, float scale) {
        SkeletonMapping mapping = new SkeletonMapping();
        for (Joint joint : origin.getArmature().getJointList()) {
            BoneMapping map = new BoneMapping();
            map.setSourceName(joint.getName());
            if (boneMapBvhToMixamo.containsKey(joint.getName())) {
                map.setTargetName(boneMapBvhToMixamo.get(joint.getName()));
            } else {
                logger.info(" error joint name:" + joint.getName());
                continue;
            }
            // Each branch passes three fixed limit values, with the mapping entry, to
            // LogUtils.setRotationLimits. The values match the ones retargetAnimByWes uses for the
            // same joint.
            if (map.getTargetName().equals("mixamorig:Spine")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, FastMath.PI * 2, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("mixamorig:Spine1")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, FastMath.PI * 2, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("mixamorig:Spine2")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, FastMath.PI * 2, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("mixamorig:Head")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, FastMath.PI * 2, FastMath.PI * 2, map);

            } else if (map.getTargetName().equals("mixamorig:Neck")) {
                LogUtils.setRotationLimits(0, FastMath.PI * 2, 0, map);

            } else if (map.getTargetName().equals("mixamorig:LeftUpLeg")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, FastMath.PI * 2, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("mixamorig:LeftLeg")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, 4.0142574f, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("mixamorig:LeftFoot")) {
                LogUtils.setRotationLimits(-0.43633232f, 3.4906585f, -0.43633232f, map);
            } else if (map.getTargetName().equals("mixamorig:LeftToeBase")) {
                LogUtils.setRotationLimits(0.43633232f, FastMath.PI, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("mixamorig:LeftToe_End")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, FastMath.PI * 2, FastMath.PI * 2, map);

            } else if (map.getTargetName().equals("mixamorig:RightUpLeg")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, FastMath.PI * 2, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("mixamorig:RightLeg")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, 2.268928f, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("mixamorig:RightFoot")) {
                LogUtils.setRotationLimits(-0.43633232f, 2.7925267f, 0.43633232f, map);
            } else if (map.getTargetName().equals("mixamorig:RightToeBase")) {
                LogUtils.setRotationLimits(0.43633232f, FastMath.PI, 0, map);
            } else if (map.getTargetName().equals("mixamorig:RightToe_End")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, FastMath.PI * 2, FastMath.PI * 2, map);

            } else if (map.getTargetName().equals("mixamorig:LeftShoulder")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, 0, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("mixamorig:LeftArm")) {
                LogUtils.setRotationLimits(-0.0f, 0.91629785f, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("mixamorig:RightArm")) {
                LogUtils.setRotationLimits(-0.0f, -0.70162237f, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals(Mixamo_RootBone_Name)) {
                LogUtils.setRotationLimits(-FastMath.PI, FastMath.PI * 2, FastMath.PI * 2, map);
            } else {
                // Mapped joints without a listed limit, such as hands, fingers and the eye entries
                // whose targets are 1 and 2, get an identity twist and are still added.
                map.setTwist(Quaternion.IDENTITY);
            }
            mapping.addMapping(map);

        }

        logger.info(" mixamo\u9AA8\u9ABC\u52A8\u4F5C\u91CD\u5B9A\u5411scale:" + scale);
        // Root translations are multiplied by 2624 in retargetAnimationWithRootScale, so a source
        // root translation of (0, 1, 0) becomes (0, 2624, 0).
        return retargetAnimationWithRootScale(animClip, origin.getArmature(), target.getArmature(), mapping, animClip.getName(), Mixamo_RootBone_Name, 2624);
    }

    /**
     * Same mapping build as retargetAnimByWesByMixamo, but through boneMapMotion, so the targets
     * are pieces joint names. The caller's scale becomes the root translation scale.
     */
    private AnimClip retargetAnimByWes(AnimClip animClip, SkinningControl origin, SkinningControl target, float scale) {
        SkeletonMapping mapping = new SkeletonMapping();
        for (Joint joint : origin.getArmature().getJointList()) {
            BoneMapping map = new BoneMapping();
            map.setSourceName(joint.getName());
            if (boneMapMotion.containsKey(joint.getName())) {
                map.setTargetName(boneMapMotion.get(joint.getName()));
            } else {
                logger.info(" error joint name:" + joint.getName());
                continue;
            }

            // The limit values match the Mixamo routine joint for joint; only the name prefix of
            // each target differs.
            if (map.getTargetName().equals("pieces:Spine")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, FastMath.PI * 2, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("pieces:Spine1")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, FastMath.PI * 2, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("pieces:Spine2")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, FastMath.PI * 2, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("pieces:Head")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, FastMath.PI * 2, FastMath.PI * 2, map);

            } else if (map.getTargetName().equals("pieces:Neck")) {
                LogUtils.setRotationLimits(0, FastMath.PI * 2, 0, map);

            } else if (map.getTargetName().equals("pieces:LeftUpLeg")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, FastMath.PI * 2, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("pieces:LeftLeg")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, 4.0142574f, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("pieces:LeftFoot")) {
                LogUtils.setRotationLimits(-0.43633232f, 3.4906585f, -0.43633232f, map);
            } else if (map.getTargetName().equals("pieces:LeftToeBase")) {
                LogUtils.setRotationLimits(0.43633232f, FastMath.PI, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("pieces:LeftToe_End")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, FastMath.PI * 2, FastMath.PI * 2, map);

            } else if (map.getTargetName().equals("pieces:RightUpLeg")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, FastMath.PI * 2, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("pieces:RightLeg")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, 2.268928f, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("pieces:RightFoot")) {
                LogUtils.setRotationLimits(-0.43633232f, 2.7925267f, 0.43633232f, map);
            } else if (map.getTargetName().equals("pieces:RightToeBase")) {
                LogUtils.setRotationLimits(0.43633232f, FastMath.PI, 0, map);
            } else if (map.getTargetName().equals("pieces:RightToe_End")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, FastMath.PI * 2, FastMath.PI * 2, map);

            } else if (map.getTargetName().equals("pieces:LeftShoulder")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, 0, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("pieces:LeftArm")) {
                LogUtils.setRotationLimits(-0.0f, 0.91629785f, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("pieces:RightArm")) {
                LogUtils.setRotationLimits(-0.0f, -0.70162237f, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals(Pieces_RootBone_Name)) {
                LogUtils.setRotationLimits(-FastMath.PI, FastMath.PI * 2, FastMath.PI * 2, map);
            } else {
                // Unlisted pieces joints, including hands and fingers, get an identity twist but
                // are still added to the mapping.
                map.setTwist(Quaternion.IDENTITY);
            }
            mapping.addMapping(map);

        }
        // Example: a scale of 0.8677 turns a source root translation of (0, 100, 0) into (0,
        // 86.77, 0) on the retargeted root track.
        return retargetAnimationWithRootScale(animClip, origin.getArmature(), target.getArmature(), mapping, animClip.getName(), Pieces_RootBone_Name, scale);
    }

    /**
     * @return 3d  \u52A8\u6548
     */
    private AnimClip retargetAnimByAi(AnimClip animClip, SkinningControl origin, SkinningControl target, float scale) {
        // Maps each source joint to the same name on the target, so both armatures must use pieces
        // joint names. Its limit values differ from the other two routines, mostly for legs, feet
        // and arms, and the root track is rebuilt with a translation scale of 1 whatever scale is
        // passed.
        SkeletonMapping mapping = new SkeletonMapping();
        for (Joint joint : origin.getArmature().getJointList()) {
            BoneMapping map = new BoneMapping();
            map.setSourceName(joint.getName());
            map.setTargetName(joint.getName());
            logger.info(" retargetAnimByAi joint.getName():" + joint.getName());
            if (map.getTargetName().equals("pieces:Spine")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, FastMath.PI * 2, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("pieces:Spine1")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, FastMath.PI * 2, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("pieces:Spine2")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, FastMath.PI * 2, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("pieces:Head")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, FastMath.PI * 2, FastMath.PI * 2, map);

            } else if (map.getTargetName().equals("pieces:Neck")) {
                LogUtils.setRotationLimits(0, FastMath.PI * 2, 0, map);

            } else if (map.getTargetName().equals("pieces:LeftUpLeg")) {
                LogUtils.setRotationLimits(FastMath.PI, FastMath.PI, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("pieces:LeftLeg")) {
                LogUtils.setRotationLimits(FastMath.PI, FastMath.PI, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("pieces:LeftFoot")) {
                LogUtils.setRotationLimits(3.9269907f, FastMath.PI, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("pieces:LeftToeBase")) {
                LogUtils.setRotationLimits(4.1887903f, FastMath.PI, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("pieces:LeftToe_End")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, FastMath.PI * 2, FastMath.PI * 2, map);
                // toe ends are not added to the mapping
                continue;

            } else if (map.getTargetName().equals("pieces:RightUpLeg")) {
                LogUtils.setRotationLimits(FastMath.PI, FastMath.PI, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("pieces:RightLeg")) {
                LogUtils.setRotationLimits(FastMath.PI, FastMath.PI, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("pieces:RightFoot")) {
                LogUtils.setRotationLimits(3.9269907f, FastMath.PI, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("pieces:RightToeBase")) {
                LogUtils.setRotationLimits(4.1887903f, FastMath.PI, FastMath.PI * 2, map);
            } else if (map.getTargetName().equals("pieces:RightToe_End")) {
                LogUtils.setRotationLimits(-FastMath.PI * 2, FastMath.PI * 2, FastMath.PI * 2, map);
                continue;

            } else if (map.getTargetName().equals("pieces:LeftShoulder")) {
                LogUtils.setRotationLimits(-FastMath.PI / 2, -0.87266463f, 0f, map);
            } else if (map.getTargetName().equals("pieces:LeftArm")) {
                LogUtils.setRotationLimits(0, 2.268928f, 0, map);
            } else if (map.getTargetName().equals("pieces:LeftForeArm")) {
                LogUtils.setRotationLimits(0, 0, -0.0f, map);
            } else if (map.getTargetName().equals("pieces:LeftHand")) {
                LogUtils.setRotationLimits(0, 0, -0.0f, map);
            } else if (map.getTargetName().equals("pieces:RightShoulder")) {
                LogUtils.setRotationLimits(0, 0, 0, map);

            } else if (map.getTargetName().equals("pieces:RightArm")) {
                LogUtils.setRotationLimits(0, 0, 0, map);
            } else if (map.getTargetName().equals("pieces:LeftForeArm")) {
                LogUtils.setRotationLimits(0, 0, 0, map);
            } else if (map.getTargetName().equals("pieces:RightHand")) {
                LogUtils.setRotationLimits(0, 0, 0, map);
            } else if (map.getTargetName().equals("pieces:Hips")) {
                // The hips are matched here by a literal name rather than Pieces_RootBone_Name;
                // both hold the same text.
                LogUtils.setRotationLimits(-FastMath.PI, FastMath.PI, FastMath.PI, map);
            } else {
                // joints without limits are left out of the mapping
                continue;
            }
            mapping.addMapping(map);

        }


        logger.info(" ai\u751F\u6210\u52A8\u4F5C\u9AA8\u9ABC\u52A8\u4F5C\u91CD\u5B9A\u5411scale:" + scale);
        return retargetAnimationWithRootScale(animClip, origin.getArmature(), target.getArmature(), mapping, animClip.getName(), Pieces_RootBone_Name, 1);
    }

    /**
     * Returns the first TransformTrack in the clip whose target is a Joint with the given name, or
     * null if there is none. jointName is the receiver of equals, so a null name throws.
     */
    private TransformTrack findJointTrack(AnimClip clip, String jointName) {
        for (AnimTrack track : clip.getTracks()) {
            if (track instanceof TransformTrack) {
                TransformTrack transformTrack = (TransformTrack) track;
                if (transformTrack.getTarget() instanceof Joint && jointName.equals(((Joint) transformTrack.getTarget()).getName())) {
                    return transformTrack;
                }
            }
        }
        return null;
    }

    /**
     * Retargets each mapped joint track onto the target armature, copies the remaining
     * tracks, then rebuilds the root joint track with its translations scaled.
     *
     * @param scale root translation scale
     */
    private AnimClip retargetAnimationWithRootScale(AnimClip srcAnimClip,
                                                   Armature srcArmature, Armature srcAnimArmature,
                                                   SkeletonMapping map, String animName, String rootJointName, float scale) {
        // Rebuilds the clip in three passes. Every target joint with a mapping entry gets a new
        // track sampled from the source pose at the source track's key times. Every track that is
        // not a joint transform track is copied across. The root joint track is then replaced by
        // one whose translations come from the source root joint times scale. srcAnimArmature
        // receives the armature the result is built for.
        Validate.nonNull(srcArmature, "source armature");
        Validate.nonNull(srcAnimArmature, "target armature");
        Validate.nonNull(map, "map");
        Validate.nonNull(animName, "result name");

        AnimClip resultAnim = new AnimClip(animName);
        // Samplers are cached by key time and shared across joints, so each distinct time is posed
        // and mapped only once. A later joint whose track uses the same times reuses the samplers
        // of the first joint that met those times.
        Map< Float, PoseSampler > samplers = new TreeMap<>();

        int targetJointsNum = srcAnimArmature.getJointCount();
        for (int i = 0; i < targetJointsNum; i++) {
            Joint targetJoint = srcAnimArmature.getJoint(i);
            // The mapping is looked up by target joint name; a target joint with no entry gets no
            // track in the result.
            BoneMapping boneMap = map.get(targetJoint.getName());
            if (boneMap != null) {
                // The mapped source joint must exist in the source armature or Validate throws.
                // Its track is the first joint TransformTrack in the source clip aimed at that
                // joint id.
                int srcJointId = srcArmature.getJointIndex(boneMap.getSourceName());
                Validate.nonNegative(srcJointId, "joint index");
                TransformTrack srcTrack = null;
                AnimTrack[] tracks = srcAnimClip.getTracks();
                int srcTrackLen = tracks.length;
                for (int s = 0; s < srcTrackLen; s++) {
                    if (tracks[s] instanceof TransformTrack) {
                        TransformTrack transformTrack = (TransformTrack) tracks[s];
                        if (transformTrack.getTarget() instanceof Joint) {
                            Joint target = (Joint) transformTrack.getTarget();
                            if (srcJointId == target.getId()) {
                                srcTrack = transformTrack;
                                break;
                            }
                        }
                    }
                }

                // The new track reuses the source track's key times, so a source track with keys
                // at 0, 0.5 and 1 yields a target track with keys at the same three times.
                float[] times = srcTrack.getTimes();
                int totalLen = times.length;

                Vector3f[] translations = new Vector3f[totalLen];
                Quaternion[] rotations = new Quaternion[totalLen];
                Vector3f[] scales = new Vector3f[totalLen];

                // A fresh source sampler is made per joint but is posed only when a time is not
                // already cached.
                PoseSampler srcSampler = new PoseSampler(srcArmature);
                int targetJointId = targetJoint.getId();
                for (int k = 0; k < totalLen; k++) {
                    float time = times[k];
                    PoseSampler sampler = samplers.get(time);
                    if (sampler == null) {
                        sampler = new PoseSampler(srcAnimArmature);
                        // Poses the source at this time, then maps from each root downward into
                        // the new target sampler. The Bone branch is taken when the sampler
                        // carries a legacy Skeleton, and the Joint branch when it carries only an
                        // armature.
                        srcSampler.applyClip(srcAnimClip, time);
                        Skeleton skeleton = sampler.skeleton;
                        if (skeleton == null) {
                            Joint[] roots = sampler.armature.getRoots();
                            for (Joint root : roots) {
                                sampler.mapJoint(root, srcSampler, map);
                            }
                        } else {
                            Bone[] roots = skeleton.getRoots();
                            for (Bone root : roots) {
                                sampler.mapBone(root, srcSampler, map);
                            }
                        }
                        samplers.put(time, sampler);
                    }
                    // Reads the target joint's transform from the cached pose for this key.
                    Transform transformData = sampler.getTransform(targetJointId);
                    translations[k] = transformData.getTranslation();
                    rotations[k] = transformData.getRotation();
                    scales[k] = transformData.getScale();
                }
                TransformTrack track = new TransformTrack(targetJoint, times, translations, rotations, scales);
                int jointsNum = track.getTimes().length;

                // Tracks are added in target joint index order.
                AnimClipEditor.addTrack(resultAnim, track);
            }
        }

        // Copies each track that is not a joint transform track, such as morph tracks and spatial
        // transform tracks, so they carry over into the retargeted clip.
        for (AnimTrack track : srcAnimClip.getTracks()) {
            if (track instanceof TransformTrack && ((TransformTrack) track).getTarget() instanceof Joint) {
                continue;
            }
            AnimTrack copy = (AnimTrack) TrackUtils.copyTrack(track);

            AnimClipEditor.addTrack(resultAnim, copy);

        }

        // When the result has no track for the root joint, or the source armature lacks the mapped
        // root, the clip is returned without root scaling.
        TransformTrack rootTrack = findJointTrack(resultAnim, rootJointName);
        if (rootTrack == null) {
            logger.warn("retarget root joint track not found: {}", rootJointName);
            return resultAnim;
        }
        // map.get(rootJointName) is dereferenced directly, so the root must have a mapping entry.
        int rootJoint = srcArmature.getJointIndex(map.get(rootJointName).getSourceName());
        if (rootJoint < 0) {
            logger.warn("retarget root joint not found in source armature: {}", rootJointName);
            return resultAnim;
        }

        // At each root key time the source is posed again and its root's local translation scaled.
        // With a scale of 0.35343915, (0, 100, 0) becomes about (0, 35.34, 0). The clone stops
        // multLocal from changing the sampler's own vector.
        Vector3f[] scaledTranslations = new Vector3f[rootTrack.getTimes().length];

        PoseSampler mixamoPoseSampler = new PoseSampler(srcArmature);
        for (int i = 0; i < rootTrack.getTimes().length; i++) {
            mixamoPoseSampler.applyClip(srcAnimClip, rootTrack.getTimes()[i]);
            scaledTranslations[i] = mixamoPoseSampler.getTransform(rootJoint).getTranslation().clone().multLocal(scale);
        }


        float[] times = rootTrack.getTimes();

        float[] timesClone = new float[times.length];
        System.arraycopy(times, 0, timesClone, 0, timesClone.length);
        // Rotations, scales and target come from the retargeted root track; only the translations
        // are replaced.
        Quaternion[] rotations = rootTrack.getRotations();
        Vector3f[] scales = rootTrack.getScales();
        HasLocalTransform rootBone = rootTrack.getTarget();

        TransformTrack track = new TransformTrack(rootBone, timesClone, scaledTranslations, rotations, scales);
        // A second clip is assembled track by track, so the scaled root track takes the exact
        // place of the old one and track order is kept.
        AnimClip scaledBoneAnim = new AnimClip(resultAnim.getName());
        AnimTrack[] tracksTmp = resultAnim.getTracks();
        List< AnimTrack > tracksNew = new ArrayList<>(tracksTmp.length);
        for (AnimTrack animTrack : tracksTmp) {
            if (animTrack == rootTrack) {
                tracksNew.add(track);
                continue;
            }

            // Morph tracks are rebuilt with copied times and weights and the same target geometry
            // and target count.
            if (animTrack instanceof MorphTrack) {
                MorphTrack morphTrack = (MorphTrack) animTrack;
                Geometry morphTarget = morphTrack.getTarget();
                float[] morphTimes = morphTrack.getTimes();
                float[] morphTimesClone = new float[morphTimes.length];
                System.arraycopy(morphTimes, 0, morphTimesClone, 0, morphTimesClone.length);
                float[] morphWeights = morphTrack.getWeights();
                float[] morphWeightsClone = new float[morphWeights.length];
                System.arraycopy(morphWeights, 0, morphWeightsClone, 0, morphWeightsClone.length);
                int morphTargetNum = morphTrack.getNbMorphTargets();

                MorphTrack morphTrackClone = new MorphTrack(morphTarget, morphTimesClone, morphWeightsClone, morphTargetNum);
                tracksNew.add(morphTrackClone);
            } else if (animTrack instanceof Track) {
                Track pose = (Track) animTrack;
                Track track1 = pose.clone();
                tracksNew.add((AnimTrack) track1);
            } else if (animTrack instanceof TransformTrack) {
                TransformTrack trackOld = (TransformTrack) animTrack;

                float[] timess = trackOld.getTimes();
                float[] timessClone = new float[timess.length];
                System.arraycopy(timess, 0, timessClone, 0, timessClone.length);
                Vector3f[] translations = trackOld.getTranslations();
                Quaternion[] rotations1 = trackOld.getRotations();
                Vector3f[] scales1 = trackOld.getScales();
                HasLocalTransform target = trackOld.getTarget();

                TransformTrack trackClone = new TransformTrack(target, timessClone, translations, rotations1, scales1);
                tracksNew.add(trackClone);
            } else {
                // Any other track type stops the rebuild with an IllegalArgumentException naming
                // its class.
                String name = animTrack.getClass().getSimpleName();
                throw new IllegalArgumentException(name);
            }

        }


        // The assembled tracks replace the new clip's track array in one setTracks call.
        AnimTrack[] temp = new AnimTrack[tracksNew.size()];
        tracksNew.toArray(temp);
        scaledBoneAnim.setTracks(temp);

        return scaledBoneAnim;
    }

    /**
     * Fills boneMapMotion with BVH-style humanoid names as keys and pieces joint names as values.
     * Each finger maps three segments and the toes map to the toe base. The eyes map to 1 and 2,
     * which no limit branch lists, so they get an identity twist.
     */
    private static void initBoneNameMap(Map< String, String > map) {
        map.put("Chest", "pieces:Spine1");
        map.put("UpperChest", "pieces:Spine2");
        map.put("Head", "pieces:Head");
        map.put("Hips", "pieces:Hips");
        map.put("LeftFoot", "pieces:LeftFoot");
        map.put("LeftHand", "pieces:LeftHand");
        map.put("LeftIndexDistal", "pieces:LeftHandIndex3");
        map.put("LeftIndexIntermediate", "pieces:LeftHandIndex2");
        map.put("LeftIndexProximal", "pieces:LeftHandIndex1");
        map.put("LeftLittleDistal", "pieces:LeftHandPinky3");
        map.put("LeftLittleIntermediate", "pieces:LeftHandPinky2");
        map.put("LeftLittleProximal", "pieces:LeftHandPinky1");
        map.put("LeftLowerArm", "pieces:LeftForeArm");
        map.put("LeftLowerLeg", "pieces:LeftLeg");
        map.put("LeftMiddleDistal", "pieces:LeftHandMiddle3");
        map.put("LeftMiddleIntermediate", "pieces:LeftHandMiddle2");
        map.put("LeftMiddleProximal", "pieces:LeftHandMiddle1");
        map.put("LeftRingDistal", "pieces:LeftHandRing3");
        map.put("LeftRingIntermediate", "pieces:LeftHandRing2");
        map.put("LeftRingProximal", "pieces:LeftHandRing1");
        map.put("LeftShoulder", "pieces:LeftShoulder");
        map.put("LeftThumbDistal", "pieces:LeftHandThumb3");
        map.put("LeftThumbIntermediate", "pieces:LeftHandThumb2");
        map.put("LeftThumbProximal", "pieces:LeftHandThumb1");
        map.put("LeftToes", "pieces:LeftToeBase");
        map.put("LeftUpperArm", "pieces:LeftArm");
        map.put("LeftUpperLeg", "pieces:LeftUpLeg");
        map.put("Neck", "pieces:Neck");
        map.put("RightFoot", "pieces:RightFoot");
        map.put("RightHand", "pieces:RightHand");
        map.put("RightIndexDistal", "pieces:RightHandIndex3");
        map.put("RightIndexIntermediate", "pieces:RightHandIndex2");
        map.put("RightIndexProximal", "pieces:RightHandIndex1");
        map.put("RightLittleDistal", "pieces:RightHandPinky3");
        map.put("RightLittleIntermediate", "pieces:RightHandPinky2");
        map.put("RightLittleProximal", "pieces:RightHandPinky1");
        map.put("RightLowerArm", "pieces:RightForeArm");
        map.put("RightLowerLeg", "pieces:RightLeg");
        map.put("RightMiddleDistal", "pieces:RightHandMiddle3");
        map.put("RightMiddleIntermediate", "pieces:RightHandMiddle2");
        map.put("RightMiddleProximal", "pieces:RightHandMiddle1");
        map.put("RightRingDistal", "pieces:RightHandRing3");
        map.put("RightRingIntermediate", "pieces:RightHandRing2");
        map.put("RightRingProximal", "pieces:RightHandRing1");
        map.put("RightShoulder", "pieces:RightShoulder");
        map.put("RightThumbDistal", "pieces:RightHandThumb3");
        map.put("RightThumbIntermediate", "pieces:RightHandThumb2");
        map.put("RightThumbProximal", "pieces:RightHandThumb1");
        map.put("RightToes", "pieces:RightToeBase");
        map.put("RightUpperArm", "pieces:RightArm");
        map.put("RightUpperLeg", "pieces:RightUpLeg");
        map.put("Spine", "pieces:Spine");
        map.put("LeftEye", "1");
        map.put("RightEye", "2");
    }

    //key mixamo , value pieces
    private static void initBoneNameMapPieces(Map< String, String > map) {
        // Each entry only swaps the name prefix. Unlike the BVH tables, this one also lists the
        // fourth finger segments, the toe ends, the head top and the three prop joints.
        map.put("mixamorig:Spine1", "pieces:Spine1");
        map.put("mixamorig:Spine2", "pieces:Spine2");
        map.put("mixamorig:prop-head", "pieces:prop-head");
        map.put("mixamorig:HeadTop_End", "pieces:HeadTop_End");
        map.put("mixamorig:Head", "pieces:Head");
        map.put("mixamorig:Hips", "pieces:Hips");
        map.put("mixamorig:LeftFoot", "pieces:LeftFoot");
        map.put("mixamorig:LeftHand", "pieces:LeftHand");
        map.put("mixamorig:prop-lefthand", "pieces:prop-lefthand");
        map.put("mixamorig:LeftHandIndex4", "pieces:LeftHandIndex4");
        map.put("mixamorig:LeftHandIndex3", "pieces:LeftHandIndex3");
        map.put("mixamorig:LeftHandIndex2", "pieces:LeftHandIndex2");
        map.put("mixamorig:LeftHandIndex1", "pieces:LeftHandIndex1");
        map.put("mixamorig:LeftHandPinky4", "pieces:LeftHandPinky4");
        map.put("mixamorig:LeftHandPinky3", "pieces:LeftHandPinky3");
        map.put("mixamorig:LeftHandPinky2", "pieces:LeftHandPinky2");
        map.put("mixamorig:LeftHandPinky1", "pieces:LeftHandPinky1");
        map.put("mixamorig:LeftForeArm", "pieces:LeftForeArm");
        map.put("mixamorig:LeftLeg", "pieces:LeftLeg");
        map.put("mixamorig:LeftHandMiddle4", "pieces:LeftHandMiddle4");
        map.put("mixamorig:LeftHandMiddle3", "pieces:LeftHandMiddle3");
        map.put("mixamorig:LeftHandMiddle2", "pieces:LeftHandMiddle2");
        map.put("mixamorig:LeftHandMiddle1", "pieces:LeftHandMiddle1");
        map.put("mixamorig:LeftHandRing4", "pieces:LeftHandRing4");
        map.put("mixamorig:LeftHandRing3", "pieces:LeftHandRing3");
        map.put("mixamorig:LeftHandRing2", "pieces:LeftHandRing2");
        map.put("mixamorig:LeftHandRing1", "pieces:LeftHandRing1");
        map.put("mixamorig:LeftShoulder", "pieces:LeftShoulder");
        map.put("mixamorig:LeftHandThumb4", "pieces:LeftHandThumb4");
        map.put("mixamorig:LeftHandThumb3", "pieces:LeftHandThumb3");
        map.put("mixamorig:LeftHandThumb2", "pieces:LeftHandThumb2");
        map.put("mixamorig:LeftHandThumb1", "pieces:LeftHandThumb1");
        map.put("mixamorig:LeftToeBase", "pieces:LeftToeBase");
        map.put("mixamorig:LeftToe_End", "pieces:LeftToe_End");
        map.put("mixamorig:LeftArm", "pieces:LeftArm");
        map.put("mixamorig:LeftUpLeg", "pieces:LeftUpLeg");
        map.put("mixamorig:Neck", "pieces:Neck");
        map.put("mixamorig:RightFoot", "pieces:RightFoot");
        map.put("mixamorig:RightHand", "pieces:RightHand");
        map.put("mixamorig:prop-righthand", "pieces:prop-righthand");
        map.put("mixamorig:RightHandIndex4", "pieces:RightHandIndex4");
        map.put("mixamorig:RightHandIndex3", "pieces:RightHandIndex3");
        map.put("mixamorig:RightHandIndex2", "pieces:RightHandIndex2");
        map.put("mixamorig:RightHandIndex1", "pieces:RightHandIndex1");
        map.put("mixamorig:RightHandPinky4", "pieces:RightHandPinky4");
        map.put("mixamorig:RightHandPinky3", "pieces:RightHandPinky3");
        map.put("mixamorig:RightHandPinky2", "pieces:RightHandPinky2");
        map.put("mixamorig:RightHandPinky1", "pieces:RightHandPinky1");
        map.put("mixamorig:RightForeArm", "pieces:RightForeArm");
        map.put("mixamorig:RightLeg", "pieces:RightLeg");
        map.put("mixamorig:RightHandMiddle4", "pieces:RightHandMiddle4");
        map.put("mixamorig:RightHandMiddle3", "pieces:RightHandMiddle3");
        map.put("mixamorig:RightHandMiddle2", "pieces:RightHandMiddle2");
        map.put("mixamorig:RightHandMiddle1", "pieces:RightHandMiddle1");
        map.put("mixamorig:RightHandRing4", "pieces:RightHandRing4");
        map.put("mixamorig:RightHandRing3", "pieces:RightHandRing3");
        map.put("mixamorig:RightHandRing2", "pieces:RightHandRing2");
        map.put("mixamorig:RightHandRing1", "pieces:RightHandRing1");
        map.put("mixamorig:RightShoulder", "pieces:RightShoulder");
        map.put("mixamorig:RightHandThumb4", "pieces:RightHandThumb4");
        map.put("mixamorig:RightHandThumb3", "pieces:RightHandThumb3");
        map.put("mixamorig:RightHandThumb2", "pieces:RightHandThumb2");
        map.put("mixamorig:RightHandThumb1", "pieces:RightHandThumb1");
        map.put("mixamorig:RightToeBase", "pieces:RightToeBase");
        map.put("mixamorig:RightToe_End", "pieces:RightToe_End");
        map.put("mixamorig:RightArm", "pieces:RightArm");
        map.put("mixamorig:RightUpLeg", "pieces:RightUpLeg");
        map.put("mixamorig:Spine", "pieces:Spine");
    }

    //key BVH , value mixamo
    private static void initBvhMixamoBoneNameMap(Map< String, String > map) {
        // Same keys as initBoneNameMap but with Mixamo targets, so the two BVH tables differ only
        // in the prefix of each value.
        map.put("Chest", "mixamorig:Spine1");
        map.put("UpperChest", "mixamorig:Spine2");
        map.put("Head", "mixamorig:Head");
        map.put("Hips", "mixamorig:Hips");
        map.put("LeftFoot", "mixamorig:LeftFoot");
        map.put("LeftHand", "mixamorig:LeftHand");
        map.put("LeftIndexDistal", "mixamorig:LeftHandIndex3");
        map.put("LeftIndexIntermediate", "mixamorig:LeftHandIndex2");
        map.put("LeftIndexProximal", "mixamorig:LeftHandIndex1");
        map.put("LeftLittleDistal", "mixamorig:LeftHandPinky3");
        map.put("LeftLittleIntermediate", "mixamorig:LeftHandPinky2");
        map.put("LeftLittleProximal", "mixamorig:LeftHandPinky1");
        map.put("LeftLowerArm", "mixamorig:LeftForeArm");
        map.put("LeftLowerLeg", "mixamorig:LeftLeg");
        map.put("LeftMiddleDistal", "mixamorig:LeftHandMiddle3");
        map.put("LeftMiddleIntermediate", "mixamorig:LeftHandMiddle2");
        map.put("LeftMiddleProximal", "mixamorig:LeftHandMiddle1");
        map.put("LeftRingDistal", "mixamorig:LeftHandRing3");
        map.put("LeftRingIntermediate", "mixamorig:LeftHandRing2");
        map.put("LeftRingProximal", "mixamorig:LeftHandRing1");
        map.put("LeftShoulder", "mixamorig:LeftShoulder");
        map.put("LeftThumbDistal", "mixamorig:LeftHandThumb3");
        map.put("LeftThumbIntermediate", "mixamorig:LeftHandThumb2");
        map.put("LeftThumbProximal", "mixamorig:LeftHandThumb1");
        map.put("LeftToes", "mixamorig:LeftToeBase");
        map.put("LeftUpperArm", "mixamorig:LeftArm");
        map.put("LeftUpperLeg", "mixamorig:LeftUpLeg");
        map.put("Neck", "mixamorig:Neck");
        map.put("RightFoot", "mixamorig:RightFoot");
        map.put("RightHand", "mixamorig:RightHand");
        map.put("RightIndexDistal", "mixamorig:RightHandIndex3");
        map.put("RightIndexIntermediate", "mixamorig:RightHandIndex2");
        map.put("RightIndexProximal", "mixamorig:RightHandIndex1");
        map.put("RightLittleDistal", "mixamorig:RightHandPinky3");
        map.put("RightLittleIntermediate", "mixamorig:RightHandPinky2");
        map.put("RightLittleProximal", "mixamorig:RightHandPinky1");
        map.put("RightLowerArm", "mixamorig:RightForeArm");
        map.put("RightLowerLeg", "mixamorig:RightLeg");
        map.put("RightMiddleDistal", "mixamorig:RightHandMiddle3");
        map.put("RightMiddleIntermediate", "mixamorig:RightHandMiddle2");
        map.put("RightMiddleProximal", "mixamorig:RightHandMiddle1");
        map.put("RightRingDistal", "mixamorig:RightHandRing3");
        map.put("RightRingIntermediate", "mixamorig:RightHandRing2");
        map.put("RightRingProximal", "mixamorig:RightHandRing1");
        map.put("RightShoulder", "mixamorig:RightShoulder");
        map.put("RightThumbDistal", "mixamorig:RightHandThumb3");
        map.put("RightThumbIntermediate", "mixamorig:RightHandThumb2");
        map.put("RightThumbProximal", "mixamorig:RightHandThumb1");
        map.put("RightToes", "mixamorig:RightToeBase");
        map.put("RightUpperArm", "mixamorig:RightArm");
        map.put("RightUpperLeg", "mixamorig:RightUpLeg");
        map.put("Spine", "mixamorig:Spine");
        map.put("LeftEye", "1");
        map.put("RightEye", "2");
    }

    /**
     * Builds an unscheduled Anim from a material. The resource must be a J3oRes or the cast
     * throws. Start and duration are zero, self is false, and mPack keeps the material info as
     * JSON. Category 556 marks the anim as an expression. No clip is loaded here, so originalTime
     * stays zero until a retargetAnim call sets it.
     */
    public static Anim generalAnim(ThreeDimenMaterial threeDimenMaterial) {
        J3oRes j3oRes = (J3oRes) threeDimenMaterial.getRes();
        String name = threeDimenMaterial.getThreeDimenMaterialInfoResp().getName();
        Anim anim = new Anim(name, 0, 0, false);
        anim.setJ3oPath(j3oRes.getJ3oName());
        anim.setmPack(JSON.toJSONString(threeDimenMaterial.getThreeDimenMaterialInfoResp()));
        anim.setId(threeDimenMaterial.getThreeDimenMaterialInfoResp().getId());
        anim.setType(threeDimenMaterial.getFirstCatId());
        anim.setVersion(threeDimenMaterial.getThreeDimenMaterialInfoResp().getVersion());
        anim.setSource(threeDimenMaterial.getThreeDimenMaterialInfoResp().getAnimSrc());
        if (anim.getType() == 556) {
            anim.setExpression(true);
        }
        logger.info(" generalAnim source:" + anim.getSource());
        return anim;
    }

    /**
     * Reschedules an anim already on the timeline, or creates its events on first use. The
     * duration is clamped first so the end does not pass the lens total; tTime is then trimmed by
     * 0.05 when the end reaches the total. For a total of 10, start 4 and time 8, animTime becomes
     * 6 and tTime 5.95. A start of 0 is nudged to 0.05 for the body event's start and the gif.
     */
    public void modifyStartTime(PiecesCinematic piecesCinematic, Node root, CinemaLens cinemaLens, Normal3D normal3D) {
        //\u4FEE\u6539\u52A8\u4F5C\u65F6\u95F4\u5148\u4FEE\u6539\u52A8\u4F5C\u516C\u5171\u65F6\u95F4\uFF0C\u5728\u4FEE\u6539\u8868\u60C5\u65F6\u95F4\u4FEE\u6B63
        logger.info("modifyStartTime:" + animStartTime + "animTime:" + animTime + " cinemaTotalTime:" + cinemaLens.getTotalTime());
        if (animEvent != null) {
            // The event is taken off the timeline before its times change and added back
            // afterwards, so the cinematic only sees it under the new start.
            piecesCinematic.removeEvent(animEvent);
            if (getEndTime() > cinemaLens.getTotalTime()) {
                animTime = cinemaLens.getTotalTime() - animStartTime;
            }
            float sTime = animStartTime;
            if (animStartTime == 0) {
                sTime = 0.05f;
            }
            float tTime = animTime;
            if (getEndTime() >= cinemaLens.getTotalTime()) {
                tTime = animTime - 0.05f;
            }
            // setStartTime receives the nudged start, while addEvent below receives the unnudged
            // animStartTime.
            animEvent.setStartTime(cinemaLens.getStartTime() + sTime);
            animEvent.setInitialDuration(animTime);
            logger.info("modifyStartTime:" + sTime + "sTime:" + tTime + " tTime:");
            piecesCinematic.addEvent(animEvent, cinemaLens.getStartTime() + animStartTime);
            // The attached expression copies the clamped start and duration before it is
            // rescheduled, so it stays aligned with the body.
            if (animExpression != null) {
                animExpression.setAnimStartTime(animStartTime);
                animExpression.setAnimTime(animTime);
                animExpression.modifyExpressionStartTime(piecesCinematic, cinemaLens);
            }

            if (gifExpression != null) {
                gifExpression.modifyExpressionStartTime(piecesCinematic, cinemaLens.getStartTime() + sTime, tTime);
            }

            // The path is rebuilt last, in 2D or 3D according to the cinematic, so it uses the new
            // times.
            confirmMotionPath(piecesCinematic, cinemaLens, normal3D, piecesCinematic.isIs2d());
        } else {
            // With no body event yet, the anim is set up from scratch with removeOnStop true.
            initEvent(normal3D.getAnimComposer(), piecesCinematic, cinemaLens, normal3D, root, true);
        }
    }

    /**
     * Creates the body event, path events and any expression events and adds them to the
     * cinematic; expression anims are skipped entirely. Path motion needs at least two transforms.
     * In 2D, a keyframed clip on LayerNormalAnim is played by animEventPath; in 3D, a MotionPath
     * drives motionEvent.
     */
    public void initEvent(AnimComposer animComposer, PiecesCinematic piecesCinematic, CinemaLens cinemaLens, Normal3D normal3D, Node root, boolean removeOnStop) {
        if (!isExpression) {
            // Without path points, the object's current user transform becomes the single start
            // point, so the body event gets a start transform and no path is built.
            if (transformList == null) {
                transformList = new ArrayList<>();
                transformList.add(normal3D.getUserTransform().clone());
            }
            Transform t = new Transform();

            if (transformList.size() > 0) {
                t = transformList.get(0);
            }
            // The event is constructed with animTime as it is at this point, before the zero
            // default and the clamp below; setInitialDuration later applies the final value.
            animEvent = new PiecesRole3dAnimEvent(animComposer, normal3D, weapon3DLeft, weapon3DRight, weapon3DHead, t, animName, "Default", animStartTime, animTime, root, removeOnStop);
            if (animTime == 0) {
                //\u8BBE\u7F6E\u9ED8\u8BA4\u65F6\u957F
                animTime = originalTime;
            }
            // Clamps the end to the lens total. For originalTime 5, start 8 and total 10, animTime
            // goes from 0 to 5, the end of 13 passes 10, and animTime becomes 2.
            if (getEndTime() >= cinemaLens.getTotalTime()) {
                animTime = cinemaLens.getTotalTime() - animStartTime;
            }
            logger.info("initEvent animName\uFF1A" + animName + " start:" + animStartTime + "  totletime:" + animTime + " ctime:" + cinemaLens.getStartTime());

            // sTime is used only for the gif expression start below; the body event is added at
            // the unnudged start.
            float sTime = animStartTime;
            if (animStartTime == 0) {
                sTime = 0.05f;
            }

            // For this one specific animName, a start of at most 0.04 gives an sTime of 0.04
            // instead of 0.05.
            if ("\u65e0".equals(animName) && animStartTime <= (0.04f)) {
                sTime = 0.04f;
                logger.info(" init animName:" + animName + " sTime:" + sTime);
            }

            animEvent.setInitialDuration(animTime);
            piecesCinematic.addEvent(animEvent, cinemaLens.getStartTime() + animStartTime);
            // Creates the layer the path clip plays on before any path event is added.
            animComposer.makeLayer(LayerNormalAnim, null);

            if (transformList != null && transformList.size() > 1) {
                // Zero path times count as unset and take the anim's start and duration, so
                // non-zero path times loaded from JSON are kept.
                if (pathStartTime == 0) {
                    pathStartTime = animStartTime;
                }
                if (pathTotalTime == 0) {
                    pathTotalTime = animTime;
                }
                if (piecesCinematic.isIs2d()) {
                    // The clip is built only when the composer has no clip under the default name.
                    // Key times are spread evenly, so three points over a path time of 4 sit at 0,
                    // 2 and 4, with the factory running at a frame rate of 30.
                    if (!animComposer.hasAnimClip(NormalAnimName)) {
                        AnimFactory animFactory = new AnimFactory(pathTotalTime, animNormalName, 30);
                        float addTime = pathTotalTime / (transformList.size() - 1);
                        logger.info(" \u6BCF\u4E2A\u70B9\u7684\u95F4\u9694\u65F6\u95F4\uFF1A" + addTime);
                        for (int i = 0; i < transformList.size(); i++) {
                            animFactory.addTimeTransform(i * addTime, transformList.get(i));
                        }
                        animClipNormal = animFactory.buildAnimation(normal3D.getSpatial());
                        animComposer.addAnimClip(animClipNormal);
                    }
                    // The path event runs 0.05 shorter than the path time.
                    animEventPath = new AnimEvent3D(animComposer, animNormalName, LayerNormalAnim, pathTotalTime - 0.05f);
                    animEventPath.setInitialDuration(pathTotalTime - 0.05f);
                    piecesCinematic.addEvent(animEventPath, cinemaLens.getStartTime() + pathStartTime);

                } else {
                    confirmMotionPath3D(piecesCinematic, cinemaLens, normal3D);
                }
            }
            // Expression and gif are set up after the body event, using the duration fixed above.
            if (animExpression != null) {
                animExpression.initExpressionEvent(animComposer, cinemaLens, piecesCinematic);
            }

            if (gifExpression != null) {
                gifExpression.initEvent(piecesCinematic, normal3D.getSpatial(), cinemaLens.getStartTime() + sTime, animTime);
            }
        }
    }

    /**
     * Rebuilds the 3D path from transformList and reschedules motionEvent; here the path times
     * always follow the anim's start and duration. The event starts 0.05 after the path start and
     * lasts 0.07 less, so with lens start 2, anim start 1 and time 3 it runs from 3.05 to 5.98,
     * inside the anim's span that ends at 6.
     */
    private void confirmMotionPath3D(PiecesCinematic piecesCinematic, CinemaLens cinemaLens, Normal3D normal3D) {
        // An existing path is cleared and reused, so motionEvent keeps pointing at the same
        // MotionPath object.
        if (motionPath != null) {
            motionPath.clearWayPoints();
        } else {
            motionPath = new MotionPath();
        }
        if (transformList.size() > 1) {
            for (Transform transform : transformList) {
                motionPath.addWayPoint(transform.getTranslation());
            }
            pathStartTime = animStartTime;
            pathTotalTime = animTime;
            // The event is created once, with its direction set to follow the path; later calls
            // remove the old scheduling before adding it again.
            if (motionEvent == null) {
                motionEvent = new MotionEventRole(normal3D.getSpatial(), motionPath, normal3D.getCorrectRotation());
                motionEvent.setDirectionType(Direction.Path);
            } else {
                piecesCinematic.removeEvent(motionEvent);
            }

            LogUtils.logValue(new StringBuilder(" confirmMotionPath3D \u751F\u62103D\u8DEF\u5F84\u52A8\u753B pathStartTime:").append(pathStartTime).append(" pathTotalTime:"), pathTotalTime, logger);
            motionEvent.setInitialDuration(pathTotalTime - 0.07f);
            piecesCinematic.addEvent(motionEvent, cinemaLens.getStartTime() + pathStartTime + 0.05f);
        }
    }

    /**
     * Rebuilds path motion after points or times change. kept2D selects the keyframed clip route,
     * otherwise the 3D MotionPath route is used, and nothing happens when transformList is null.
     */
    public void confirmMotionPath(PiecesCinematic piecesCinematic, CinemaLens cinemaLens, Normal3D normal3D, boolean kept2D) {
        if (transformList != null) {
            if (kept2D) {
                // The old clip is taken out of the composer before a new one is built under a
                // fresh random name.
                if (normal3D.getAnimComposer().hasAnimClip(animNormalName)) {
                    logger.info("\u5220\u9664\u8001\u7684\u52A8\u4F5C:" + animNormalName);
                    //\u66FF\u6362\u65B0\u7684\u52A8\u4F5C\u6D41\u7A0B
                    normal3D.getAnimComposer().removeAnimClip(animClipNormal);
                }

                // The old path event's enable-on-set-time flag carries over to its replacement,
                // defaulting to true when there was no old event.
                boolean EnableOnSetTime = true;
                if (animEventPath != null) {
                    EnableOnSetTime = animEventPath.isEnableOnSetTime();
                    piecesCinematic.removeEvent(animEventPath);
                }
                // With fewer than two points, the old clip and event are gone and nothing replaces
                // them.
                if (transformList.size() > 1) {
                    // Props keep non-zero path times, roles always follow the anim times, and
                    // other Normal3D types keep whatever path times they have.
                    if (normal3D instanceof Prop3D) {
                        if (pathStartTime == 0) {
                            pathStartTime = animStartTime;
                        }
                        if (pathTotalTime == 0) {
                            pathTotalTime = animTime;
                        }
                    } else if (normal3D instanceof Role3D) {
                        pathStartTime = animStartTime;
                        pathTotalTime = animTime;
                    }
                    // A new random six-character name is used on each rebuild, while initEvent's
                    // existence check looks only at the default name.
                    animNormalName = StringUtils.getRandomString(6);
                    AnimFactory animFactory = new AnimFactory(pathTotalTime, animNormalName, 30);
                    float addTime = pathTotalTime / (transformList.size() - 1);
                    logger.info(" \u6BCF\u4E2A\u70B9\u7684\u95F4\u9694\u65F6\u95F4\uFF1A" + addTime);
                    for (int i = 0; i < transformList.size(); i++) {
                        logger.info(UtilHelper.buildThreeParts(i, " addTimeTransform i:", " info:").append(transformList.get(i)).toString());
                        animFactory.addTimeTransform(i * addTime, transformList.get(i));
                    }
                    animClipNormal = animFactory.buildAnimation(normal3D.getSpatial());
                    normal3D.getAnimComposer().addAnimClip(animClipNormal);
                    animEventPath = new AnimEvent3D(normal3D.getAnimComposer(), animNormalName, LayerNormalAnim, pathTotalTime - 0.05f);
                    animEventPath.setEnableOnSetTime(EnableOnSetTime);
                    animEventPath.setInitialDuration(pathTotalTime - 0.05f);
                    piecesCinematic.addEvent(animEventPath, cinemaLens.getStartTime() + pathStartTime);
                    // Places the object at the first path point so it starts where the path
                    // starts.
                    normal3D.getSpatial().setLocalTransform(transformList.get(0));

                }
            } else {
                confirmMotionPath3D(piecesCinematic, cinemaLens, normal3D);
            }

        }
    }

    /**
     * Attaches an expression anim to this body anim, gives it this anim's start and duration, and
     * schedules it on the role's composer, where initExpressionEvent may apply its own default and
     * clamp.
     */
    public void addExpression(PiecesCinematic piecesCinematic, CinemaLens cinemaLens, Role3D role3D, Anim animExpression) {
        MiscUtils.logInfo(new StringBuilder("\u589E\u52A0\u4E86\u4E00\u4E2A\u8868\u60C5animBody\uFF1A").append(animName).append("  \u8868\u60C5\uFF1A"), animExpression.animName, logger);
        this.animExpression = animExpression;
        this.animExpression.setAnimStartTime(animStartTime);
        this.animExpression.setAnimTime(animTime);
        this.animExpression.initExpressionEvent(role3D.getAnimComposer(), cinemaLens, piecesCinematic);

    }

    /**
     * Unlike initEvent, the gif starts at the lens start plus animStartTime, with no 0.05 nudge
     * for a zero start.
     */
    public void addGifExpression(PiecesCinematic piecesCinematic, CinemaLens cinemaLens, Role3D role3D, GifExpression gifExpression) {
        logger.info("\u589E\u52A0\u4E86\u4E00\u4E2A\u8868\u60C5GifExpression\uFF1A" + animName + "  \u8868\u60C5\uFF1A" + gifExpression.getName());
        this.gifExpression = gifExpression;
        this.gifExpression.initEvent(piecesCinematic, role3D.getSpatial(), cinemaLens.getStartTime() + animStartTime, animTime);
    }

    /**
     * Schedules this anim as an expression on LayerExpressionAnim. With no composer nothing is
     * created, and animEventExpression keeps its old value.
     */
    public void initExpressionEvent(AnimComposer animComposer, CinemaLens cinemaLens, PiecesCinematic piecesCinematic) {
        if (animComposer == null) {
            return;
        }
        // The event is created with animTime before the default and clamp; setInitialDuration
        // below applies the final value.
        animEventExpression = new AnimEvent3D(animComposer, animName, LayerExpressionAnim, animTime);

        if (animTime == 0) {
            //\u8BBE\u7F6E\u9ED8\u8BA4\u65F6\u957F
            animTime = originalTime;
        }
        // Same clamp as in initEvent: the expression is cut to end at the lens total when it would
        // reach or pass it.
        if (getEndTime() >= cinemaLens.getTotalTime()) {
            logger.info("\u8868\u60C5\u7684\u52A8\u4F5C\u65F6\u957F\u8D85\u8FC7\u4E86\u5206\u955C\u603B\u65F6\u957FanimTime\uFF1A" + animTime + "  \u5206\u955C\u603B\u65F6\u957F\uFF1A" + cinemaLens.getTotalTime());
            animTime = cinemaLens.getTotalTime() - animStartTime;
        }
        animEventExpression.setInitialDuration(animTime);
        animEventExpression.setStartTime(cinemaLens.getStartTime() + animStartTime);

        LogUtils.logValue(new StringBuilder("initExpressionEvent animName\uFF1A").append(animName).append(" start:").append(animStartTime).append("  totletime:"), animTime, logger);
        piecesCinematic.addEvent(animEventExpression, cinemaLens.getStartTime() + animStartTime);
    }

    /**
     * Takes every event of this anim off the timeline, then empties the path points and way points
     * and releases both expressions. The event fields stay set, so a later modifyStartTime removes
     * and re-adds the same body event rather than building a new one.
     */
    public void cleanUp(PiecesCinematic cinematic) {
        deleteEvent(cinematic);
        if (transformList != null)
            transformList.clear();
        if (motionPath != null)
            motionPath.clearWayPoints();
        if (animExpression != null) {
            // The attached expression removes its own events before the reference is dropped.
            animExpression.cleanUp(cinematic);
            animExpression = null;
        }
        if (gifExpression != null) {
            gifExpression.cleanUp();
            gifExpression = null;
        }
    }

    /**
     * Removes the body, 2D path, expression, gif and 3D path events from the cinematic without
     * clearing any field, so the same events can be added back later. The events of an attached
     * expression anim live in that anim and are not removed here.
     */
    public void deleteEvent(PiecesCinematic cinematic) {
        if (animEvent != null) {
            cinematic.removeEvent(animEvent);
        }
        if (animEventPath != null) {
            cinematic.removeEvent(animEventPath);
        }
        if (animEventExpression != null) {
            cinematic.removeEvent(animEventExpression);
        }

        if (gifExpression != null) {
            gifExpression.removeEvent(cinematic);
        }
        if (motionEvent != null) {
            cinematic.removeEvent(motionEvent);
        }
    }

    /**
     * Removes only the 2D path event; the 3D motionEvent stays scheduled.
     */
    public void deleteMotionEvent(PiecesCinematic cinematic) {
        if (animEventPath != null) {
            cinematic.removeEvent(animEventPath);
        }
    }

    /**
     * Returns true when an expression was attached and has now been cleaned up and dropped, and
     * false when there was none.
     */
    public boolean deleteExpression(PiecesCinematic cinematic) {
        if (animExpression != null) {
            animExpression.cleanUp(cinematic);
            animExpression = null;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes the gif's events before its cleanUp, then drops it, and returns whether a gif was
     * attached.
     */
    public boolean deleteGifExpression(PiecesCinematic cinematic) {
        if (gifExpression != null) {
            gifExpression.removeEvent(cinematic);
            gifExpression.cleanUp();
            gifExpression = null;
            return true;
        } else {
            return false;
        }
    }


    public float getAnimStartTime() {
        return animStartTime;
    }

    /**
     * Only stores the value; events move when modifyStartTime runs.
     */
    public void setAnimStartTime(float animStartTime) {
        this.animStartTime = animStartTime;
    }

    public float getAnimTime() {
        return animTime;
    }

    /**
     * Only stores the value. Zero here makes initEvent and initExpressionEvent fall back to
     * originalTime.
     */
    public void setAnimTime(float animTime) {
        this.animTime = animTime;
    }

    public float getPathStartTime() {
        return pathStartTime;
    }

    public void setPathStartTime(float pathStartTime) {
        this.pathStartTime = pathStartTime;
    }

    public float getPathTotalTime() {
        return pathTotalTime;
    }

    public void setPathTotalTime(float pathTotalTime) {

        this.pathTotalTime = pathTotalTime;
    }

    /**
     * Enables or disables the body and expression events and recurses into the attached
     * expression; the path and gif events are left alone. The JSON exclusion keeps the setter from
     * being treated as a property.
     */
    @JSONField(serialize = false, deserialize = false)
    public void setEnableEvent(boolean enableEvent) {
        if (animEvent != null) {
            animEvent.setEnable(enableEvent);
        }
        if (animEventExpression != null) {
            animEventExpression.setEnable(enableEvent);
        }
        if (animExpression != null) {
            animExpression.setEnableEvent(enableEvent);
        }

    }

    @JSONField(serialize = false, deserialize = false)
    public boolean getRemoveOnStop() {
        // Reports true when there is no body event, the same value modifyStartTime passes when it
        // first creates the events.
        return (animEvent != null) ? animEvent.isRemoveOnStop() : true;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setRemoveOnStop(boolean removeOnStop) {
        if (animEvent != null) {
            animEvent.setRemoveOnStop(removeOnStop);
        }
    }

    /**
     * End offset on the lens, used by every clamp against the lens total; for start 4 and time 8
     * it is 12.
     */
    public float getEndTime() {
        return animStartTime + animTime;
    }

    public String getAnimName() {
        return animName;
    }

    /**
     * Affects only events built later; existing events were constructed with the old name.
     */
    public void setAnimName(String t) {
        this.animName = t;
    }

    public void setmPack(String mPack) {
        this.mPack = mPack;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isExpression() {
        return isExpression;
    }

    public void setExpression(boolean expression) {
        isExpression = expression;
    }

    public Anim getAnimExpression() {
        return animExpression;
    }

    /**
     * Stores the expression without scheduling it; addExpression does both.
     */
    public void setAnimExpression(Anim animExpression) {
        this.animExpression = animExpression;
    }

    public GifExpression getGifExpression() {
        return gifExpression;
    }

    /**
     * Stores the gif without calling its initEvent; addGifExpression also schedules it.
     */
    public void setGifExpression(GifExpression gifExpression) {
        this.gifExpression = gifExpression;
    }

    /**
     * Default duration used wherever animTime is zero.
     */
    public void setOriginalTime(float originalTime) {
        this.originalTime = originalTime;
    }

    public float getOriginalTime() {
        return originalTime;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * Null until a retargetAnim overload has run.
     */
    public AnimClip getAnimClip() {
        return animClip;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    /**
     * Applies the flag only when a 2D path event exists; the body event is updated only in that
     * case too.
     */
    public void setEnableOnSetTime(boolean enableOnSetTime) {
        if (animEventPath != null) {
            animEventPath.setEnableOnSetTime(enableOnSetTime);
            if (animEvent != null) {
                animEvent.setEnableOnSetTime(enableOnSetTime);
            }
        }
    }

    public String getmPack() {
        return mPack;
    }

    public void setJ3oPath(String j3oPath) {
        this.j3oPath = j3oPath;
    }

    public String getJ3oPath() {
        return j3oPath;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Re-adds the expression event under the current start and duration; unlike
     * initExpressionEvent, it applies no zero default and no clamp.
     */
    public void modifyExpressionStartTime(PiecesCinematic piecesCinematic, CinemaLens cinemaLens) {
        if (animEventExpression != null) {
            piecesCinematic.removeEvent(animEventExpression);
            animEventExpression.setInitialDuration(animTime);
            animEventExpression.setStartTime(cinemaLens.getStartTime() + animStartTime);
            piecesCinematic.addEvent(animEventExpression, cinemaLens.getStartTime() + animStartTime);
        }
    }

    /**
     * Copies the given transform into the first path point in place, so the list keeps the same
     * object, and rebuilds the 3D way points when a MotionPath exists. The 2D path clip is not
     * rebuilt here; confirmMotionPath does that.
     */
    public void modifyMotionPathFirstPoint(Transform transform) {
        if (transformList != null && transformList.size() > 0) {
            logger.info(" \u4FEE\u6539\u52A8\u4F5C\u7684\u8DEF\u5F84\u8D77\u59CB\u70B9\u4F4D\u7F6E\uFF1A" + animName + " transform:" + transform);
            transformList.get(0).set(transform);
            if (motionPath != null) {
                motionPath.clearWayPoints();
                for (Transform transform1 : transformList) {
                    motionPath.addWayPoint(transform1.getTranslation());
                }
            }
        }

    }

    /**
     * Returns the live list, so changes made through it feed the next path rebuild.
     */
    public List< Transform > getTransformList() {
        return transformList;
    }

    /**
     * Stores the caller's list itself, which later path rebuilds and clone read.
     */
    public void setTransformList(List< Transform > transformList) {
        this.transformList = transformList;
    }

    /**
     * Changes the clip name that confirmMotionPath looks up before removing the old 2D clip.
     */
    public void setAnimNormalName(String animNormalName) {
        this.animNormalName = animNormalName;
    }

    public String getAnimNormalName() {
        return animNormalName;
    }
}
