/*
 * Models a skinned character loaded from a j3o asset. It builds itself from a material
 * description, picks its load rotation from its version, and collects its POSE clips and prop
 * attachment nodes once a spatial is present. It then loads, orders and schedules the body
 * animations the user added on a PiecesCinematic timeline. The usual order is generateRole3D, a
 * loadFromPath overload, initAnim (it needs the spatial), loadBodyAnimData (it needs the composer
 * found by initAnim), then initEvent and modifyAllEvent. Copies start from cloneByJson, which
 * copies plain fields and clones the animation lists. clone then rebuilds the controls from the
 * same spatial, while cloneNoModels and shareRuntimeFrom share the live runtime objects.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.jme3.anim.AnimClip;
import com.jme3.anim.AnimComposer;
import com.jme3.anim.SkinningControl;
import com.jme3.asset.AssetKey;
import com.jme3.math.FastMath;
import com.jme3.math.Quaternion;
import com.jme3.math.Transform;
import com.jme3.math.Vector3f;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.jme3.texture.Texture;
import com.brinotia.pieces.template.player.three.dimen.ui.player.Edit2d;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.GifExpression;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.PiecesCinematic;
import com.brinotia.pieces.template.player.three.dimen.ui.player.utils.AnimUtils;
import com.jme3.asset.AssetManager;
import jme3utilities.MySpatial;
import com.jme3.collision.Collidable;
import com.jme3.collision.CollisionResults;
import com.callevex.android.inner.Lists;
import com.callevex.android.inner.UnsupportedFeatureException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plain fields are serialized with fastjson. Fields and accessors marked serialize = false hold
 * live scene objects or derived data, and are rebuilt or shared after loading.
 */
public class Role3D extends Normal3D {


    public static final int PIECES_ROLE3D_VERSION = 0;
    /**
     * Divisor used in setRoleHeight: scale = measured height / STANDARD_HEIGHT * revision, so a
     * model exactly this tall with revision 1 gets scale 1.
     */
    public static final float STANDARD_HEIGHT = 1.9132689f;
    /**
     * generateRole3D only ever assigns DIY_ROLE or DIY_ROLE_ADVANCE; a description whose role_type
     * is "NORMAL" is also mapped to DIY_ROLE, so NORMAL stays only as the field default.
     */
    public enum ROLE_TYPE {NORMAL, DIY_ROLE, DIY_ROLE_ADVANCE, DIY_ROLE_HIGHEST}

    public static final String ARMATURE_NAME = "Armature";
    private static final Logger logger = LoggerFactory.getLogger(Role3D.class);
    /**
     * A 90 degree turn about X. It is applied at load to version 0 models whose user rotation is
     * still identity, and getCorrectRotation returns it for version 0.
     */
    public static final Quaternion CORRECT_ROTATION_HALF_PI = new Quaternion().fromAngleAxis(
            FastMath.HALF_PI,
            Vector3f.UNIT_X);
    /**
     * Static and shared by every Role3D: each loadFromPath overload overwrites it with IDENTITY or
     * the half-pi rotation. Its value therefore follows the last role loaded with an identity
     * rotation.
     */
    public static Quaternion BLENDER_CORRECT_ROTATION = CORRECT_ROTATION_HALF_PI;

    /**
     * Multiplier applied to scale in setRoleHeight; generateRole3D sets it from the material's
     * ratio.
     */
    private float revision = 1F;
    @Deprecated
    private List<Anim> addedAnimExpressions;
    /**
     * Body animations the user placed on the timeline. initEvent sorts it, getLeaveAnimTime reads
     * its last element as the latest ending, and setRoleHeight updates the first transform of
     * element 0.
     */
    private List<Anim> addedAnims;
    /**
     * Measured from the model's bounding box in setRoleHeight, at local scale 1.
     */
    private float height;

    /**
     * Computed in setRoleHeight or read from a DIY_ROLE_ADVANCE description, and passed to
     * AnimUtils.retargetClip for the blink clip.
     */
    private float scale;  //相对与模型标准的缩放值

    /**
     * 0 selects the half-pi load correction and getCorrectRotation's non-null result; any value
     * above 0 selects identity. It is also passed to retargetAnim for source 3 animations.
     */
    private int version = 0;

    /**
     * Stays -1 unless a DIY_ROLE_ADVANCE description contains pandaHeadId.
     */
    private long pandaHeadId = -1;

    private ROLE_TYPE role_type = ROLE_TYPE.NORMAL;

    private String attr;

    private int index;

    /**
     * Defaults to 2, also when an advanced description omits it; a value of 0 makes addDefaultAnim
     * skip the blink clip.
     */
    private int bodyType = 2;

    /**
     * Rebuilt by initAnim from the composer's POSE clips, and shared by reference through
     * shareRuntimeFrom.
     */
    @JSONField(serialize = false, deserialize = false)
    private List<Anim> allAnims; //不参与序列化

    /**
     * Found on the spatial in initAnim and null before that; it is a live scene control, so it is
     * kept out of JSON.
     */
    @JSONField(serialize = false, deserialize = false)
    protected SkinningControl skinningControl;

    /**
     * Prop attachment nodes for the left hand, right hand and head top. They are set by initAnim
     * and removeAllWeapons only when the armature has the left-hand prop joint.
     */
    private Node leftHand;
    private Node rightHand;
    private Node headTop;

    public Role3D() {
    }

    /**
     * Returns the time remaining after the last added anim ends. For example, totalTime 10 and a
     * last end time of 6.5 give 3.5, and with no added anims totalTime is returned unchanged. It
     * trusts the list order, so it is only meaningful after initEvent has sorted addedAnims; a
     * last end past totalTime gives a negative result.
     */
    public float getLeaveAnimTime(float totalTime) {
        if (addedAnims != null && addedAnims.size() != 0) {
            int size = addedAnims.size();
            Anim anim = addedAnims.get(size - 1);
            logger.info(" last anim endtime:" + anim.getEndTime());
            totalTime -= anim.getEndTime();
        }
        return totalTime;
    }

    private float getLeaveAnimTime(Anim currentAnim, float totalTime) {
        if (addedAnims != null && addedAnims.size() != 0) {
            int index = addedAnims.indexOf(currentAnim);
            if (index > 0) {
                totalTime -= addedAnims.get(index - 1).getEndTime();
            }
        }
        return totalTime;
    }


    public Role3D(long id, String roleName, String j3oName) {
        super(id, roleName, j3oName);
    }


    /**
     * The version-based correction is applied only while the user rotation is exactly identity
     * (tolerance 0). A rotation set earlier, for example from a description's userTransform, is
     * kept, and the shared static is then left alone.
     */
    @Override
    public Spatial loadFromPath(AssetManager assetManager) {

        logger.info(" loadFromPath 1111111roleVersion:" + version + " rotate:"+userTransform);
        if (userTransform.getRotation().isSimilar(Quaternion.IDENTITY, 0)) {
            if (version > 0) {
                BLENDER_CORRECT_ROTATION = Quaternion.IDENTITY;
            } else {
                BLENDER_CORRECT_ROTATION = CORRECT_ROTATION_HALF_PI;
            }
            userTransform.setRotation(BLENDER_CORRECT_ROTATION);
        }
        logger.info(" loadFromPath roleVersion  after after: rotate:"+userTransform);
        return super.loadFromPath(assetManager);
    }

    /**
     * Same as the three-argument overload with shadow enabled.
     */
    public Spatial loadFromPath(AssetManager assetManager, Vector3f location) {
        return loadFromPath(assetManager, location, true);
    }

    /**
     * Applies the same identity-only rotation rule as the no-location overload, then places the
     * role at location and forwards the shadow flag to the parent loader.
     */
    public Spatial loadFromPath(AssetManager assetManager, Vector3f location, boolean shadow) {

        logger.info(" loadFromPath 222222roleVersion:" + version + " rotate:");
        if (userTransform.getRotation().isSimilar(Quaternion.IDENTITY, 0)) {
            if (version > 0) {
                BLENDER_CORRECT_ROTATION = Quaternion.IDENTITY;
            } else {
                BLENDER_CORRECT_ROTATION = CORRECT_ROTATION_HALF_PI;
            }
            userTransform.setRotation(BLENDER_CORRECT_ROTATION);
        }
        // The translation is replaced on every call, even when an earlier rotation was kept.
        userTransform.setTranslation(location);
        logger.info(" loadFromPath roleVersion  after after: rotate:"+userTransform);

        return super.loadFromPath(assetManager, shadow);
    }

    /**
     * Same as the four-argument overload with shadow enabled.
     */
    public Spatial loadFromPath(AssetManager assetManager, Vector3f location, float scale) {
        return loadFromPath(assetManager, location, scale, true);
    }

    /**
     * The scale argument goes only to the parent loader; the scale field of this role is not
     * changed here.
     */
    public Spatial loadFromPath(AssetManager assetManager, Vector3f location, float scale, boolean shadow) {

        logger.info(" loadFromPath3333333 roleVersion:" + version + " rotate:");
        if (userTransform.getRotation().isSimilar(Quaternion.IDENTITY, 0)) {
            if (version > 0) {
                BLENDER_CORRECT_ROTATION = Quaternion.IDENTITY;
            } else {
                BLENDER_CORRECT_ROTATION = CORRECT_ROTATION_HALF_PI;
            }
            userTransform.setRotation(BLENDER_CORRECT_ROTATION);
        }
        userTransform.setTranslation(location);
        logger.info(" loadFromPath roleVersion  after after: scale:"+scale);

        return super.loadFromPath(assetManager,  scale, shadow);
    }


    /**
     * A null list stays null, and null entries stay null in the new list. Every other element is
     * replaced by its own Anim.clone, so order and size match the source, which clone relies on
     * when it pairs elements by index.
     */
    private static List<Anim> cloneAnimList(List<Anim> src) {
        if (src == null) {
            return null;
        }
        ArrayList<Anim> copy = new ArrayList<>(src.size());
        for (Anim item : src) {
            copy.add(item == null ? null : item.clone());
        }
        return copy;
    }

    /**
     * 逐个字段复制出一个副本，动作列表也各自克隆
     */
    private Role3D cloneByJson() {
        // Runtime objects (spatial, animComposer, skinningControl and the attachment nodes) are
        // left unset here; clone and cloneNoModels attach them afterwards.
        Role3D role3D = new Role3D();
        role3D.id = this.id;
        role3D.roleName = this.roleName;
        role3D.modelPath = this.modelPath;
        role3D.iconUrl = this.iconUrl;
        role3D.mPack = this.mPack;
        role3D.lock = this.lock;
        role3D.widthX = this.widthX;
        role3D.height = this.height;
        role3D.scale = this.scale;
        role3D.revision = this.revision;
        role3D.version = this.version;
        role3D.pandaHeadId = this.pandaHeadId;
        role3D.role_type = this.role_type;
        role3D.attr = this.attr;
        role3D.index = this.index;
        role3D.bodyType = this.bodyType;

        role3D.allAnims = cloneAnimList(this.allAnims);
        role3D.addedAnims = cloneAnimList(this.addedAnims);
        role3D.addedAnimExpressions = cloneAnimList(this.addedAnimExpressions);
        // The transform values are copied into the new role's own transform instead of sharing the
        // reference, and the user scale, translate and rotate vectors are cloned, so editing the
        // copy does not move the source.
        if (userTransform != null) {
            role3D.getUserTransform().set(userTransform);
        }
        if (userScale != null) {
            role3D.setUserScale(userScale.clone());
        }
        if (userTranslate != null) {
            role3D.setUserTranslate(userTranslate.clone());
        }
        if (userRotate != null) {
            role3D.setUserRotate(userRotate.clone());
        }

        return role3D;

    }

    /**
     * After the field copy, each added anim in the copy is paired by index with the source anim.
     * The weapons are shared by reference, and a GIF expression gets a new list holding the same
     * textures. The copy then points at the same spatial, and initAnim re-reads the composer,
     * skinning control and attachment nodes from it and rebuilds allAnims.
     */
    @Override
    public Role3D clone() {
        Role3D role3D = cloneByJson();
        List<Anim> addedAnims = role3D.getAddedAnims();
        if (addedAnims != null && addedAnims.size() > 0) {
            for (int i = 0; i < addedAnims.size(); i++) {
                Anim sourceAnim = this.addedAnims.get(i);
                Anim anim = addedAnims.get(i);
                // Weapons are not cloned: both roles' anims refer to the same Weapon3D objects.
                anim.setWeapon3DHead(sourceAnim.getWeapon3DHead());
                anim.setWeapon3DLeft(sourceAnim.getWeapon3DLeft());
                anim.setWeapon3DRight(sourceAnim.getWeapon3DRight());
                if (sourceAnim.getGifExpression() != null && anim.getGifExpression() != null) {
                    List<Texture> textureList = sourceAnim.getGifExpression().getTextureList();
                    if (textureList != null) {
                        // A fresh list lets either role add or remove frames without affecting the
                        // other, while the Texture objects themselves stay shared.
                        ArrayList<Texture> textureListCopy = new ArrayList<>(textureList.size());
                        textureListCopy.addAll(textureList);
                        anim.getGifExpression().setTextureList(textureListCopy);
                    }
                }
            }
        }
        role3D.setSpatial(this.spatial);
        // 控制器再次生成，
        role3D.initAnim();
        return role3D;
    }

    /**
     * Builds a role from a material. The English name is used when Edit2d.Language is "en", mPack
     * stores the whole info response as JSON, and revision and version come from the info
     * response. With an empty or null description it returns at that point with role_type NORMAL
     * and scale still 0.
     */
    public static Role3D generateRole3D(ThreeDimenMaterial material) {
        J3oRes threeDimenRes = (J3oRes) material.getRes();

        String roleCN = material.getThreeDimenMaterialInfoResp().getName();
        String displayName = roleCN;
        if ("en".equals(Edit2d.Language)) {
            String roleEN = material.getThreeDimenMaterialInfoResp().getNameEn();
            displayName = roleEN;
        }

        Role3D role3D = new Role3D(material.getThreeDimenMaterialInfoResp().getId(),
                displayName,
                threeDimenRes.getJ3oName());
        role3D.setmPack(JSON.toJSONString(material.getThreeDimenMaterialInfoResp()));

        role3D.setRevision(material.getThreeDimenMaterialInfoResp().getRatio());
        role3D.setVersion(material.getThreeDimenMaterialInfoResp().getVersion());
        logger.info(" 生成角色version:" + role3D.getVersion());
        role3D.setIconUrl(material.getThreeDimenMaterialInfoResp().getIconUrl());
        String description = material.getThreeDimenMaterialInfoResp().getRDesc();

        if (description == null || description.isEmpty()) {
            return role3D;
        }
        JSONObject descJsonObj = JSON.parseObject(description, JSONObject.class);
        String type = descJsonObj.getString("role_type");
        // DIY_ROLE_ADVANCE reads widthX, pandaHeadId and bodyType only when present (bodyType
        // otherwise 2). It reads scale and version directly, and this version replaces the one
        // taken from the info response.
        switch (type) {
            case "DIY_ROLE_ADVANCE":

                if (descJsonObj.containsKey("widthX")) {
                    role3D.setWidthX(descJsonObj.getFloat("widthX"));
                }
                if (descJsonObj.containsKey("pandaHeadId")) {
                    role3D.setPandaHeadId(descJsonObj.getLong("pandaHeadId"));
                }
                role3D.setScale(descJsonObj.getFloat("scale"));
                role3D.setRole_type(ROLE_TYPE.DIY_ROLE_ADVANCE);
                role3D.setVersion(descJsonObj.getInteger("version"));


                if (descJsonObj.containsKey("bodyType")) {
                    role3D.setBodyType(descJsonObj.getInteger("bodyType"));
                } else {
                    role3D.setBodyType(2);
                }
                logger.info(" DIY_ROLE_ADVANCE:" + descJsonObj);


                // userScale is applied first; a userTransform, if present, then replaces the whole
                // transform, including that scale.
                Vector3f userScale = JSON.parseObject(descJsonObj.getString("userScale"), Vector3f.class);
                if (userScale != null) {
                    role3D.getUserTransform().setScale(userScale);
                }

                Transform userTransform = JSON.parseObject(descJsonObj.getString("userTransform"), Transform.class);
                if (userTransform != null) {
                    role3D.getUserTransform().set(userTransform);
                }

                break;
            // NORMAL and DIY_ROLE both become DIY_ROLE with a fixed width and unit scale. Any
            // other role_type leaves the defaults from construction.
            case "DIY_ROLE":
            case "NORMAL":
                role3D.setWidthX(2.6425f);
                role3D.setScale(1f);

                role3D.setRole_type(Role3D.ROLE_TYPE.DIY_ROLE);
                break;
            default:
                break;
        }
        return role3D;
    }


    private void initBindPose() {
        if (skinningControl != null && spatial.getUserData("hasInitialPose") == null) {
            logger.info("hasInitialPose is null!");
            // 应用绑定姿势并保存为初始姿势
            skinningControl.getArmature().applyBindPose();
            skinningControl.getArmature().saveInitialPose();
            spatial.setUserData("hasInitialPose", true);
        }
    }

    /**
     * Returns at once, leaving every field untouched, when the spatial has no composer. Otherwise
     * it adds the expression layer and finds the skinning control. It rebuilds allAnims from clips
     * whose names contain POSE, with lengths floored at 3 seconds: a 1.2 s clip is listed as 3 s
     * and a 4.5 s clip as 4.5 s. With no clips at all, allAnims keeps its previous value.
     */
    @Override
    public void initAnim() {

        animComposer = AnimUtils.findAnimComposer(spatial);

        if (animComposer == null) {
            return;
        }

        // Second layer on which setCurrentExpression and addDefaultAnim play, so an expression can
        // run alongside the body action on the default layer.
        animComposer.makeLayer("LayerExpressionAnim", null);
        skinningControl = AnimUtils.findSkinningControl(spatial);

        if (animComposer != null) {
            Collection<AnimClip> animClips = animComposer.getAnimClips();
            if (animClips != null && animClips.size() > 0) {
                allAnims = new ArrayList<>();
                for(AnimClip clip:animComposer.getAnimClips()){
                    if(clip != null){
                        // Clips without POSE in their name stay in the composer and remain
                        // playable, but are not listed in allAnims.
                        if(clip.getName().contains("POSE")){
                            Anim anim = new Anim(clip.getName(), 0, 0, true);
                            // 动作时长至少为3秒
                            float animTime = (float) clip.getLength();
                            if(animTime < 3){
                                animTime = 3;
                            }

                            anim.setOriginalTime(animTime);
                            anim.setAnimTime(animTime);
                            allAnims.add(anim);
                            logger.info("initAnim:" + anim.getAnimName() + " duration:" + anim.getOriginalTime());
                        }
                    }

                }
            }

        }

        // The presence of the left-hand prop joint decides whether all three attachment nodes are
        // fetched; otherwise they keep their previous values.
        if (skinningControl.getArmature().getJoint("pieces:prop-lefthand") != null) {
            leftHand = skinningControl.getAttachmentsNode("pieces:prop-lefthand");
            rightHand = skinningControl.getAttachmentsNode("pieces:prop-righthand");
            headTop = skinningControl.getAttachmentsNode("pieces:prop-head");
        }
    }

    /**
     * Needs animComposer from initAnim. An added anim whose clip name is not yet in the composer
     * is loaded in one of two ways. Source 3 loads a whole model and retargets the first non-null
     * clip of its composer onto this spatial. Any other source loads the clip asset directly and
     * retargets it against this role. Clips are deduplicated by name, so a name already present is
     * never reloaded.
     */
    public void loadBodyAnimData(AssetManager assetManager) {
        if (addedAnims != null) {
            //已加载过的同名动作不再重复加载

            for (Anim anim : addedAnims) {
                if (!animComposer.hasAnimClip(anim.getAnimName())) {
                    logger.info("开始加载动作数据：" + anim.getAnimName() + " source:" + anim.getSource() + " j3oPath:" + anim.getJ3oPath());
                    if (anim.getSource() == 3) {
                        String j3oPath = anim.getJ3oPath();
                        //由j3o动作迁移来的
                        Spatial sourceModel = assetManager.loadModel(j3oPath);
                        AnimComposer composer = AnimUtils.findAnimComposer(sourceModel);
                        AnimClip originClip = null;
                        if (composer != null && composer.getAnimClips() != null && composer.getAnimClips().size() > 0) {
                            for (AnimClip animClip : composer.getAnimClips()) {
                                if (animClip != null) {
                                    //找到第一个不为null的动作
                                    originClip = animClip;
                                    break;
                                }
                            }
                        }
                        if(originClip != null){
                            anim.retargetAnim(originClip, sourceModel, spatial, 1.0596026f, version);
                            animComposer.addAnimClip(anim.getAnimClip());
                        }

                    } else {
                        AssetKey<AnimClip> assetKey = new AssetKey<>(anim.getJ3oPath());
                        AnimClip animClip;
                        try {
                            animClip = assetManager.loadAsset(assetKey);
                        } catch (Exception e) {
                            logger.error(" 加载动作数据出错：" + e.getMessage());
                            // A failed clip load skips the rest of this anim too, so its weapons,
                            // expression and GIF are not loaded.
                            continue;
                        }
                        anim.retargetAnim(animClip, this);
                        animComposer.addAnimClip(anim.getAnimClip());
                    }
                }

                // This runs for every added anim, including those whose clip was already present,
                // so weapons are loaded again on each call.
                Weapon3D weapon3DLeft = anim.getWeapon3DLeft();
                if (weapon3DLeft != null) {
                    logger.info(" 加载动作：" + anim.getAnimName() + " 的武器：" + weapon3DLeft.getRoleName());
                    weapon3DLeft.loadFromPath(assetManager, false);
                }
                Weapon3D weapon3DRight = anim.getWeapon3DRight();

                if (weapon3DRight != null) {
                    logger.info(" 加载动作：" + anim.getAnimName() + " 的武器：" + weapon3DRight.getRoleName());
                    weapon3DRight.loadFromPath(assetManager, false);
                }

                Weapon3D weapon3DHead = anim.getWeapon3DHead();
                if (weapon3DHead != null) {
                    logger.info(" 加载动作：" + anim.getAnimName() + " 的武器：" + weapon3DHead.getRoleName());
                    weapon3DHead.loadFromPath(assetManager, false);
                }

                // Expression clips are deduplicated by name in the same way as body clips.
                Anim animExpression = anim.getAnimExpression();
                if (animExpression != null && !animComposer.hasAnimClip(animExpression.getAnimName())) {
                    logger.info("加载表情动anim：" + anim.getAnimName() + " expression:" + animExpression.getAnimName());
                    String expressionJ3oPath = animExpression.getJ3oPath();
                    AnimClip expressionClip = (AnimClip) assetManager.loadAsset(expressionJ3oPath);
                    animExpression.retargetAnim(expressionClip, this);
                    animComposer.addAnimClip(animExpression.getAnimClip());

                }

                GifExpression gifExpression = anim.getGifExpression();
                if (gifExpression != null) {
                    gifExpression.loadData(assetManager,false);
                }
            }
        }
    }


    /**
     * Measures the model under the user transform at scale 1. height is the bounding box's y
     * extent, and scaleRender = heightRender / height. For example, a height of 3.8265378 with
     * heightRender 1.9 gives scaleRender ≈ 0.4965 and scale = 3.8265378 / 1.9132689 * revision = 2
     * * revision.
     */
    @Override
    public void setRoleHeight(float heightRender) {

        //在自身重新赋值，
        spatial.setLocalTransform(userTransform);
        // The scale is reset after the user transform is applied, so the bounds show the raw model
        // size with the user rotation. Otherwise a scaleRender from an earlier call would be
        // measured again.
        spatial.setLocalScale(1f);
        Vector3f[] minMaxModel = MySpatial.findMinMaxCoords(spatial);

        height = minMaxModel[1].y - minMaxModel[0].y;

        float dx = minMaxModel[1].x - minMaxModel[0].x;
        float dz = minMaxModel[1].z - minMaxModel[0].z;

        float scaleRender = heightRender / height;
        scale = height / Role3D.STANDARD_HEIGHT * revision;
        logger.info(" scaleRender："+JSON.toJSONString(this.userTransform.getScale()));
        logger.info("setHeight 角色height:" + height + " roleHeight:" + heightRender + " 相對於标准身高的缩放：" + scale + " revision:" + revision + " scaleRender:" + scaleRender);
        Random random = FastMath.rand;

        // widthX is the horizontal diagonal of the bounding box: dx 3 and dz 4 give 5.
        widthX = (float) Math.sqrt(dx * dx + dz * dz);
        userTransform.setScale(scaleRender, scaleRender, scaleRender);

        // Keeps the first transform of the first body anim equal to the new user transform, so
        // that anim starts from the rescaled pose.
        if (addedAnims != null && addedAnims.size() > 0) {
            //body anim
            Anim anim = addedAnims.get(0);
            if (anim.getTransformList() != null && anim.getTransformList().size() > 0) {
                anim.getTransformList().get(0).set(userTransform);
            }
        }
    }


    /**
     * 由Anim 的名称，设置正在运行的动作，没有该动作时重置
     */
    public void resetAnim(String name) {

        // With no composer the call does nothing. An unknown name resets the composer instead of
        // leaving the old action playing.
        if (animComposer == null) {
            return;
        }

        logger.info("resetAnim name:" + roleName + "  composer name:" + animComposer.getCurrentAction());

        if (animComposer.hasAnimClip(name)) {
            animComposer.setCurrentAction(name);
        } else {
            animComposer.reset();
        }

    }

    /**
     * 重置pose,包含animComposer动画控制器的重置，以及skinningControl的重置，
     */
    public void resetRolePose() {
        // Each half is skipped independently when its control is missing; the armature goes back
        // to the initial pose it saved.
        if (animComposer != null) {
            animComposer.reset();
        }
        if (skinningControl != null) {
            skinningControl.getArmature().applyInitialPose();
        }
    }

    /**
     * Adds the clip if its name is missing, then plays it on the expression layer, leaving the
     * default-layer body action running. Needs a non-null composer; it always returns true.
     */
    public boolean setCurrentExpression(Anim anim) {
        if (!animComposer.hasAnimClip(anim.getAnimName())) {
            animComposer.addAnimClip(anim.getAnimClip());
            logger.info("anim setCurrentExpression:" + JSON.toJSONString(anim));
        }
        animComposer.setCurrentAction(anim.getAnimName(), "LayerExpressionAnim");
        return true;
    }

    @Override
    @JSONField(serialize = false, deserialize = false)
    public void setCurrentBoneAnim(Anim anim) {
        if (animComposer == null) {
            return;
        }
        if (anim.isExpression()) {
            setCurrentExpression(anim);
            return;
        }

        if (!animComposer.hasAnimClip(anim.getAnimName())) {
            animComposer.addAnimClip(anim.getAnimClip());
        }
        animComposer.setCurrentAction(anim.getAnimName());

    }

    /**
     * When the flag is true, the armature first snaps to its bind pose, which needs
     * skinningControl from initAnim.
     */
    public void setCurrentAnim(Anim anim, Boolean startBindAction) {
        if (startBindAction) {
            skinningControl.getArmature().applyBindPose();
        }
        setCurrentBoneAnim(anim);
    }

    @Override
    @JSONField(serialize = false, deserialize = false)
    public void setEnableOnSetTime(boolean b) {
        // Pushes the flag down to every added anim; with a null or empty list nothing happens.
        if (addedAnims != null && addedAnims.size() > 0) {
            for (Anim anim : addedAnims) {
                anim.setEnableOnSetTime(b);
            }

        }

    }

    @JSONField(serialize = false, deserialize = false)
    public Anim getFirstAddAnim() {

        if (addedAnims != null && addedAnims.size() > 0) {
            return addedAnims.get(0);
        }
        return null;
    }

    @JSONField(serialize = false, deserialize = false)
    public Anim getLastAddAnim() {
        if (addedAnims != null && addedAnims.size() > 0) {
            return (Anim) Lists.getFromEnd(1, addedAnims);

        }
        return null;
    }


    @JSONField(serialize = false, deserialize = false)
    public void setEnableEvent(boolean b) {
        if (addedAnims != null && addedAnims.size() > 0) {
            for (Anim anim : addedAnims) {
                anim.setEnableEvent(b);
            }
        }
    }

    @Override
    public void initEvent(PiecesCinematic piecesCinematic, Draft3D draftGo, CinemaLens cinemaLens) {
        if (addedAnims != null && addedAnims.size() > 0) {
            Collections.sort(addedAnims);
            for (int i = 0; i < addedAnims.size(); i++) {
                Anim anim = addedAnims.get(i);
                //检查动作是否已经被加入，保持存在性
                if (animComposer != null && animComposer.hasAnimClip(anim.getAnimName())) {
                    anim.initEvent(animComposer, piecesCinematic, cinemaLens, Role3D.this, draftGo.getRoleRootNode(), true);
                } else {
                    logger.error("出现了没有的动作，加载不到:" + anim.getAnimName());
                }

                if (i > 0) {
                    Anim preAnim = addedAnims.get(i - 1);
                    float sub = Math.abs(anim.getAnimStartTime() - preAnim.getEndTime());
                    if (sub < 0.05f) {
                        logger.info(" anim now:" + anim.getAnimName() + " pre:" + preAnim.getAnimName() + " sub:" + sub);
                        preAnim.setRemoveOnStop(false);
                    } else {
                        logger.info(" anim now:" + anim.getAnimName() + " pre:" + preAnim.getAnimName() + " sub:" + sub);
                        anim.setRemoveOnStop(true);
                    }
                }

            }
        }
    }

    /**
     * Only the first non-empty node, in the order left hand, right hand, head, gets the transform,
     * and only on its first child; addWeapon keeps at most one child per node.
     */
    public void modifyWeaponsTransform(Transform transform) {
        logger.info(" modifyWeaponsTransform:" + transform);

        if (skinningControl != null) {
            if (leftHand != null && leftHand.getChildren().size() > 0) {
                leftHand.getChild(0).setLocalTransform(transform);
            } else if (rightHand != null && rightHand.getChildren().size() > 0) {
                rightHand.getChild(0).setLocalTransform(transform);
            } else if (headTop != null && headTop.getChildren().size() > 0) {
                headTop.getChild(0).setLocalTransform(transform);
            }
        }
    }

    /**
     * Deletes each anim's events but keeps addedAnims, unlike cleanUp, which also empties the
     * lists.
     */
    public void cleanUpEvent(PiecesCinematic piecesCinematic) {

        if (addedAnims != null) {
            for (Anim anim : addedAnims) {
                anim.deleteEvent(piecesCinematic);
            }
        }

    }

    /**
     * 功能描述 删除角色的所有事件
     */
    @Override
    public void cleanUp(PiecesCinematic piecesCinematic){

        // addedAnims is emptied after each anim is cleaned up. allAnims is cleared in place, which
        // also empties it for any role sharing the list through shareRuntimeFrom.
        if (addedAnims != null) {
            for (Anim anim : addedAnims) {
                anim.cleanUp(piecesCinematic);
            }
            addedAnims.clear();
        }

        if(allAnims != null){
            allAnims.clear();
        }

    }

    //动作绑定时间
    public void modifyAllEvent(PiecesCinematic piecesCinematic, Draft3D draft3D, CinemaLens cinemaLens) {

        // A lens total of 0 or less means no range, so every anim is kept and shifted. With a
        // positive total, an anim starting after it is cleaned up and removed through the
        // iterator. For example, total 8 removes a start of 9 but keeps a start of exactly 8,
        // because the test is strict.
        float jobTime = cinemaLens.getTotalTime();
        //body anim
        if (addedAnims != null) {
            Iterator<Anim> iterator = addedAnims.iterator();
            while (iterator.hasNext()) {
                Anim anim = iterator.next();
                logger.info("动作区间time：" + jobTime + " animS:" + anim.getAnimStartTime() + " animTotal:" + anim.getAnimTime());
                if ((jobTime > 0 && jobTime < anim.getAnimStartTime())) {
                    //必须指定了动作区间
                    //动作超出了最后的时间，将无效删除
                    logger.info("动作要删除rolename:" + roleName + " anim:" + anim.getAnimName());
                    anim.cleanUp(piecesCinematic);
                    iterator.remove();

                } else {
                    anim.modifyStartTime(piecesCinematic, draft3D.getRoleRootNode(), cinemaLens, Role3D.this);
                    logger.info("动作更改起始rolename:" + roleName + " anim:" + anim.getAnimName() + " newStart:" + anim.getAnimStartTime());
                }
            }
        }

    }

    @Override
    @JSONField(serialize = false, deserialize = false)
    public Transform getWeaponsTransform() {
        logger.info(" getWeaponsTransform:");
        // Uses the same left, right, head priority as modifyWeaponsTransform and falls back to
        // Transform.IDENTITY when no node holds a child.
        if (skinningControl != null) {
            if (leftHand != null && leftHand.getChildren().size() != 0) {
                Spatial child = leftHand.getChild(0);
                if (child != null) {
                    return child.getLocalTransform();
                }
            } else if (rightHand != null && rightHand.getChildren().size() != 0) {
                Spatial child = rightHand.getChild(0);
                if (child != null) {
                    return child.getLocalTransform();
                }
            } else if (headTop != null && headTop.getChildren().size() != 0) {
                Spatial child = headTop.getChild(0);
                if (child != null) {
                    return child.getLocalTransform();
                }
            }

        }
        return Transform.IDENTITY;
    }



    @Override
    public void removeAllWeapons(){

        // Re-fetches the three attachment nodes before detaching their children; without a control
        // or the left-hand joint it does nothing.
        if (skinningControl!=null && skinningControl.getArmature().getJoint("pieces:prop-lefthand") != null) {
            leftHand = skinningControl.getAttachmentsNode("pieces:prop-lefthand");
            rightHand = skinningControl.getAttachmentsNode("pieces:prop-righthand");
            headTop = skinningControl.getAttachmentsNode("pieces:prop-head");
            leftHand.detachAllChildren();
            rightHand.detachAllChildren();
            headTop.detachAllChildren();
        }
    }

    @Override
    public void addDefaultAnim(AssetManager assetManager) {
        logger.info(new StringBuilder(" 加一个眨眼动作").append(roleName).append(" bodyType:")
                .append(bodyType).toString());
        // Skipped when there is no composer or bodyType is 0. The blink clip is retargeted with
        // this role's scale, added once by name, and played on the expression layer.
        if (animComposer != null && bodyType != 0) {
            AssetKey<AnimClip> assetKey = new AssetKey<>("anim/blink.j3o");
            AnimClip clip = AnimUtils.retargetClip(assetManager.loadAsset(assetKey), spatial,
                    "mixamorig:Hips", "pieces:prop-lefthand", "pieces:prop-righthand", "pieces:prop-head", scale);
            if (clip != null) {
                if (!animComposer.hasAnimClip(clip.getName())) {
                    animComposer.addAnimClip(clip);
                    logger.info("anim setCurrentExpression:" + clip.getName());
                }
                animComposer.setCurrentAction(clip.getName(), "LayerExpressionAnim");
            }
        }
    }

    @Override
    public void addWeapon(Weapon3D weapon3D, DiyRole3DAdvance.DIY_PROP_TYPE type) {
        // Nothing happens until all three attachment nodes exist. A null weapon clears only its
        // slot, and a weapon without a spatial is ignored. Each attach detaches the slot's
        // children first, so a slot holds at most one child. UNKONW clears all three slots and
        // attaches nothing.
        if (skinningControl == null || leftHand == null || rightHand == null || headTop == null) {
            return;
        }
        if (weapon3D == null) {
            //没有武器时清空对应挂点
            switch (type) {
                case HEAD_TOP:
                    headTop.detachAllChildren();
                    break;
                case LEFT_HAND:
                    leftHand.detachAllChildren();
                    break;
                case RIGHT_HAND:
                    rightHand.detachAllChildren();
                    break;
                default:
                    break;
            }
        } else if (weapon3D.getSpatial() != null) {
            switch (type) {
                case HEAD_TOP:
                    headTop.detachAllChildren();
                    headTop.attachChild(weapon3D.getSpatial());
                    break;
                case LEFT_HAND:
                    leftHand.detachAllChildren();
                    leftHand.attachChild(weapon3D.getSpatial());
                    break;
                case RIGHT_HAND:
                    rightHand.detachAllChildren();
                    rightHand.attachChild(weapon3D.getSpatial());
                    break;
                case UNKONW:
                    headTop.detachAllChildren();
                    leftHand.detachAllChildren();
                    rightHand.detachAllChildren();
                    break;
                default:
                    break;
            }
        }
    }

    public Role3D cloneNoModels() {
        // Shares the live spatial, composer, skinning control and attachment nodes without running
        // initAnim. allAnims stays the independent clone made by cloneByJson.
        Role3D role3D = cloneByJson();
        role3D.setSpatial(this.spatial);
        role3D.setAnimComposer(this.animComposer);
        role3D.skinningControl = this.skinningControl;
        role3D.leftHand = this.leftHand;
        role3D.rightHand = this.rightHand;
        role3D.headTop = this.headTop;
        return role3D;
    }

    @Override
    public int collideWith(Collidable other, CollisionResults results) throws UnsupportedFeatureException {
        return spatial.collideWith(other, results);
    }

    @Override
    public Quaternion getCorrectRotation() {
        // A null result means no correction for models with version above 0, so callers must
        // handle null.
        if (version > 0) {
            return null;
        }
        return CORRECT_ROTATION_HALF_PI;
    }

    @Override
    @JSONField(serialize = false, deserialize = false)
    public float getWorldHeight() {
        return 0f;
    }

    @Override
    @JSONField(serialize = false, deserialize = false)
    public float getWorldWidth() {
        // Scales the bounding-box diagonal by the y component of the world scale, which
        // setRoleHeight keeps uniform: widthX 5 at scale 0.5 gives 2.5.
        return widthX * spatial.getWorldScale().y;
    }

    public List<Anim> getAddedAnimExpressions() {
        return addedAnimExpressions;
    }

    public void setAddedAnimExpressions(List<Anim> addedAnimExpressions) {
        this.addedAnimExpressions = addedAnimExpressions;
    }

    public List<Anim> getAddedAnims() {
        return addedAnims;
    }

    public void setAddedAnims(List<Anim> addedAnims) {
        this.addedAnims = addedAnims;
    }

    public List<Anim> getAllAnims() {
        return allAnims;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public int getBodyType() {
        return bodyType;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public void setHeight(float height) {
        this.height = height;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getPandaHeadId() {
        return pandaHeadId;
    }

    public void setPandaHeadId(long pandaHeadId) {
        this.pandaHeadId = pandaHeadId;
    }

    public float getRevision() {
        return revision;
    }

    public void setRevision(float revision) {
        this.revision = revision;
    }

    public ROLE_TYPE getRole_type() {
        return role_type;
    }

    public void setRole_type(ROLE_TYPE role_type) {
        this.role_type = role_type;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public SkinningControl getSkinningControl() {
        return skinningControl;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * A null argument leaves this role unchanged. Otherwise the live scene objects and the
     * allAnims list itself are shared by reference, while addedAnims and every serialized field
     * stay this role's own.
     */
    public void shareRuntimeFrom(Role3D other) {
        if (other == null) {
            return;
        }
        this.spatial = other.spatial;
        this.animComposer = other.animComposer;
        this.skinningControl = other.skinningControl;
        this.leftHand = other.leftHand;
        this.rightHand = other.rightHand;
        this.headTop = other.headTop;
        this.allAnims = other.allAnims;

    }
}
