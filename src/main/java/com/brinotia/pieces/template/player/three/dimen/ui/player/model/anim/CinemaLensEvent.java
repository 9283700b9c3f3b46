/*
 * Switches stage content when the cinematic reaches this event. For a Normal lens, it attaches the
 * next 3D scene and its 2D background through CinematicSceneGraphBoundary, puts the scene back at
 * its user transform and applies the entry's lighting to the sky dome, ambient light and sun. For
 * a Transition lens, it attaches the transition geometry instead. Outside the "global" editor
 * state only Transition lenses act, and lighting is left alone. While the event runs, onUpdate
 * passes elapsed and total time to the transition so it can animate.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim;

import com.jme3.cinematic.events.AbstractCinematicEvent;
import com.jme3.light.AmbientLight;
import com.jme3.light.DirectionalLight;
import com.jme3.math.ColorRGBA;
import com.jme3.math.Vector3f;
import com.jme3.scene.Node;
import com.brinotia.pieces.template.player.three.dimen.ui.player.Edit3d;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.LightData;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Scene3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Transition;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.light.LightPosition;
import com.brinotia.pieces.template.player.three.dimen.ui.player.performance.CinematicSceneGraphBoundary;
import com.brinotia.pieces.template.player.three.dimen.ui.player.performance.CinematicSceneGraphBoundaryResult;
import com.pieces3d.skycontrol.newsky.SkyDomeControl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 过渡转场事件，更换背景
 * 切换模型
 * 切换舞台3D模型，切换灯光，切换天空背景
 * <p>
 * Transitional transitions, changing backgrounds, and switching models
 * Switch the stage 3D model, switch lights, and switch the sky background
 *
 */
public class CinemaLensEvent extends AbstractCinematicEvent {
    private final static Logger log = LoggerFactory.getLogger(CinemaLensEvent.class);
    /**
     * Read by onUpdate whatever the type, so any transition set here is advanced even for a Normal
     * lens.
     */
    private Transition transition;
    private CinemaLens.TYPE type;
    private Scene3D scene3D;
    private Node sceneRootNode;//3D舞台
    private LightData lightData;
    private SkyDomeControl skyDomeControl;
    private AmbientLight ambientLight;
    private DirectionalLight sun;
    private boolean enable;


    /**
     * @param transition 过渡模型
     */
    public CinemaLensEvent(CinemaLens.TYPE type, Scene3D scene3D, Transition transition, LightData lightData, SkyDomeControl skyDomeControl, AmbientLight ambientLight, DirectionalLight sun, Node sceneRootNode) {
        // No duration is passed to the superclass, so the inherited default duration applies
        // unless changed through the inherited setters.
        this.sceneRootNode = sceneRootNode;
        this.type = type;
        this.scene3D = scene3D;
        this.transition = transition;
        this.lightData = lightData;
        this.skyDomeControl = skyDomeControl;
        this.ambientLight = ambientLight;
        this.sun = sun;
    }


    private void changeLightData(LightData lightData) {
        //灯光反应天空的亮度
        if (skyDomeControl != null) {
            // The sky dome's day alpha follows the entry, so sky brightness changes together with
            // the lights.
            float alpha = lightData.getSkyAlpha();
            skyDomeControl.setDayAlpha(alpha);
        }
        if (ambientLight != null) {
            float strength = lightData.getStrengthAm();
            // mult returns a new color, so the shared White constant is untouched; a strength of
            // 0.5 gives mid-grey ambient light.
            ambientLight.setColor(ColorRGBA.White.mult(strength));
        }
        if (sun != null) {
            ColorRGBA color = lightData.fromIntARGB(lightData.getArgb());
            float strength = lightData.getStrength();
            // A missing direction is filled in from the named position and written back into
            // lightData, so later calls reuse it.
            if (lightData.getDir() == null) { //默认方向
                LightPosition lightPosition = lightData.getLightPosition();
                //根据描述生成光源
                switch (lightPosition) {
                    case BACK:
                        // BACK shines down and toward +Z; FORWARD below is its mirror, down and
                        // toward -Z.
                        lightData.setDir(new Vector3f(0, -5, 4f));
                        break;
                    case TOP:
                        //从上向下射击
                        lightData.setDir(new Vector3f(0, -5f, 0));
                        break;
                    case RIGHT:
                        lightData.setDir(new Vector3f(-5f, -5f, 0));
                        break;
                    case LEFT:
                        //从左向右射击
                        lightData.setDir(new Vector3f(5f, -5f, 0));
                        break;
                    case FORWARD:
                        lightData.setDir(new Vector3f(0, -5f, -4));
                        break;
                }
            }

            // normalize returns a new vector, so the stored direction keeps its length; LEFT's (5,
            // -5, 0) becomes about (0.707, -0.707, 0).
            sun.setDirection(lightData.getDir().normalize());
            sun.setColor(color.mult(strength));
        }
    }


    /**
     * 释放舞台节点引用
     */
    public void cleanup() {
        // Drops only the stage reference; the scene, lights and transition are still held.
        sceneRootNode = null;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onPlay() {
        log.info(" Edit3d.GLOBAL_STATE " + Edit3d.GLOBAL_STATE);
        // Normal lenses act only in the "global" state; in any other state only Transition lenses
        // are handled, in the else branch, and no light changes.
        if (Edit3d.GLOBAL_STATE == "global") {
            log.info(" remove all new version:");
            if (CinemaLens.TYPE.Normal == type) {
                if (scene3D != null) {
                    if (scene3D.getSpatial() != null) {
                        log.info(" scene name:" + scene3D.getSpatial().getName());
                        // The 3D scene and the 2D background go through separate calls, each
                        // passing null for the other slot.
                        CinematicSceneGraphBoundaryResult result = CinematicSceneGraphBoundary.attachNormalScene(sceneRootNode, scene3D.getSpatial(), null); //下一个3D场景更换
                        // The result reports the reason, whether nodes were reused or replaced and
                        // the elapsed nanoseconds; it is used here only for logging.
                        log.info(" scene boundary result:" + result.getReason() + " reused:" + result.getReused() + " replaced:" + result.getReplaced() + " costNanos:" + result.getElapsedNanos());
                        // 将场景的全局位置重新设置
                        scene3D.getSpatial().setLocalTransform(scene3D.getUserTransform());
                    } else {
                        // Without a 3D spatial, the helper is still called, with both slots null.
                        CinematicSceneGraphBoundaryResult result = CinematicSceneGraphBoundary.attachNormalScene(sceneRootNode, null, null);
                        log.info(" scene boundary result:" + result.getReason() + " reused:" + result.getReused() + " replaced:" + result.getReplaced() + " costNanos:" + result.getElapsedNanos());
                    }
                    // Checked independently of the 3D spatial, so a 2D-only scene still gets its
                    // background attached.
                    if (scene3D.getSceneRootNode2D() != null) {
                        log.info(" remove sceneRootNode 更换2D背景事件:");
                        CinematicSceneGraphBoundaryResult result = CinematicSceneGraphBoundary.attachNormalScene(sceneRootNode, null, scene3D.getSceneRootNode2D());
                        log.info(" scene boundary result:" + result.getReason() + " reused:" + result.getReused() + " replaced:" + result.getReplaced() + " costNanos:" + result.getElapsedNanos());
                    }
                }
                // Lighting changes only in the "global" state, after the scene graph has been
                // switched.
                if (lightData != null) {
                    changeLightData(lightData);
                }
            } else if (CinemaLens.TYPE.Transition == type) {
                if (transition != null) {
                    if (transition.getGeometryTransition() != null) {
                        log.info(" remove sceneRootNode 更换转场特效背景:");
                        // Only a transition with geometry changes the stage; one without it still
                        // gets progress updates in onUpdate.
                        CinematicSceneGraphBoundaryResult result = CinematicSceneGraphBoundary.attachTransition(sceneRootNode, transition.getGeometryTransition());
                        log.info(" transition boundary result:" + result.getReason() + " reused:" + result.getReused() + " replaced:" + result.getReplaced() + " costNanos:" + result.getElapsedNanos());
                    }
                }
                if (lightData != null) {
                    changeLightData(lightData);
                }
            }
        } else {
            if (CinemaLens.TYPE.Transition == type) {
                if (transition != null) {
                    if (transition.getGeometryTransition() != null) {
                        log.info(" remove sceneRootNode 更换转场特效北京:");
                        CinematicSceneGraphBoundaryResult result = CinematicSceneGraphBoundary.attachTransition(sceneRootNode, transition.getGeometryTransition());
                        log.info(" transition boundary result:" + result.getReason() + " reused:" + result.getReused() + " replaced:" + result.getReplaced() + " costNanos:" + result.getElapsedNanos());
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {

    }


    @Override
    public void onUpdate(float tpf) {
        //更新过渡转场进度
        if (transition != null) {
            // Progress comes from the event's own elapsed time over its initial duration, each
            // frame while it plays.
            transition.updateProgress(time, initialDuration);
        }
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Replaces the scene that the next play attaches.
     */
    public void setScene3D(Scene3D scene3D) {
        this.scene3D = scene3D;
    }

    @Override
    public void setTime(float time) {
        super.setTime(time);
    }

    /**
     * Replaces both what the next play attaches and what onUpdate advances.
     */
    public void setTransition(Transition transition) {
        this.transition = transition;
    }
}
