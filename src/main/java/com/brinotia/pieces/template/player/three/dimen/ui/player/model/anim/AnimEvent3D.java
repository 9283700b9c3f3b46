/*
 * Drives one named AnimComposer action on one layer from a jME cinematic timeline. Play, pause and
 * stop become current-action and speed changes on the composer. setTime seeks the layer to a time
 * reduced according to the loop mode. The composer's layer-manager slot records which event owns a
 * layer: onPlay claims it, and onPause and onStop act only for the owner, so events sharing a
 * layer do not cancel each other. The enable and enableOnSetTime flags gate these callbacks.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim;

import com.jme3.anim.AnimComposer;
import com.jme3.anim.tween.action.Action;
import com.jme3.animation.LoopMode;
import com.jme3.cinematic.Cinematic;
import com.jme3.cinematic.events.AbstractCinematicEvent;
import com.jme3.export.InputCapsule;
import com.jme3.export.JmeExporter;
import com.jme3.export.JmeImporter;
import com.jme3.cinematic.PlayState;
import com.jme3.export.OutputCapsule;
import com.callevex.android.inner.MiscUtils;
import com.jme3.app.Application;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnimEvent3D extends AbstractCinematicEvent {
    private static final Logger log = LoggerFactory.getLogger(AnimEvent3D.class);
    private String actionName;
    private String layerName;
    private Cinematic cinematic;
    private AnimComposer composer;
    private float startTime;
    private boolean enableOnSetTime = true;
    private boolean enable = true;

    /**
     * initialDuration also bounds setTime: later local times snap the layer to the action end and
     * stop the event.
     */
    public AnimEvent3D(AnimComposer composer, String actionName, String layerName, float initialDuration) {
        super();
        this.composer = composer;
        this.actionName = actionName;
        this.layerName = layerName;
        this.initialDuration = initialDuration;
    }

    /**
     * jME's Savable loading needs a no-arg constructor and fills the fields through read.
     */
    public AnimEvent3D() {
    }

    public float getStartTime() {
        return startTime;
    }

    @Override
    public void initEvent(Application app, Cinematic cinematic) {
        super.initEvent(app, cinematic);
        this.cinematic = cinematic;
    }

    public boolean isEnableOnSetTime() {
        return enableOnSetTime;
    }

    @Override
    public void onPause() {
        if (enable && composer.hasAction(actionName)) {
            log.info("onPauseonPauseonPauseonPause ");
            // Pauses by freezing the action's speed, and only while this event owns the layer.
            if (composer.getLayerManager(layerName) == this) {
                Action action = composer.action(actionName);
                action.setSpeed(0);
            }
        }
    }

    @Override
    public void onPlay() {
        // composer.action builds the action from a clip of the same name when only the clip
        // exists, so either one is enough here.
        if (!enable || !(composer.hasAnimClip(actionName) || composer.hasAction(actionName)))
            return;
        Action currentAction = composer.getCurrentAction(layerName);
        Action action = composer.action(actionName);
        MiscUtils.logInfo(new StringBuilder(" onplay time:").append(time)
                .append(" this.currentAction:"), actionName,log);
        if (currentAction != action) {
            composer.setCurrentAction(actionName, layerName);
        }
        // AbstractCinematicEvent calls onPlay before switching to Playing, so Stopped here means a
        // fresh start and rewinds the layer. Resuming from a pause keeps the layer time.
        if (playState == PlayState.Stopped) {
            //重新开始动作
            composer.setTime(layerName, 0);
        }
        action.setSpeed(speed);
        // Claims the layer so pause and stop from other events on it are ignored.
        composer.setLayerManager(layerName, this);
    }


    @Override
    public void onStop() {
        if (!enable || !composer.hasAction(actionName)) {
            return;
        }
        // Another event owns the layer now; removing its action would cut that event off.
        if (composer.getLayerManager(layerName) != this)
            return;
        log.info("onStop current action:" + composer.getCurrentAction(layerName));
        composer.removeCurrentAction(layerName);
        composer.setLayerManager(layerName, null);
    }

    @Override
    public void onUpdate(float tpf) {
    }

    @Override
    public void read(JmeImporter im) throws IOException {
        super.read(im);
        InputCapsule ic = im.getCapsule(this);
        actionName = ic.readString("actionName", "");
        cinematic = (Cinematic) ic.readSavable("cinematic", null);
        composer = (AnimComposer) ic.readSavable("composer", null);
        layerName = ic.readString("layerName", "Default");
    }

    public void setEnable(boolean enable) {
        MiscUtils.logInfo(new StringBuilder("setEnable name:"),actionName,log);
        this.enable = enable;
    }

    public void setEnableOnSetTime(boolean enableOnSetTime) {
        this.enableOnSetTime = enableOnSetTime;
        if (!enableOnSetTime)
            //禁用了onSetTime，则停止
            stop();
    }

    @Override
    public void setSpeed(float speed) {
        super.setSpeed(speed);
        // While stopped no action is running; the next onPlay applies the stored speed.
        if (playState != PlayState.Stopped) {
            composer.action(actionName).setSpeed(speed);
        }
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    @Override
    public void setTime(float time) {
        super.setTime(time);
        if (!enable || !enableOnSetTime || !composer.hasAction(actionName)) {
            return;
        }
        Action currentAction = composer.getCurrentAction(layerName);
        Action action = composer.action(actionName);
        if (currentAction != action) {
            composer.setCurrentAction(actionName, layerName);
        }
        // Maps timeline time into the action. Loop with length 2 and time 5 gives 1. Cycle with
        // time 5 gives ceil(2.5) = 3, an odd pass, so forward 1. Time 3 gives ceil(1.5) = 2, an
        // even pass, so reversed: 2 - 1 = 1.
        float length = (float) action.getLength();
        float ttttt;
        if (loopMode != LoopMode.Loop) {
            if (loopMode != LoopMode.Cycle) {
                //不循环就直接使用time
                ttttt = time;
            } else {
                float cycleCount = (float) Math.ceil(time / length);

                if (cycleCount > 0f && (cycleCount % 2) == 0) {//说明是反向动作
                    ttttt = length - (time % length);
                } else {
                    ttttt = time % length;
                }
            }
        } else {
            ttttt = time % length;
        }
        MiscUtils.logInfo(new StringBuilder(" setTime:")
                        .append(time)
                        .append("tttttt:")
                        .append(ttttt)
                        .append(" startTime:")
                        .append(startTime)
                        .append(" duration:")
                        .append(length)
                        .append(" 动作名字："),
                actionName,log);
        // A zero or negative time resets the whole composer, not only this layer.
        if (ttttt <= 0.0f) {
            //0时间要reset
            composer.reset();
            return;
        } else if (ttttt > initialDuration) {
            //时间超过总时长，直接把当前动作设置到结束时间
            composer.setTime(layerName, length);
            //再stop
            stop();
            return;
        }
        composer.setTime(layerName, ttttt);

    }


    @Override
    public void write(JmeExporter ex) throws IOException {
        super.write(ex);
        OutputCapsule capsule = ex.getCapsule(this);
        // Keys and defaults match read, which loads them by the same names.
        capsule.write(actionName, "actionName", "");
        capsule.write(cinematic, "cinematic", null);
        capsule.write(composer, "composer", null);
        capsule.write(layerName, "layerName", "Default");
    }
}
