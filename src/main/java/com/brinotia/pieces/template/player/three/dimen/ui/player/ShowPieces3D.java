package com.brinotia.pieces.template.player.three.dimen.ui.player;

import com.brinotia.pieces.template.player.three.dimen.ui.player.base.CameraAppState;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.OnRendererInit;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3dApplication;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.SkyAppState;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CameraData;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Normal3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Prop3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Scene3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim;
import com.brinotia.pieces.template.player.three.dimen.ui.player.showcase.HomeRoleShowcaseScene;
import com.brinotia.pieces.template.player.three.dimen.ui.player.utils.ModelLoadUtil;
import com.callevex.android.inner.RoleAnimRunnable;
import com.jme3.anim.AnimClip;
import com.jme3.asset.AssetKey;
import com.jme3.light.AmbientLight;
import com.jme3.light.DirectionalLight;
import com.jme3.math.ColorRGBA;
import com.jme3.math.Vector3f;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The material show player: one role, prop or scene at a time in front of an orbit camera, for
 * the album preview and the home page's hero role. Models load on the render thread; the model
 * load listener hears when one is in the scene.
 */
public class ShowPieces3D extends Pieces3dApplication {

    private static final Logger log = LoggerFactory.getLogger(ShowPieces3D.class);

    /** What the player shows. */
    public enum P3D_TYPE {
        ROLE,
        PROP,
        SCENE
    }

    public interface ModelLoadListener {
        void modelLoadFinish(Normal3D model);
    }

    private final P3D_TYPE p3dType;
    private final OnRendererInit onRendererInit;
    private final Node modelRoot = new Node("showModel");
    private ModelLoadListener modelLoadListener;
    private boolean homeShowcaseEnabled;
    private HomeRoleShowcaseScene showcase;
    private Normal3D currentModel;

    /**
     * @param type material type of the album: 2 props, 3 roles, 4 scenes
     */
    public ShowPieces3D(int type, OnRendererInit onRendererInit) {
        this.onRendererInit = onRendererInit;
        switch (type) {
            case 2:
                p3dType = P3D_TYPE.PROP;
                break;
            case 4:
                p3dType = P3D_TYPE.SCENE;
                break;
            default:
                p3dType = P3D_TYPE.ROLE;
                break;
        }
    }

    public P3D_TYPE getP3dType() {
        return p3dType;
    }

    /** The home page shows its role on the voxel stage instead of the plain floor. */
    public void setHomeShowcaseEnabled(boolean homeShowcaseEnabled) {
        this.homeShowcaseEnabled = homeShowcaseEnabled;
    }

    public void setModelLoadListener(ModelLoadListener modelLoadListener) {
        this.modelLoadListener = modelLoadListener;
    }

    public Normal3D getCurrentModel() {
        return currentModel;
    }

    @Override
    public void pieces3dCanvasInit() {
        if (onRendererInit != null) {
            onRendererInit.loadStart();
        }
        viewPort.setBackgroundColor(new ColorRGBA(0.92f, 0.93f, 0.95f, 1f));
        ModelLoadUtil.init(assetManager);
        DirectionalLight sun = new DirectionalLight(new Vector3f(-1, -2, -3).normalizeLocal());
        rootNode.addLight(sun);
        AmbientLight ambient = new AmbientLight(ColorRGBA.White.mult(1.2f));
        rootNode.addLight(ambient);
        rootNode.attachChild(modelRoot);

        CameraData cameraData = new CameraData();
        // Scenes are looked at from further away than roles and props.
        cameraData.setFocus(new Vector3f(0, p3dType == P3D_TYPE.SCENE ? 0 : 1, 0));
        cameraData.setDistance(p3dType == P3D_TYPE.SCENE ? 20 : 6);
        cameraData.setVerticalRotation(0.2f);
        cameraData.setHorizontalRotation(1.57f);
        stateManager.attach(new CameraAppState(cameraData, rootNode));

        if (homeShowcaseEnabled) {
            showcase = new HomeRoleShowcaseScene(false);
            showcase.attach(this, rootNode);
        } else if (p3dType != P3D_TYPE.SCENE) {
            stateManager.attach(new SkyAppState());
        }
        if (onRendererInit != null) {
            onRendererInit.loadAssetsFinish(0);
        }
    }

    @Override
    public void simpleUpdate(float tpf) {
        if (showcase != null) {
            showcase.update(tpf);
        }
    }

    /** Shows the role of the material in place of the current model; the role is returned at once. */
    public Role3D changeRole(ThreeDimenMaterial material) {
        Role3D role3D = Role3D.generateRole3D(material);
        enqueue(() -> {
            role3D.loadFromPath(assetManager, Vector3f.ZERO);
            role3D.addDefaultAnim(assetManager);
        });
        enqueue(() -> applyModel(this, role3D));
        return role3D;
    }

    public Prop3D changeNormal3D(ThreeDimenMaterial material) {
        Prop3D prop3D = Prop3D.generateProp3D(material);
        enqueue(() -> prop3D.loadFromPath(assetManager, Vector3f.ZERO));
        enqueue(() -> applyModel(this, prop3D));
        return prop3D;
    }

    public Scene3D changeScene(ThreeDimenMaterial material) {
        Scene3D scene3D = Scene3D.generateScene3D(material);
        enqueue(() -> scene3D.loadFromPath(assetManager));
        enqueue(() -> applyModel(this, scene3D));
        return scene3D;
    }

    /** Puts the loaded model on the stage in place of the previous one and reports it. */
    public static void applyModel(ShowPieces3D showPieces3D, Normal3D model) {
        showPieces3D.applyModelBody(model);
    }

    private void applyModelBody(Normal3D model) {
        Spatial spatial = model.getSpatial();
        if (spatial == null) {
            log.error("model not loaded:" + model.getRoleName());
            if (onRendererInit != null) {
                onRendererInit.loadError("model not loaded:" + model.getRoleName());
            }
            return;
        }
        modelRoot.detachAllChildren();
        modelRoot.attachChild(spatial);
        currentModel = model;
        if (showcase != null) {
            showcase.onRoleLoaded(spatial);
        }
        if (modelLoadListener != null) {
            modelLoadListener.modelLoadFinish(model);
        }
    }

    /** Plays the material's action on the role: the clip is loaded, fitted to the role's bones and started. */
    public Anim preViewAnim(Role3D role3D, ThreeDimenMaterial material) {
        Anim anim = Anim.generalAnim(material);
        AnimClip clip = (AnimClip) assetManager.loadAsset(new AssetKey<>(anim.getJ3oPath()));
        anim.retargetAnim(clip, role3D);
        return preViewAnim(role3D, anim);
    }

    public Anim preViewAnim(Role3D role3D, Anim anim) {
        enqueue(new RoleAnimRunnable(role3D, anim, 2));
        if (showcase != null) {
            showcase.onActionPlayed();
        }
        return anim;
    }

    public static void playRoleAnim(Role3D role3D, Anim anim) {
        role3D.setCurrentBoneAnim(anim);
    }
}
