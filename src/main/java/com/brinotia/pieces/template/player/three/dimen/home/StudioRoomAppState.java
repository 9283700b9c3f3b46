/*
 * Adds a studio room model to the scene as a static physics body and sets up the orbit camera
 * around it. initialize loads the model under the state's own node and registers a mass-zero
 * RigidBodyControl with the BulletAppState's physics space. When a CameraAppState exists,
 * initialize also sets its rotation limits, speed and starting pose. onEnable and onDisable only
 * attach that node to, or remove it from, the application's root node, while cleanup detaches
 * everything and takes the body out of physics.
 */
package com.brinotia.pieces.template.player.three.dimen.home;

import com.jme3.bullet.control.RigidBodyControl;
import com.jme3.math.Vector3f;
import com.jme3.renderer.Camera;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.CameraAppState;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CameraData;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Scene3D;
import com.jme3.asset.AssetManager;
import com.jme3.app.state.BaseAppState;
import com.jme3.app.Application;
import com.jme3.bullet.BulletAppState;
import com.jme3.app.SimpleApplication;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StudioRoomAppState extends BaseAppState {
    private static final Logger logger = LoggerFactory.getLogger(StudioRoomAppState.class);
    private AssetManager assetManager;
    private Spatial studioHomeModel;
    private Camera camera;
    /**
     * Built at construction so enabling, disabling and detachAllChildren never see a null node,
     * even before initialize.
     */
    private Node rootNode = new Node("StudioRoomRoot");
    private Scene3D currentScene3d;

    @Override
    public void cleanup(Application app) {
        logger.info("SceneAppState cleanUp ");
        if (currentScene3d != null && currentScene3d.getSpatial() != null) {
            currentScene3d.getSpatial().removeFromParent();
        }
        if (rootNode != null) {
            rootNode.removeFromParent();
        }
        if (studioHomeModel != null) {
            // Leaves whatever space it was added to; on shutdown BulletAppState may already have
            // dropped its space.
            RigidBodyControl control = studioHomeModel.getControl(RigidBodyControl.class);
            if (control != null) control.setPhysicsSpace(null);
        }
        assetManager = null;
        camera = null;
    }

    /**
     * Also detaches the studio model, which is a child of this node; its rigid body stays in the
     * physics space.
     */
    public void detachAllChildren() {
        rootNode.detachAllChildren();
    }

    @Override
    public void initialize(Application app) {
        logger.info("SceneAppState initialize ");
        assetManager = app.getAssetManager();

        // The asset manager must be a AssetManager, otherwise this cast throws.
        studioHomeModel = assetManager.loadModel("Models/scene/home/map/studio-simple -low.glb");
        rootNode.attachChild(studioHomeModel);
        camera = app.getCamera();


        // Static (mass 0) body so the studio model takes part in physics collisions
        RigidBodyControl control = new RigidBodyControl(0.0f);
        studioHomeModel.addControl(control);
        // BulletAppState must already be attached, because its result is used without a null
        // check.
        BulletAppState physicsAppState = app.getStateManager().getState(BulletAppState.class, false);
        // From here the model collides with other bodies in that space even while the state is
        // disabled, since onDisable does not remove it.
        physicsAppState.getPhysicsSpace().add(control);


        CameraAppState cameraAppState = getStateManager().getState(CameraAppState.class, false);
        if (cameraAppState != null) {
            cameraAppState.setMinVerticalRotation(-2.3f);
            cameraAppState.setMaxVerticalRotation(2.4f);
            cameraAppState.setRotationSpeed(1);
        }

        // Starting pose: focus point, distance 10 and horizontal and vertical rotation, handed to
        // the camera state in one CameraData.
        if (cameraAppState != null) {
            CameraData ca = new CameraData();
            Vector3f f = new Vector3f(-0.7510152f, 5.125918f, 0.02315545f);
            ca.setFocus(f);
            ca.setDistance(10);
            ca.setHorizontalRotation(0.030312538f);
            ca.setVerticalRotation(0.32128906f);
            cameraAppState.setCameraData(ca);
        }

    }


    @Override
    public void onDisable() {
        rootNode.removeFromParent();
    }

    @Override
    public void onEnable() {
        // The application must be a SimpleApplication or this cast throws ClassCastException;
        // onEnable runs after initialize, so the node already holds the model.
        SimpleApplication applicationContext = (SimpleApplication) (getApplication());

        Node nodeApp = applicationContext.getRootNode();
        nodeApp.attachChild(rootNode);
    }
}
