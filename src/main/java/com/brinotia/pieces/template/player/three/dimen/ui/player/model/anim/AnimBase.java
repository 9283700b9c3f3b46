/*
 * Holds one timed prop animation, either a two-point motion path or keyframe maps for translation,
 * scale and rotation keyed by time, and puts it on a PiecesCinematic as a jME MotionEvent.
 * buildAnim creates one-second entry or exit paths: entry paths start at time 0 and move the prop
 * from off-screen to its user translation. Exit paths start one second before the lens end and
 * move the prop from its last added-animation position, or its user translation, to off-screen.
 * initAnimEvent lazily turns pathPoints into a MotionPath and MotionEvent and schedules it
 * relative to the lens start. modifyAnimEvent reschedules the event, modifyAnimPath reloads the
 * waypoints, and cleanup takes it all down.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim;

import com.alibaba.fastjson.annotation.JSONField;
import com.jme3.anim.AnimClip;
import com.jme3.anim.AnimFactory;
import com.jme3.cinematic.MotionPath;
import com.jme3.cinematic.events.MotionEvent;
import com.jme3.math.Quaternion;
import com.jme3.math.Vector3f;
import com.jme3.scene.Spatial;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Prop3D;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnimBase implements Comparable<AnimBase> {
    public static final String LayerBaseAnim = "LayerBaseAnim";
    private final static Logger log = LoggerFactory.getLogger(AnimBase.class);

    private PropAnimType animType;
    private String animName;

    private float startTime;
    private float totalTime;

    /**
     * Waypoints for the MotionPath. buildAnim always stores exactly two: start, then end.
     * initAnimEvent needs at least one, and modifyAnimPath needs at least two.
     */
    private List<Vector3f> pathPoints;
    /**
     * 缩放 key为时间
     */
    private Map<Float, Vector3f> timeScales;
    /**
     * 平移 key为时间
     */
    private Map<Float, Vector3f> timeTrans;
    /**
     * 旋转 key为时间
     */
    private Map<Float, Quaternion> timeQuaternions;

    /**
     * Runtime jME objects are kept out of fastjson output; initAnimEvent rebuilds them from
     * pathPoints.
     */
    @JSONField(deserialize = false, serialize = false)
    private MotionEvent motionEvent;
    @JSONField(deserialize = false, serialize = false)
    private MotionPath motionPath;


    /**
     * Added to the start only in modifyAnimEvent, never in initAnimEvent.
     */
    private static final float InAnimOffset = 0.005f;


    @Override
    public int compareTo(AnimBase anim) {
        // Orders animations by ascending startTime. A NaN start fails both tests and compares as
        // less than anything.
        if (this.startTime > anim.startTime)
            return 1;
        else if (this.startTime == anim.startTime)
            return 0;
        return -1;
    }


    //生成简单的入场/出场路径动画，时长为1s
    public static AnimBase buildAnim(PropAnimType animType, Prop3D prop3D,
                                     CinemaLens baseCinemaLens, float cameraWidth, float cameraHeight) {

        // Callers must handle null for NULL. IN_NARROW and IN_BOUNCE match no case and come back
        // with zero times and null pathPoints.
        if (animType == PropAnimType.NULL)
            return null;
        AnimBase anim = new AnimBase();
        anim.setAnimType(animType);

        //根据相机宽高比计算水平偏移
        float offsetXHalf = (cameraWidth * 8f) / cameraHeight;
        List<Vector3f> points = new ArrayList<>(2);
        Anim firstAddedAnim = null;
        if (prop3D.getAddedAnimList() != null && prop3D.getAddedAnimList().size() > 0) {
            firstAddedAnim = prop3D.getAddedAnimList().get(0);
        }
        //获取已添加动画的最终位置
        Vector3f loopEndPos = null;
        // Only a transform list with two or more entries yields an end position; a single entry
        // leaves loopEndPos null. The clone keeps the path point from aliasing the stored
        // transform.
        if (firstAddedAnim != null) {
            if (firstAddedAnim.getTransformList() != null && firstAddedAnim.getTransformList().size() > 1) {
                loopEndPos = firstAddedAnim.getTransformList().get(firstAddedAnim.getTransformList().size() - 1).getTranslation().clone();
            }
        }
        switch (animType) {
            case IN_LEFT: {
                //左边进
                anim.setStartTime(0);
                anim.setTotalTime(1);
                log.info(" buildAnim IN_LEFT -widthHalf-prop3D.getWorldHeight():" + prop3D.getWorldHeight());
                // Starts left of the visible range by the prop's width, at the target y and z = 0.
                // With offsetXHalf 14.22 and width 2, start x is -16.22, and the path ends at a
                // copy of the user translation.
                points.add(new Vector3f(-(offsetXHalf) - prop3D.getWorldWidth(), prop3D.getUserTransform().getTranslation().y, 0));
                points.add(prop3D.getUserTransform().getTranslation().clone());
                anim.setPathPoints(points);
                break;
            }
            case IN_UP: {
                //顶部进
                anim.setStartTime(0);
                anim.setTotalTime(1);
                // Starts at y = 8 plus the prop's world width, keeping the target x.
                points.add(new Vector3f(prop3D.getUserTransform().getTranslation().x, 8f + prop3D.getWorldWidth(), 0));
                points.add(prop3D.getUserTransform().getTranslation().clone());
                anim.setPathPoints(points);
                break;
            }
            case IN_DOWN: {
                //底部进
                anim.setStartTime(0);
                anim.setTotalTime(1);
                points.add(new Vector3f(prop3D.getUserTransform().getTranslation().x, -8 - prop3D.getWorldWidth(), 0));
                points.add(prop3D.getUserTransform().getTranslation().clone());
                anim.setPathPoints(points);
                break;
            }
            case IN_RIGHT: {
                //右边进
                anim.setStartTime(0);
                anim.setTotalTime(1);
                points.add(new Vector3f(offsetXHalf + prop3D.getWorldWidth(), prop3D.getUserTransform().getTranslation().y, 0));
                points.add(prop3D.getUserTransform().getTranslation().clone());
                anim.setPathPoints(points);
                break;
            }


            case OUT_RIGHT: {
                //右边出
                anim.setStartTime(baseCinemaLens.getEndTime() - 1);
                anim.setTotalTime(1);
                // After an added animation, the exit starts where that animation left the prop and
                // moves relative to it. Otherwise it moves from the user translation to an
                // absolute off-screen x.
                if (loopEndPos != null) {
                    points.add(loopEndPos);
                    points.add(new Vector3f(loopEndPos.x + (offsetXHalf + prop3D.getWorldWidth()),
                            loopEndPos.y, 0));
                } else {
                    points.add(prop3D.getUserTransform().getTranslation().clone());
                    points.add(new Vector3f(offsetXHalf + prop3D.getWorldWidth(),
                            prop3D.getUserTransform().getTranslation().y, 0));
                }
                anim.setPathPoints(points);
                break;
            }
            case OUT_DOWN: {
                anim.setStartTime(baseCinemaLens.getEndTime()-1);
                anim.setTotalTime(1);
                if (loopEndPos != null) {
                    points.add(loopEndPos);
                    points.add(new Vector3f(
                            loopEndPos.x,
                            loopEndPos.y - 8 - prop3D.getWorldWidth(), 0));
                } else {
                    points.add(prop3D.getUserTransform().getTranslation().clone());
                    points.add(new Vector3f(
                            prop3D.getUserTransform().getTranslation().x,
                            -8 - prop3D.getWorldWidth(), 0));
                }
                anim.setPathPoints(points);
                break;
            }
            case OUT_LEFT: {

                anim.setStartTime(baseCinemaLens.getEndTime()-1);
                anim.setTotalTime(1);
                if (loopEndPos != null) {
                    points.add(loopEndPos);
                    points.add(new Vector3f(
                            loopEndPos.x - (offsetXHalf) - prop3D.getWorldWidth(),
                            loopEndPos.y, 0));
                } else {
                    points.add(prop3D.getUserTransform().getTranslation().clone());
                    points.add(new Vector3f(
                            -(offsetXHalf) - prop3D.getWorldWidth(),
                            prop3D.getUserTransform().getTranslation().y, 0));
                }
                anim.setPathPoints(points);

                break;
            }
            case OUT_UP: {
                anim.setStartTime(baseCinemaLens.getEndTime()-1);
                anim.setTotalTime(1);
                if (loopEndPos != null) {
                    points.add(loopEndPos);
                    points.add(new Vector3f(
                            loopEndPos.x,
                            8 + prop3D.getWorldWidth() + loopEndPos.y, 0));
                } else {
                    points.add(prop3D.getUserTransform().getTranslation().clone());
                    points.add(new Vector3f(
                            prop3D.getUserTransform().getTranslation().x,
                            8 + prop3D.getWorldWidth(), 0));
                }
                anim.setPathPoints(points);
                break;
            }
            // These types leave pathPoints null, so initAnimEvent returns without adding any event
            // for them.
            case OUT_ROTATE: {
                break;
            }
            case LOOP_PENDULUM: {
                break;
            }
            case LOOP_WIPER: {
                break;
            }
            case LOOP_ROTATE: {
                break;
            }
            case LOOP_TWINKLE: {
                break;
            }
        }

        return anim;
    }


    //构造动画集合
    private static AnimClip buildAnimClip(
            Map<Float, Vector3f> timevector3fTs,
            Map<Float, Vector3f> timevector3fS,
            Map<Float, Quaternion> timevector3fQs, float allTime,
            String name, Spatial spatial
    ) {
        // Builds a clip of length allTime at 30 frames per second. Each map key is a keyframe time
        // in seconds, and null maps are skipped.
        AnimFactory animFactory = new AnimFactory(allTime, name, 30f);
        if (timevector3fTs != null)
            for (Float key : timevector3fTs.keySet()) {
                animFactory.addTimeTranslation(key, timevector3fTs.get(key));
            }
        if (timevector3fS != null)
            for (Float key : timevector3fS.keySet()) {
                animFactory.addTimeScale(key, timevector3fS.get(key));
            }
        if (timevector3fQs != null)
            for (Float key : timevector3fQs.keySet()) {
                animFactory.addTimeRotation(key, timevector3fQs.get(key));
            }
        return animFactory.buildAnimation(spatial);
    }

    public void cleanup(PiecesCinematic cinematic) {
        // The event leaves the cinematic first. Clearing pathPoints empties the very list given to
        // setPathPoints, so a later initAnimEvent returns early.
        deleteAnimEvent(cinematic);
        if (motionPath != null)
            motionPath.clearWayPoints();
        if (pathPoints != null)
            pathPoints.clear();
    }

    /**
     * Derived from startTime plus totalTime, so it is left out of JSON.
     */
    @JSONField(deserialize = false, serialize = false)
    public float getEndTime() {
        return startTime + totalTime;
    }


    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    public float getStartTime() {
        return startTime;
    }

    public void setTotalTime(float totalTime) {
        this.totalTime = totalTime;
    }


    public void setAnimType(PropAnimType animType) {
        this.animType = animType;
    }

    public PropAnimType getAnimType() {
        return animType;
    }

    public float getTotalTime() {
        return totalTime;
    }

    public List<Vector3f> getPathPoints() {
        return pathPoints;
    }

    public void setPathPoints(List<Vector3f> pathPoints) {
        this.pathPoints = pathPoints;
    }

    public Map<Float, Vector3f> getTimeScales() {
        return timeScales;
    }

    public void setTimeScales(Map<Float, Vector3f> timeScales) {
        this.timeScales = timeScales;
    }

    public Map<Float, Vector3f> getTimeTrans() {
        return timeTrans;
    }

    public void setTimeTrans(Map<Float, Vector3f> timeTrans) {
        this.timeTrans = timeTrans;
    }

    public Map<Float, Quaternion> getTimeQuaternions() {
        return timeQuaternions;
    }

    public void setTimeQuaternions(Map<Float, Quaternion> timeQuaternions) {
        this.timeQuaternions = timeQuaternions;
    }

    public void setAnimName(String animName) {
        this.animName = animName;
    }

    public String getAnimName() {
        return animName;
    }

    /**
     * buildAnim gives path points only to the four IN_ directions and the four OUT_ directions.
     */
    public enum PropAnimType {
        NULL,       //空,没有入场动画

        IN_LEFT,    //左
        IN_RIGHT,   //右
        IN_DOWN,    //下
        IN_UP,      //上
        IN_NARROW,  //渐入
        IN_BOUNCE,  //弹入

        OUT_LEFT,
        OUT_RIGHT,
        OUT_DOWN,
        OUT_UP,
        OUT_ROTATE,
        //LOOP
        LOOP_PENDULUM,//摆动
        LOOP_WIPER,//雨刷
        LOOP_ROTATE,//旋转
        LOOP_TWINKLE,//闪动
    }

    public void initAnimEvent(final PiecesCinematic cinematic, final Prop3D prop3D, CinemaLens cinemaLens) {
        // With no waypoints there is nothing to move along, so no event is added.
        if (pathPoints == null || pathPoints.size() <= 0)
            return;
        // The first call builds the path and event. Later calls remove the existing event before
        // re-adding it, so the cinematic never holds it twice. Waypoints of an existing path are
        // not reloaded here; modifyAnimPath does that.
        if (motionEvent == null) {
            log.info(" 初始化路径动作：" + pathPoints.size() + " stime:" + startTime + " total:" + totalTime);
            motionPath = new MotionPath();
            for (Vector3f pathPoint : pathPoints) {
                motionPath.addWayPoint(pathPoint);
            }
            motionPath.setCurveTension(0.1f);
            motionEvent = new MotionEvent(prop3D.getSpatial(), motionPath);
        } else {
            cinematic.removeEvent(motionEvent);
        }
        //不超过镜头尾部时间
        if (getEndTime() > cinemaLens.getTotalTime()) {
            log.info(" initAnimBaseEvent:" + getEndTime() + " cTotle:" + cinemaLens.getTotalTime() + " cIndex:" + cinemaLens.getIndex());
            startTime = cinemaLens.getTotalTime() - totalTime;
        }

        motionEvent.setInitialDuration(totalTime);
        float startTime2 = startTime == 0 ? 0f : startTime;
        // Cinematic time is absolute, so the lens start plus the relative start gives the
        // scheduling point.
        cinematic.addEvent(motionEvent, cinemaLens.getStartTime() + startTime2);
    }

    public void modifyAnimEvent(PiecesCinematic cinematic, CinemaLens nowCinemaLens) {
        // Does nothing before initAnimEvent has created the event, or for durations of 0.05 s or
        // less.
        if (motionEvent == null || totalTime <= 0.05f)
            return;
        log.info(" modifyAnimEvent start:" + startTime + " total:" + totalTime+" cStartTime:"+nowCinemaLens.getStartTime());
        cinematic.removeEvent(motionEvent);
        motionEvent.setInitialDuration(totalTime);

        // A zero start becomes 0.04, and every start gets +0.005. For example, lens start 3 and
        // start 0 place the event at 3.045, and start 2 places it at 5.005. No clamp to the lens
        // length is applied here.
        float startTime2 = startTime == 0 ? 0.04f : startTime;

        cinematic.addEvent(motionEvent, nowCinemaLens.getStartTime() + (startTime2 + InAnimOffset));
    }


    /**
     * Does nothing if initAnimEvent never created the event.
     */
    public void deleteAnimEvent(PiecesCinematic cinematic) {
        if (motionEvent != null) {
            cinematic.removeEvent(motionEvent);
        }
    }

    public void modifyAnimPath() {
        // Reloads the waypoints in list order into the same MotionPath the event already uses, so
        // edits to pathPoints after init take effect.
        if (pathPoints == null || motionPath == null || pathPoints.size() < 2) {
            return;
        }
        log.info(" modifyAnimPath：" + pathPoints.size());
        motionPath.clearWayPoints();
        for (Vector3f pathPoint : pathPoints) {
            motionPath.addWayPoint(pathPoint);
        }
    }
}
