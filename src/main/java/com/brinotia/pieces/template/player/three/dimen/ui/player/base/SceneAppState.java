/*
 * Holds the current Scene3D under a dedicated scene node attached to the root node, and lets touch
 * and mouse input move, rotate and scale it. initialize captures the input manager and camera,
 * then attaches either the scene's 3D spatial or its 2D node. onEnable and onDisable add and
 * remove the input mappings, so the inputs exist only while the state is enabled. changeFloor,
 * changeCinemaLens and stopPreview replace what hangs under the scene node, and currentScene3d
 * tracks which Scene3D the input acts on.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.base;

import com.alibaba.fastjson.JSON;
import com.jme3.material.Material;
import com.jme3.math.ColorRGBA;
import com.jme3.math.Vector2f;
import com.jme3.renderer.Camera;
import com.jme3.scene.Geometry;
import com.jme3.scene.Mesh;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.jme3.scene.shape.Quad;
import com.jme3.texture.Texture;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Scene3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Transition;
import com.pieces3d.skycontrol.utilities.FloorControl;
import com.jme3.input.controls.AnalogListener;
import com.jme3.app.state.BaseAppState;
import com.jme3.app.Application;
import com.callevex.android.inner.ArrayFactoryKt;
import com.jme3.asset.AssetManager;
import com.jme3.input.controls.Trigger;
import com.jme3.input.InputManager;
import com.jme3.input.controls.MouseAxisTrigger;
import com.jme3.input.event.TouchEvent;
import com.jme3.renderer.queue.RenderQueue.ShadowMode;
import com.jme3.input.controls.TouchListener;
import com.jme3.input.controls.TouchTrigger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SceneAppState extends BaseAppState implements TouchListener, AnalogListener {
    private static final Logger logger = LoggerFactory.getLogger(SceneAppState.class);

    /**
     * Mapping names shared by addInputs, removeInputs and the listener callbacks; the listener is
     * registered for exactly these five.
     */
    private final String[] cameraInputs = new String[]{"scene_down", "scene_up", "scene_left", "scene_right", "scene_scale"};

    /**
     * MouseAxisTrigger axis 1 is vertical and axis 0 is horizontal; true selects the negative
     * direction, so down and left are the negative halves.
     */
    private final Trigger MOVE_DOWN_TRI = new MouseAxisTrigger(1, true);
    private final Trigger MOVE_UP_TRI = new MouseAxisTrigger(1, false);
    private final Trigger MOVE_LEFT_TRI = new MouseAxisTrigger(0, true);
    private final Trigger MOVE_RIGHT_TRI = new MouseAxisTrigger(0, false);

    private final Trigger PRESS_TRI = new TouchTrigger(0);
    private final Trigger TOUCH_TRI = new TouchTrigger(0);
    private Camera cam;
    private FloorControl floorControl;

    private InputManager inputManager;
    private int currentIndex;
    private final Node sceneRootNode;
    private Scene3D currentScene3d;



    /**
     * The scene node is attached to the root node right away, before initialize, so it is in the
     * graph even before this state is attached.
     */
    public SceneAppState(Scene3D currentScene3d, Node sceneRootNode, Node rootNode) {
        this.sceneRootNode = sceneRootNode;
        rootNode.attachChild(sceneRootNode);
        this.currentScene3d = currentScene3d;
    }

    public void setCurrentSelectBg(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * A 3D spatial takes priority: it gets cast-and-receive shadows and the scene's user transform
     * before it is attached. The 2D node is attached only when there is no spatial, and a null
     * scene attaches nothing.
     */
    private void initializeFloor() {
        if (currentScene3d != null) {
            if (currentScene3d.getSpatial() != null) {
                Spatial spatial = currentScene3d.getSpatial();
                spatial.setShadowMode(ShadowMode.CastAndReceive);
                spatial.setLocalTransform(currentScene3d.getUserTransform());
                sceneRootNode.attachChild(spatial);
            } else if (currentScene3d.getSceneRootNode2D() != null) {
                Node scene2D = currentScene3d.getSceneRootNode2D();
                sceneRootNode.attachChild(scene2D);
                logger.info(" 初始化2D背景");
            }
        }
    }

    private void initializeLandscape() {
    }

    /**
     * Builds a 200 by 200 red unshaded quad with texture coordinates repeated 20 times each way.
     * It is rotated -π/2 about X so it lies flat in the XZ plane, with shadows off.
     */
    private Geometry makeFloor(Scene3D stageGeometry, final AssetManager assetManager) {
        Mesh glow = new Quad(200, 200);
        glow.scaleTextureCoordinates(new Vector2f(20f, 20f));
        Geometry glowColorMap = new Geometry("floor", glow);
        Material rock = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
        rock.setColor("Color", ColorRGBA.Red);
        glowColorMap.setMaterial(rock);
        glowColorMap.rotate(-1.5707964f, 0, 0);
        glowColorMap.center().move(0, 0, 0);
        glowColorMap.setShadowMode(ShadowMode.Off);
        return glowColorMap;
    }

    public void addInputs() {
        inputManager.addMapping("scene_down", MOVE_DOWN_TRI);
        inputManager.addMapping("scene_up", MOVE_UP_TRI);
        inputManager.addMapping("scene_left", MOVE_LEFT_TRI);
        inputManager.addMapping("scene_right", MOVE_RIGHT_TRI);
        inputManager.addMapping("scene_scale", TOUCH_TRI);
        inputManager.addListener(this, cameraInputs);
    }

    public void changeBackGround(Texture mTexture, String name) {
        currentScene3d.changeBackGround(mTexture, name, currentIndex);
    }

    /**
     * For a Normal lens and a scene with a 2D node, the scene node is cleared and currentScene3d
     * switches to that scene; without such a scene, the current 2D node is only detached. A
     * Transition lens replaces all children with the transition geometry and leaves currentScene3d
     * unchanged. Any other type, or a null transition, does nothing.
     */
    public void changeCinemaLens(Scene3D scene3D, Transition mTransition, CinemaLens.TYPE type) {
        if (CinemaLens.TYPE.Normal == type) {
            if (scene3D != null && scene3D.getSceneRootNode2D() != null) {
                sceneRootNode.detachAllChildren();
                if (currentScene3d.getSceneRootNode2D() != null) {
                    currentScene3d.getSceneRootNode2D().removeFromParent();
                }
                this.currentScene3d = scene3D;
                sceneRootNode.attachChild(scene3D.getSceneRootNode2D());
            } else if (currentScene3d.getSceneRootNode2D() != null) {
                currentScene3d.getSceneRootNode2D().removeFromParent();
            }

        } else if (CinemaLens.TYPE.Transition == type && mTransition != null) {
            if (mTransition.getGeometryTransition() != null) {//转场
                sceneRootNode.detachAllChildren();
                sceneRootNode.attachChild(mTransition.getGeometryTransition());
            }
        }
    }

    /**
     * All children are detached first, even when the new scene has no spatial; in that case the
     * scene node stays empty and currentScene3d keeps the old scene.
     */
    public void changeFloor(Scene3D scene3D) {
        sceneRootNode.detachAllChildren();
        if (scene3D.getSpatial() != null) {
            logger.info("changeFloor:" + JSON.toJSONString(scene3D));
            this.currentScene3d = scene3D;
            scene3D.getSpatial().setShadowMode(ShadowMode.CastAndReceive);
            currentScene3d.getSpatial().setLocalTransform(scene3D.getUserTransform());
            sceneRootNode.attachChild(currentScene3d.getSpatial());
        }
    }

    //cleanup the appstate to disable it
    @Override
    public void cleanup(Application app) {
        // BaseAppState calls onDisable before this method when the state is enabled, so the input
        // mappings are already gone here.
        logger.info("SceneAppState cleanUp ");
        if (currentScene3d != null) {
            if (currentScene3d.getSpatial() != null) {
                currentScene3d.getSpatial().removeFromParent();
            }
        }
        if (sceneRootNode != null) {
            sceneRootNode.removeFromParent();
        }
        cam = null;
    }

    public void detachAllChildren() {
        sceneRootNode.detachAllChildren();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public Scene3D getCurrentScene3d() {
        return currentScene3d;
    }

    public Node getRootNode() {
        return sceneRootNode;
    }

    //initialize the appstate
    @Override
    public void initialize(Application app) {
        logger.info("SceneAppState initialize ");

        inputManager = app.getInputManager();
        cam = app.getCamera();
        initializeFloor();
    }

    @Override
    public void onAnalog(String name, float keyPressed, float tpf) {
        if (currentScene3d != null) {
            // The mouse delta is scaled by 5. Vertical motion moves the scene on Y at twice that
            // rate, and horizontal motion rotates it about Y; for example, a delta of 0.1 moves it
            // by 1.0 or rotates it by 0.5.
            float limit = keyPressed * 5f;
            if (name.equals("scene_up")) {
                currentScene3d.move(0f, limit * 2, 0f);
            } else if (name.equals("scene_down")) {
                currentScene3d.move(0f, -limit * 2, 0f);
            } else if (name.equals("scene_left")) {
                currentScene3d.rotate(0f, -limit, 0f);
            } else if (name.equals("scene_right")) {
                currentScene3d.rotate(0f, limit, 0f);
            }
        }
    }

    @Override
    public void onDisable() {
        logger.info("onDisable ");
        removeInputs();
    }

    @Override
    public void onEnable() {
        logger.info("onEnable ");
        addInputs();
    }

    @Override
    public void onTouch(String name, TouchEvent event, float keyPressed) {

        // touch type ordinal 13 scales the scene, ordinal 2 stores the adjusted transform
        switch (event.getType().ordinal()) {
            case 13:
                if (currentScene3d != null) {
                    if (name.equals("scene_scale")) {
                        // The factor goes to the Scene3D when it has a spatial, and to the whole
                        // scene node when it has a 2D node; both can apply to the same event.
                        float value = event.getScaleFactor();
                        if (currentScene3d.getSpatial() != null) {
                            currentScene3d.scale(value);
                        }
                        if (currentScene3d.getSceneRootNode2D() != null) {
                            sceneRootNode.scale(value);
                        }
                    }
                }

                break;
            case 2:
                if (currentScene3d != null) {
                    if (name.equals("scene_scale")) {
                        logger.info("保存场景调整数据 ");
                        currentScene3d.saveUseTransform();
                    }
                }

                break;
        }
    }

    /**
     * Mirrors addInputs: each trigger is deleted from its mapping, and the listener is removed
     * from every mapping.
     */
    public void removeInputs() {
        inputManager.deleteTrigger("scene_down", MOVE_DOWN_TRI);
        inputManager.deleteTrigger("scene_up", MOVE_UP_TRI);
        inputManager.deleteTrigger("scene_left", MOVE_LEFT_TRI);
        inputManager.deleteTrigger("scene_right", MOVE_RIGHT_TRI);
        inputManager.deleteTrigger("scene_scale", TOUCH_TRI);
        inputManager.removeListener(this);
    }

    /**
     * Acts only for a scene with a 2D node. That node becomes the only child of the scene node
     * again, replacing any transition set by changeCinemaLens, and the scene is reset.
     */
    public void stopPreview() {
        if (currentScene3d != null) {
            if (currentScene3d.getSceneRootNode2D() != null) {//当前带背景转场
                sceneRootNode.detachAllChildren();
                sceneRootNode.attachChild(currentScene3d.getSceneRootNode2D());
                currentScene3d.reset();
            }
        }
    }
}
