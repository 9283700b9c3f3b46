/*
 * Models a placeable 3D prop on a cinematic timeline, with its own timing window (addTime plus
 * totalTime) and three animation lists. Slot 0 of addedAnimPropList holds the entry effect and
 * slot 1 holds the exit effect. addedAnimList keeps at most one path animation. selfAnimList lists
 * the clips built into the loaded model. Timing methods move the entry effect to the start of the
 * window and the exit effect to its end, and the path animation takes the span between them. The
 * event methods then register, shift or remove these animations on the shared PiecesCinematic, so
 * times should be refreshed before events are modified.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.jme3.anim.AnimClip;
import com.jme3.anim.AnimComposer;
import com.jme3.math.Quaternion;
import com.jme3.math.Transform;
import com.jme3.math.Vector3f;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.AnimBase;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.PiecesCinematic;
import com.brinotia.pieces.template.player.three.dimen.ui.player.utils.AnimUtils;
import com.brinotia.pieces.template.player.three.dimen.ui.player.utils.StringUtils;
import com.callevex.android.inner.ErrorLogger;
import jme3utilities.MySpatial;
import com.callevex.android.inner.LogUtils;
import com.jme3.math.FastMath;
import com.jme3.asset.AssetManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Prop3D extends Normal3D {

    private static final Logger log = LoggerFactory.getLogger(Prop3D.class);

    /**
     * Default duration for a new prop and its placeholder "无" animation, and the shortest length a
     * built-in clip is given in initAnim.
     */
    private static final float Prop3D_Default_Time = 3.0f;
    /**
     * Rebuilt from the model's AnimComposer by initAnim, so JSON leaves it out.
     */
    @JSONField(deserialize = false, serialize = false)
    private List<Anim> selfAnimList;
    /**
     * Two fixed slots, index 0 for entry and index 1 for exit; an empty slot holds null rather
     * than being removed.
     */
    private List<AnimBase> addedAnimPropList;
    /**
     * Start of the prop on the timeline; with totalTime it gives getEndTime.
     */
    private float addTime;
    private List<Anim> addedAnimList;
    private float totalTime;
    private String img2dName;
    private int propType;

    public Prop3D() {

    }

    public static Prop3D generateProp3D(ThreeDimenMaterial threeDimenMaterial) {
        return generateProp3D(threeDimenMaterial, false);
    }

    /**
     * The translation is written into userTransform before the base load, so the loaded spatial
     * can pick up this position.
     */
    public Spatial loadFromPath(AssetManager loader, Vector3f posion, boolean roleShadow) {
        userTransform.setTranslation(posion);
        return super.loadFromPath(loader, roleShadow);
    }

    public Prop3D(String id, String name) {
        super(id, name);
    }

    /**
     * 根据素材创建道具。
     * @param threeDimenMaterial
     * @param hasScene            为 true 时添加一个默认的空动作
     * @return
     */
    public static Prop3D generateProp3D(ThreeDimenMaterial threeDimenMaterial, boolean hasScene) {
        String name = threeDimenMaterial.getThreeDimenMaterialInfoResp().getName();
        J3oRes j3oRes = (J3oRes) threeDimenMaterial.getRes();
        log.info("generateProp3D:" + j3oRes.getJ3oName());
        // The display name is the material name plus a 3-character random suffix, so that several
        // props made from one material get different names.
        Prop3D prop3D = new Prop3D(threeDimenMaterial.getThreeDimenMaterialInfoResp().getId(), ErrorLogger.newBuilder(name).append(StringUtils.getRandomString(3)).toString(), j3oRes.getJ3oName());
        // When true, the prop starts with a placeholder path animation that lasts the default 3.0
        // and has an original time of 1.
        if (hasScene) {
            Anim anim = new Anim("无", Prop3D_Default_Time, 0f, true);
            anim.setOriginalTime(1f);
            List<Anim> animList = new ArrayList<>(1);
            animList.add(anim);
            prop3D.setAddedAnimList(animList);
        }
        // The material info is stored as a JSON string in mPack, which cloneBaseData copies to
        // clones.
        prop3D.setmPack(JSON.toJSONString(threeDimenMaterial.getThreeDimenMaterialInfoResp()));
        prop3D.setTotalTime(Prop3D_Default_Time);
        return prop3D;
    }

    @Override
    public Prop3D clone() {
        // The copy gets its own cloned spatial, and initAnim then builds a fresh AnimComposer list
        // and selfAnimList for that spatial.
        Prop3D roleControl3D = cloneBaseData();
        if (spatial != null) {
            roleControl3D.setSpatial(spatial.clone());
        }
        roleControl3D.initAnim();
        return roleControl3D;
    }

    public Prop3D(long cpId, String name, String j3oModelPath) {
        this(cpId, name, j3oModelPath, null);
    }

    public Spatial loadFromPath(AssetManager assetManage, Vector3f posion) {
        userTransform.setTranslation(posion);
        return super.loadFromPath(assetManage);
    }

    /**
     * Both animation slots are filled with null so that set(0, …) and set(1, …) in addAnim and the
     * remove methods work without an IndexOutOfBoundsException.
     */
    public Prop3D(long cpId, String name, String ruleName, String img2dName) {
        super(cpId, name, ruleName);
        addedAnimPropList = new ArrayList<>(2);
        addedAnimPropList.add(null);
        addedAnimPropList.add(null);
        // A 2D image name marks the prop as type 1, which makes initAnim call makeBoneToSpatial on
        // the spatial.
        if (img2dName != null) {
            this.img2dName = img2dName;
            this.propType = 1;
        }
    }

    /**
     * Only the list is new; the AnimBase objects in it are the same instances as in the source, so
     * clones share entry and exit effects.
     */
    private static List<AnimBase> cloneAnimBaseList(List<AnimBase> addedAnimPropList) {
        if (addedAnimPropList == null) {
            return null;
        }
        List<AnimBase> newList = new ArrayList<>(addedAnimPropList);
        return newList;
    }

    /**
     * Unlike the AnimBase list, each Anim is cloned, and null entries are kept in their positions.
     */
    private static List<Anim> cloneAnimList(List<Anim> selfAnimList) {
        if (selfAnimList == null) {
            return null;
        }
        List<Anim> newList = new ArrayList<>(selfAnimList.size());
        for (Anim anim : selfAnimList) {
            if (anim == null) {
                newList.add(null);
            } else {
                newList.add(anim.clone());
            }
        }
        return newList;
    }

    /**
     * Copies every field but the spatial and the AnimComposer; clone and cloneNoModels each attach
     * a spatial afterwards.
     */
    private Prop3D cloneBaseData() {
        Prop3D prop3D = new Prop3D();
        prop3D.id = this.id;
        prop3D.roleName = this.roleName;
        prop3D.modelPath = this.modelPath;
        prop3D.iconUrl = this.iconUrl;
        prop3D.mPack = this.mPack;
        prop3D.lock = this.lock;
        prop3D.widthX = this.widthX;
        prop3D.height = this.height;
        // The transform is copied into the new object's own userTransform, so later moves of the
        // copy do not touch this prop.
        if (userTransform != null) {
            prop3D.getUserTransform().set(userTransform);
        }
        if (userScale != null) {
            prop3D.setUserScale(userScale.clone());
        }
        if (userTranslate != null) {
            prop3D.setUserTranslate(userTranslate.clone());
        }
        if (userRotate != null) {
            prop3D.setUserRotate(userRotate.clone());
        }
        prop3D.selfAnimList = cloneAnimList(this.selfAnimList);
        prop3D.addedAnimList = cloneAnimList(this.addedAnimList);
        prop3D.addedAnimPropList = cloneAnimBaseList(this.addedAnimPropList);
        prop3D.addTime = this.addTime;
        prop3D.totalTime = this.totalTime;
        prop3D.img2dName = this.img2dName;
        prop3D.propType = this.propType;
        return prop3D;
    }

    /**
     * Registers events for every path animation, passing true as the last flag, the same value
     * addBoneAnim passes.
     */
    private void initBoneAnimEvent(PiecesCinematic piecesCinematic, CinemaLens cinemaLens, Node rootNode) {
        if (addedAnimList != null && addedAnimList.size() > 0) {
            for (Anim anim : addedAnimList) {
                anim.initEvent(animComposer, piecesCinematic, cinemaLens, this, rootNode, true);
            }
        }
    }

    /**
     * 设置入场和出场动画
     */
    public void addAnim(PiecesCinematic piecesCinematic, AnimBase animIn, AnimBase animOut, CinemaLens cinemaLens) {
        //刷新时长
        if (totalTime <= 1) {
            if (animIn != null) {
                addedAnimPropList.set(0, animIn);
                // Clears any earlier exit effect from the cinematic before the entry effect takes
                // the whole window.
                removeAnimBaseOut(piecesCinematic);
                animIn.setTotalTime(totalTime);
            } else if (animOut != null) {
                addedAnimPropList.set(0, null);
                addedAnimPropList.set(1, animOut);
                animOut.setTotalTime(totalTime);
            } else {
                addedAnimPropList.set(0, null);
                addedAnimPropList.set(1, null);
            }
        } else if (totalTime <= 2) {
            addedAnimPropList.set(0, animIn);
            addedAnimPropList.set(1, animOut);
            totalTime = 2;
        } else {
            addedAnimPropList.set(0, animIn);
            addedAnimPropList.set(1, animOut);
        }
        // Moves entry to addTime and exit to the end of the window before their events are
        // registered with these times.
        refreshAllAnimTimeByStay(cinemaLens);
        if (animIn != null) {
            animIn.initAnimEvent(piecesCinematic, this, cinemaLens);
        }
        // Only registers the exit effect if it was kept in slot 1; in the short-window entry case
        // it was never stored.
        if (animOut != null && addedAnimPropList.get(1) == animOut) {
            animOut.initAnimEvent(piecesCinematic, this, cinemaLens);
        }
        LogUtils.logValue(new StringBuilder(" addedAnimPropList:").append(JSON.toJSONString(addedAnimPropList)).append(" this.totalTime:"), totalTime, log);
    }

    /**
     * set动画和轨迹
     */
    public void addBoneAnim(PiecesCinematic piecesCinematic, Anim animList, CinemaLens cinemaLens, Node rootNode) {
        // Only the name of the current first animation is compared; if it matches, the new
        // animation is ignored and the old events stay in place.
        if (addedAnimList != null && addedAnimList.size() > 0) {
            Anim anim = addedAnimList.get(0);
            if (anim.getAnimName().equals(animList.getAnimName())) {
                log.info("两次添加道具动作一样：" + anim.getAnimName());
                return;
            }
        }
        //默认给一个path
        if (animList.getTransformList() == null) {
            log.info("添加动作加一个默认路径动作：" + animList.getAnimName());
            List<Transform> transformList = new ArrayList<>();
            transformList.add(this.userTransform.clone());
            animList.setTransformList(transformList);
        }
        // The path animation lasts the whole window of the prop.
        animList.setAnimTime(totalTime);
        // The new animation registers its events before the old ones are cleaned up, and is then
        // the only entry in the list.
        animList.initEvent(animComposer, piecesCinematic, cinemaLens, this, rootNode, true);
        //只保留一个动画
        if (addedAnimList == null) {
            addedAnimList = new ArrayList<>();
        } else {
            //清理当前正在使用的动画
            for (Anim anim : addedAnimList) {
                anim.cleanUp(piecesCinematic);
            }
            addedAnimList.clear();
        }
        addedAnimList.add(animList);
    }

    @Override
    public void addDefaultAnim(AssetManager assetManage) {
    }

    @Override
    public void addWeapon(Weapon3D weapon3D, DiyRole3DAdvance.DIY_PROP_TYPE liJie) {

    }

    /**
     * Removes the timeline events of every animation but keeps the lists, so initEvent can
     * register them again later.
     */
    public void cleanEvent(PiecesCinematic piecesCinematic) {
        if (addedAnimPropList != null) {
            for (AnimBase addedAnimProp : addedAnimPropList) {
                if (addedAnimProp == null) {
                    continue;
                }
                addedAnimProp.deleteAnimEvent(piecesCinematic);
            }
        }
        if (addedAnimList != null) {
            for (Anim anim : addedAnimList) {
                anim.deleteEvent(piecesCinematic);
            }
        }
    }


    @Override
    public void cleanUp(PiecesCinematic piecesCinematic) {
        if (addedAnimPropList != null) {
            for (AnimBase addedAnimProp : addedAnimPropList) {
                if (addedAnimProp == null) {
                    continue;
                }
                addedAnimProp.cleanup(piecesCinematic);
            }
            addedAnimPropList.clear();
        }
        if (addedAnimList != null) {
            for (Anim anim : addedAnimList) {
                anim.cleanUp(piecesCinematic);
            }
            addedAnimList.clear();
        }
        if (selfAnimList != null) {
            selfAnimList.clear();
        }
    }

    /**
     * The copy shares this prop's spatial and AnimComposer instead of cloning them, so actions set
     * on one show on the other.
     */
    public Prop3D cloneNoModels() {
        Prop3D prop3D = cloneBaseData();
        prop3D.setSpatial(spatial);
        prop3D.initAnim();
        prop3D.setAnimComposer(animComposer);
        return prop3D;
    }

    @Override
    public void removeAllWeapons() {

    }

    /**
     * Returns false if the list is empty, if the index is past its end, or if the slot was already
     * null; otherwise the effect is cleaned up and its slot set to null.
     */
    public boolean deleteAnimByIndex(PiecesCinematic piecesCinematic, int index) {
        if (addedAnimPropList == null || addedAnimPropList.size() == 0) {
            return false;
        }
        if (index >= addedAnimPropList.size()) {
            return false;
        }
        // set returns the previous element, so the removed effect is at hand for cleanup.
        AnimBase animBase = addedAnimPropList.set(index, null);
        if (animBase == null) {
            return false;
        }
        animBase.cleanup(piecesCinematic);
        return true;
    }

    public float getAddTime() {
        return addTime;
    }

    public List<Anim> getAddedAnimList() {
        return addedAnimList;
    }

    public List<AnimBase> getAddedAnimPropList() {
        return addedAnimPropList;
    }

    @JSONField(deserialize = false, serialize = false)
    public AnimBase getAnimBaseIn() {
        // Returns null for an empty list.
        if (addedAnimPropList.size() == 0) {
            return null;
        }
        return addedAnimPropList.get(0);
    }

    @JSONField(deserialize = false, serialize = false)
    public AnimBase getAnimBaseOut() {
        return addedAnimPropList.get(1);
    }

    /**
     * 挂接的默认旋转
     */
    @Override
    public Quaternion getCorrectRotation() {
        return null;
    }

    /**
     * With addTime 2 and totalTime 5 the prop ends at 7.
     */
    @JSONField(deserialize = false, serialize = false)
    public float getEndTime() {
        return addTime + totalTime;
    }

    public String getImg2dName() {
        return img2dName;
    }

    public int getPropType() {
        return propType;
    }

    public List<Anim> getSelfAnimList() {
        return selfAnimList;
    }

    public float getTotalTime() {
        return totalTime;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public Transform getWeaponsTransform() {
        // Props carry no weapons, so the identity transform is returned.
        return Transform.IDENTITY;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public float getWorldHeight() {
        // height and widthX are the sizes measured at unit scale in setRoleHeight, so the current
        // world scale of the spatial is applied here.
        return height * spatial.getWorldScale().y;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public float getWorldWidth() {
        return widthX * spatial.getWorldScale().y;
    }

    @Override
    public void initAnim() {
        if (spatial == null) {
            return;
        }
        animComposer = AnimUtils.findAnimComposer(spatial);
        // A model with no built-in clips still gets an AnimComposer, so later calls such as
        // setCurrentBoneAnim can use animComposer.
        if (animComposer == null) {
            log.info("道具没有内置动作");
            animComposer = new AnimComposer();
            spatial.addControl(animComposer);
            if (this.propType == 1) {
                // Type 1 props use makeBoneToSpatial, which needs the spatial to be a Geometry.
                makeBoneToSpatial((Geometry) spatial, animComposer);
            }
        }
        Anim anim = new Anim("无", Prop3D_Default_Time, 0.04f, true);
        anim.setOriginalTime(1);
        //创建默认空动画
        if (selfAnimList == null) {
            selfAnimList = new ArrayList<>();
        } else {
            // Clearing keeps the list instance but drops entries from an earlier load, so repeated
            // calls do not add duplicates.
            selfAnimList.clear();
        }
        selfAnimList.add(anim);
        Collection<AnimClip> animClips = animComposer.getAnimClips();
        if (animClips != null && animClips.size() > 0) {
            for (AnimClip animClip : animComposer.getAnimClips()) {
                if (animClip == null) {
                    continue;
                }
                Anim selfAnim = new Anim(animClip.getName(), 0, 0, true);
                float time = (float) animClip.getLength();
                // Short clips are raised to the default length, so a clip of 1.2 is listed as 3.0
                // while one of 4.5 keeps 4.5.
                if (time < Prop3D_Default_Time) {
                    time = Prop3D_Default_Time;
                }
                selfAnim.setOriginalTime(time);
                selfAnim.setAnimTime(time);
                selfAnimList.add(selfAnim);
                log.info("initAnim:" + selfAnim.getAnimName() + " duration:" + selfAnim.getOriginalTime());
            }
        }
        // Creates a layer named LayerBaseAnim with a null mask.
        animComposer.makeLayer("LayerBaseAnim", null);
    }

    @Override
    public void initEvent(PiecesCinematic piecesCinematic, Draft3D draft3DCamera, CinemaLens cinemaLens) {
        if (addedAnimPropList != null && addedAnimPropList.size() > 0) {
            for (AnimBase addedAnimProp : addedAnimPropList) {
                if (addedAnimProp == null) {
                    continue;
                }
                addedAnimProp.initAnimEvent(piecesCinematic, this, cinemaLens);
            }
        }
        initBoneAnimEvent(piecesCinematic, cinemaLens, draft3DCamera.getPropRootNode());
    }

    /**
     * Only the first path animation is moved: its path span is refreshed from the entry and exit
     * effects, and then its start and length follow the prop's window.
     */
    public void modifyAddRemoveEvent(PiecesCinematic libgdxCinematic, Node rootNode, CinemaLens cinemaLens) {
        if (addedAnimList != null && addedAnimList.size() > 0) {
            Anim anim = addedAnimList.get(0);
            refreshPathTimeByInOrOut();
            anim.setAnimStartTime(addTime);
            anim.setAnimTime(totalTime);
            anim.modifyStartTime(libgdxCinematic, rootNode, cinemaLens, this);
        }
    }

    /**
     * 修改所有入场和出场动画的事件
     */
    public void modifyAllAnimBaseEvent(PiecesCinematic pieceCinematic, CinemaLens cinemaDrefineLens) {
        if (addedAnimPropList != null) {
            for (AnimBase addedAnimProp : addedAnimPropList) {
                if (addedAnimProp != null) {
                    addedAnimProp.modifyAnimEvent(pieceCinematic, cinemaDrefineLens);
                }
            }
        }
    }

    /**
     * 设置开始和结束动画的安全距离
     */
    public void modifyStayAnimTrans(float radio, float windowRadio) {
        float supHeight = radio * 8f / windowRadio;
        Anim anim = null;
        if (addedAnimList != null && addedAnimList.size() > 0) {
            anim = addedAnimList.get(0);
        }
        Vector3f lastPoint = null;
        // A path with at least two points makes exit effects start from its last point instead of
        // from the prop's placed position.
        if (anim != null && anim.getTransformList() != null && anim.getTransformList().size() > 1) {
            lastPoint = anim.getTransformList().get(anim.getTransformList().size() - 1).getTranslation().clone();
        }
        if (addedAnimPropList != null) {
            for (AnimBase addedAnimProp : addedAnimPropList) {
                if (addedAnimProp == null) {
                    continue;
                }
                List<Vector3f> points = addedAnimProp.getPathPoints();
                // Only effects that already have a path of two or more points are rebuilt; others
                // are left as they are.
                if (points == null || points.size() < 2) {
                    continue;
                }
                points.clear();
                switch (addedAnimProp.getAnimType()) {
                    // Entry paths go from a point off screen to the placed position. For IN_LEFT
                    // with world width 2 and margin 16 the path starts at x = -18.
                    case IN_UP:
                        points.add(new Vector3f(userTransform.getTranslation().x, getWorldWidth() + 8, 0));
                        points.add(userTransform.getTranslation().clone());
                        break;
                    case IN_DOWN:
                        points.add(new Vector3f(userTransform.getTranslation().x, -8 - getWorldWidth(), 0));
                        points.add(userTransform.getTranslation().clone());
                        break;
                    case IN_LEFT:
                        points.add(new Vector3f(-supHeight - getWorldWidth(), userTransform.getTranslation().y, 0));
                        points.add(userTransform.getTranslation().clone());
                        break;
                    case IN_RIGHT:
                        points.add(new Vector3f(getWorldWidth() + supHeight, userTransform.getTranslation().y, 0));
                        points.add(userTransform.getTranslation().clone());
                        break;
                    // Exit paths go from the current position to a point off screen on the
                    // matching side, shifted from lastPoint when there is one.
                    case OUT_UP:
                        if (lastPoint != null) {
                            points.add(lastPoint);
                            points.add(new Vector3f(lastPoint.x, getWorldWidth() + 8 + lastPoint.y, 0));
                        } else {
                            points.add(userTransform.getTranslation().clone());
                            points.add(new Vector3f(userTransform.getTranslation().x, getWorldWidth() + 8, 0));
                        }
                        break;
                    case OUT_DOWN:
                        if (lastPoint != null) {
                            points.add(lastPoint);
                            points.add(new Vector3f(lastPoint.x, lastPoint.y - 8 - getWorldWidth(), 0));
                        } else {
                            points.add(userTransform.getTranslation().clone());
                            points.add(new Vector3f(userTransform.getTranslation().x, -8 - getWorldWidth(), 0));
                        }
                        break;
                    case OUT_LEFT:
                        if (lastPoint != null) {
                            points.add(lastPoint);
                            points.add(new Vector3f(lastPoint.x - supHeight - getWorldWidth(), lastPoint.y, 0));
                        } else {
                            points.add(userTransform.getTranslation().clone());
                            points.add(new Vector3f(-supHeight - getWorldWidth(), userTransform.getTranslation().y, 0));
                        }
                        break;
                    case OUT_RIGHT:
                        if (lastPoint != null) {
                            points.add(lastPoint);
                            points.add(new Vector3f(getWorldWidth() + supHeight + lastPoint.x, lastPoint.y, 0));
                        } else {
                            points.add(userTransform.getTranslation().clone());
                            points.add(new Vector3f(getWorldWidth() + supHeight, userTransform.getTranslation().y, 0));
                        }
                        break;
                    default:
                        break;
                }
                // The effect rebuilds its motion from the points that were just replaced.
                addedAnimProp.modifyAnimPath();
            }
        }
    }

    @Override
    public void move(float x, float y, float z) {
        super.move(x, y, z);
    }

    /**
     * 刷新进入和退出时间。
     */
    public void refreshAllAnimTimeByInOrOut(CinemaLens cinemaLens) {
        AnimBase animBaseIn = getAnimBaseIn();
        AnimBase animBaseOut = getAnimBaseOut();
        log.info(" in:" + animBaseIn + " out:" + animBaseOut);
        if (totalTime == 0) {
            totalTime = cinemaLens.getTotalTime();
        }
        if (animBaseIn != null) {
            // With both effects the window runs from entry start to exit end, so entry starting at
            // 1 and exit ending at 6 give addTime 1 and totalTime 5.
            if (animBaseOut != null) {
                addTime = animBaseIn.getStartTime();
                totalTime = animBaseOut.getEndTime() - animBaseIn.getStartTime();
            } else {
                // With entry only and window 0–3, an entry that starts at 1 and ends at 2 gives
                // totalTime 3 - 1 = 2 when 3 is within the lens end. A later lens end clamps the
                // window to the lens instead.
                if (animBaseIn.getEndTime() > getEndTime()) {
                    totalTime = animBaseIn.getTotalTime();
                } else if (getEndTime() <= cinemaLens.getEndTime()) {
                    totalTime = getEndTime() - animBaseIn.getStartTime();
                } else {
                    totalTime = cinemaLens.getEndTime() - animBaseIn.getStartTime();
                }
                addTime = animBaseIn.getStartTime();
            }
        } else {
            if (animBaseOut != null) {
                // An exit effect starting before the window moves the start to it and takes its
                // length; otherwise the window is stretched to the exit end.
                if (animBaseOut.getStartTime() < addTime) {
                    addTime = animBaseOut.getStartTime();
                    totalTime = animBaseOut.getTotalTime();
                } else {
                    totalTime = animBaseOut.getEndTime() - addTime;
                }
            }
        }
    }

    /**
     * 按停留时间设置入场和出场动画的开始时间。
     */
    public void refreshAllAnimTimeByStay(CinemaLens cinemaLens) {
        AnimBase animBaseIn = getAnimBaseIn();
        AnimBase animBaseOut = getAnimBaseOut();
        LogUtils.logValue(new StringBuilder(" this. add:").append(addTime).append(" this. tottal:"), totalTime, log);
        if (totalTime == 0) {
            totalTime = cinemaLens.getTotalTime();
        }
        if (animBaseIn != null) {
            animBaseIn.setStartTime(addTime);
        }
        if (animBaseOut != null) {
            animBaseOut.setStartTime(getEndTime() - animBaseOut.getTotalTime());
        }
    }

    /**
     * 刷新路径动画的时间
     */
    public void refreshPathTimeByInOrOut() {
        Anim anim = null;
        if (addedAnimList != null && addedAnimList.size() > 0) {
            anim = addedAnimList.get(0);
        } else {
            // There is no path animation to update.
            return;
        }
        AnimBase animBaseIn = getAnimBaseIn();
        AnimBase animBaseOut = getAnimBaseOut();
        if (animBaseIn != null) {
            //设置开始时间
            anim.setPathStartTime(animBaseIn.getEndTime());
            if (animBaseOut != null) {
                //设置路径时长
                anim.setPathTotalTime(animBaseOut.getStartTime() - animBaseIn.getEndTime());
            } else {
                anim.setPathTotalTime(getEndTime() - animBaseIn.getEndTime());
            }
        } else {
            anim.setPathStartTime(addTime);
            if (animBaseOut != null) {
                anim.setPathTotalTime(animBaseOut.getStartTime() - addTime);
            } else {
                anim.setPathTotalTime(totalTime);
            }
        }
    }

    /**
     * Cleans up the current entry effect, if any, and then empties slot 0.
     */
    public void removeAnimBaseIn(PiecesCinematic levelControl) {
        //删除入场动画
        if (getAnimBaseIn() != null) {
            getAnimBaseIn().cleanup(levelControl);
        }
        addedAnimPropList.set(0, null);
    }

    /**
     * Same as removeAnimBaseIn, for the exit effect in slot 1.
     */
    public void removeAnimBaseOut(PiecesCinematic levelControl) {
        if (getAnimBaseOut() != null) {
            getAnimBaseOut().cleanup(levelControl);
        }
        addedAnimPropList.set(1, null);
    }

    public void setAddTime(float addTime) {
        this.addTime = addTime;
    }

    public void setAddedAnimList(List<Anim> addedAnimList) {
        this.addedAnimList = addedAnimList;
    }

    public void setAddedAnimPropList(List<AnimBase> addedAnimPropList) {
        this.addedAnimPropList = addedAnimPropList;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public void setCurrentBoneAnim(Anim outAnim) {
        log.info(" setCurrentBoneAnim anim：" + outAnim.getAnimName());
        // Plays the clip of the same name if the model has it; a name with no clip, such as the
        // placeholder, resets the composer.
        if (animComposer.hasAnimClip(outAnim.getAnimName())) {
            animComposer.setCurrentAction(outAnim.getAnimName());
        } else {
            animComposer.reset();
        }
    }

    @JSONField(deserialize = false, serialize = false)
    public void setEnableEvent(boolean enableEvent) {
        if (addedAnimList != null && addedAnimList.size() > 0) {
            for (Anim anim : addedAnimList) {
                anim.setEnableEvent(enableEvent);
            }
        }
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public void setEnableOnSetTime(boolean enableOnSetTime) {
        if (addedAnimList != null && addedAnimList.size() > 0) {
            for (Anim anim : addedAnimList) {
                anim.setEnableOnSetTime(enableOnSetTime);
            }
        }
    }

    public void setImg2dName(String img2dName) {
        this.img2dName = img2dName;
    }

    public void setPropType(int propType) {
        this.propType = propType;
    }

    @Override
    public void setRoleHeight(float height) {
        // The user transform is applied before measuring so the bounds reflect the current
        // placement at unit scale. The widthX and height fields then keep these measured sizes, not
        // the sizes after the new scale.
        spatial.setLocalTransform(userTransform);
        // The scale is forced to 1 after the transform is set, so the measured bounds show the
        // model's own size.
        spatial.setLocalScale(1f);
        Vector3f[] boundings = MySpatial.findMinMaxCoords(spatial);
        float heightNew = boundings[1].y - boundings[0].y;
        float widthX = boundings[1].x - boundings[0].x;
        float widthZ = boundings[1].z - boundings[0].z;
        Random random = FastMath.rand;
        // Width is taken as the diagonal across x and z, so footprints of 3 by 4 give 5.
        this.widthX = (float) Math.sqrt(widthZ * widthZ + widthX * widthX);
        this.height = heightNew;
        LogUtils.logValue(new StringBuilder(" init Prop3D minMax x:")
                   .append(widthX)
                   .append(" y:")
                   .append(heightNew)
                   .append(" z:")
                   .append(widthZ)
                   .append(" width:"), this.widthX,
                   log);
        float radio = 1;
        // The scale fits the larger of the measured height and the diagonal to the requested
        // height. For example, measured height 2 and diagonal 5 with a requested 10 give a scale
        // of 2.
        if (heightNew > this.widthX) {
            radio = height / heightNew;
        } else {
            radio = height / this.widthX;
        }
        // Only the scale of userTransform changes here; its translation and rotation stay.
        userTransform.setScale(radio, radio, radio);
    }

    @JSONField(deserialize = false, serialize = false)
    public void setStay(PiecesCinematic libgdxCinematic, CinemaLens cinemaLens, Node rootNode) {
        refreshAllAnimTimeByStay(cinemaLens);
        initBoneAnimEvent(libgdxCinematic, cinemaLens, rootNode);
    }

    public void setTotalTime(float totalTime) {
        this.totalTime = totalTime;
    }

}
