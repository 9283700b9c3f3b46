/*
 * Holds one storyboard draft as an ordered list of CinemaLens objects laid end to end on a
 * timeline, together with aspect ratio, total time, background music, sky and a pool of role
 * names. Fields marked with JSONField(serialize = false) hold runtime objects (scene nodes,
 * lights, sky control, the shared PiecesCinematic and the undo/redo caches) that are left out of
 * JSON. Lens start times are chained, each lens starting at the previous lens's end time; the
 * refresh methods recompute these chains and rebuild each lens's events on the shared cinematic.
 * Factories build a one-lens draft, parseDraftJson decodes JSON through ThreeDraftCodec, and
 * transformOldDraft upgrades version 4 and 5 data in place to version 7. Undo and redo are two
 * stacks bounded by REVOKE_NUM, and cleanup tears down lens events, the cinematic and the scene
 * root.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.jme3.cinematic.events.CinematicEvent;
import com.jme3.light.AmbientLight;
import com.jme3.light.DirectionalLight;
import com.jme3.math.Transform;
import com.jme3.scene.Node;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.AnimBase;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.PiecesCinematic;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.audio.DraftBgmCinematicEventBridge;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.camera.CameraEffect;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle.DraftSubtitleLayoutCompatibility;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline.DraftCinematicTimelineSanitizer;
import com.brinotia.pieces.template.player.three.dimen.ui.player.persist.ThreeDraftCodec;
import com.pieces3d.skycontrol.newsky.SkyDomeControl;
import com.alnedex.android.play.stage.core.draft.audio.AudioElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Persisted fields sit next to runtime-only ones; getters and setters for the runtime fields are
 * plain references with no checks, so the view layer owns their lifecycle until cleanup drops
 * them.
 */
public class Draft3D{
    private static final Logger log = LoggerFactory.getLogger(Draft3D.class);

    //当前最新版本号
    public static final int VERSION_NOW = 7;
    //可回退次数
    public static final int REVOKE_NUM = 5;
    //当前版本号
    private int versionCode =VERSION_NOW;
    //比如1:1,9:16,16:9
    private int ratioW;
    //比如1:1,9:16,16:9
    private int ratioH;
    //总时长
    private float totalTime =3f;

    //动画底板
    @JSONField(deserialize = false, serialize = false)
    private PiecesCinematic piecesCinematic;
    //背景音乐
    private AudioElement bgmElement;
    //天空
    private Sky sky;

    /**
     * Order defines the timeline: list position is written back as each lens's index and decides
     * its start time. removeCinemaLens, findCinemaLensByIndex, getCameraLensData, cleanup and
     * setEnableEvent use this list without a null check, so it has to be set first, as the
     * constructor and the factories do.
     */
    private List<CinemaLens> cinemaLensList;

    //下面的为view层的需要的东西，不用序列化
    //整个角色的根用于安放 各个场景中的角色
    @JSONField(deserialize = false, serialize = false)
    private Node roleRootNode;
    //整个道具的根用于安放 各个场景中的道具
    @JSONField(deserialize = false, serialize = false)
    private Node propRootNode;
    //字幕的根节点
    @JSONField(deserialize = false, serialize = false)
    private Node textRootNode;
    //特效的根节点
    @JSONField(deserialize = false, serialize = false)
    private Node effectRootNode;
    //整个场景的根，所有模型的唯一父结点，最基础的节点
    @JSONField(deserialize = false, serialize = false)
    private Node sceneRootNode;
    /**
     * This field and the two light fields below are plain runtime references; cleanup sets them to
     * null but does not remove them from the scene itself.
     */
    @JSONField(deserialize = false, serialize = false)
    private SkyDomeControl skyDomeControl;
    @JSONField(deserialize = false, serialize = false)
    private AmbientLight ambientLight;
    @JSONField(deserialize = false, serialize = false)
    private DirectionalLight sun;
    //撤销用的分镜缓存
    @JSONField(deserialize = false, serialize = false)
    private List<CinemaLens> cinemaLensListTmp;
    //恢复撤销用的分镜缓存
    @JSONField(deserialize = false, serialize = false)
    private List<CinemaLens> cinemaLensListNextTmp;
    //整个角色池
    private List<String> allRole3dNumList;

    /**
     * Leaves cinemaLensList and allRole3dNumList null; generateDefaultDraft3D uses this
     * constructor and then fills both through setters.
     */
    public Draft3D() {
    }

    /**
     * Each non-null material is turned into its model by the matching generator, a null material
     * stays null, and the result goes to the model-based overload. The prop generator gets the
     * flag true.
     */
    public static Draft3D generateDefaultDraft3D(ThreeDimenMaterial role, ThreeDimenMaterial scene, ThreeDimenMaterial prop) {
        return generateDefaultDraft3D(
                role != null ? Role3D.generateRole3D(role) : null,
                scene != null ? Scene3D.generateScene3D(scene) : null,
                prop != null ? Prop3D.generateProp3D(prop, true) : null
                    );
    }

     /**
     *刷新所有的LensEvent
     * @return 时长
     */
    public float refreshAllCinemaLensEvent() {
        // With no lens list the stored totalTime is left unchanged and 0 is returned.
        if (cinemaLensList == null) {
            return 0f;
        }
        float totalTime = 0f;
        CinemaLens cinemaLens;
        // Lens 0 starts at 0 and each later lens starts at its predecessor's end time, so if lens
        // 0 ends at 3.0, lens 1 starts at 3.0. The index is rewritten so it matches list position
        // after inserts or removals.
        for (int i = 0; i < cinemaLensList.size(); i++) {
            cinemaLens = cinemaLensList.get(i);
            cinemaLens.setIndex(i);
            if (i == 0) {
                cinemaLens.setStartTime(0f);
            } else {
                cinemaLens.setStartTime(cinemaLensList.get(i - 1).getEndTime());
            }
            // Runs after setStartTime, so the lens rebuilds its events on the shared cinematic
            // from the updated start.
            cinemaLens.refreshAllEvent(piecesCinematic, this);
            // Durations are summed here, and the sum replaces totalTime below.
            totalTime += cinemaLens.getTotalTime();
            log.info("刷新所有场景，当前时长为：" + cinemaLens.getTotalTime());
        }
        // alertTotalTime stores the sum; the value returned is then read back from the field.
        alertTotalTime(totalTime);
        return this.getTotalTime();
    }

    /**
     * Removes by equals and reports whether the lens was found. Later lenses keep their old index
     * and start time until a refresh runs, and no events are taken off the cinematic here.
     */
    public boolean removeCinemaLens(CinemaLens cinemaLens) {
        return cinemaLensList.remove(cinemaLens);
    }

    /**
     * An index outside 0..size-1 returns null instead of throwing; as with the object overload,
     * later lenses are not re-chained.
     */
    public CinemaLens removeCinemaLens(int index) {
        if (index < 0 || index >= cinemaLensList.size()) {
            return null;
        }
        CinemaLens lens = cinemaLensList.remove(index);
        return lens;
    }

    /**
     * Builds a draft with a single default lens holding the given scene and attaches the runtime
     * root nodes. Unlike generateDefaultDraft3D, this does not copy camera data from the scene.
     */
    public Draft3D(Scene3D scene3DParam, Node sceneRootNode, Node roleRootNode, Node propRootNode) {
        cinemaLensList = new ArrayList<>();
        this.sceneRootNode = sceneRootNode;
        this.roleRootNode = roleRootNode;
        this.propRootNode = propRootNode;
        CinemaLens defaultCinemaLens = new CinemaLens(0, 0);
        defaultCinemaLens.setScene3D(scene3DParam);
        cinemaLensList.add(defaultCinemaLens);
        allRole3dNumList = new ArrayList<>();
    }

    /**
     * Creates a one-lens draft. The role and prop, when given, are added to that single lens after
     * the lens list is attached to the draft.
     */
    public static Draft3D generateDefaultDraft3D(Role3D role, Scene3D scene, Prop3D prop) {
        //场景为空时使用默认场景，否则取场景的第一份相机数据
        CinemaLens cinemaLens = new CinemaLens(0, 0f);
        // A null scene is replaced by a new Scene3D. Otherwise the scene's first camera data, if
        // present, seeds the lens camera; a null or empty camera list leaves it unset.
        if (scene == null) {
            scene = new Scene3D();
        } else {
            if (scene.getSceneCameraDataList() != null && scene.getSceneCameraDataList().size() > 0) {
                cinemaLens.setCameraData(scene.getSceneCameraDataList().get(0));
            }
        }
        cinemaLens.setScene3D(scene);
        List<CinemaLens> cinemaLensList = new ArrayList<>();
        cinemaLensList.add(cinemaLens);
        List<String> allRole3dNumList = new ArrayList<>();

        //拼起来导演的草稿
        Draft3D draft3DTmp = new Draft3D();
        draft3DTmp.setCinemaLensList(cinemaLensList);
        draft3DTmp.setAllRole3dNumList(allRole3dNumList);
        if (role != null) {
            cinemaLens.addRole(role);
        }
        if (prop != null){
            cinemaLens.addProp(prop);
        }
        return draft3DTmp;
    }

    /**
     * 刷新不包括自己这个index的cienmalens
     */
    private void refreshAllCinemaLensEvent(int index) {
        CinemaLens cinemaLens;
        for (int i = index + 1; i < cinemaLensList.size(); i++) {
            cinemaLens = cinemaLensList.get(i);
            cinemaLens.setIndex(i);
            if (i == 0) {
                cinemaLens.setStartTime(0f);
            } else {
                cinemaLens.setStartTime(cinemaLensList.get(i - 1).getEndTime());
            }
            log.info(index+"刷新此index之后的所有场景事件afterIndex："+" starttime:"+cinemaLensList.get(i - 1).getEndTime());
            // Rebuilds the lens's events on the shared cinematic after its start time has moved.
            cinemaLens.refreshAllEvent(piecesCinematic, this);
        }
    }

    /**
     * 用于生产2D草稿
     */
    public static Draft3D generateDefault2DDraft3D(ThreeDimenMaterial role, String scene, ThreeDimenMaterial prop) {
        // Same as the material overload, except the scene is built from a string through
        // Scene3D.generateScene.
        return generateDefaultDraft3D(
                role != null ? Role3D.generateRole3D(role) : null,
                scene != null ? Scene3D.generateScene(scene) : null,
                prop != null ? Prop3D.generateProp3D(prop, true) : null
        );
    }

    /**
     * 修改整个草稿的人声，按配音角色的性别赋值
     */
    public static Draft3D modifyAllRolesVoice(Draft3D draft, String voiceMan, String voiceWoman) {
        // soundRoleAttr is split on underscores and the first part is read as a sex code: "1_2"
        // sets voiceMan and "2_0" sets voiceWoman. Null, a single part or any other code leaves
        // the lens unchanged, and a non-numeric first part throws NumberFormatException. The same
        // draft object is changed and returned.
        draft.getCinemaLensList().forEach(i -> {
            String role3dIndexStr = i.getSoundRoleAttr();
            if (role3dIndexStr == null) {
                return;
            }
            String[] indexArray = role3dIndexStr.split("_");
            // At least two parts are required, even though only the first part is read.
            if (indexArray.length < 2) {
                return;
            }

            int sexTmp = Integer.parseInt(indexArray[0]);
            if (sexTmp == 1) {
                i.setVoiceType(voiceMan);
            } else if (sexTmp == 2) {
                i.setVoiceType(voiceWoman);
            }
        });
        return draft;
    }


    /**
     * 解析草稿json
     */
    public static Draft3D parseDraftJson(String json) {
        // Null input returns null without calling the codec.
        if (json == null) {
            return null;
        }
        return ThreeDraftCodec.decodeDraft(json);
    }

    /**
     * Pushes onto the redo stack and evicts the oldest entry (index 0) once REVOKE_NUM entries are
     * held. Unlike saveRevokeCinemaLens, it stores the lens as given, without cloneNoModels.
     */
    private void saveUnRevokeCinemaLens(CinemaLens cinemaLensTmp) {
        if (cinemaLensListNextTmp == null) {
            cinemaLensListNextTmp = new ArrayList<>(REVOKE_NUM);
        }
        if (cinemaLensListNextTmp.size() == REVOKE_NUM) {
            cinemaLensListNextTmp.remove(0);
        }
        cinemaLensListNextTmp.add(cinemaLensTmp);
    }

    public static Draft3D transformOldDraft(Draft3D draft) {
        // Versions 4 and 5 are migrated in place to 7, and versions 6 and above pass through
        // unchanged. Anything below 4 returns null and skips the steps after this chain. For
        // versions 4 and up the returned reference is the same draft object that was passed in.
        if (draft.getVersionCode() == 4) {
            log.info(" 老的草稿版本号为4");
            draft = transformVersion4Draft(draft);
        } else if (draft.getVersionCode() == 5) {
            log.info(" 老的草稿版本号为5");
            draft = transformVersion5Draft(draft);
        } else if (draft.getVersionCode() >= 6) {
            log.info(" 老的草稿版本号为最新:" + draft.getVersionCode());
        } else {
            log.info("发现更老版本的草稿数据 version:" + draft.getVersionCode());
            return null;
        }
        // Timeline sanitizing runs before subtitle layout normalization, on every draft that
        // reaches this point, whatever its version.
        DraftCinematicTimelineSanitizer.sanitizePlayableLenses(draft);
        DraftSubtitleLayoutCompatibility.normalizeDecodedDraft(draft);
        return draft;
    }

    /**
     * Turns stored times into offsets inside each lens by subtracting the lens start time from
     * role anim starts, prop add times, prop anim starts, camera effect starts and subtitle
     * starts. For example, an anim at 7.5 in a lens starting at 6.0 becomes 1.5. The version guard
     * makes a second call impossible, so times are never rebased twice.
     */
    private static Draft3D transformVersion4Draft(Draft3D draft) {
        if (draft.getVersionCode() != 4) {
            throw new IllegalArgumentException("此方法只能转换版本号为4的草稿");
        }
        log.info("开始转化版本为4的草稿");

        draft.getCinemaLensList().forEach(i -> {
            //角色的时间
            Map<String, Role3D> addedRoleMap = i.getAddedRoleMap();
            if (addedRoleMap != null && addedRoleMap.size() > 0) {
                addedRoleMap.values().forEach(role -> {
                    // Only identity transforms are rebuilt, so a transform that is already stored
                    // is kept. Any of translate, scale or rotate that is null keeps the Transform
                    // default.
                    if (role.getUserTransform().isIdentity()) {
                        Transform userTransform = new Transform();
                        if (role.getUserTranslate() != null) {
                            userTransform.setTranslation(role.getUserTranslate());
                        }
                        if (role.getUserScale() != null) {
                            userTransform.setScale(role.getUserScale());
                        }
                        if (role.getUserRotate() != null) {
                            userTransform.setRotation(role.getUserRotate());
                        }
                        role.setUserTransform(userTransform);
                    }

                    List<Anim> roleAnimTmpList = role.getAddedAnims();
                    List<Anim> roleExpressionAnimTmpList = role.getAddedAnimExpressions();

                    //可能一个动作都没有
                    if (roleAnimTmpList != null && roleAnimTmpList.size() > 0) {
                        for (Anim anim : roleAnimTmpList) {
                            // The start becomes relative to the lens, and the one-element
                            // transform list gets a clone of the role's user transform rather than
                            // the shared instance.
                            anim.setAnimStartTime(anim.getAnimStartTime() - i.getStartTime());
                            List<Transform> animTransform = new ArrayList<>(1);
                            animTransform.add(role.userTransform.clone());
                            anim.setTransformList(animTransform);

                            //处理表情动画
                            if (anim.getAnimExpression() != null) {
                                anim.getAnimExpression().setAnimStartTime(anim.getAnimStartTime());
                                anim.getAnimExpression().setAnimTime(anim.getAnimTime());
                            }
                            // Only the first separate expression anim is used. The same object is
                            // re-timed and attached to every body anim in turn, so after the loop
                            // it carries the last body anim's start and length.
                            if (roleExpressionAnimTmpList != null && roleExpressionAnimTmpList.size() > 0) {
                                Anim animExpression = roleExpressionAnimTmpList.get(0);
                                animExpression.setAnimStartTime(anim.getAnimStartTime());
                                animExpression.setAnimTime(anim.getAnimTime());

                                log.info("草稿为4的发现表情动作：" + animExpression.getAnimName() + " startTime:" + animExpression.getAnimStartTime());
                                anim.setAnimExpression(animExpression);
                            }
                        }
                    }
                });
            }
            //道具
            Map<String, Prop3D> addedPropMap = i.getAddedPropMap();
            if (addedPropMap != null && addedPropMap.size() > 0) {
                addedPropMap.values().forEach(prop -> {
                    // Same identity-only rebuild as for roles.
                    if (prop.getUserTransform().isIdentity()) {
                        Transform userTransform = new Transform();
                        if (prop.getUserTranslate() != null) {
                            userTransform.setTranslation(prop.getUserTranslate());
                        }
                        if (prop.getUserScale() != null) {
                            userTransform.setScale(prop.getUserScale());
                        }
                        if (prop.getUserRotate() != null) {
                            userTransform.setRotation(prop.getUserRotate());
                        }
                        prop.setUserTransform(userTransform);
                    }
                    // Add time and prop anim starts get the same rebasing to the lens start; null
                    // prop anims are skipped.
                    prop.setAddTime(prop.getAddTime() - i.getStartTime());
                    List<AnimBase> propAnims = prop.getAddedAnimPropList();
                    if (propAnims != null && propAnims.size() > 0) {
                        for (AnimBase animBase : propAnims) {
                            if (animBase != null) {
                                animBase.setStartTime(animBase.getStartTime() - i.getStartTime());
                            }
                        }
                    }
                });
            }
            //相机
            List<CameraEffect> cameraEffects = i.getCameraEffectList();
            if (cameraEffects != null && cameraEffects.size() > 0) {
                for (CameraEffect cameraEffect : cameraEffects) {
                    // Camera effects are rebased the same way; unlike props and subtitles, null
                    // entries are not skipped.
                    cameraEffect.setStartTime(cameraEffect.getStartTime() - i.getStartTime());
                }
            }
            //字幕
            List<SubTitles> subTitlesList = i.getSubTitlesList();
            if (subTitlesList != null && subTitlesList.size() > 0) {
                for (SubTitles subTitles : subTitlesList) {
                    if (subTitles != null) {
                        // Every subtitle is switched to TYPING animation during migration,
                        // whatever type it had before.
                        subTitles.setTextAnimType(SubTitles.TextAnimType.TYPING);
                        subTitles.setStartTime(subTitles.getStartTime() - i.getStartTime());
                    }
                }
            }
        });
        // Goes straight to 7, so transformOldDraft and getAll3DModelIds treat the result as
        // current.
        draft.setVersionCode(7);
        return draft;
    }

    /**
     * Unlike the version-4 migration, no times are touched. Every role and prop gets its user
     * transform rebuilt from the separate translate, scale and rotate fields unconditionally,
     * overwriting any transform that was stored.
     */
    private static Draft3D transformVersion5Draft(Draft3D draft) {
        if (draft.getVersionCode() != 5) {
            throw new IllegalArgumentException("此方法只能转换版本号为5的草稿");
        }
        log.info("开始转化版本为5的草稿");
        draft.getCinemaLensList().forEach(i -> {
            //完善角色信息
            Map<String, Role3D> addedRoleMap = i.getAddedRoleMap();
            if (addedRoleMap != null && addedRoleMap.size() > 0) {
                addedRoleMap.values().forEach(role -> {
                    Transform userTransform = new Transform();
                    if (role.getUserTranslate() != null) {
                        userTransform.setTranslation(role.getUserTranslate());
                    }
                    if (role.getUserScale() != null) {
                        userTransform.setScale(role.getUserScale());
                    }
                    if (role.getUserRotate() != null) {
                        userTransform.setRotation(role.getUserRotate());
                    }
                    role.setUserTransform(userTransform);
                });
            }
            //道具
            Map<String, Prop3D> addedPropMap = i.getAddedPropMap();
            if (addedPropMap != null && addedPropMap.size() > 0) {
                addedPropMap.values().forEach(prop -> {

                    Transform userTransform = new Transform();
                    if (prop.getUserTranslate() != null) {
                        userTransform.setTranslation(prop.getUserTranslate());
                    }
                    if (prop.getUserScale() != null) {
                        userTransform.setScale(prop.getUserScale());
                    }
                    if (prop.getUserRotate() != null) {
                        userTransform.setRotation(prop.getUserRotate());
                    }
                    prop.setUserTransform(userTransform);

                });
            }

        });
        // Goes straight to 7, like the version-4 path.
        draft.setVersionCode(7);
        return draft;
    }

    /**
     * 添加分镜lens
     *
     * @param cinemaLens 分镜数据
     * @param index      添加的索引
     */
    public void addCinemaLens(CinemaLens cinemaLens, int index) {
        // The new lens takes a clone of lens 0's light data, so lighting follows the first lens;
        // when inserting at 0 into a non-empty list, it copies from the lens that is about to
        // become second. initEvent runs before insertion, and the refresh starts after index, so
        // neither the new lens's own start time nor totalTime is recomputed here.
        LightData globalLightData = getGlobalLightData();
        if (globalLightData != null && cinemaLens != null) {
            cinemaLens.setLightData(globalLightData.clone());
        }
        cinemaLens.initEvent(piecesCinematic, this);
        log.info(" addCinemaLens index:" + index);
        if (cinemaLensList ==null) {
            cinemaLensList = new ArrayList<>();
        }
        cinemaLensList.add(index, cinemaLens);
        refreshAllCinemaLensEvent(index);
    }

    /**
     * Adds roleName without checking for duplicates; deleteRolePool removes one occurrence per
     * call, so adds and deletes have to pair up.
     */
    public void addRolePool(Normal3D role) {
        if (allRole3dNumList == null) {
            allRole3dNumList = new ArrayList<>();
        }
        allRole3dNumList.add(role.roleName);
    }


    /**
     * 更新总时长，返回是否已有动画底板
     *
     * @param totalTimeNew 最后一个场景的结束时间
     */
    public boolean alertTotalTime(float totalTimeNew) {
        // The time is stored either way; the return value only says whether a cinematic is
        // attached yet.
        this.totalTime = totalTimeNew;
        return piecesCinematic != null;
    }


    /**
     * Each non-null lens gets a separate clone instead of the shared instance; null entries are
     * skipped.
     */
    public void applyGlobalLightData(LightData globalLightData) {
        if (globalLightData == null || cinemaLensList == null) {
            return;
        }
        for (CinemaLens item : cinemaLensList) {
            if (item == null) {
                continue;
            }
            item.setLightData(globalLightData.clone());
        }
    }

    /**
     * True when at least one undo snapshot is waiting.
     */
    public boolean canRevoked() {
        return cinemaLensListTmp != null && cinemaLensListTmp.size() != 0;
    }

    public boolean canUnRevoked() {
        return cinemaLensListNextTmp != null && cinemaLensListNextTmp.size() != 0;
    }

    /**
     * Lenses remove their events while piecesCinematic is still set, and that covers the active
     * list and both undo and redo stacks. The BGM bridge is removed next, then the cinematic is
     * cleaned up and finally set to null. cinemaLensList must be non-null; it is cleared but kept.
     */
    public void cleanup() {
        for (CinemaLens item : cinemaLensList) {
            item.cleanup(piecesCinematic);
        }
        cinemaLensList.clear();

        if (cinemaLensListTmp != null) {
            for (CinemaLens item : cinemaLensListTmp) {
                item.cleanup(piecesCinematic);
            }
            cinemaLensListTmp.clear();
        }
        if (cinemaLensListNextTmp != null) {
            for (CinemaLens item : cinemaLensListNextTmp) {
                item.cleanup(piecesCinematic);
            }
            cinemaLensListNextTmp.clear();
        }
        if (piecesCinematic != null) {
            // Removes this draft's BGM link from the cinematic before the cinematic itself is
            // cleaned up.
            DraftBgmCinematicEventBridge.remove(this, piecesCinematic);
        }
        if (piecesCinematic != null) {
            piecesCinematic.cleanUp();
        }
        if (sceneRootNode != null) {
            // Detaching the scene root takes its whole subtree off the scene graph; the other
            // roots are only dereferenced below.
            sceneRootNode.removeFromParent();
        }
        piecesCinematic = null;
        sceneRootNode = null;
        roleRootNode = null;
        propRootNode = null;
        textRootNode = null;
        skyDomeControl = null;
        ambientLight = null;
        sun = null;
    }

    /**
     * Empties both stacks without calling cleanup on the stored lenses, unlike cleanup().
     */
    public void clearRevokeData() {
        if (cinemaLensListTmp != null) {
            cinemaLensListTmp.clear();
        }
        if (cinemaLensListNextTmp != null) {
            cinemaLensListNextTmp.clear();
        }
    }

    /**
     * Removes the first matching roleName only; a null pool is a no-op.
     */
    public void deleteRolePool(Normal3D role) {
        if (allRole3dNumList == null) {
            return;
        }
        allRole3dNumList.remove(role.roleName);
    }

    @JSONField(deserialize = false, serialize = false)
    public CinemaLens findCinemaLensByIndex(int index) {
        // Out-of-range indexes return null; behaves the same as getCameraLensData.
        if (index < 0 || index >= cinemaLensList.size()) {
            return null;
        }
        return cinemaLensList.get(index);
    }

    /**
     * 获取草稿中使用到角色或者场景以及道具的id列表
     */
    @JSONField(deserialize = false, serialize = false)
    public Map<String, List<Long>> getAll3DModelIds() {
        // A draft at version 4 or lower goes through transformOldDraft, which changes this draft
        // itself: version 4 becomes 7 and the recursive call then passes this branch, while
        // anything below 4 yields null. Version 5 is not migrated here.
        if (versionCode <= 4) {
            //对老的版本先升级再获取
            log.info(" 老的草稿获取角色列表");
            Draft3D transformed = transformOldDraft(this);
            return transformed != null ? transformed.getAll3DModelIds() : null;
        }
        if (cinemaLensList == null) {
            return null;
        }
        // Ids are collected lens by lens into lists without de-duplication, so a model used in
        // three lenses appears three times. A lens with no roles, props or scene adds nothing.
        List<Long> roleIds = new ArrayList<>();
        List<Long> scenesIds = new ArrayList<>();
        List<Long> propIds = new ArrayList<>();
        for (CinemaLens item : cinemaLensList) {
            Map<String, Role3D> addedRoleMap = item.getAddedRoleMap();
            //角色id
            if (addedRoleMap != null) {
                addedRoleMap.values().forEach(r -> {
                    roleIds.add(r.id);
                });
            }
            //道具
            Map<String, Prop3D> addedPropMap = item.getAddedPropMap();
            if (addedPropMap != null) {
                addedPropMap.values().forEach(p -> {
                    // Only props whose propType is 0 are listed.
                    if (p.getPropType() == 0) {
                        propIds.add(p.id);
                    }
                });
            }
            //场景，跳过默认场景id 1000
            Scene3D scene = item.getScene3D();
            if (scene != null) {
                // Beyond skipping id 1000, only scenes whose sceneType is 0 are listed.
                if (scene.id != 1000L) {
                    if (scene.getSceneType() == 0) {
                        scenesIds.add(scene.id);
                    }
                }
            }
        }

        //转化成map方法
        Map<String, List<Long>> allIds = new HashMap<>();
        allIds.put("role", roleIds);
        allIds.put("scene", scenesIds);
        allIds.put("prop", propIds);
        return allIds;
    }

    public List<String> getAllRole3dNumList() {
        return allRole3dNumList;
    }

    /**
     * 获取整个草稿中配音的角色信息
     *
     * @return 0 为没有id，1：男1存在，2：女1存在，3：男女都存在
     */
    @JSONField(deserialize = false, serialize = false)
    public int getAllRolesSex() {
        // Parses soundRoleAttr the same way as modifyAllRolesVoice. For example, lenses holding
        // "1_0" and "2_3" give 3, and "2_1" alone gives 2. The loop stops as soon as both codes
        // have been seen.
        if (cinemaLensList == null || cinemaLensList.size() == 0) {
            return 0;
        }
        boolean roleMan = false;
        boolean roleWoman = false;
        for (CinemaLens item : cinemaLensList) {
            String role3dIndexStr = item.getSoundRoleAttr();
            if (role3dIndexStr == null) {
                continue;
            }
            String[] indexArray = role3dIndexStr.split("_");
            if (indexArray.length < 2) {
                continue;
            }
            int sexTmp = Integer.parseInt(indexArray[0]);
            if (sexTmp == 1) {
                roleMan = true;
            } else if (sexTmp == 2) {
                roleWoman = true;
            }
            if (roleMan && roleWoman) {
                break;
            }
        }
        if (roleMan && roleWoman) {
            return 3;
        } else if (roleMan) {
            return 1;
        } else if (roleWoman) {
            return 2;
        } else {
            return 0;
        }
    }

    public AmbientLight getAmbientLight() {
        return ambientLight;
    }

    public AudioElement getBgmElement() {
        return bgmElement;
    }

    /**
     * 不在范围就返回null
     *
     * @param index lens的index
     */
    @JSONField(deserialize = false, serialize = false)
    public CinemaLens getCameraLensData(int index) {
        if (index < 0 || index >= cinemaLensList.size()) {
            return null;
        }
        return cinemaLensList.get(index);
    }

    public List<CinemaLens> getCinemaLensList() {
        return cinemaLensList;
    }


    public Node getEffectRootNode() {
        return effectRootNode;
    }

    @JSONField(deserialize = false, serialize = false)
    public CinemaLens getFirstCinemaLens() {
        // Returns null when the list is empty.
        return getCameraLensData(0);
    }

    /**
     * 获取全局的lightData，存放于第一个cinemaLens中
     */
    @JSONField(deserialize = false, serialize = false)
    public LightData getGlobalLightData() {
        // Lens 0 is the only store of global lighting; addCinemaLens copies new lenses' light from
        // here.
        CinemaLens firstCinemaLens = getFirstCinemaLens();
        if (firstCinemaLens == null) {
            return null;
        }
        return firstCinemaLens.getLightData();
    }


    @JSONField(deserialize = false, serialize = false)
    public CinemaLens getLastCinemaLens() {
        // For an empty list, size - 1 is -1, which the bounds check turns into null.
        return getCameraLensData(cinemaLensList.size() - 1);
    }

    @JSONField(deserialize = false, serialize = false)
    public PiecesCinematic getPiecesCinematic() {
        return piecesCinematic;
    }

    public Node getPropRootNode() {
        return propRootNode;
    }

    public int getRatioH() {
        return ratioH;
    }

    public int getRatioW() {
        return ratioW;
    }

    public Node getRoleRootNode() {
        return roleRootNode;
    }

    public Node getSceneRootNode() {
        return sceneRootNode;
    }

    public Sky getSky() {
        return sky;
    }

    public SkyDomeControl getSkyDomeControl() {
        return skyDomeControl;
    }

    public DirectionalLight getSun() {
        return sun;
    }

    public Node getTextRootNode() {
        return textRootNode;
    }

    public float getTotalTime() {
        return totalTime;
    }

    public int getVersionCode() {
        return versionCode;
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isEmpty() {
        // Decided by the role pool alone: a draft whose lenses hold models but whose pool is empty
        // still counts as empty.
        return allRole3dNumList == null || allRole3dNumList.isEmpty();
    }

    /**
     * Undo pops the newest snapshot and pushes the caller's current lens, as passed, onto the redo
     * stack. With undo stack [A, B] and current C, it returns B and C lands on top of redo. With
     * nothing to undo it returns null and redo is left alone.
     */
    public CinemaLens obtainRevokeCinemaLens(CinemaLens cinemaLens) {
        if (cinemaLensListTmp == null || cinemaLensListTmp.size() == 0) {
            return null;
        }
        int index = cinemaLensListTmp.size() - 1;
        saveUnRevokeCinemaLens(cinemaLens);
        return cinemaLensListTmp.remove(index);
    }

    /**
     * Redo mirrors undo: it pops the newest redo entry and pushes a cloneNoModels copy of the
     * current lens onto the undo stack, which may evict the oldest undo entry at REVOKE_NUM.
     */
    public CinemaLens obtainUnRevokeCinemaLens(CinemaLens cinemaLens) {
        if (cinemaLensListNextTmp == null || cinemaLensListNextTmp.size() == 0) {
            return null;
        }
        int index = cinemaLensListNextTmp.size() - 1;
        saveRevokeCinemaLens(cinemaLens);
        return cinemaLensListNextTmp.remove(index);
    }

    public boolean removeEvent(CinematicEvent event) {
        // Needs piecesCinematic to be set; there is no null check.
        return piecesCinematic.removeEvent(event);
    }

    /**
     * Stores a cloneNoModels copy rather than the live lens. The sixth save drops index 0, so at
     * most REVOKE_NUM snapshots remain, and the clone's duration is logged.
     */
    public void saveRevokeCinemaLens(CinemaLens cinemaLens) {
        if (cinemaLensListTmp == null) {
            cinemaLensListTmp = new ArrayList<>(REVOKE_NUM);
        }
        if (cinemaLensListTmp.size() == REVOKE_NUM) {
            cinemaLensListTmp.remove(0);
        }
        long timeStart = System.currentTimeMillis();
        CinemaLens cinemaLensTmp = cinemaLens.cloneNoModels();
        log.info(" saveRevokeCinemaLens times:"+(System.currentTimeMillis()-timeStart));
        cinemaLensListTmp.add(cinemaLensTmp);
    }


    public void setAllRole3dNumList(List<String> allRole3dNumList) {
        this.allRole3dNumList = allRole3dNumList;
    }

    public void setAmbientLight(AmbientLight ambientLight) {
        this.ambientLight = ambientLight;
    }

    public void setBgmElement(AudioElement bgmElement) {
        this.bgmElement = bgmElement;
    }

    /**
     * Replaces the list by reference; indexes and start times are not re-chained until a refresh
     * runs.
     */
    public void setCinemaLensList(List<CinemaLens> cinemaLensList) {
        this.cinemaLensList = cinemaLensList;
    }

    public void setEffectRootNode(Node effectRootNode) {
        this.effectRootNode = effectRootNode;
    }

    /**
     * 设置所有分镜的事件是否可用
     */
    @JSONField(deserialize = false, serialize = false)
    public void setEnableEvent(boolean enableEvent) {
        // For every lens after the first, each role whose map key also appears in the previous
        // lens decides whether its last anim there is removed on stop. This runs whatever the
        // value of enableEvent. After that step, every lens, including lens 0, gets the flag.
        for (int i = 0; i < cinemaLensList.size(); i++) {
            CinemaLens cinemaLens = cinemaLensList.get(i);
            if (i > 0) {
                Map<String, Role3D> roles = cinemaLens.getAddedRoleMap();
                if (roles != null && roles.size() > 0) {
                    CinemaLens beforeLens = cinemaLensList.get(i - 1);
                    for (String s : roles.keySet()) {
                        Role3D beforeRole = beforeLens.getAddedRoleMap().get(s);
                        if (beforeRole != null) {
                            //判断当前的角色前面是否有动作
                            Anim lastAnim = beforeRole.getLastAddAnim();
                            Role3D effectRole = roles.get(s);
                            float animAddTime = effectRole.getFirstAddAnim().getAnimStartTime();
                            // If the previous lens's duration plus this role's first anim start is
                            // within 0.05 of the last anim's end, the motion counts as continuing.
                            // For example, with a previous lens of 4.0 and a next anim at 0.0, a
                            // last anim ending at 4.02 (gap 0.02) is kept, while one ending at 3.5
                            // (gap 0.5) is removed.
                            if (Math.abs(beforeLens.getTotalTime() + animAddTime - lastAnim.getEndTime()) < 0.05f) {
                                //动作与下一个分镜衔接，不应该去掉
                                log.info("发现前一个分镜有动作不能移除:" + lastAnim.getAnimName());
                                lastAnim.setRemoveOnStop(false);
                            } else {
                                log.info("发现前一个分镜需要移除:" + lastAnim.getAnimName());
                                lastAnim.setRemoveOnStop(true);
                            }
                        }
                    }
                }
            }
            cinemaLens.setEnableEvent(enableEvent);
        }
    }

    @JSONField(deserialize = false, serialize = false)
    public void setPiecesCinematic(PiecesCinematic piecesCinematic) {
        // addCinemaLens and both refresh methods pass this value to lenses without a null check,
        // so it has to be set before they run.
        this.piecesCinematic = piecesCinematic;
    }


    public void setPropRootNode(Node propRootNode) {
        this.propRootNode = propRootNode;
    }

    public void setRatioH(int ratioH) {
        this.ratioH = ratioH;
    }

    public void setRatioW(int ratioW) {
        this.ratioW = ratioW;
    }

    public void setRoleRootNode(Node roleRootNode) {
        this.roleRootNode = roleRootNode;
    }

    public void setSceneRootNode(Node sceneRootNode) {
        this.sceneRootNode = sceneRootNode;
    }

    public void setSky(Sky sky) {
        this.sky = sky;
    }

    public void setSkyDomeControl(SkyDomeControl skyDomeControl) {
        this.skyDomeControl = skyDomeControl;
    }

    public void setSun(DirectionalLight sun) {
        this.sun = sun;
    }

    public void setTextRootNode(Node textRootNode) {
        this.textRootNode = textRootNode;
    }

    /**
     * Sets the value directly, whereas refreshAllCinemaLensEvent derives it from the lens
     * durations.
     */
    public void setTotalTime(float totalTime) {
        this.totalTime = totalTime;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

}
