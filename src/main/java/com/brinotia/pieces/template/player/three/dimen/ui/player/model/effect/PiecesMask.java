/*
 * Holds one full-screen black mask effect for a cinematic and schedules its movement. Configure it
 * first with the setters, then call initAssets with the camera to build the quad and either its
 * motion path or its start position, then initEvent to attach the quad and add the event to the
 * cinematic. The eight slide types move the quad along a two-point MotionPath through a
 * MotionEventMask. The four rotate types play a keyframed clip through an AnimEvent3D.
 * refreshEvent and refreshPath re-time or resize an existing effect, and cleanUp removes its
 * events from the cinematic.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.effect;

import com.alibaba.fastjson.annotation.JSONField;
import com.jme3.anim.AnimClip;
import com.jme3.anim.AnimComposer;
import com.jme3.anim.AnimFactory;
import com.jme3.cinematic.MotionPath;
import com.jme3.material.Material;
import com.jme3.math.ColorRGBA;
import com.jme3.math.FastMath;
import com.jme3.math.Vector3f;
import com.jme3.renderer.Camera;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.scene.shape.Quad;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.AnimEvent3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.MotionEventMask;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.PiecesCinematic;
import com.jme3.asset.AssetManager;
import com.jme3.renderer.queue.RenderQueue.Bucket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PiecesMask {
    private static final Logger log = LoggerFactory.getLogger(PiecesMask.class);
    /**
     * Fields marked with this annotation are skipped by fastjson, so only totalTime,
     * piecesMaskMoveType and startTime are saved and loaded. The rest are runtime objects that
     * initAssets and initEvent rebuild.
     */
    @JSONField(deserialize = false, serialize = false)
    private Geometry geometryPicture;//遮罩画面
    /**
     * Seconds the slide event runs; the rotate event is given half of this in initEvent and
     * refreshEvent.
     */
    private float totalTime;//特效总时长
    private PiecesMaskMoveType piecesMaskMoveType;//运动的方式
    /**
     * Offset in seconds from the lens start; the event is scheduled at startTime plus
     * CinemaLens.getStartTime().
     */
    private float startTime;//开始时间

    @JSONField(deserialize = false, serialize = false)
    private MotionPath motionPath;//路径点
    @JSONField(deserialize = false, serialize = false)
    private MotionEventMask motionEvent;
    @JSONField(deserialize = false, serialize = false)
    private Vector3f startVector3f;//开始位置
    @JSONField(deserialize = false, serialize = false)
    private AnimEvent3D animEvent;

    public PiecesMask() {
    }


    /**
     * 创建动作
     */
    private AnimEvent3D buildAnim(PiecesMaskMoveType type) {
        // Builds a clip that lasts totalTime, named after the move type, sampled at 30 frames per
        // second. The clip is later looked up by that same name in AnimEvent3D.
        AnimFactory factory = new AnimFactory(totalTime, type.name(), 30);

        switch (type) {
            case ROTATE_IN_LEFT:
                // Both rotate-in types give the same half turn about the z axis, the screen plane,
                // with no translation key. The startVector3f set in initAssets is not used for
                // them.
                factory.addTimeRotation(totalTime, 0, 0, FastMath.PI);

                break;
            case ROTATE_IN_RIGHT:
                factory.addTimeRotation(totalTime, 0, 0, FastMath.PI);

                break;
            case ROTATE_OUT_LEFT:
                // Pins the quad at time 0 to the start position that initAssets computed. For this
                // reason initAssets must run before buildAnim.
                factory.addTimeTranslation(0, startVector3f);

                // Quarter turn about the vertical y axis over the whole clip, so the quad turns
                // edge-on to the viewer; ROTATE_OUT_RIGHT turns the other way.
                factory.addTimeRotation(totalTime, 0, FastMath.HALF_PI, 0);

                break;
            case ROTATE_OUT_RIGHT:
                factory.addTimeTranslation(0, startVector3f);
                factory.addTimeRotation(totalTime, 0, -FastMath.HALF_PI, 0);
                break;
        }
        AnimClip clip = factory.buildAnimation(geometryPicture);
        AnimComposer composer = new AnimComposer();
        composer.addAnimClip(clip);

        // The composer is attached as a control so the clip drives this geometry's transform when
        // the event plays.
        geometryPicture.addControl(composer);
        animEvent = new AnimEvent3D(composer, type.name(), "Default", totalTime / 2f);
        return animEvent;

    }


    //清理节点
    public void cleanEvent(PiecesCinematic cinematic) {
        // Null checks cover masks whose initEvent never ran or that use only one of the two event
        // kinds. The fields are not cleared, so refreshEvent can add the same events again
        // afterwards.
        if (motionEvent != null) {
            cinematic.removeEvent(motionEvent);
        }
        if (animEvent != null) {
            cinematic.removeEvent(animEvent);
        }
    }

    /**
     * Empties the path before removing the events, so a slide event left running has no waypoints
     * to follow.
     */
    public void cleanUp(PiecesCinematic cinematic) {
        if (motionPath != null) {
            motionPath.clearWayPoints();
        }
        cleanEvent(cinematic);
    }

    /**
     * Copies the saved settings and clones only startVector3f. The geometry, path and both events
     * are shared references, so cleaning up either mask affects the other.
     */
    public PiecesMask cloneNoModels() {
        PiecesMask newMask = new PiecesMask();
        newMask.startTime = this.startTime;
        newMask.totalTime = this.totalTime;
        newMask.piecesMaskMoveType = this.piecesMaskMoveType;
        newMask.motionEvent = this.motionEvent;
        newMask.motionPath = this.motionPath;
        newMask.animEvent = this.animEvent;
        newMask.startVector3f = this.startVector3f == null ? null : this.startVector3f.clone();
        newMask.geometryPicture = this.geometryPicture;
        return newMask;

    }

    public Geometry getGeometryPicture() {
        return geometryPicture;
    }

    public PiecesMaskMoveType getPiecesMaskMoveType() {
        return piecesMaskMoveType;
    }

    public float getStartTime() {
        return startTime;
    }

    public float getTotalTime() {
        return totalTime;
    }

    //初始化资源
    public void initAssets(AssetManager assetManager, Camera camera) {
        // The quad has the camera's pixel size. Its lower-left corner is at its local origin, so
        // in the Gui bucket its translation is the screen position of its lower-left corner.
        Quad quad = new Quad(camera.getWidth(), camera.getHeight());
        geometryPicture = new Geometry("Quad", quad);
        // Gui bucket places the quad in screen pixel coordinates, with the origin at the
        // bottom-left of the screen.
        geometryPicture.setQueueBucket(Bucket.Gui);
        //幕布
        Material mat = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
        mat.setColor("Color", ColorRGBA.Black);
        geometryPicture.setMaterial(mat);
        //添加路径制造轨道

        motionPath = new MotionPath();
        int width = camera.getWidth();
        int height = camera.getHeight();
        // piecesMaskMoveType must be set before this call, because a switch on a null enum throws.
        // With width 1280, LEFT_OUT runs from x -640 to -1300. At -640 the quad covers the left
        // half of the screen; at -1300 its right edge is 20 pixels past the left border. Integer
        // division truncates, so width 1281 also gives -640.
        switch (piecesMaskMoveType) {
            case LEFT_OUT://屏幕左边移出
                //第一个点
                motionPath.addWayPoint(new Vector3f(-width / 2, 0, 0));
                motionPath.addWayPoint(new Vector3f(-width - 20, 0, 0));
                break;
            case LEFT_IN://屏幕左边入场
                motionPath.addWayPoint(new Vector3f(-width - 20, 0, 0));
                motionPath.addWayPoint(new Vector3f(-width / 2, 0, 0));
                break;
            case RIGHT_OUT://屏幕右边移出
                motionPath.addWayPoint(new Vector3f(width / 2, 0, 0));
                motionPath.addWayPoint(new Vector3f(width + 20, 0, 0));
                break;
            case RIGHT_IN://屏幕右边入场
                motionPath.addWayPoint(new Vector3f(width + 20, 0, 0));
                motionPath.addWayPoint(new Vector3f(width / 2, 0, 0));
                break;
            case UP_OUT://屏幕上移出
                motionPath.addWayPoint(new Vector3f(0, height / 2, 0));
                motionPath.addWayPoint(new Vector3f(0, height + 20, 0));
                break;
            case UP_IN://屏幕上入场
                motionPath.addWayPoint(new Vector3f(0, height + 20, 0));
                // UP_IN stops 20 pixels lower than UP_OUT starts. With height 720 it ends at y
                // 340, and DOWN_IN likewise ends at -340 instead of -360.
                motionPath.addWayPoint(new Vector3f(0, height / 2 - 20, 0));
                break;
            case DOWN_OUT://屏幕下移出
                motionPath.addWayPoint(new Vector3f(0, -height / 2, 0));
                motionPath.addWayPoint(new Vector3f(0, -height - 20, 0));
                break;
            case DOWN_IN://屏幕下入场
                motionPath.addWayPoint(new Vector3f(0, -height - 20, 0));
                motionPath.addWayPoint(new Vector3f(0, -height / 2 + 20, 0));
                break;
            // The rotate types need no waypoints, only the position that buildAnim later uses as
            // the time-0 translation.
            case ROTATE_IN_LEFT:
                //设置初始位置
                startVector3f = new Vector3f(-width / 2, 0, 0);
                break;
            case ROTATE_IN_RIGHT:
                //设置初始位置
                startVector3f = new Vector3f(width / 2, 0, 0);
                break;
            case  ROTATE_OUT_LEFT:
                //设置初始位置
                startVector3f = new Vector3f(-width / 2, 0, 0);
                break;

            case  ROTATE_OUT_RIGHT:
            //设置初始位置
            startVector3f = new Vector3f(width / 2, 0, 0);
            break;


        }


        // Tension is set once here, and refreshPath does not set it again.
        motionPath.setCurveTension(0.2f);

    }

    /**
     * Needs initAssets first, since it attaches geometryPicture and buildAnim reads it. Each
     * rotate type gets a new AnimEvent3D; every other type gets a MotionEventMask on the path.
     */
    public void initEvent(Node root , PiecesCinematic cinematic, CinemaLens cinemaLens) {
        log.info(" initEvent :");
        root.attachChild(geometryPicture);
        if (PiecesMaskMoveType.ROTATE_IN_LEFT == piecesMaskMoveType) {
            animEvent = buildAnim(piecesMaskMoveType);
            animEvent.setInitialDuration(totalTime / 2);//动作插值时间
            cinematic.addEvent(animEvent,  startTime + cinemaLens.getStartTime());
        } else if (PiecesMaskMoveType.ROTATE_IN_RIGHT == piecesMaskMoveType) {
            animEvent = buildAnim(piecesMaskMoveType);
            animEvent.setInitialDuration(totalTime / 2);//动作插值时间
            cinematic.addEvent(animEvent,  startTime + cinemaLens.getStartTime());
        } else if (PiecesMaskMoveType.ROTATE_OUT_LEFT == piecesMaskMoveType) {
            animEvent = buildAnim(piecesMaskMoveType);
            animEvent.setInitialDuration(totalTime / 2);//动作插值时间
            cinematic.addEvent(animEvent,  startTime + cinemaLens.getStartTime());
        } else if (PiecesMaskMoveType.ROTATE_OUT_RIGHT == piecesMaskMoveType) {
            animEvent = buildAnim(piecesMaskMoveType);
            animEvent.setInitialDuration(totalTime / 2);//动作插值时间
            // ROTATE_OUT_RIGHT starts at the same time as the other types. With lens start 10 and
            // startTime 1, it is added at 11. refreshEvent later re-adds it at 11 as well.
            cinematic.addEvent(animEvent,  startTime + cinemaLens.getStartTime());
        } else {
            // Passes this mask to the motion event.
            motionEvent = new MotionEventMask(root, geometryPicture, motionPath, this);
            motionEvent.setInitialDuration(totalTime);
            cinematic.addEvent(motionEvent,  startTime + cinemaLens.getStartTime());
            // Stop is called right after scheduling, leaving the event stopped.
            motionEvent.stop();
        }

    }

    /**
     * Call this after changing startTime or totalTime. It removes each existing event and adds it
     * again at the new time, but does not rebuild the clip or path. With totalTime 4, the motion
     * event is set to 4 seconds and a rotate event to 2.
     */
    public void refreshEvent( PiecesCinematic cinematic, CinemaLens cinemaLens) {

        if (motionEvent != null) {
            cinematic.removeEvent(motionEvent);


            motionEvent.setInitialDuration(totalTime);
            cinematic.addEvent(motionEvent,  startTime + cinemaLens.getStartTime());
        }
        if (animEvent != null) {
            cinematic.removeEvent(animEvent);
            // Only the rotate types ever create animEvent in initEvent, so every animEvent here
            // gets half of totalTime.
            switch (piecesMaskMoveType) {
                case ROTATE_IN_LEFT:
                case ROTATE_IN_RIGHT:
                case ROTATE_OUT_LEFT:
                case ROTATE_OUT_RIGHT://动画的播放时间
                    animEvent.setInitialDuration(totalTime / 2);//动作插值时间
                    break;
            }
            cinematic.addEvent(animEvent,  startTime + cinemaLens.getStartTime());
        }
    }

    /**
     * 刷新路径
     */
    public void refreshPath(Camera camera) {

        // Does nothing before initAssets has created the quad. Otherwise it resizes the mesh to
        // the current camera and recomputes the waypoints with the same numbers as initAssets.
        if(geometryPicture !=null){
            log.info(" 刷新特效路径w:" + camera.getWidth());
            Quad quad = new Quad(camera.getWidth(), camera.getHeight());
            geometryPicture.setMesh(quad);
            //添加路径制造轨道

            if(motionPath == null){
                log.error("还没初始路径特效");

                return;
            }
            // The old waypoints are cleared before the new ones are added; otherwise the path
            // would keep the points from the previous screen size. The rotate types fall through
            // the switch below with an empty path, and their startVector3f keeps its old value.
            motionPath.clearWayPoints();
            int width = camera.getWidth();
            int height = camera.getHeight();
            switch (piecesMaskMoveType) {
                case LEFT_OUT://屏幕左边移出
                    //第一个点
                    motionPath.addWayPoint(new Vector3f(-width / 2, 0, 0));
                    motionPath.addWayPoint(new Vector3f(-width - 20, 0, 0));
                    break;
                case LEFT_IN://屏幕左边入场
                    motionPath.addWayPoint(new Vector3f(-width - 20, 0, 0));
                    motionPath.addWayPoint(new Vector3f(-width / 2, 0, 0));
                    break;
                case RIGHT_OUT://屏幕右边移出
                    motionPath.addWayPoint(new Vector3f(width / 2, 0, 0));
                    motionPath.addWayPoint(new Vector3f(width + 20, 0, 0));
                    break;
                case RIGHT_IN://屏幕右边入场
                    motionPath.addWayPoint(new Vector3f(width + 20, 0, 0));
                    motionPath.addWayPoint(new Vector3f(width / 2, 0, 0));
                    break;
                case UP_OUT://屏幕上移出
                    motionPath.addWayPoint(new Vector3f(0, height / 2, 0));
                    motionPath.addWayPoint(new Vector3f(0, height + 20, 0));
                    break;
                case UP_IN://屏幕上入场
                    motionPath.addWayPoint(new Vector3f(0, height + 20, 0));
                    motionPath.addWayPoint(new Vector3f(0, height / 2 - 20, 0));
                    break;
                case DOWN_OUT://屏幕下移出
                    motionPath.addWayPoint(new Vector3f(0, -height / 2, 0));
                    motionPath.addWayPoint(new Vector3f(0, -height - 20, 0));
                    break;
                case DOWN_IN://屏幕下入场
                    motionPath.addWayPoint(new Vector3f(0, -height - 20, 0));
                    motionPath.addWayPoint(new Vector3f(0, -height / 2 + 20, 0));
                    break;


            }

        }

    }

    public void setPiecesMaskMoveType(PiecesMaskMoveType piecesMaskMoveType) {
        this.piecesMaskMoveType = piecesMaskMoveType;
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    public void setTotalTime(float totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * The first eight values are slide moves handled by the path. The last four are rotate moves
     * handled by buildAnim.
     */
    public enum PiecesMaskMoveType {
        LEFT_OUT,//左边移出
        RIGHT_OUT,//右边移出
        LEFT_IN,//左边入场
        RIGHT_IN,//右边入场
        UP_OUT,//上边移出
        DOWN_OUT,//下边移出
        UP_IN,//上边入场
        DOWN_IN,//下边入场

        ROTATE_OUT_LEFT,//向左平移旋转90移出
        ROTATE_OUT_RIGHT,//向右平移旋转-90移出
        ROTATE_IN_LEFT,//左边旋转入场
        ROTATE_IN_RIGHT,//右边旋转入场


    }


}
