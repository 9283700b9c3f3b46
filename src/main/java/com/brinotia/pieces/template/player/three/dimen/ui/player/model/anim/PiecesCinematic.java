package com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim;

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D;
import com.jme3.app.state.AppStateManager;
import com.jme3.asset.AssetManager;
import com.jme3.cinematic.Cinematic;
import com.jme3.cinematic.KeyFrame;
import com.jme3.cinematic.events.CinematicEvent;
import com.jme3.cinematic.events.CinematicEventListener;
import com.jme3.renderer.Camera;
import com.jme3.renderer.ViewPort;
import com.jme3.scene.CameraNode;
import com.jme3.scene.Node;
import com.jme3.scene.control.CameraControl;
import com.jme3.math.Vector3f;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The draft's timeline: one jME cinematic holding every lens's events (camera moves, roles,
 * props, subtitles, effects). The camera is driven through a target node, which camera events
 * rotate, and a camera node on it; the node drives the real camera only while a preview plays.
 */
public class PiecesCinematic extends Cinematic {
    private static final Logger log = LoggerFactory.getLogger(PiecesCinematic.class);

    private final boolean is2d;
    private final Node cameraTargetNode = new Node("CinematicCameraTarget");
    private final CameraNode playCameraNode;
    /** Axis of the up-down camera tilt (the camera's left), a unit vector. */
    private final Vector3f leftVector = new Vector3f(Vector3f.UNIT_X);
    private final Vector3f upVector3f = new Vector3f(Vector3f.UNIT_Y);
    private float playStopTime = -1;

    public PiecesCinematic(Node rootNode, AppStateManager stateManager, boolean is2d, Camera cam, float totalTime,
                           CinematicEventListener cinematicEventListener) {
        super(rootNode, totalTime);
        this.is2d = is2d;
        playCameraNode = new CameraNode("CinematicCamera", cam);
        playCameraNode.setControlDir(CameraControl.ControlDirection.SpatialToCamera);
        playCameraNode.setEnabled(false);
        cameraTargetNode.attachChild(playCameraNode);
        rootNode.attachChild(cameraTargetNode);
        setCinematicEventListener(cinematicEventListener);
        stateManager.attach(this);
    }

    /**
     * Adds every lens's events in order, each lens starting where the previous one ends, and sets
     * the cinematic's duration to the draft's total time.
     */
    public void initCinematic(Draft3D draft, AssetManager assetManager, boolean is2d) {
        List<CinemaLens> lenses = draft.getCinemaLensList();
        if (lenses != null) {
            float start = 0f;
            for (CinemaLens lens : lenses) {
                lens.setStartTime(start);
                lens.initEvent(this, draft);
                start = lens.getEndTime();
            }
        }
        setInitialDuration(draft.getTotalTime());
        log.info("initCinematic is2d:{} lenses:{} duration:{}", is2d, lenses == null ? 0 : lenses.size(), getInitialDuration());
    }

    /** Adds an event at timeStamp seconds on the timeline. */
    public KeyFrame addEvent(CinematicEvent event, float timeStamp) {
        return addCinematicEvent(timeStamp, event);
    }

    /** Takes an event off the timeline; false when it was not on it. */
    public boolean removeEvent(CinematicEvent event) {
        return removeCinematicEvent(event);
    }

    /** Replaces the listeners with this one (null leaves none). */
    public void setCinematicEventListener(CinematicEventListener listener) {
        if (listeners != null) {
            listeners.clear();
        }
        if (listener != null) {
            addListener(listener);
        }
    }

    /**
     * Plays from startTime and stops at stopTime (a stopTime not after startTime plays to the
     * end), with the camera node driving the view's camera.
     */
    public void playMoveCamera(ViewPort viewPort, float startTime, float stopTime) {
        stop();
        playStopTime = stopTime > startTime ? stopTime : -1;
        if (!is2d) {
            active(true);
        }
        setTime(startTime);
        play();
    }

    @Override
    public void onUpdate(float tpf) {
        super.onUpdate(tpf);
        if (playStopTime >= 0 && getTime() >= playStopTime) {
            playStopTime = -1;
            stop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        playStopTime = -1;
        active(false);
    }

    /** Lets the camera node drive the camera (true) or leaves the camera to the editor. */
    public void active(boolean active) {
        playCameraNode.setEnabled(active);
    }

    /** Stops playback and takes the camera nodes out of the scene. */
    public void cleanUp() {
        stop();
        active(false);
        cameraTargetNode.removeFromParent();
    }

    public boolean isIs2d() {
        return is2d;
    }

    public Node getCameraTargetNode() {
        return cameraTargetNode;
    }

    public CameraNode getPlayCameraNode() {
        return playCameraNode;
    }

    public Vector3f getLeftVector() {
        return leftVector;
    }

    public Vector3f getUpVector3f() {
        return upVector3f;
    }
}
