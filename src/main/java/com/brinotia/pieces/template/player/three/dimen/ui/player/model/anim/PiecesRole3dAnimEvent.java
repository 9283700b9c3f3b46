/*
 * Plays one character's animation clip as a timed event inside a jME Cinematic and puts the
 * character on stage for it. onPlay restores the start transform, fits or clears weapons, moves
 * the role spatial under roleRootNode, switches the layer to actionName and registers this event
 * as the layer's manager. onPause and onStop touch the layer only while this event is still its
 * manager, so a later event that took the same layer is left alone. setTime maps cinematic time
 * into the clip by loop mode, then seeks, resets or stops. read and write persist only the action,
 * cinematic, composer and layer.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim;

import com.jme3.anim.AnimComposer;
import com.jme3.anim.tween.action.Action;
import com.jme3.animation.LoopMode;
import com.jme3.cinematic.Cinematic;
import com.jme3.cinematic.events.AbstractCinematicEvent;
import com.jme3.math.Transform;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.DiyRole3DAdvance;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Normal3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Weapon3D;
import com.jme3.app.Application;
import com.jme3.cinematic.PlayState;
import com.callevex.android.inner.LogFloatHelper;
import com.callevex.android.inner.LogStringHelper;
import com.jme3.export.InputCapsule;
import com.jme3.export.JmeImporter;
import com.jme3.export.OutputCapsule;
import com.jme3.export.JmeExporter;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PiecesRole3dAnimEvent extends AbstractCinematicEvent {

    private static final Logger log = LoggerFactory
            .getLogger(PiecesRole3dAnimEvent.class);
    private AnimComposer composer;
    private String actionName;
    private String layerName;
    private Cinematic cinematic;
    private float startTime;
    /**
     * Gates onPlay and onStop; when false, both return without touching the spatial or the
     * composer.
     */
    private boolean enable = true;

    /**
     * When false, setTime still moves the base event's clock through super.setTime but leaves the
     * composer where it is.
     */
    private boolean enableOnSetTime = true;
    /**
     * Weapons fitted in onPlay and detached by removeRole; removeRole skips any that are null.
     */
    private Weapon3D weapon3DLeft, weapon3DRight, weapon3DHead;
    private Transform transformStart;//角色的初始transform
    /**
     * Parent that onPlay attaches the role spatial to.
     */
    private Node roleRootNode;
    private Normal3D normal3D;
    private boolean removeOnStop; //播放结束是否删掉这个角色，默认是false

    /**
     * time becomes initialDuration, the point past which setTime pins the clip to its end and
     * stops the event.
     */
    public PiecesRole3dAnimEvent(AnimComposer composer, Normal3D normal3D,
                                 Weapon3D weapon3DLeft, Weapon3D weapon3DRight, Weapon3D weapon3DHead, Transform transformStart,
                                 String action, String layerName, float startTime, float time, Node roleRootNode,
                                 boolean removeOnStop) {
        this.composer = composer;
        this.actionName = action;
        this.layerName = layerName;
        this.startTime = startTime;
        this.roleRootNode = roleRootNode;
        initialDuration = time;
        this.normal3D = normal3D;
        this.removeOnStop = removeOnStop;
        this.transformStart = transformStart;
        this.weapon3DLeft = weapon3DLeft;
        this.weapon3DRight = weapon3DRight;
        this.weapon3DHead = weapon3DHead;
        log.info(" PiecesRole3dAnimEvent init removeOnStop:" + removeOnStop
                + " 动作名字：" + action);
    }

    /**
     * Detaches the role and its three weapon spatials; nothing is removed unless the role spatial
     * currently has a parent, so a second call finds nothing to do.
     */
    private void removeRole() {
        if (normal3D.getSpatial() != null) {
            Spatial spatial = normal3D.getSpatial();
            if (spatial.getParent() != null) {
                LogStringHelper.appendInfo(new StringBuilder(" 角色移除：").append(normal3D.getRoleName()).append(" this:"),
                        this.actionName, log);
                spatial.removeFromParent();
                if (weapon3DLeft != null && weapon3DLeft.getSpatial() != null) {
                    weapon3DLeft.getSpatial().removeFromParent();
                }
                if (weapon3DRight != null && weapon3DRight.getSpatial() != null) {
                    weapon3DRight.getSpatial().removeFromParent();
                }
                if (weapon3DHead != null && weapon3DHead.getSpatial() != null) {
                    weapon3DHead.getSpatial().removeFromParent();
                }
            }
        }
    }

    /**
     * For internal use only
     *
     * @param app the app to reference for the event
     * @param cinematic the cinematic to reference for the event
     */
    @Override
    public void initEvent(Application app, Cinematic cinematic) {
        super.initEvent(app, cinematic);
        // Kept so write can serialize the owning cinematic.
        this.cinematic = cinematic;
    }

    public boolean isRemoveOnStop() {
        return removeOnStop;
    }

    /**
     * For internal use only when this particular event is paused.
     */
    @Override
    public void onPause() {
        // Freezes the clip by zeroing its speed instead of removing it, so onPlay can resume from
        // the same frame; skipped once another event has claimed the layer.
        if (composer.hasAction(actionName)) {
            log.info("onPauseonPauseonPauseonPause ");
            if (composer.getLayerManager(layerName) == this) {
                composer.action(actionName).setSpeed(0);
            }
        }
    }

    /**
     * For internal use only when this particular event is played.
     */
    @Override
    public void onPlay() {
        if (enable) {
            LogFloatHelper.appendInfo(new StringBuilder(" onplay time:"), time, log);
            Spatial spatial = normal3D.getSpatial();
            if (spatial != null) {
                if (spatial != null) {
                    log.info(" 角色attachChild：" + normal3D.getRoleName()
                            + " transformFirst:" + transformStart);
                    // Resets the role to its start transform on every play, including a resume
                    // after pause.
                    spatial.setLocalTransform(transformStart);
                    // If any weapon is set, all three slots are handed to addWeapon, nulls
                    // included; with none set, every weapon is removed.
                    if (weapon3DLeft != null || weapon3DRight != null
                            || weapon3DHead != null) {
                        normal3D.addWeapon(weapon3DLeft,
                                DiyRole3DAdvance.DIY_PROP_TYPE.LEFT_HAND);
                        normal3D.addWeapon(weapon3DRight,
                                DiyRole3DAdvance.DIY_PROP_TYPE.RIGHT_HAND);
                        normal3D.addWeapon(weapon3DHead,
                                DiyRole3DAdvance.DIY_PROP_TYPE.HEAD_TOP);
                    } else {
                        normal3D.removeAllWeapons();
                    }

                    // Reparents only when the role sits elsewhere or nowhere; an existing other
                    // parent is detached first.
                    if (spatial.getParent() != roleRootNode) {
                        if (spatial.getParent() != null) {
                            spatial.removeFromParent();
                        }
                        roleRootNode.attachChild(spatial);
                    }
                }
            }
            if (composer.hasAnimClip(actionName)) {
                Action currentAction = composer.getCurrentAction(layerName);
                Action action = composer.action(actionName);
                // Switches only when the layer plays something else, so a resume keeps the clip's
                // current position.
                if (currentAction != action) {
                    composer.setCurrentAction(actionName, layerName);
                }

                // play() calls onPlay before marking the event Playing, so Stopped here means a
                // fresh start that rewinds to 0, while Paused resumes in place.
                if (playState == PlayState.Stopped) {
                    composer.setTime(layerName, 0);
                }

                //给动作设置速度
                action.setSpeed(speed);
                // Claims the layer; onPause and onStop compare against this to know whether this
                // event still owns it.
                composer.setLayerManager(layerName, this);
            }
        }
    }

    /**
     * For internal use only when this particular event is stopped.
     */
    @Override
    public void onStop() {
        if (enable) {
            // The role is removed before the layer check, so it leaves the scene even if another
            // event now owns the layer.
            if (removeOnStop) {
                removeRole();
            }
            if (composer.hasAction(actionName)) {
                // Only the owning event clears the layer's action and ownership, so a newer event
                // on the same layer keeps playing.
                if (composer.getLayerManager(layerName) == this) {
                    composer.removeCurrentAction(layerName);
                    composer.setLayerManager(layerName, null);
                }
                log.info("onStop current action:"
                        + composer.getCurrentAction());
            }
        }
    }

    /**
     * For internal use only
     *
     * @param tpf the time per frame in seconds
     */
    @Override
    public void onUpdate(float tpf) {
    }

    @Override
    public void read(JmeImporter readStream) throws IOException {
        super.read(readStream);
        InputCapsule capsule = readStream
                .getCapsule(this);
        // Only these four fields are read back; the role, weapons, start transform and root node
        // come from the constructor alone.
        actionName = capsule.readString("actionName", "");
        cinematic = (Cinematic) capsule
                .readSavable("cinematic", null);
        composer = (AnimComposer) capsule.readSavable("composer",
                null);

        layerName = capsule.readString("layerName",
                AnimComposer.DEFAULT_LAYER);
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setEnableOnSetTime(boolean enableOnSetTime) {
        this.enableOnSetTime = enableOnSetTime;
    }

    public void setRemoveOnStop(boolean removeOnStop) {
        LogStringHelper.appendInfo(new StringBuilder(" setRemoveOnStop:").append(removeOnStop).append("  animName:"),
                actionName, log);
        this.removeOnStop = removeOnStop;
    }

    /**
     * Change the play speed of the animation on the fly
     *
     * @param speed the new animation speed, default is 1
     */
    @Override
    public void setSpeed(float speed) {
        super.setSpeed(speed);
        // While stopped, only the stored speed changes; onPlay applies it to the action at the
        // next play.
        if (playState != PlayState.Stopped) {
            composer.action(actionName).setSpeed(speed);
        }
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    /**
     * Set the time after onPlay() has been called to modify the events time.
     * The time is wrapped according to the loop mode; a time of zero or less
     * resets the composer, a time past the initial duration stops the event.
     *
     * @param time the new event time in seconds
     */
    @Override
    public void setTime(float time) {
        // super.setTime runs first so the base clock moves even when the composer seek is turned
        // off.
        super.setTime(time);
        if (!enableOnSetTime) {
            return;
        }
        if (composer.hasAction(actionName)) {
            Action action = composer.getCurrentAction(layerName);
            // Makes sure the layer plays this clip before seeking in it.
            if (action != composer.action(actionName)) {
                composer.setCurrentAction(actionName, layerName);
            }
            float len = (float) composer.action(actionName).getLength();
            // Loop wraps by modulo: with len 2, time 5 becomes 1, and an exact multiple such as 4
            // becomes 0.
            if (loopMode == LoopMode.Loop) {
                time = time % len;
            } else if (loopMode == LoopMode.Cycle) {
                // Cycle counts which pass the time falls in, and even passes run backwards: with
                // len 2, time 3 gives pass ceil(1.5)=2 and becomes 2-1=1, while time 1 gives pass
                // 1 and stays 1.
                float loc = (float) Math.ceil(time / len);
                if (loc > 0 && loc % 2 == 0) {
                    time = len - (time % len);
                } else {
                    time = time % len;
                }
            }

            // Zero or less resets the whole composer; past initialDuration the clip is pinned to
            // its last frame and the event stops; otherwise the layer seeks to the mapped time.
            if (time <= 0) {
                composer.reset();
            } else if (time > initialDuration) {
                composer.setTime(layerName, len);
                stop();
            } else {
                composer.setTime(layerName, time);
            }
        }
    }

    /**
     * Only stores the weapons; they are fitted at the next onPlay.
     */
    public void setWeapon3D(Weapon3D weapon3DLeft, Weapon3D weapon3DRight,
                            Weapon3D weapon3DHead) {
        this.weapon3DLeft = weapon3DLeft;
        this.weapon3DRight = weapon3DRight;
        this.weapon3DHead = weapon3DHead;
    }

    @Override
    public void write(JmeExporter writeStream) throws IOException {
        super.write(writeStream);
        OutputCapsule capsule = writeStream
                .getCapsule(this);
        // Writes the same four keys that read restores.
        capsule.write(actionName, "actionName", "");
        capsule.write(cinematic, "cinematic", null);
        capsule.write(composer, "composer", null);
        capsule.write(layerName, "layerName", AnimComposer.DEFAULT_LAYER);
    }
}
