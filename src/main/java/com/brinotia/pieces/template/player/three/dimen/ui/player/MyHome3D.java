/*
 * Runs a jMonkeyEngine scene. simpleInitApp loads a light probe and a scaled map model, starts
 * each named building's animation when an animation composer is found for it, and sets up an orbit
 * camera, lights, a Bullet physics space and a key that fires balls from the camera. Loading
 * progress goes to the OnRendererInit callback in two steps. Later calls switch views: clickStudio
 * swaps the map for the studio room state, onBackPressed swaps it back and resets the camera, and
 * switchCameraPosition hands the camera to a node moved along a motion path.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player;

import com.alibaba.fastjson.JSON;
import com.jme3.anim.AnimComposer;
import com.jme3.asset.TextureKey;
import com.jme3.bullet.control.RigidBodyControl;
import com.jme3.cinematic.MotionPath;
import com.jme3.cinematic.events.MotionEvent;
import com.jme3.light.AmbientLight;
import com.jme3.light.DirectionalLight;
import com.jme3.light.LightProbe;
import com.jme3.material.Material;
import com.jme3.math.ColorRGBA;
import com.jme3.math.Vector3f;
import com.jme3.scene.CameraNode;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.jme3.scene.shape.Sphere;
import com.jme3.shadow.DirectionalLightShadowRenderer;
import com.jme3.texture.Texture;
import com.brinotia.pieces.template.player.three.dimen.home.StudioRoomAppState;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.AxisAppState;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.CameraAppState;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.LightAppState;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.OnRendererInit;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.nodes.NodeFactory;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CameraData;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.LightData;
import com.brinotia.pieces.template.player.three.dimen.ui.player.utils.AnimUtils;
import com.brinotia.pieces.template.player.three.dimen.ui.player.utils.ModelLoadUtil;
import com.pieces3d.skycontrol.utilities.SkyControl;
import com.pieces3d.skycontrol.utilities.SunAndStars;
import com.callevex.android.inner.SkyClock;
import jme3utilities.MySpatial;
import com.jme3.shadow.EdgeFilteringMode;
import com.jme3.cinematic.events.MotionEvent.Direction;
import com.jme3.input.controls.KeyTrigger;
import com.jme3.app.SimpleApplication;
import com.jme3.bullet.BulletAppState;
import com.jme3.input.controls.ActionListener;
import com.jme3.scene.control.CameraControl.ControlDirection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MyHome3D extends SimpleApplication {
    private static final Logger log = LoggerFactory.getLogger(CameraAppState.class);

    /**
     * One mesh shared by every cannon ball: 32 samples each way, radius 0.4, with Projected
     * texture mapping so the stone texture wraps the ball.
     */
    private static final Sphere sphere;
    static {
        sphere = new Sphere(32, 32, 0.4f, true, false);
        sphere.setTextureMode(Sphere.TextureMode.Projected);
    }
    protected Vector3f upVector = new Vector3f();
    protected Vector3f leftVector = new Vector3f();
    private OnRendererInit onRendererInit;
    // 光 //
    private LightProbe lightProbe;
    private LightAppState lightAppState;
    private DirectionalLightShadowRenderer dlsr;
    /**
     * Static, so a size chosen by initShadow is kept by later instances; 1024 holds until
     * initShadow changes it.
     */
    private static int shadowMapSize = 1024;
    private static final int shadowMapSplits = 3;

    // 相机 //
    private CameraAppState cameraAppState;

    private Node skyNode;

    // 物品漂浮 //
    private StudioRoomAppState studioRoomAppState;

    // 传送门 //
    private MotionPath motionPath;

    // 相机轨道 ///
    CameraNode camNode;

    // 小球 //
    private BulletAppState bulletAppState;
    private Material stone_mat;

    protected Spatial myHomeScene;

    public MyHome3D(OnRendererInit onRendererInit) {
        // Passing an app state to SimpleApplication replaces its default state list, so only the
        // axis state is attached at start.
        super(new AxisAppState(false));
        this.onRendererInit = onRendererInit;
    }

    private void addPoleAndFlag() {
    }

    @Override
    public void simpleInitApp() {
        ModelLoadUtil.init(assetManager);

        // 加入模型
        lightProbe = (LightProbe) assetManager.loadAsset("Models/scene/clearSky_probe.j3o");
        // Attached to rootNode, so the probe's lighting reaches every spatial under it.
        rootNode.addLight(lightProbe);

        // First of two progress steps; the second is reported after the map and its animations are
        // ready.
        onRendererInit.onLoadAssets(1, 2);

        // 这个才是把模型加进来。
        myHomeScene = ModelLoadUtil.loadRole(assetManager, "Models/scene/home/map/map.j3o");
        myHomeScene.setLocalScale(6);
        Spatial land = MySpatial.findChild((Node) myHomeScene, "map");
        Spatial bookstore = MySpatial.findChild((Node) myHomeScene, "bookstore");
        Spatial market = MySpatial.findChild((Node) myHomeScene, "market");
        Spatial movie = MySpatial.findChild((Node) myHomeScene, "movie");
        Spatial studio = MySpatial.findChild((Node) myHomeScene, "studio");

        // 动画
        AnimComposer animComposer1;
        AnimComposer animComposer2;
        AnimComposer animComposer3;
        AnimComposer animComposer4;
        AnimComposer animComposer5;

        animComposer1 = AnimUtils.findAnimComposer(land);
        animComposer2 = AnimUtils.findAnimComposer(bookstore);
        animComposer3 = AnimUtils.findAnimComposer(market);
        animComposer4 = AnimUtils.findAnimComposer(movie);
        animComposer5 = AnimUtils.findAnimComposer(studio);

        // Each action is set only when a composer was found, and the action name must match a clip
        // on that model.
        if (animComposer1 != null) {
            animComposer1.setCurrentAction("landAction");
        }
        if (animComposer2 != null) {
            animComposer2.setCurrentAction("bookstoreAction");
        }
        if (animComposer3 != null) {
            animComposer3.setCurrentAction("marketAction");
        }
        if (animComposer4 != null) {
            animComposer4.setCurrentAction("movieAction");
        }
        if (animComposer5 != null) {
            animComposer5.setCurrentAction("studioAction");
        }
        onRendererInit.onLoadAssets(2, 2);

        // 加入相机
        viewPort.setBackgroundColor(ColorRGBA.fromRGBA255(157, 201, 228, 255));
        initFinish();
        // Attaches the orbit camera state; destroy and onBackPressed later read and reset its
        // data.
        initCamera();

        LightData data = new LightData();
        data.setStrengthAm(0.5f);
        data.setDir(new Vector3f(5, -5, 0));
        data.setStrength(0.5f);
        DirectionalLight directionalLight = new DirectionalLight();
        AmbientLight ambientLight = new AmbientLight();
        lightAppState = new LightAppState(data, directionalLight, ambientLight);
        stateManager.attach(lightAppState);
        // Built here but attached only by clickStudio, and detached again by onBackPressed.
        studioRoomAppState = new StudioRoomAppState();
        // 这个两个东西要初始化。
        motionPath = new MotionPath();
        // Wraps the main camera; it stays disabled so the orbit state keeps control until
        // switchCameraPosition enables it.
        camNode = new CameraNode("Motion cam", cam);
        rootNode.attachChild(camNode);
        camNode.setEnabled(false);

        // stone_mat must exist before makeCannonBall runs, since every ball uses it.
        initMaterials();

        // ===== Physics 物理性质。
        initPhysics();
        initInputs();

        // 固定型物体如何设置，地面。
        RigidBodyControl landRigid = new RigidBodyControl(0f);
        myHomeScene.addControl(landRigid);
        rootNode.attachChild(myHomeScene);
        bulletAppState.getPhysicsSpace().add(landRigid);
    }

    @Override
    public void destroy() {
        //配置保持
        log.info("destroy destroy destroy cameraData:" + JSON.toJSONString(cameraAppState.getCameraData()));
        if (skyNode != null) {
            skyNode.removeFromParent();
        }
        // Removes the probe and every child of rootNode before the engine shuts down.
        rootNode.removeLight(lightProbe);
        rootNode.detachAllChildren();
        if (myHomeScene != null) myHomeScene.removeFromParent();
        super.destroy();
    }

    @Override
    public void destroyInput() {
        super.destroyInput();
    }

    private void initCamera() {
        CameraData initCameraData = new CameraData();
        initCameraData.setFocus(new Vector3f(0.8265267f, -1.1464087f, -0.077772826f));
        initCameraData.setDistance(40f);
        initCameraData.setHorizontalRotation(0.21f);
        initCameraData.setVerticalRotation(0.78f);
        cameraAppState = new CameraAppState(initCameraData);
        cameraAppState.setRotationSpeed(0.6f);
        stateManager.attach(cameraAppState);
    }

    private void initFinish() {
    }

    /**
     * Maps key code 0 to the "shoot" action and routes it to actionListener.
     */
    private void initInputs() {
        /* You can map one or several inputs to one named action */
        inputManager.addMapping("shoot", new KeyTrigger(0));
        /* Add the names to the action listener. */
        inputManager.addListener(actionListener, "shoot");
    }

    private final ActionListener actionListener = new ActionListener() {
        @Override
        public void onAction(String name, boolean keyPressed, float tpf) {
            // Fires on release only, so holding the key down shoots a single ball.
            if (name.equals("shoot") && !keyPressed) {
                makeCannonBall();
            }
        }
    };

    private void initPhysics() {
        bulletAppState = new BulletAppState();
        // Steps the physics on its own thread alongside rendering.
        bulletAppState.setThreadingType(BulletAppState.ThreadingType.PARALLEL);
        stateManager.attach(bulletAppState);
    }

    private void initShadow(DirectionalLight directionalLight, LightData lightData) {
        // Maps resolution to map size, e.g. HIGH gives 2048 and LOW 512; any other value keeps the
        // previous static size.
        switch (lightData.getShadowResolution()) {
            case LOW:
                shadowMapSize = 512;
                break;
            case MEDIUM:
                shadowMapSize = 1024;
                break;
            case HIGH:
                shadowMapSize = 2048;
                break;
        }
        dlsr = new DirectionalLightShadowRenderer(assetManager, shadowMapSize, shadowMapSplits);
        dlsr.setEdgeFilteringMode(EdgeFilteringMode.PCFPOISSON);
        dlsr.setLight(directionalLight);
        dlsr.setShadowIntensity(lightData.getShadowQuality() / 100);
        rootNode.attachChild(NodeFactory.makeCameraFocusBox(assetManager));
        // The renderer is always built, but it is added to the viewport only when shadows are
        // switched on.
        if (lightData.isShadowOn()) {
            viewPort.addProcessor(dlsr);
        }
    }

    private void initializeSky() {
        skyNode = (Node) assetManager.loadModel("sky/sky3.j3o");
        SkyControl skyControl = skyNode.getControl(SkyControl.class);
        skyControl.getUpdater();
        skyControl.setCloudiness(0.8f);
        skyControl.setCloudsYOffset(0.4f);
        skyControl.setCloudsRate(3.8f);
        SunAndStars sunAndStars = skyControl.getSunAndStars();
        SkyClock time = new SkyClock();
        time.rate = 1;
        time.seconds = 72000;
        // 72000 seconds / 3600 gives hour 20.0; a result of exactly 24 is passed on as 0.
        float hour = (float) time.seconds / 3600;
        // 24 点按 0 点处理
        sunAndStars.setHour(hour == 24 ? 0 : hour);
        skyControl.setEnabled(true);
        rootNode.attachChild(skyNode);
    }

    /**
     * 点击studio的逻辑
     */
    public void clickStudio() {
        // Runs on the render thread, where scene graph and state changes are applied between
        // frames.
        enqueue(new Runnable() {
            @Override
            public void run() {
                if (myHomeScene != null) {
                    myHomeScene.removeFromParent();
                }
                stateManager.attach(studioRoomAppState);
                if (lightAppState != null) {
                    // Raises the light strength to 30 for the studio view; onBackPressed does not
                    // lower it again.
                    lightAppState.lightStrength(30);
                }
            }
        });
    }

    /**
     * 相机的位置
     */
    public void switchCameraPosition(int index) {
        // Turns off the orbit camera so it does not fight the motion path for the camera.
        cameraAppState.setEnabled(false);
        camNode.setEnabled(true);
        // SpatialToCamera makes the camera copy camNode's position and rotation as the event moves
        // the node.
        camNode.setControlDir(ControlDirection.SpatialToCamera);
        // Cleared first so repeated calls do not pile up waypoints from earlier switches.
        motionPath.clearWayPoints();
        motionPath.addWayPoint(new Vector3f(-0.46344504f, 4.283817f, 9.507089f));
        motionPath.addWayPoint(new Vector3f(4.9573936f, 4.03236f, 3.3461246f));
        motionPath.setCurveTension(0.83f);
        // The debug curve is added to rootNode on the render thread.
        enqueue(new Runnable() {
            @Override
            public void run() {
                // 绿点贝塞尔曲线 可视化显示 3D视图
                motionPath.enableDebugShape(assetManager, rootNode);
            }
        });
        // index must be 0, 1 or 2, since focusGroup has three entries; any other value throws
        // ArrayIndexOutOfBoundsException.
        MotionEvent camEvent = new MotionEvent(camNode, motionPath);
        // The camera keeps facing focusGroup[index], with +Y as up, while it moves.
        camEvent.setLookAt(focusGroup[index], Vector3f.UNIT_Y);
        camEvent.setDirectionType(Direction.LookAt);
        // The move along the path takes 0.5 seconds.
        camEvent.setInitialDuration(0.5f);
        camEvent.play();
    }

    private Vector3f[] focusGroup = new Vector3f[]{
            new Vector3f(-0.7510152f, 5.125918f, 0.02315545f),
            new Vector3f(-0.9945546f, 4.933593f, 2.742741f),
            new Vector3f(-0.6409825f, 5.080627f, -0.18565601f)
    };
    /**
     * Three values each, the same count as focusGroup.
     */
    private float[] dis = new float[]{10f, 6.08f, 6.5127306f};
    private float[] hors = new float[]{0.030312538f, 1.4697657f, -1.7597265f};
    private float[] ver = new float[]{0.32128906f, 0.18164062f, 0.18554688f};

    public void initMaterials() {
        stone_mat = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
        TextureKey key = new TextureKey("Models/scene/home/map/ligntmap-pp-map-land-2.jpg");
        // Mipmaps keep the texture smooth when a ball is small on screen.
        key.setGenerateMips(true);
        Texture tex = assetManager.loadAsset(key);
        stone_mat.setTexture("ColorMap", tex);
    }

    public void makeCannonBall() {
        /* Create a cannon ball geometry and attach to scene graph. */
        Geometry ball_geo = new Geometry("cannon ball", sphere);
        ball_geo.setMaterial(stone_mat);
        rootNode.attachChild(ball_geo);
        /* Position the cannon ball  */
        ball_geo.setLocalTranslation(cam.getLocation());
        /* Make the ball physical with a mass > 0.0f */
        RigidBodyControl ball_phy = new RigidBodyControl(1f);
        /* Add physical ball to physics space. */
        ball_geo.addControl(ball_phy);
        // The ball starts at the camera and flies along the view direction at 25 units per second;
        // e.g. a direction of (0,0,-1) gives a velocity of (0,0,-25).
        bulletAppState.getPhysicsSpace().add(ball_phy);
        /* Accelerate the physical ball to shoot it. */
        ball_phy.setLinearVelocity(cam.getDirection().mult(25));
    }

    /**
     * 点击back的逻辑, 在studio页面点击back回到主页面。
     */
    public boolean onBackPressed() {
        // A null parent means clickStudio has taken the map off the scene, so the studio view is
        // showing; otherwise the press is not handled and false is returned.
        if (myHomeScene.getParent() == null) {
            enqueue(new Runnable() {
                @Override
                public void run() {
                    // Reattached on the render thread, to match the removal in clickStudio.
                    rootNode.attachChild(myHomeScene);
                }
            });
            if (studioRoomAppState != null) {
                stateManager.detach(studioRoomAppState);
            }
            // 修改相机的配置.
            CameraData cameraData = new CameraData();
            cameraData.setFocus(new Vector3f(0.8265267f, -1.1464087f, -0.077772826f));
            cameraData.setDistance(40f);
            cameraData.setHorizontalRotation(0.21f);
            cameraData.setVerticalRotation(0.78f);
            // Resets the orbit camera to the same focus, distance and rotations that initCamera
            // starts with.
            cameraAppState.setCameraData(cameraData);
            return true;
        }
        return false;
    }
}
