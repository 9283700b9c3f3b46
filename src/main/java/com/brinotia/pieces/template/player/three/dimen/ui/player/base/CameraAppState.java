/*
 * Orbit camera for the 3D players, built on jME's ChaseCamera around a focus spatial. A CameraData
 * object carries focus, distance and both rotations in two directions: applyCameraData pushes it
 * into the chase camera, and update copies the live camera back into it every frame. A focus node
 * is made in initialize unless setCameraFocusLow gave one first. Turning speed and vertical limits
 * are stored in fields so that a chase camera rebuilt on a focus change gets them again. In
 * CameraEdit mode the current key point also gets the live values each frame.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.base;

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CameraData;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.EditModel;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.KeyPoint;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.camera.CameraEffect;
import com.jme3.app.Application;
import com.jme3.app.SimpleApplication;
import com.jme3.app.state.BaseAppState;
import com.jme3.input.ChaseCamera;
import com.jme3.math.Vector3f;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The orbit camera of the players: the camera turns round a focus spatial by drag and zooms by
 * pinch, and the camera data (focus, horizontal and vertical rotation, distance) follows it. In
 * camera edit mode the current key point of the selected camera effect follows it too.
 */
public class CameraAppState extends BaseAppState {

    private static final Logger log = LoggerFactory.getLogger(CameraAppState.class);

    /**
     * Shared with callers through getCameraData; update overwrites its values every frame, so it
     * always holds the current view.
     */
    private CameraData cameraData;
    private final Node rootNode;
    private Spatial target;
    /**
     * True only when initialize made the focus node itself; only then is that node taken out of
     * the scene on a focus change or in cleanup.
     */
    private boolean ownTarget;
    private ChaseCamera chaseCamera;
    /**
     * Rotation speed and the vertical limits are kept here so buildChaseCamera can give them to
     * each new chase camera. A null limit leaves ChaseCamera's own default.
     */
    private float rotationSpeed = 1f;
    private Float minVerticalRotation;
    private Float maxVerticalRotation;
    /**
     * Starts in SceneBuild, so update follows no key point until setEditModel switches to
     * CameraEdit.
     */
    private EditModel editModel = EditModel.SceneBuild;
    private KeyPoint currentKeyPoint;
    private CameraEffect currentSelectEffect;

    public CameraAppState(CameraData cameraData) {
        this(cameraData, null);
    }

    public CameraAppState(CameraData cameraData, Node rootNode) {
        // A null argument gets a fresh CameraData, so update always has an object to write into.
        this.cameraData = cameraData == null ? new CameraData() : cameraData;
        // May be null; initialize then hangs its own focus node on the application's root node.
        this.rootNode = rootNode;
    }

    /** The camera turns round this spatial from now on. */
    public void setCameraFocusLow(Spatial focus) {
        // A null focus, or the spatial that is already the focus, changes nothing.
        if (focus == null || focus == target) {
            return;
        }
        // The old chase camera is taken apart: its input mappings go first, then the control
        // leaves the old target.
        if (chaseCamera != null) {
            if (getApplication().getInputManager() != null) {
                chaseCamera.cleanupWithInput(getApplication().getInputManager());
            }
            target.removeControl(chaseCamera);
            if (ownTarget) {
                target.removeFromParent();
            }
        }
        target = focus;
        ownTarget = false;
        // Before initialize there is no chase camera; only the target is stored, and initialize
        // then makes no focus node of its own.
        if (chaseCamera != null) {
            // The new focus keeps its place: the camera moves to it, not it to the stored focus.
            Vector3f at = focus.getLocalTranslation().clone();
            // buildChaseCamera ends in applyCameraData, which moves the target to the stored
            // focus; the saved translation is put back right after.
            buildChaseCamera();
            focus.setLocalTranslation(at);
        }
    }

    @Override
    protected void initialize(Application app) {
        // A focus given before attach is kept.
        if (target == null) {
            target = new Node("cameraFocus");
            ownTarget = true;
            Node parent = rootNode != null ? rootNode : ((SimpleApplication) app).getRootNode();
            parent.attachChild(target);
        }
        buildChaseCamera();
    }

    private void buildChaseCamera() {
        Application app = getApplication();
        // Without an input manager the chase camera is built with no input mappings, so it neither
        // drags nor zooms.
        chaseCamera = app.getInputManager() == null
                ? new ChaseCamera(app.getCamera(), target)
                : new ChaseCamera(app.getCamera(), target, app.getInputManager());
        chaseCamera.setRotationSpeed(rotationSpeed);
        if (minVerticalRotation != null) {
            chaseCamera.setMinVerticalRotation(minVerticalRotation);
        }
        if (maxVerticalRotation != null) {
            chaseCamera.setMaxVerticalRotation(maxVerticalRotation);
        }
        // The new camera takes the state's enabled flag: after a rebuild in setCameraFocusLow
        // onEnable does not run again.
        chaseCamera.setEnabled(isEnabled());
        applyCameraData();
    }

    private void applyCameraData() {
        if (chaseCamera == null || cameraData == null) {
            return;
        }
        // A null focus leaves the target where it is. A distance of 0 or less keeps ChaseCamera's
        // default distance. The two rotations are always applied; the show player, for example,
        // sets distance 6, horizontal 1.57 and vertical 0.2 for a role.
        if (cameraData.getFocus() != null) {
            target.setLocalTranslation(cameraData.getFocus());
        }
        if (cameraData.getDistance() > 0) {
            chaseCamera.setDefaultDistance(cameraData.getDistance());
        }
        chaseCamera.setDefaultHorizontalRotation(cameraData.getHorizontalRotation());
        chaseCamera.setDefaultVerticalRotation(cameraData.getVerticalRotation());
    }

    @Override
    public void update(float tpf) {
        if (chaseCamera == null) {
            return;
        }
        // The focus is read in world space and cloned, so later moves of the target do not change
        // the stored value.
        cameraData.setHorizontalRotation(chaseCamera.getHorizontalRotation());
        cameraData.setVerticalRotation(chaseCamera.getVerticalRotation());
        cameraData.setDistance(chaseCamera.getDistanceToTarget());
        cameraData.setFocus(target.getWorldTranslation().clone());
        // In camera editing the current key point gets the same view each frame, so dragging the
        // camera edits the key point.
        if (editModel == EditModel.CameraEdit && currentKeyPoint != null) {
            currentKeyPoint.setTranslation(target.getWorldTranslation().clone());
            currentKeyPoint.setHorizontalRotation(cameraData.getHorizontalRotation());
            currentKeyPoint.setVerticalRotation(cameraData.getVerticalRotation());
            currentKeyPoint.setDistance(cameraData.getDistance());
        }
    }

    @Override
    protected void cleanup(Application app) {
        // The input mappings are removed before the control is detached, as in setCameraFocusLow.
        // Afterwards chaseCamera is null, so update and the enable callbacks do nothing.
        if (chaseCamera != null) {
            if (app.getInputManager() != null) {
                chaseCamera.cleanupWithInput(app.getInputManager());
            }
            target.removeControl(chaseCamera);
            chaseCamera = null;
        }
        // A focus spatial given by a caller stays in the scene.
        if (ownTarget) {
            target.removeFromParent();
        }
    }

    @Override
    protected void onEnable() {
        // The null check covers calls after cleanup; BaseAppState runs onEnable only after
        // initialize.
        if (chaseCamera != null) {
            chaseCamera.setEnabled(true);
        }
    }

    @Override
    protected void onDisable() {
        if (chaseCamera != null) {
            chaseCamera.setEnabled(false);
        }
    }

    public CameraData getCameraData() {
        return cameraData;
    }

    /** Moves the camera to the data's view at once; the data is then kept up to date. */
    public void setCameraData(CameraData cameraData) {
        // A null argument is ignored and the old data stays.
        if (cameraData == null) {
            return;
        }
        this.cameraData = cameraData;
        // Before initialize there is no chase camera, so this does nothing yet; buildChaseCamera
        // applies the new data when the state initializes.
        applyCameraData();
    }

    public Spatial getTarget() {
        return target;
    }

    public Vector3f getFocusSpatialLocation() {
        // Before initialize there is no target, and the stored focus is returned; it may be null.
        return target == null ? cameraData.getFocus() : target.getWorldTranslation().clone();
    }

    public void setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
        // The value is stored for later rebuilds and passed to the live camera when there is one.
        if (chaseCamera != null) {
            chaseCamera.setRotationSpeed(rotationSpeed);
        }
    }

    public void setMinVerticalRotation(float minVerticalRotation) {
        this.minVerticalRotation = minVerticalRotation;
        if (chaseCamera != null) {
            chaseCamera.setMinVerticalRotation(minVerticalRotation);
        }
    }

    public void setMaxVerticalRotation(float maxVerticalRotation) {
        this.maxVerticalRotation = maxVerticalRotation;
        if (chaseCamera != null) {
            chaseCamera.setMaxVerticalRotation(maxVerticalRotation);
        }
    }

    public void setEditModel(EditModel editModel) {
        this.editModel = editModel;
    }

    public KeyPoint getCurrentKeyPoint() {
        return currentKeyPoint;
    }

    public void setCurrentKeyPoint(KeyPoint currentKeyPoint) {
        this.currentKeyPoint = currentKeyPoint;
    }

    public void setCurrentSelectEffect(CameraEffect currentSelectEffect) {
        this.currentSelectEffect = currentSelectEffect;
    }

    /**
     * Takes the current key point out of the selected effect and returns it; null when there is
     * none or the effect refuses (the key point at time 0 stays).
     */
    public KeyPoint deleteCurrentKeyPoint() {
        // Nothing to delete: there is no selected effect or no current key point.
        if (currentSelectEffect == null || currentKeyPoint == null) {
            return null;
        }
        KeyPoint removed = currentKeyPoint;
        // The effect decides; when it refuses, the current key point stays selected.
        if (!currentSelectEffect.deleteKeyPoint(removed)) {
            return null;
        }
        // The deleted key point is no longer followed by update.
        currentKeyPoint = null;
        log.info("deleteCurrentKeyPoint time:" + removed.getTime());
        return removed;
    }
}
