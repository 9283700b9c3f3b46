/*
 * Runs a jME3 editor for a storyboard draft: a Draft3D made of CinemaLens entries, each with a
 * background scene, optional transition, subtitles, roles, props and effects. At start-up
 * simpleInitApp takes the draft from the constructor, reads it from a persisted file, or builds a
 * blank one. A worker thread loads every lens's assets, then a task queued on the render thread
 * attaches the root nodes, builds the PiecesCinematic and attaches the light, scene and input app
 * states. The public editing methods are called by the host UI. They change the model and queue
 * their scene-graph work with enqueue, often after saving an undo snapshot. Shared state (draft,
 * its cinematic, inputAppState2d, sceneAppState, and the static Edit3d.GLOBAL_STATE and IS_CINEMA
 * flags) ties recording, preview and playback callbacks together.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player;

import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSON;
import com.atr.jme.font.asset.TrueTypeKeyBMP;
import com.alnedex.android.basics.service.persistence.AppPersistRepository;
import com.alnedex.android.direct.service.bean.FontMaterialTypeBeanOnApi;
import com.alnedex.android.direct.service.bean.MaterialElement;
import com.jme3.anim.AnimClip;
import com.jme3.anim.AnimComposer;
import com.jme3.asset.AssetKey;
import com.jme3.asset.TextureKey;
import com.jme3.cinematic.events.CinematicEvent;
import com.jme3.light.AmbientLight;
import com.jme3.light.DirectionalLight;
import com.jme3.light.LightProbe;
import com.jme3.math.ColorRGBA;
import com.jme3.math.Vector3f;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.jme3.shadow.DirectionalLightShadowRenderer;
import com.jme3.texture.Image;
import com.jme3.texture.Texture;
import com.jme3.ui.Picture;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.AxisAppState;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.EditOnActionListener;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.InputAppState2d;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.LevelOne;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.LightAppState;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.OnRendererInit;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.SceneAppState;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.ScreenshotAppState;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.nodes.NodeFactory;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.EditModel;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.LightData;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Normal3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Prop3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Scene3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Transition;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.AnimBase;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.GifExpression;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.PiecesCinematic;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.audio.CinematicRuntimeAudioPolicy;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.camera.CameraEffect;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.camera.CameraEffectType;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.effect.Effect;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.light.LightPosition;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.scene.BG2D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.shadow.ShadowResolution;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard.StoryboardCinemaEventRefreshPlanner;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle.SubtitleTextStyle;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline.DraftRoleRuntimeReusePlanner;
import com.brinotia.pieces.template.player.three.dimen.ui.player.utils.AnimUtils;
import com.brinotia.pieces.template.player.three.dimen.ui.player.utils.ModelLoadUtil;
import com.brinotia.pieces.template.player.three.dimen.ui.player.utils.StringUtils;
import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.PiecesVideoRecodeFileResolver;
import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.PiecesVideoRecoder;
import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.VideoRecorderListener;
import com.callevex.android.inner.SchedulerCompanion;
import com.callevex.android.inner.ValueConsumer;
import com.jme3.renderer.opengl.GLRenderer;
import com.atr.jme.font.util.Style;
import com.jme3.shadow.EdgeFilteringMode;
import com.jme3.cinematic.PlayState;
import com.jme3.app.SimpleApplication;
import com.jme3.font.Rectangle;
import com.jme3.cinematic.events.CinematicEventListener;
import kotlin.Unit;
import com.jme3.audio.AudioRenderer;
import com.atr.jme.font.util.StringContainer;
import com.atr.jme.font.TrueTypeFont;
import com.atr.jme.font.asset.TrueTypeLoader;
import com.jme3.asset.AssetNotFoundException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A SimpleApplication whose constructors only store arguments and set statics; engine objects such
 * as assetManager, cam and stateManager are first used in simpleInitApp. Most public methods
 * assume initialisation has finished, because they read draft, its PiecesCinematic or
 * inputAppState2d without null checks.
 */
public class Edit2d extends SimpleApplication {

    // 相机视角最大范围
    public static final float frustumSize = 8f;
    public static final String LAST_3D_SCRIPT_ID = "last_3d_script_id";
    /**
     * logger
     */
    private static final Logger log = LoggerFactory.getLogger(Edit2d.class);

    /**
     * 光源
     */
    private LightProbe lightProbe;


    public static String Language = "";
    private LightAppState lightAppState;
    private PiecesVideoRecoder piecesVideoRecoder;
    /**
     * Holds the Edit3d.GLOBAL_STATE value saved by startRecode; stopRecode writes it back only
     * when a recorder was actually attached.
     */
    private String stateBeforeRecode = Edit3d.GLOBAL_PREVIEW_NON;
    private DirectionalLightShadowRenderer dlsr;
    /**
     * Cascade count passed to every DirectionalLightShadowRenderer built in initShadow.
     */
    private static final int shadowMapSplits = 3;
    /**
     * Static, so it is shared by all instances: initShadow overwrites it for LOW, MEDIUM and HIGH,
     * and any other resolution reuses whatever size the last call left (512 at first).
     */
    private static int shadowMapSize = 512;
    private InputAppState2d inputAppState2d;
    private Draft3D draft;
    private SceneAppState sceneAppState;
    private OnRendererInit onRendererCompleted;
    private DisplayMetrics dm;
    private String draftFileName;
    private EditOnActionListener editOnActionListener;
    private ScreenshotAppState screenshotAppState;

    /**
     * File-based constructor: draft stays null, so simpleInitApp takes the branch that reads
     * draftFileName through AppPersistRepository. SubTitles.PUBLIC_ARGB is a static, so setting it
     * here affects every subtitle in the process.
     */
    public Edit2d(String draftFileName, DisplayMetrics dm, OnRendererInit onRendererCompleted, EditOnActionListener editOnActionListener) {
        super(new AxisAppState(false));
        this.draftFileName = draftFileName;
        this.onRendererCompleted = onRendererCompleted;
        this.editOnActionListener = editOnActionListener;
        this.dm = dm;
        log.info("Edit2d draftFileName:" + draftFileName);
        SubTitles.PUBLIC_ARGB = SubTitles.PUBLIC_ARGB_BLACK;
    }

    /**
     * Delegates with isCinema true and GLOBAL_STATE "non_global"; that value makes the cinematic
     * onPause callback re-enable editing input.
     */
    public Edit2d(Draft3D draft3D, DisplayMetrics dm,
                  OnRendererInit onRendererCompleted, EditOnActionListener editOnActionListener) {
        this(draft3D, dm, onRendererCompleted, true, "non_global", editOnActionListener);
    }

    /**
     * @param isCinema 暂无作用
     */
    public Edit2d(Draft3D draft3D, DisplayMetrics dm,
                  OnRendererInit onRendererCompleted, boolean isCinema, String GLOBAL_STATE, EditOnActionListener editOnActionListener) {
        super(new AxisAppState(false));
        // Storing a non-null draft here makes simpleInitApp load it on a worker thread instead of
        // reading a file. The GLOBAL_STATE assignment on the next lines is static and changes the
        // state seen by every Edit2d and Edit3d callback.
        this.draft = Draft3D.transformOldDraft(draft3D);
        this.onRendererCompleted = onRendererCompleted;
        this.editOnActionListener = editOnActionListener;
        this.dm = dm;
        Edit3d.GLOBAL_STATE = GLOBAL_STATE;
        SubTitles.PUBLIC_ARGB = SubTitles.PUBLIC_ARGB_BLACK;
        log.info("Edit3d draftStr:" + JSON.toJSONString(draft3D));
    }


    /**
     * 新建脚本初始化
     **/
    private void newInitDraft(CinematicEventListener cinematicEventListener) {
        //1.Draft初始化
        final Node sceneRootNode = new Node("sceneRoot");
        // Builds a blank draft: a single Scene3D with the fixed default background, sized to the
        // camera, plus fresh scene, role, prop and text root nodes.
        final Node roleRootNode = new Node("roleRootNode");
        final Node propRoot = new Node("propRootNode");
        final Node textRootNode = new Node("textRootNode");

        Scene3D scene3D = new Scene3D();
        scene3D.setBackGroundTexPath("Media/tex/diy_bg.jpg");
        scene3D.initBackGround(assetManager, cam.getWidth(), cam.getHeight(), frustumSize);
        draft = new Draft3D(scene3D, sceneRootNode, roleRootNode, propRoot);
        draft.setTextRootNode(textRootNode);
        // A blank draft counts as one asset, so the host gets onLoadAssets(1, 1) and later
        // loadAssetsFinish(1).
        int totalAssets = 1;
        onRendererCompleted.onLoadAssets(1, totalAssets);
        // Scene-graph changes and app-state attachment must happen on the render thread. The
        // cinematic is created before initAppState because initAppState calls initCinematic on it.
        enqueue(new Runnable() {
            @Override
            public void run() {
                rootNode.attachChild(textRootNode);
                PiecesCinematic piecesCinematic = new PiecesCinematic(rootNode, stateManager, true, cam, draft.getTotalTime(), cinematicEventListener);
                draft.setPiecesCinematic(piecesCinematic);
                initAppState(draft, totalAssets);
            }
        });
    }

    /**
     * 根据草稿初始化所有分镜资源
     */
    private void initDraft(Draft3D draft, CinematicEventListener cinematicEventListener, Boolean reload) {
        // Loads every lens's assets on the calling thread, which is a worker thread when reached
        // from simpleInitApp or refreshDraft3d, then queues the scene setup. Progress is reported
        // as 1 before the loop and i + 2 after lens i, so three lenses give 1, 2, 3, 4 against a
        // total of 3.
        final List<CinemaLens> cinemaLensList = draft.getCinemaLensList();
        int totalAssets = cinemaLensList.size();
        onRendererCompleted.onLoadAssets(1, totalAssets);
        log.info("initmodel json:" + JSON.toJSONString(draft));
        // One cache for the whole draft: a role loaded for an earlier lens is registered here, so
        // a later lens with a matching role can be served by reuseLoadedRoleRuntime instead of
        // loading the model again.
        HashMap<String, Role3D> reusableRoleCache = new HashMap<>();
        for (int i = 0; i < cinemaLensList.size(); i++) {
            CinemaLens cinemaLens = cinemaLensList.get(i);
            Scene3D scene3D = cinemaLens.getScene3D();
            if (scene3D != null) {
                // On reload (refreshDraft3d) backgrounds are sized from the draft's stored ratio;
                // on first load they use the live camera width and height.
                if (reload) {
                    scene3D.initBackGround(assetManager, draft.getRatioW(), draft.getRatioH(), frustumSize);
                } else {
                    scene3D.initBackGround(assetManager, cam.getWidth(), cam.getHeight(), frustumSize);
                }
            }
            Transition transition = cinemaLens.getTransition();
            if (transition != null) {
                // A transition gets textures only when it has a positive duration and both
                // neighbours exist, i.e. 0 < i < size - 1. In [Normal, Transition, Normal], index
                // 1 qualifies; a zero-length transition keeps whatever textures it had.
                if (cinemaLens.getTotalTime() > 0 && i > 0 && i < cinemaLensList.size() - 1) {
                    CinemaLens cinemaLensBefore = cinemaLensList.get(i - 1);
                    CinemaLens cinemaLensAfter = cinemaLensList.get(i + 1);
                    List<BG2D> bgList = cinemaLensBefore.getScene3D().getBgList();
                    List<BG2D> bgListAfter = cinemaLensAfter.getScene3D().getBgList();
                    // The from-texture is the last BG2D of the previous lens (or its plain
                    // background path when it has none), and the to-texture is the first BG2D of
                    // the next lens. The transition therefore blends from the last image shown
                    // before it to the first image shown after it.
                    if (bgList != null && bgList.size() > 0) {
                        transition.setFromTexture(bgList.get(bgList.size() - 1).getFileName());
                    } else {
                        transition.setFromTexture(cinemaLensBefore.getScene3D().getBackGroundTexPath());
                    }
                    if (bgListAfter != null && bgListAfter.size() > 0) {
                        transition.setToTexture(bgListAfter.get(0).getFileName());
                    } else {
                        transition.setToTexture(cinemaLensAfter.getScene3D().getBackGroundTexPath());
                    }
                    transition.initBackGround(assetManager, cam.getWidth(), cam.getHeight(), frustumSize);
                }
            }
            log.info("cinemalens type:" + cinemaLens.getType() + " time:" + cinemaLens.getTotalTime());

            //分镜的字幕
            List<SubTitles> subTitlesList = cinemaLens.getSubTitlesList();
            // Subtitle text containers are laid out with half the camera width (integer division,
            // so 1080 gives 540) and the full camera height.
            if (subTitlesList != null) {
                for (SubTitles subtitle : subTitlesList) {
                    subtitle.loadFromPath(assetManager);
                    subtitle.initTextContainer(assetManager, subtitle.getFontStylePath(), cam.getWidth() / 2, cam.getHeight());
                }
            }
            //分镜的角色模型、动作、动画
            Map<String, Role3D> addedRoleMap = cinemaLens.getAddedRoleMap();
            if (addedRoleMap != null) {
                // Failed names are collected and removed after the loop, because removing from
                // addedRoleMap while iterating its values would throw
                // ConcurrentModificationException. The list is created only when the first failure
                // appears.
                List<String> deleteRoleNames = null;
                for (Role3D role3D : addedRoleMap.values()) {
                    // A role is dropped in any of three cases: empty model path,
                    // AssetNotFoundException during load, or no spatial after load or reuse. Each
                    // case skips loadBodyAnimData for that role.
                    if (role3D.getModelPath() == null || role3D.getModelPath().isEmpty()) {
                        log.error("有资源地址为空：" + role3D.getRoleName());
                        if (deleteRoleNames == null) {
                            deleteRoleNames = new ArrayList<>();
                        }
                        deleteRoleNames.add(role3D.getRoleName());
                        continue;
                    }
                    // When reuse fails the model is loaded from disk and then registered, so later
                    // lenses in this same call can reuse it.
                    if (!DraftRoleRuntimeReusePlanner.reuseLoadedRoleRuntime(reusableRoleCache, role3D)) {
                        try {
                            role3D.loadFromPath(assetManager);
                            DraftRoleRuntimeReusePlanner.registerLoadedRoleRuntime(reusableRoleCache, role3D);
                        } catch (AssetNotFoundException e) {
                            log.error("角色资源加载错误 name：" + role3D.getRoleName() + " path:" + role3D.getModelPath());
                            //加载失败的角色稍后从分镜中移除
                            if (deleteRoleNames == null) {
                                deleteRoleNames = new ArrayList<>();
                            }
                            deleteRoleNames.add(role3D.getRoleName());
                            continue;
                        }
                    }
                    // This check runs whichever path supplied the model, so a role whose load or
                    // reuse left no spatial never reaches loadBodyAnimData.
                    if (role3D.getSpatial() == null) {
                        log.error("角色最终未加载到模型资源：" + role3D.getRoleName());
                        if (deleteRoleNames == null) {
                            deleteRoleNames = new ArrayList<>();
                        }
                        deleteRoleNames.add(role3D.getRoleName());
                        continue;
                    }
                    role3D.loadBodyAnimData(assetManager);
                }
                if (deleteRoleNames != null && deleteRoleNames.size() > 0) {
                    log.error("有角色资源找不到size：" + deleteRoleNames.size());
                    for (String deleteName : deleteRoleNames) {
                        // Removal is by role name, so it only takes out map entries whose key
                        // equals that name.
                        addedRoleMap.remove(deleteName);
                    }
                    deleteRoleNames.clear();
                }
            }

            //分镜的道具
            Map<String, Prop3D> addedPropMap = cinemaLens.getAddedPropMap();
            if (addedPropMap != null) {
                List<String> deleteNames = null;
                for (Prop3D prop3D : addedPropMap.values()) {
                    // Only type 0 (3D model) and type 1 (2D image) are handled; a prop of any
                    // other type stays in the map without a spatial. Only the type-0 load catches
                    // a missing asset and schedules removal.
                    if (prop3D.getPropType() == 0) {
                        try {
                            prop3D.loadFromPath(assetManager, false);
                        } catch (AssetNotFoundException e) {
                            log.error("道具资源加载错误name：" + prop3D.getRoleName());
                            //加载失败的道具稍后从分镜中移除
                            if (deleteNames == null) {
                                deleteNames = new ArrayList<>();
                            }
                            deleteNames.add(prop3D.getRoleName());
                        }
                    } else if (prop3D.getPropType() == 1) {//2dimg
                        //加载2d道具
                        TextureKey textureKey = new TextureKey(prop3D.getImg2dName(), true);
                        Texture texture = assetManager.loadAsset(textureKey);
                        Image img = texture.getImage();
                        // 2D props are always 3 world units wide, and the height keeps the image
                        // aspect: a 200x100 image gives h = 100 * 3 / 200 = 1.5.
                        float w = 3;
                        float h = img.getHeight() * w / img.getWidth();
                        Geometry geometry = NodeFactory.make2dQuad(w, h, texture, assetManager);
                        prop3D.setSpatial(geometry);
                        prop3D.initUserData();
                        prop3D.initAnim();
                    }
                }
                if (deleteNames != null && deleteNames.size() > 0) {
                    for (String deleteName : deleteNames) {
                        addedPropMap.remove(deleteName);
                        log.error("有道具资源找不到size：" + deleteNames.size());
                    }
                    deleteNames.clear();
                }
            }
            //加载新版的特效数据
            List<List<Effect>> effectListNew = cinemaLens.getEffectListNew();
            // Effects are stored as a list of lists; null effects inside an inner list are
            // skipped.
            if (effectListNew != null && effectListNew.size() > 0) {
                for (List<Effect> effectList : effectListNew) {
                    for (Effect effect : effectList) {
                        if (effect != null) {
                            effect.initAssets(cam, assetManager);
                        }
                    }
                    log.info("加载新版特效资源");
                }
            }
            onRendererCompleted.onLoadAssets((i + 2), totalAssets);
        }

        // New root nodes are created after all assets load and replace any nodes the draft held
        // before. Only the text and effect roots are attached to rootNode below; the scene root
        // goes to SceneAppState in initAppState.
        final Node sceneRootNode = new Node("sceneRoot");
        draft.setSceneRootNode(sceneRootNode);
        final Node roleRootNode = new Node("roleRootNode");
        draft.setRoleRootNode(roleRootNode);
        final Node propRoot = new Node("propRootNode");
        draft.setPropRootNode(propRoot);

        final Node effectRootNode = new Node("effectRootNode");
        draft.setEffectRootNode(effectRootNode);


        final Node textRootNode = new Node("textRootNode");
        draft.setTextRootNode(textRootNode);
        // Because initDraft runs off the render thread, attaching nodes and creating the cinematic
        // are queued here.
        enqueue(new Runnable() {
            @Override
            public void run() {
                rootNode.attachChild(textRootNode);
                rootNode.attachChild(effectRootNode);

                // The cinematic length comes from draft.getTotalTime() at this moment; later
                // length changes go through setTotalTime and alertTotalTime.
                PiecesCinematic piecesCinematic = new PiecesCinematic(rootNode, stateManager, true, cam, draft.getTotalTime(), cinematicEventListener);
                draft.setPiecesCinematic(piecesCinematic);
                initAppState(draft, totalAssets);
            }
        });
    }


    /**
     * Runs on the render thread after assets are loaded. Order: camera, lights, shadows, scene
     * state, cinematic initialisation, then the input state, which needs the first lens's
     * background geometry and the root nodes already set on the draft.
     */
    private void initAppState(Draft3D draft, int totalAssets) {
        initCamera();
        // Fixed key light pointing down and away from the viewer, at 20% white.
        Vector3f lightDir = new Vector3f(-1f, -2f, -3f);
        //1.光源初始化
        DirectionalLight directionalLightNew = new DirectionalLight(lightDir, ColorRGBA.White.mult(0.2f));

        // Overwrites the first lens's saved lighting on every load: ambient strength 1, forward
        // position, shadows off, LOW resolution. initShadow reads these values, so at start the
        // shadow map is 512 and no shadow processor is added to the viewport.
        LightData lightData = draft.getFirstCinemaLens().getLightData();
        lightData.setStrengthAm(1f);
        lightData.setLightPosition(LightPosition.FORWARD);
        lightData.setShadowOn(false);// 默认关闭阴影
        lightData.setShadowResolution(ShadowResolution.LOW);// 默认阴影分辨率
        AmbientLight ambientLight = new AmbientLight();


        // The local shadows the field; it is copied into the field so refreshDraft3d can later
        // detach it.
        LightAppState lightAppState = new LightAppState(lightData, directionalLightNew, ambientLight);
        this.lightAppState = lightAppState;
        stateManager.attach(lightAppState);
        // 2.阴影初始化
        initShadow(directionalLightNew, lightData);


        //3.Scene图初始化
        initScene(draft.getSceneRootNode(), draft.getFirstCinemaLens().getScene3D());

        //字幕
        List<SubTitles> subTitlesList = draft.getFirstCinemaLens().getSubTitlesList();
        //盒2d选择框
        Geometry selectBox = NodeFactory.makeSelectBox(assetManager);
        //初始化所有Cinema
        draft.getPiecesCinematic().initCinematic(draft, assetManager, true);
        // 4.初始化输入
        InputAppState2d inputAppState2d = new InputAppState2d(draft, rootNode, editOnActionListener,
                draft.getFirstCinemaLens().getScene3D().getGeometryBackGround(), draft.getRoleRootNode(),
                draft.getPropRootNode(), selectBox, subTitlesList, draft.getTextRootNode());
        // Kept in a field because nearly every editing method forwards selection and edit calls to
        // this state; refreshDraft3d sets it to null until the next initAppState.
        this.inputAppState2d = inputAppState2d;
        stateManager.attach(inputAppState2d);

        // Tells the host that loading is done only after every app state is attached.
        onRendererCompleted.loadAssetsFinish(totalAssets);
    }

    /**
     * Loads the bundled TTF as a 36-point bitmap font and draws a sample string, scaled by 0.05,
     * at (-5, -2) on rootNode.
     */
    private void initBmpFont() {
        TrueTypeKeyBMP key = new TrueTypeKeyBMP("font/default_copy.ttf", Style.Plain, 36, 0, 72, true, "", 256, true);
        TrueTypeFont myCustomFont = assetManager.loadAsset(key);
        Rectangle box = new Rectangle(0f, 0f, cam.getWidth(), cam.getHeight());
        StringContainer layout = new StringContainer(myCustomFont, "示例文本", 1, box);
        layout.setWrapMode(StringContainer.WrapMode.CharClip);
        Spatial spatial = myCustomFont.getFormattedText(layout, ColorRGBA.White);
        spatial.setLocalTranslation(-5, -2, 0);
        spatial.setLocalScale(0.05f);
        rootNode.attachChild(spatial);
    }

    // 初始化摄像机
    private void initCamera() {
        log.info(" initCamera");
        // Orthographic camera. jME's setFrustum takes near, far, left, right, top, bottom, so the
        // view spans 16 units vertically and 16 × aspect horizontally. The depth range -1000 to
        // 1000 keeps objects at any z between those values visible.
        cam.setParallelProjection(true);

        // The float cast avoids integer division: 1920/1080 as ints is 1, but as floats it is
        // 1.777…, which gives left and right at about ±14.22.
        float aspect = (float) cam.getWidth() / cam.getHeight();
        //1920/1080=1.77 ,1280/720=1.77,1334/750=1.777
        cam.setFrustum(-1000, 1000, -aspect * frustumSize, aspect * frustumSize, frustumSize, -frustumSize);
        cam.setLocation(Vector3f.ZERO);
    }

    // 初始化场景
    private void initScene(Node sceneRoot, Scene3D scene3D) {
        log.info(" cam w:" + cam.getWidth() + " h:" + cam.getHeight());
        // The scene state is attached disabled; editScene(true) enables it and disables input
        // editing.
        this.sceneAppState = new SceneAppState(scene3D, sceneRoot, rootNode);
        stateManager.attach(this.sceneAppState);
        this.sceneAppState.setEnabled(false);
    }

    // 初始化阴影
    private void initShadow(DirectionalLight light, LightData lightData) {
        // LOW, MEDIUM and HIGH map to 512, 1024 and 2048 pixel shadow maps; any other value keeps
        // the current static size.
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
            default:
                break;
        }
        // Shadow
        dlsr = new DirectionalLightShadowRenderer(assetManager, shadowMapSize, shadowMapSplits);
        dlsr.setEdgeFilteringMode(EdgeFilteringMode.PCFPOISSON);


        dlsr.setLight(light);
        // Shadow quality is stored as a percentage: 60 becomes an intensity of 0.6.
        dlsr.setShadowIntensity(lightData.getShadowQuality() / 100f);
        // The renderer is always built and bound to the light, but it draws only when shadows are
        // on.
        if (lightData.isShadowOn())
            viewPort.addProcessor(dlsr);
    }

    /**
     * 添加水印
     */
    private void addPicture(int ratioW, int ratioH) {
        // Adds the logo watermark for template recordings; the English asset is chosen when
        // Edit3d.Language is "en".
        log.info("addPicture");
        Picture pic = new Picture("picture");
        if ("en".equals(Edit3d.Language)) {
            pic.setImage(assetManager, "video_process/water_mask/pieces_logo_en.png", true);
        } else {
            pic.setImage(assetManager, "video_process/water_mask/pieces_logo.png", true);
        }


        // ratioW / ratioH. Ratios up to 0.75 (720x1280 gives 0.5625) place the 237x63 logo 316 px
        // from the right edge at y 100; wider ratios (1080x1080 gives 1.0) use 296.25 px and y 50.
        float hRatio = (float) ratioW / ratioH;
        log.info("addPicture的hRatio：{} wRatio:{} ratio:{}", ratioH, ratioW, hRatio);
        pic.setWidth(237);
        pic.setHeight(63);
        if (hRatio <= 0.5625f) {
            pic.setLocalTranslation(cam.getWidth() - 316, 100, -1);
        } else if (hRatio <= 0.75f) {
            pic.setLocalTranslation(cam.getWidth() - 316, 100, -1);
        } else if (hRatio <= 1f) {
            pic.setLocalTranslation(cam.getWidth() - 296.25f, 50, -1);
        } else if (hRatio <= 1.3333334f) {
            pic.setLocalTranslation(cam.getWidth() - 296.25f, 50, -1);
        } else if (hRatio <= 1.7777778f) {
            pic.setLocalTranslation(cam.getWidth() - 296.25f, 50, -1);
        } else {
            pic.setLocalTranslation(cam.getWidth() - 296.25f, 50, -1);
        }
        // guiNode may only be changed on the render thread.
        enqueue(new Runnable() {
            @Override
            public void run() {
                guiNode.attachChild(pic);
            }
        });
    }

    /**
     * 停止录制
     */
    public void stopRecode() {
        // Playback audio is turned back on before the null check, so it is re-enabled even when no
        // recording was started.
        CinematicRuntimeAudioPolicy.setPlaybackAudioEnabled(true);
        if (piecesVideoRecoder == null) {
            return;
        }
        // GLOBAL_STATE is restored only when the recorder was attached, so a second stopRecode
        // does not overwrite the state again.
        if (stateManager.hasState(piecesVideoRecoder)) {
            stateManager.detach(piecesVideoRecoder);
            Edit3d.GLOBAL_STATE = stateBeforeRecode;
        }
        enqueue(() -> {
            releaseMemory();
        });
    }

    /**
     * Called from stopRecode (queued) and destroy. It takes the light probe off rootNode and drops
     * the reference. The gc calls are only requests to the VM. Clearing the asset cache means
     * later loads go back to the asset locators.
     */
    public void releaseMemory() {
        if (rootNode != null) {
            rootNode.removeLight(lightProbe);
            lightProbe = null;
        }
        System.gc();
        System.gc();
        System.gc();
        System.gc();
        if (getRenderer() != null) {
            getRenderer().cleanup();
        }
        if (assetManager != null) {
            assetManager.clearCache();
        }
        log.info("releaseMemory releaseMemory releaseMemory ");
    }


    /**
     * 开始录制
     */
    public void startRecode(VideoRecorderListener listener, int w, int h, PiecesVideoRecodeFileResolver piecesVideoRecodeFileResolver, int recodeOption, boolean isTemplate, boolean isAIGC) {
        // Recording returns early when no cinematic exists. It turns draft events on, adds the
        // watermark only for templates, replaces any attached recorder with a new one for the full
        // draft length, and then plays the whole timeline.
        log.info("startRecode wRatio:" + w);
        if (draft.getPiecesCinematic() == null) {
            return;
        }
        draft.setEnableEvent(true);
        if (isTemplate) {
            addPicture(w, h);
        }
        if (stateManager.hasState(piecesVideoRecoder)) {
            stateManager.detach(piecesVideoRecoder);
        }
        piecesVideoRecoder = new PiecesVideoRecoder(draft.getTotalTime(), 4, piecesVideoRecodeFileResolver, recodeOption);
        piecesVideoRecoder.setAiGeneratedContentLabel(isAIGC);
        stateManager.attach(piecesVideoRecoder);

        // "global" stops onPause from re-enabling input while recording; stopRecode restores it.
        stateBeforeRecode = Edit3d.GLOBAL_STATE;
        Edit3d.GLOBAL_STATE = "global";
        // isCinema false turns playback audio off through CinematicRuntimeAudioPolicy; the
        // timeline plays from 0 to the draft's total time while the recorder state captures
        // frames.
        preview(false, 0f, draft.getTotalTime());
        piecesVideoRecoder.setVideoRecoderListener(listener);
    }

    @Override
    public void reshape(int w, int h) {
        super.reshape(w, h);
        log.info("reshape w: " + w);
    }

    @Override
    public void stop() {
        super.stop();
        log.info("stop");
    }


    @Override
    public void destroy() {
        // The engine is torn down first, then the draft releases its resources, then the probe and
        // asset cache are cleared.
        super.destroy();
        if (this.draft != null) {
            this.draft.cleanup();
        }
        releaseMemory();

        log.info("destroy destroy destroy ");
    }

    /**
     * Applies directly on the calling thread, unlike most selection changes, which are queued.
     */
    public void lockCurrentSelect(boolean hasLock) {
        Normal3D currentSelectRole = inputAppState2d.getCurrentSelectRole();
        if (currentSelectRole != null) {
            currentSelectRole.setLock(hasLock);
        }
    }


    /**
     * 动画编辑
     */
    public boolean isCanAnimEdit() {
        // Path editing is available only while an animation is selected in the input state.
        return inputAppState2d.getCurrentSelectAnim() != null;
    }

    /**
     * Always returns true; the switch into path-edit mode happens later on the render thread.
     */
    public boolean animEditPath() {
        enqueue(new Runnable() {
            @Override
            public void run() {
                inputAppState2d.animEditPath();
            }
        });
        return true;
    }

    public void animEditExit() {
        enqueue(new Runnable() {
            @Override
            public void run() {
                inputAppState2d.animEditPathExit();
            }
        });
    }

    /**
     * Commits the edited path through the input state on the render thread; the cinemaLens
     * argument is not read.
     */
    public void confirmAnimEditPath(CinemaLens cinemaLens) {
        enqueue(new Runnable() {
            @Override
            public void run() {
                inputAppState2d.confirmAnimPath();
            }
        });
    }




    /**
     * 角色编辑
     */
    public Normal3D getCurrentSelectRole() {
        // Precondition used by many editing methods: it throws until initAppState has attached the
        // input state, and again during a refreshDraft3d reload.
        if (inputAppState2d == null) {
            throw new IllegalArgumentException("edit3d is not init");
        }
        return inputAppState2d.getCurrentSelectRole();
    }

    /**
     * Selects the role together with its first added animation, or with none when it has no
     * animations.
     */
    public void setCurrentSelectRole(CinemaLens cinemaLens, Role3D role3D) {
        List<Anim> addedAnims = role3D.getAddedAnims();
        if (addedAnims != null && addedAnims.size() > 0) {
            setCurrentSelectRole(cinemaLens, role3D, addedAnims.get(0));
        } else {
            setCurrentSelectRole(cinemaLens, role3D, null);
        }
    }

    /**
     * Does nothing for a null role, before the input state exists, or when the role's model is not
     * loaded.
     */
    public void setCurrentSelectRole(CinemaLens cinemaLens, Role3D role3D, Anim anim) {
        if (role3D == null) {
            return;
        }
        if (inputAppState2d == null) {
            return;
        }
        if (role3D.getSpatial() == null) {
            return;
        }
        enqueue(new Runnable() {
            @Override
            public void run() {
                inputAppState2d.setCurrentSelectRole(role3D);
                if (anim != null) {
                    inputAppState2d.setCurrentSelectAnim(anim, LevelOne.ANIM);
                }
            }
        });
    }

    public boolean deleteSelect(CinemaLens cinemaLens) {
        // Deleting saves an undo snapshot first, then removes the object from the draft's pool and
        // from the lens on the calling thread. Detaching its spatial and clearing selection are
        // queued. The listener hears about the deletion even when cinemaLens.deleteRole returns
        // false.
        Normal3D currentSelectRole = getCurrentSelectRole();
        if (currentSelectRole == null) {
            return false;
        }
        saveRevokeAndRefreshUI(cinemaLens);
        draft.deleteRolePool(currentSelectRole);
        boolean deleteRole = cinemaLens.deleteRole(draft.getPiecesCinematic(), currentSelectRole.getRoleName(), currentSelectRole instanceof Role3D);
        enqueue(new Runnable() {
            @Override
            public void run() {
                currentSelectRole.getSpatial().removeFromParent();
                currentSelectRole.setSpatial(null);
                inputAppState2d.reset();
                if (editOnActionListener != null) {
                    editOnActionListener.onDeleteNormal3d(currentSelectRole);
                }
            }
        });
        return deleteRole;
    }

    //新建添加角色
    float cursor = -6f;

    /**
     * Roles and props share the z cursor: it starts at -6 and rises by 1 per add, so the first
     * role sits at (0, -4, -6) and the next object at z -5. Adds stop once the draft's role list
     * holds 40 entries.
     */
    public void changeRole(ThreeDimenMaterial threeDimenMaterial, CinemaLens cinemaLens) {
        if (draft.getAllRole3dNumList() != null && draft.getAllRole3dNumList().size() >= 40) {
            return;
        }
        Role3D role3D = Role3D.generateRole3D(threeDimenMaterial);
        role3D.getUserTransform().setTranslation(0, -4, cursor);
        cursor += 1;
        // The async task only enqueues, so the model itself loads on the render thread in
        // changeRoleNow.
        SchedulerCompanion.launchAsync(() -> {
            enqueue(() -> changeRoleNow(cinemaLens, role3D));
        });
    }

    /**
     * Runs on the render thread. The undo snapshot is saved before the lens changes, and the model
     * is loaded only when the role has no spatial yet.
     */
    private void changeRoleNow(CinemaLens cinemaLens, Role3D role3D) {
        saveRevokeAndRefreshUI(cinemaLens);
        if (role3D.getSpatial() == null) {
            role3D.loadFromPath(assetManager);
        } else {
            log.info("发现内存中有可复用的模型");
        }
        cinemaLens.addRole(role3D);
        inputAppState2d.addCanEditRole(role3D);
        if (editOnActionListener != null) {
            editOnActionListener.onAddedRole(role3D);
        }
    }

    //新建添加道具
    public void changeProp(ThreeDimenMaterial threeDimenMaterial, CinemaLens cinemaLens) {
        if (draft.getAllRole3dNumList() != null && draft.getAllRole3dNumList().size() >= 40) {
            return;
        }
        Prop3D prop3D = Prop3D.generateProp3D(threeDimenMaterial);
        // changePropNow is called from the async task itself, so the model load and the lens add
        // run on that task's thread; only the input-state and listener calls are queued.
        SchedulerCompanion.launchAsync(() -> changePropNow(cinemaLens, prop3D));
    }

    /**
     * Uses the same z cursor as roles and saves the undo snapshot before the prop is added.
     * Returns null for the Unit result, which is not used.
     */
    private Unit changePropNow(CinemaLens cinemaLens, Prop3D prop3D) {
        Vector3f location = new Vector3f(0f, -4, cursor);
        cursor += 1;
        saveRevokeAndRefreshUI(cinemaLens);
        prop3D.loadFromPath(assetManager, location, false);
        cinemaLens.addProp(prop3D);

        // Registers the prop's stay (appearance) events in the cinematic, under the prop root
        // node.
        prop3D.setStay(draft.getPiecesCinematic(), cinemaLens, draft.getPropRootNode());
        enqueue(new Runnable() {
            @Override
            public void run() {
                inputAppState2d.addCanEditProp(prop3D);
                editOnActionListener.onAddedProp(prop3D);
            }
        });
        return null;
    }

    /**
     * 动画编辑
     */
    public Anim preViewAnim(CinemaLens cinemaLens, ThreeDimenMaterial threeDimenMaterial) {
        // Preview without committing. Id -333 only resets the role's animation composer when an
        // animation is selected. A name already added to this role in the lens returns that
        // existing Anim without replaying it. Otherwise a new Anim is built, retargeted to the
        // role and played. Returns null for props, the -333 id, or when nothing plays.
        Normal3D role3D = getCurrentSelectRole();
        if (role3D == null) {
            return null;
        }
        if (threeDimenMaterial.getThreeDimenMaterialInfoResp().getId() == -333) {
            if (inputAppState2d.getCurrentSelectAnim() != null) {
                role3D.getAnimComposer().reset();
            }
        } else {
            if (role3D instanceof Role3D) {
                Role3D role3DTmp = (Role3D) role3D;
                String animName = threeDimenMaterial.getThreeDimenMaterialInfoResp().getName();
                Anim anim = cinemaLens.findAddedAnimByName(role3DTmp, animName);
                if (anim != null) {
                    return anim;
                } else {
                    log.info(" 没添加过的动作：" + animName);
                    final Anim finalAnim = Anim.generalAnim(threeDimenMaterial);
                    // Any source other than 3 loads a bare AnimClip synchronously on the calling
                    // thread and retargets it there; only starting playback is queued.
                    if (finalAnim.getSource() != 3) {
                        AssetKey<AnimClip> key = new AssetKey<>(finalAnim.getJ3oPath());
                        AnimClip animClip = assetManager.loadAsset(key);
                        finalAnim.retargetAnim(animClip, role3DTmp);
                        log.info("preViewAnim anim outside:" + JSON.toJSONString(finalAnim));
                        enqueue(() -> {
                            role3DTmp.setCurrentBoneAnim(finalAnim);
                        });
                        return finalAnim;
                    } else {
                        final Spatial spatial;
                        log.info(" 发现动捕动作下发 name：" + animName);
                        //动捕动作直接预览
                        spatial = assetManager.loadModel(finalAnim.getJ3oPath());
                        AnimComposer animComposer = AnimUtils.findAnimComposer(spatial);
                        if (animComposer != null && animComposer.getAnimClips() != null && animComposer.getAnimClips().size() > 0) {
                            // The loop returns in its first pass, so only the first clip of the
                            // loaded model is used. Its retargeting is queued because it reads the
                            // role's live spatial. A model with no clips falls through to the
                            // final return null.
                            for (AnimClip animClip : animComposer.getAnimClips()) {
                                log.info("解析动捕动作：" + animClip.getName());
                                enqueue(new Runnable() {
                                    @Override
                                    public void run() {
                                        finalAnim.retargetAnim(animClip, spatial, role3DTmp.getSpatial(), 1.0596026f, role3DTmp.getVersion());
                                        role3DTmp.setCurrentBoneAnim(finalAnim);
                                    }
                                });
                                return finalAnim;
                            }
                        }
                    }


                }
            }
        }
        return null;
    }

    /**
     * Any confirm, cancelled or not, first puts the input state back into SceneBuild mode. A
     * cancel stops there, and resId -333 deletes the selected expression instead of adding
     * anything. Undo snapshots are skipped when isAddExpression is set.
     */
    public void confirmAnim(CinemaLens cinemaLens, Anim anim, boolean cancle, boolean replace, int resId, boolean isAddExpression) {
        log.info("confirmAnim cancel+ " + cancle);
        inputAppState2d.changeEditModel(EditModel.SceneBuild);

        if (!cancle) {
            if (resId == -333) {
                //移除动画
                deleteAnimExpression(cinemaLens);
                return;
            }
            Normal3D role3D = getCurrentSelectRole();
            if (role3D == null) {
                return;
            }
            if (role3D instanceof Role3D) {
                Role3D role3DTmp = (Role3D) role3D;
                role3DTmp.resetAnim(anim.getAnimName());
                if (!isAddExpression) {
                    saveRevokeAndRefreshUI(cinemaLens);
                }
                if (replace) {
                    cinemaLens.replaceAnim(draft, role3DTmp, anim, resId);
                    if (editOnActionListener != null) {
                        editOnActionListener.onReplaceAnimByRole();
                    }
                    enqueue(new Runnable() {
                        @Override
                        public void run() {
                            inputAppState2d.setCurrentSelectAnim(anim, LevelOne.ANIM);
                        }
                    });
                } else {
                    // A new body animation is appended after the role's last one. If the last ends
                    // at 4.0 and the original length is 2.5, the new one runs 4.0 to 6.5, and a
                    // lens of total 5 grows to 6.5, which flags a full timeline rebuild.
                    if (!anim.isExpression()) {
                        boolean needRefresh = false;
                        List<Anim> addedAnims = role3DTmp.getAddedAnims();
                        if (addedAnims != null && addedAnims.size() > 0) {
                            Anim last = addedAnims.get(addedAnims.size() - 1);
                            log.info("扩容前检查last：" + last.getEndTime());
                            anim.setAnimStartTime(last.getEndTime());
                        }
                        anim.setAnimTime(anim.getOriginalTime());

                        log.info(" anim.getEndTime():" + anim.getEndTime() + " cinemaLens.getTotalTime():" + cinemaLens.getTotalTime());
                        if (anim.getEndTime() > cinemaLens.getTotalTime()) {
                            needRefresh = true;
                            log.info("扩容前：" + cinemaLens.getTotalTime());
                            cinemaLens.setTotalTime(anim.getEndTime());
                            log.info("扩容 confirmAnim anim.getEndTime():" + anim.getEndTime());
                        }
                        final boolean finalNeedRefresh = needRefresh;
                        cinemaLens.addAnimToRoleNew(draft.getPiecesCinematic(), role3DTmp, anim, draft.getRoleRootNode());
                        enqueue(new Runnable() {
                            @Override
                            public void run() {
                                inputAppState2d.setCurrentSelectAnim(anim, LevelOne.ANIM);
                                // The planner decides whether the length change needs every lens's
                                // events rebuilt; that happens on the render thread after the anim
                                // is selected.
                                if (StoryboardCinemaEventRefreshPlanner.shouldRebuildFullTimeline(
                                        StoryboardCinemaEventRefreshPlanner.planRoleActionRefresh(finalNeedRefresh))) {
                                    draft.refreshAllCinemaLensEvent();
                                }
                                if (editOnActionListener != null) {
                                    editOnActionListener.onAddedAnimByRole(role3DTmp, anim, cinemaLens);
                                }
                            }
                        });
                    } else {//表情动画
                        // Expressions attach to the animation currently selected in the input
                        // state; with nothing selected the call is dropped without notice.
                        Anim currentSelectAnim = inputAppState2d.getCurrentSelectAnim();
                        if (currentSelectAnim != null) {
                            currentSelectAnim.addExpression(draft.getPiecesCinematic(), cinemaLens, role3DTmp, anim);
                            if (editOnActionListener != null) {
                                editOnActionListener.onAddedAnimByRole(role3DTmp, anim, cinemaLens);
                            }
                        }
                    }
                }
            } else if (role3D instanceof Prop3D) {
                Prop3D prop = (Prop3D) role3D;
                if (!isAddExpression) {
                    saveRevokeAndRefreshUI(cinemaLens);
                }
                prop.addBoneAnim(draft.getPiecesCinematic(), anim, cinemaLens, draft.getPropRootNode());
                if (editOnActionListener != null) {
                    editOnActionListener.onAddedAnimByProp(prop);
                }
            }
        }
    }

    /**
     * Deletes the expression on the selected animation; returns false when no animation is
     * selected.
     */
    public boolean deleteAnimExpression(CinemaLens cinemaLens) {
        log.info("deleteAnimExpression:");
        Anim currentSelectAnim = inputAppState2d.getCurrentSelectAnim();
        if (currentSelectAnim != null) {
            return currentSelectAnim.deleteExpression(draft.getPiecesCinematic());
        }
        return false;
    }

    /**
     * Same as deleteAnimExpression but for the GIF expression layer.
     */
    public boolean deleteAnimGifExpression(CinemaLens cinemaLens) {
        log.info("deleteAnimGifExpression:");
        Anim currentSelectAnim = inputAppState2d.getCurrentSelectAnim();
        if (currentSelectAnim != null) {
            return currentSelectAnim.deleteGifExpression(draft.getPiecesCinematic());
        }
        return false;
    }


    /**
     * Sets when a prop appears (addTime) and for how long (totalTime), never shorter than its
     * entry plus exit animations. With entry and exit of 1s each, a requested 1.5s is raised to
     * 2s: moved past the entry start, it ends where the exit ends, otherwise it starts at the
     * entry start. With no entry or exit animation the request is used as given, e.g. newTime 1,
     * totalTime 3.
     */
    public void modifyPropStay(CinemaLens cinemaLens, float newTime, float totalTime) {

        Normal3D normal = getCurrentSelectRole();
        if (normal instanceof Prop3D) {
            Prop3D prop3D = (Prop3D) normal;
            log.info(" modifyPropStay ");

            AnimBase animBaseIn = prop3D.getAnimBaseIn();
            AnimBase animBaseOut = prop3D.getAnimBaseOut();
            float animalTotal = 0;
            if (animBaseIn != null) {
                animalTotal += animBaseIn.getTotalTime();
            }
            if (animBaseOut != null) {
                animalTotal += animBaseOut.getTotalTime();
            }

            // Only entry: the duration becomes the entry length, and the start is pinned to the
            // entry start or shifted so the prop still ends at its current end. Only exit: the
            // duration becomes the exit length, and the start moves to the exit start unless the
            // requested span ends before the exit ends.
            if (totalTime < animalTotal) {
                if (animBaseIn != null) {
                    if (animBaseOut != null) {
                        if (newTime > animBaseIn.getStartTime()) {
                            prop3D.setTotalTime(animalTotal);
                            prop3D.setAddTime(animBaseOut.getEndTime() - animalTotal);
                        } else {
                            prop3D.setTotalTime(animalTotal);
                            prop3D.setAddTime(animBaseIn.getStartTime());
                        }
                    } else {
                        if (newTime > animBaseIn.getStartTime()) {
                            prop3D.setAddTime(prop3D.getEndTime() - animBaseIn.getTotalTime());
                        } else {
                            prop3D.setAddTime(animBaseIn.getStartTime());
                        }
                        prop3D.setTotalTime(animBaseIn.getTotalTime());
                    }
                } else {
                    if (animBaseOut != null) {
                        if (!(newTime + totalTime < animBaseOut.getEndTime())) {
                            prop3D.setAddTime(animBaseOut.getStartTime());
                        }
                        prop3D.setTotalTime(animBaseOut.getTotalTime());
                    }
                }
            } else {
                prop3D.setAddTime(newTime);
                prop3D.setTotalTime(totalTime);
            }
            // Animation times and cinematic events are rebuilt from the new stay on the render
            // thread.
            enqueue(new Runnable() {
                @Override
                public void run() {
                    prop3D.refreshAllAnimTimeByStay(cinemaLens);
                    prop3D.modifyAllAnimBaseEvent(draft.getPiecesCinematic(), cinemaLens);
                    prop3D.modifyAddRemoveEvent(draft.getPiecesCinematic(), draft.getPropRootNode(), cinemaLens);
                    if (editOnActionListener != null) {
                        editOnActionListener.onAddedAnimByProp(prop3D);
                    }
                }
            });
        }
    }

    /**
     * Whole change runs on the render thread; no undo snapshot is saved and the listener is not
     * told.
     */
    public void modifyRoleAnim(CinemaLens cinemaLens, int animId, float newStartTime, float newTime) {
        log.info("modifyRoleAnim animId:" + animId + "  newStartTime:" + newStartTime);
        Normal3D normal = getCurrentSelectRole();
        if (normal instanceof Role3D) {
            Role3D role3D = (Role3D) normal;
            enqueue(new Runnable() {
                @Override
                public void run() {
                    cinemaLens.modifyAnim(draft.getPiecesCinematic(), draft, role3D, animId, newStartTime, newTime);
                }
            });
        }
    }

    /**
     * Like modifyRoleAnim for props, but also notifies the listener so the prop timeline
     * refreshes.
     */
    public void modifyPropAnim(CinemaLens cinemaLens, int animId, float newStartTime, float newTime) {
        log.info("modifyPropAnim animId:" + animId + "  newStartTime:" + newStartTime + " NEW TIME:" + newTime);
        Normal3D normal = getCurrentSelectRole();
        if (normal instanceof Prop3D) {
            Prop3D prop3D = (Prop3D) normal;
            enqueue(new Runnable() {
                @Override
                public void run() {
                    cinemaLens.modifyAnim(draft.getPiecesCinematic(), draft, prop3D, animId, newStartTime, newTime);
                    if (editOnActionListener != null) {
                        editOnActionListener.onAddedAnimByProp(prop3D);
                    }
                }
            });
        }
    }


    /**
     * Runs immediately on the calling thread; non-prop selections return false.
     */
    public boolean deletePropBaseAnim(CinemaLens cinemaLens, int baseAnimIndex) {
        log.info("deletePropBaseAnim baseAnimIndex:" + baseAnimIndex);
        Normal3D currentSelectRole = inputAppState2d.getCurrentSelectRole();
        if (currentSelectRole instanceof Prop3D) {
            Prop3D prop = (Prop3D) currentSelectRole;
            return prop.deleteAnimByIndex(draft.getPiecesCinematic(), baseAnimIndex);
        }
        return false;
    }

    /**
     * The composer is reset on the calling thread; the deletion itself runs on the render thread
     * with an undo snapshot saved first.
     */
    public void deleteAnim(CinemaLens cinemaLens, int animId) {
        log.info("deleteAnim animIndex:" + animId);
        Normal3D normal = inputAppState2d.getCurrentSelectRole();
        if (normal != null) {
            normal.getAnimComposer().reset();
            if (normal instanceof Role3D) {
                Role3D role3D = (Role3D) normal;
                enqueue(new Runnable() {
                    @Override
                    public void run() {
                        saveRevokeAndRefreshUI(cinemaLens);
                        Anim deleteAnim = cinemaLens.deleteAnim(draft.getPiecesCinematic(), role3D, animId);
                        //缩容判断
                        float totalTime = 0;
                        // Shrinks the lens to the latest end among every role's last animation,
                        // with a floor of 3 seconds. Ends of 2.0 and 5.0 in an 8-second lens give
                        // 5; a single end of 2.0 gives 3. The lens never grows here.
                        for (Role3D roleTmp : cinemaLens.getAddedRoleMap().values()) {
                            List<Anim> addedAnims = roleTmp.getAddedAnims();
                            if (addedAnims != null && addedAnims.size() > 0) {
                                Anim last = addedAnims.get(addedAnims.size() - 1);
                                if (last.getEndTime() >= totalTime) {
                                    totalTime = last.getEndTime();
                                }
                            }
                        }
                        if (totalTime < cinemaLens.getTotalTime()) {
                            log.info("删除角色需要缩容 ：" + totalTime + " cinemaLens.getTotalTime():" + cinemaLens.getTotalTime());
                            if (totalTime <= 3) {
                                cinemaLens.setTotalTime(3);
                                draft.refreshAllCinemaLensEvent();
                            } else {
                                cinemaLens.setTotalTime(totalTime);
                                draft.refreshAllCinemaLensEvent();
                            }
                        }

                        if (editOnActionListener != null) {
                            editOnActionListener.onDeleteAnim(deleteAnim, cinemaLens);
                        }
                        // A role left with no animations is deleted as well; deleteSelect saves
                        // another undo snapshot and queues its own cleanup.
                        if (role3D.getAddedAnims() == null || role3D.getAddedAnims().size() == 0) {
                            //如果角色身上没有动作，删除该角色
                            deleteSelect(cinemaLens);
                        }
                    }
                });
            }
        }
    }

    /**
     * Changes both start and duration of the subtitle at that index, on the calling thread.
     */
    public void updateSubTitleEvent(CinemaLens cinemaLens, int subTitleIndex, float newStartTime, float newTime) {

        cinemaLens.modifySubTitleEvent(draft.getPiecesCinematic(), subTitleIndex, newStartTime, newTime);
    }

    /**
     * Moves only the start time and reports whether the lens accepted it.
     */
    public boolean updateSubTitleEvent(CinemaLens cinemaLens, int subTitleIndex, float newStartTime) {
        return cinemaLens.modifySubTitleEvent(draft.getPiecesCinematic(), subTitleIndex, newStartTime);
    }


    /**
     * 编辑
     */
    public void editScene() {

    }

    /**
     * 编辑
     */
    public void editScene(boolean needScene, CinemaLens cinemaLens) {
        // Scene editing and object editing are exclusive: enabling one app state disables the
        // other.
        if (needScene) {
            sceneAppState.setEnabled(true);
            inputAppState2d.setEnabled(false);
        } else {
            sceneAppState.setEnabled(false);
            inputAppState2d.setEnabled(true);
        }
    }

    /**
     * On the render thread the lens's 3D scene model is detached, and its spatial and path are
     * cleared, before its events are rebuilt.
     */
    public void deleteScene(CinemaLens cinemaLens) {
        enqueue(new Runnable() {
            @Override
            public void run() {
                if (cinemaLens.getScene3D().getSpatial() != null) {
                    cinemaLens.getScene3D().getSpatial().removeFromParent();
                }
                inputAppState2d.reset();
                cinemaLens.getScene3D().setSpatial(null);
                cinemaLens.getScene3D().setModelPath("");
                cinemaLens.refreshCinemaLensEvent(draft.getPiecesCinematic());
            }
        });
    }

    /**
     * Clears selection and stops playback together on the render thread.
     */
    public void resetAndStopCinematic(CinemaLens cinemaLens) {
        enqueue(new Runnable() {
            @Override
            public void run() {
                inputAppState2d.reset();
                draft.getPiecesCinematic().stop();
            }
        });
    }

    /**
     * 编辑
     */
    public void change2dBackground(String path, MaterialElement materialElement, CinemaLens cinemaLens) {
        // An empty path does nothing. Only the part from the last '/' is kept, slash included, so
        // "dir/bg.png" becomes "/bg.png"; that is the key used for loading and comparison.
        if (path.isEmpty()) {
            return;
        }
        String texturePath = path.substring(path.lastIndexOf("/"));
        Scene3D scene3D = cinemaLens.getScene3D();
        // Scene type and pack are stored before the same-texture check, so they update even when
        // the image does not change.
        scene3D.setSceneType(1);
        scene3D.setmPack(materialElement.getValue());
        if (texturePath.equals(scene3D.getBackGroundTexPath())) {
            log.info("更换的背景和现在一样，直接返回");
            return;
        }
        log.info("change2dBackground:" + path);
        TextureKey textureKey = new TextureKey(texturePath, true);
        cinemaLens.refreshCinemaLensEvent(draft.getPiecesCinematic());
        SchedulerCompanion.runAsync(() -> change2dBackgroundTaskNow(textureKey, scene3D, texturePath, cinemaLens));
    }

    /**
     * Runs on a worker thread: it loads the texture and copies it into neighbouring transition
     * lenses. The first lens feeds the next transition's from-texture and sets that transition to
     * 1s. The last lens feeds the previous transition's to-texture. A middle lens does both, and
     * at index 2 it also sets the previous transition to 1s.
     */
    private void change2dBackgroundTaskNow(TextureKey textureKey, Scene3D scene3D, String path, CinemaLens cinemaLens) {
        Texture texture = assetManager.loadAsset(textureKey);
        scene3D.setBackGroundTexPath(path);
        //如果更换的是第一个场景背景，并且后面有转场就加上1。
        if (cinemaLens.getIndex() == 0) {
            if (draft.getCinemaLensList().size() > 1) {
                CinemaLens cinemaLensAfter = draft.findCinemaLensByIndex(cinemaLens.getIndex() + 1);
                if (cinemaLensAfter.getType() == CinemaLens.TYPE.Transition) {
                    Transition transition = cinemaLensAfter.getTransition();
                    if (transition != null) {
                        transition.setFromTexture(path);
                        transition.setFromTextureTex(texture);
                    }
                    cinemaLensAfter.setTotalTime(1);
                }
            }
        } else if (cinemaLens.getIndex() == draft.getCinemaLensList().size() - 1) {//更换最后一个场景背景
            CinemaLens cinemaLensBefore = draft.findCinemaLensByIndex(cinemaLens.getIndex() - 1);
            if (cinemaLensBefore.getType() == CinemaLens.TYPE.Transition) {
                Transition transition = cinemaLensBefore.getTransition();
                if (transition != null) {
                    transition.setToTexture(path);
                    transition.setToTextureTex(texture);
                }
            }
        } else {//更换中间场景背景
            CinemaLens cinemaLensSelect = draft.findCinemaLensByIndex(cinemaLens.getIndex() - 1);
            if (cinemaLensSelect.getType() == CinemaLens.TYPE.Transition) {
                Transition transition = cinemaLensSelect.getTransition();
                if (transition != null) {
                    transition.setToTexture(path);
                    transition.setToTextureTex(texture);
                }
                if (cinemaLens.getIndex() == 2) {
                    cinemaLensSelect.setTotalTime(1f);
                }
            }

            CinemaLens cinemaLensAfter = draft.findCinemaLensByIndex(cinemaLens.getIndex() + 1);
            if (cinemaLensAfter.getType() == CinemaLens.TYPE.Transition) {
                Transition transition = cinemaLensAfter.getTransition();
                if (transition != null) {
                    transition.setFromTexture(path);
                    transition.setFromTextureTex(texture);
                }
            }
        }
        // Events are rebuilt and the visible background swapped on the render thread once the
        // worker has finished.
        enqueue(() -> change2dBackgroundLaterNow(texture, path));
    }

    private void change2dBackgroundLaterNow(Texture texture, String path) {
        draft.refreshAllCinemaLensEvent();
        sceneAppState.changeBackGround(texture, path);
    }

    /**
     * Picks which background of the lens is active, then seeks the cinematic to playTime so the
     * change shows at that moment.
     */
    public void setCurrentSelectBackground(CinemaLens cinemaLens, int position, float playTime) {
        log.info("setCurrentSelectBackground:{}", position);
        sceneAppState.setCurrentSelectBg(position);
        //基于当前时间点作用。
        setCurrentTime(playTime);
    }

    /**
     * Adds the GIF expression to the selected animation of a selected role; otherwise nothing
     * happens.
     */
    public void confirmGifAnim(CinemaLens cinemaLens, GifExpression gifExpression) {
        Normal3D role3D = getCurrentSelectRole();
        if (role3D != null && role3D instanceof Role3D) {
            Role3D role3DTmp = (Role3D) role3D;
            Anim currentSelectAnim = inputAppState2d.getCurrentSelectAnim();
            if (currentSelectAnim != null) {
                currentSelectAnim.addGifExpression(draft.getPiecesCinematic(), cinemaLens, role3DTmp, gifExpression);
            }
        }
    }

    /**
     * Selects the given animation without the extra behaviour the three-argument overload adds,
     * then plays it, both on the render thread. Returns null when nothing is selected.
     */
    public Anim preViewAnim(Anim anim) {
        log.info("preViewAnim anim inner:" + anim.getAnimName() + " startTime:" + anim.getAnimStartTime());
        Normal3D role3D = getCurrentSelectRole();
        if (role3D == null) {
            return null;
        }
        enqueue(() -> {
            inputAppState2d.setCurrentSelectAnim(anim, LevelOne.ANIM, false);
            role3D.setCurrentBoneAnim(anim);
        });
        return anim;
    }

    public GifExpression preViewGifAnim(File folder, String geometryName, String mgifUrl) {
        String[] list = folder.list();
        GifExpression gifExpression = new GifExpression();
        gifExpression.setGeometryName("HEAD");
        gifExpression.setName(geometryName);
        List<String> paths = new ArrayList<>();
        for (String name : list) {
            log.info("expressionFile:" + folder.getAbsolutePath());
            log.info(" preViewGifAnim:" + name);
            paths.add("expression" + File.separator + folder.getName() + File.separator + name);
        }
        gifExpression.setTexPathList(paths);
        gifExpression.setGifUrl(mgifUrl);
        gifExpression.loadData(assetManager, false);
        return gifExpression;
    }

    //1.保存 2.刷新Widget
    public void saveRevokeAndRefreshUI(CinemaLens cinemaLens) {
        // Callers run this before a mutation, so the snapshot holds the lens as it was; revoked
        // and unRevoked read it back.
        draft.saveRevokeCinemaLens(cinemaLens);
        if (editOnActionListener != null) {
            editOnActionListener.onSaveRevokedCinemaLens(cinemaLens);
        }
    }

    /**
     * Removes the lens and any transition that would be left orphaned. For [N0, T1, N2, T3, N4],
     * deleting N2 removes T3 and resets T1 to zero length; deleting N0 removes T1; deleting N4
     * removes T3. On success events are rebuilt, the total time is set to the new last lens's end,
     * and the removed lenses release their events on the render thread.
     */
    public boolean deleteCinemaLens(CinemaLens cinemaLens) {
        if (this.draft == null) {
            return false;
        }
        int index = cinemaLens.getIndex();
        CinemaLens cinemaLensTransitionNext = null;
        if (index == 0) {
            if (this.draft.getCinemaLensList().size() > 1) {
                CinemaLens cinemaLensAfter = this.draft.findCinemaLensByIndex(index + 1);
                if (CinemaLens.TYPE.Transition == cinemaLensAfter.getType()) {
                    cinemaLensTransitionNext = this.draft.removeCinemaLens(index + 1);
                }
            }
        } else if (index == this.draft.getCinemaLensList().size() - 1) {
            CinemaLens cinemaLensBefore = this.draft.findCinemaLensByIndex(index - 1);
            if (CinemaLens.TYPE.Transition == cinemaLensBefore.getType()) {
                cinemaLensTransitionNext = this.draft.removeCinemaLens(index - 1);
            }
        } else {
            CinemaLens cinemaLensAfter = this.draft.findCinemaLensByIndex(index + 1);
            if (CinemaLens.TYPE.Transition == cinemaLensAfter.getType()) {
                cinemaLensTransitionNext = this.draft.removeCinemaLens(index + 1);
            }
            CinemaLens cinemaLensBefore = this.draft.findCinemaLensByIndex(index - 1);
            if (CinemaLens.TYPE.Transition == cinemaLensBefore.getType()) {
                cinemaLensBefore.setTotalTime(0);
                Transition transition = cinemaLensBefore.getTransition();
                if (transition != null) {
                    transition.reset();
                }
            }
        }
        boolean isOk = this.draft.removeCinemaLens(cinemaLens);
        if (isOk) {
            final CinemaLens cinemaLensTransitionNextF = cinemaLensTransitionNext;
            enqueue(new Runnable() {
                @Override
                public void run() {
                    draft.refreshAllCinemaLensEvent();
                    setTotalTime(draft.getLastCinemaLens().getEndTime());
                    cinemaLens.cleanup(draft.getPiecesCinematic());
                    if (cinemaLensTransitionNextF != null) {
                        cinemaLensTransitionNextF.cleanup(draft.getPiecesCinematic());
                    }
                }
            });
        }
        return isOk;
    }

    /**
     * The effect's path points come from its type before it is added to the lens and the
     * cinematic.
     */
    public boolean addCameraEffect(CameraEffectType type, CinemaLens cinemaLens) {
        CameraEffect cameraEffect = new CameraEffect();
        cameraEffect.setCameraEffectType(type);
        cameraEffect.initPathPoint(type);
        return cinemaLens.addCameraEffect(cameraEffect, draft.getPiecesCinematic());
    }


    public void updateCameraEffect(int cameraEffectIndex, CinemaLens CinemaLens, CameraEffect cameraEffect) {
    }

    /**
     * An effect must end at least 0.1s before the lens ends. In a 5s lens, start 3 with length 2.5
     * (or exactly 2) becomes 5 - 3 - 0.1 = 1.9.
     */
    public void modifyCameraEffect(int cameraEffectIndex, float newStartTime, float newTime, CinemaLens cinemaLens) {
        CameraEffect cameraEffect = cinemaLens.getCameraEffectList().get(cameraEffectIndex);
        //相机动画时长最大为（编辑时间-当前开始时间），默认留用0.1秒间隙
        if (newStartTime + newTime >= cinemaLens.getTotalTime()) {
            newTime = cinemaLens.getTotalTime() - newStartTime - 0.1f;
        }
        cameraEffect.modifyTime(draft.getPiecesCinematic(), cinemaLens, newStartTime, newTime);
    }

    /**
     * Removes the effect by index from the given lens and the cinematic.
     */
    public boolean deleteCameraEffect(int cameraEffectIndex, CinemaLens CinemaLens) {
        log.info(" deleteCameraEffect:" + cameraEffectIndex);
        return CinemaLens.deleteCameraEffect(cameraEffectIndex, draft.getPiecesCinematic());
    }

    /**
     * New subtitles last 5s and start at (-4, 4). Unlike the load path, their container uses the
     * full camera width. Returns true once the work is queued, before the subtitle exists in the
     * lens.
     */
    public boolean addSubTitles(CinemaLens cinemaLens, String msg) {
        if (draft == null) {
            return false;
        }
        if (inputAppState2d == null) {
            return false;
        }
        saveRevokeAndRefreshUI(cinemaLens);
        final SubTitles subTitles = new SubTitles();
        subTitles.setText(msg);
        subTitles.setTime(5f);

        enqueue(new Runnable() {
            @Override
            public void run() {
                subTitles.setLocation(new Vector3f(-4, 4, 0f));
                subTitles.initTextContainer(assetManager, cam.getWidth(), cam.getHeight());

                cinemaLens.addSubTitle(draft.getPiecesCinematic(), subTitles, draft.getTextRootNode());
                inputAppState2d.resetSubtitleToEdit();
                editOnActionListener.onSubTitleChange();
            }
        });
        return true;
    }

    /**
     * Works on the selected subtitle only. The bubble file name and params are stored at once, the
     * texture loads on an async task, and attaching the bubble is queued to the render thread.
     */
    public void addSubTitleBubble(CinemaLens cinemaLens, String path, FontMaterialTypeBeanOnApi typeBean) {
        SubTitles subTitles = getCurrentSelectSubtitle();
        if (subTitles == null) {
            return;
        }
        String texturePath = path.substring(path.lastIndexOf("/"));
        subTitles.setBubbleTexFileName(texturePath);
        subTitles.setBubbleTexParams(typeBean.getParams());
        TextureKey textureKey = new TextureKey(texturePath, true);
        SchedulerCompanion.launchAsync(() -> addSubTitleBubbleNow(textureKey, subTitles, typeBean));

    }

    /**
     * Returns null for the Unit result, which is not used.
     */
    private Unit addSubTitleBubbleNow(TextureKey textureKey, SubTitles subTitles, FontMaterialTypeBeanOnApi typeBean) {//字幕
        Texture texture = assetManager.loadAsset(textureKey);
        enqueue(new Runnable() {
            @Override
            public void run() {
                subTitles.addBubble(assetManager, texture, typeBean.getParams());
            }
        });
        return null;
    }

    /**
     * Removes the bubble from the selected subtitle on the render thread; no undo snapshot is
     * saved.
     */
    public void deleteSubTitleBubble(CinemaLens cinemaLens) {
        SubTitles subTitles = getCurrentSelectSubtitle();
        if (subTitles == null) {
            return;
        }
        enqueue(new Runnable() {
            @Override
            public void run() {
                subTitles.deleteBubble();
            }
        });
    }

    /**
     * The snapshot is saved before deletion is tried, even if deleteSubTitle then returns false.
     */
    public boolean deleteSelectSubtitle(CinemaLens cinemaLens, int resId) {
        saveRevokeAndRefreshUI(cinemaLens);
        boolean isOk = cinemaLens.deleteSubTitle(draft.getPiecesCinematic(), resId);
        if (isOk) {
            enqueue(new Runnable() {
                @Override
                public void run() {
                    inputAppState2d.deleteSelectSubtitle();
                }
            });
        }
        return isOk;
    }

    /**
     * Switching lenses rebuilds this lens's events and clears undo history, so undo never crosses
     * lenses. It enables this lens's events and disables the previous lens's; for the first lens,
     * index - 1 finds none.
     */
    public void changeCinemaLens(CinemaLens cinemaLens) {
        log.info(" changeCinemaLens cinemaLens:" + cinemaLens);
        cinemaLens.refreshCinemaLensEvent(draft.getPiecesCinematic());
        draft.clearRevokeData();
        cinemaLens.setEnableEvent(true);
        int index = cinemaLens.getIndex() - 1;
        CinemaLens cinemaLensBefore = draft.findCinemaLensByIndex(index);
        if (cinemaLensBefore != null) {
            log.info("选中的分镜有前一个分镜，index：" + index);
            cinemaLensBefore.setEnableEvent(false);
        }
        enqueue(() -> changeCinemaLensNow(cinemaLens));
    }

    /**
     * The render thread stops playback first. A Normal lens whose background was never built gets
     * it now at camera size, before the scene state switches to it.
     */
    private void changeCinemaLensNow(CinemaLens cinemaLens) {
        draft.getPiecesCinematic().stop();

        inputAppState2d.changeCinemaLens(cinemaLens);
        if (cinemaLens.getType() == CinemaLens.TYPE.Normal && cinemaLens.getScene3D().getGeometryBackGround() == null) {
            cinemaLens.getScene3D().initBackGround(assetManager, cam.getWidth(), cam.getHeight(), frustumSize);
        }
        sceneAppState.changeCinemaLens(cinemaLens.getScene3D(), cinemaLens.getTransition(), cinemaLens.getType());
        if (editOnActionListener != null) {
            editOnActionListener.onCinemaClick(cinemaLens);
        }

    }

    /**
     * Used for undo and redo: rebuilds all of the lens's events against the draft but, unlike
     * changeCinemaLens, keeps undo history and does not notify onCinemaClick.
     */
    public void changeCinemaLensRevoke(CinemaLens cinemaLens) {
        log.info(" changeCinemaLensRevoke cinemaLens:" + cinemaLens);
        cinemaLens.refreshAllEvent(draft.getPiecesCinematic(), draft);
        enqueue(() -> changeCinemaLensRevokeNow(cinemaLens));
    }

    private void changeCinemaLensRevokeNow(CinemaLens cinemaLens) {

        draft.getPiecesCinematic().stop();
        inputAppState2d.changeCinemaLens(cinemaLens);
        sceneAppState.changeCinemaLens(cinemaLens.getScene3D(), cinemaLens.getTransition(), cinemaLens.getType());

    }

    /**
     * Does nothing when there is no snapshot. The current lens's events are cleaned up before the
     * restored copy is shown.
     */
    public void revoked(CinemaLens cinemaLens) {
        CinemaLens cinemaLensRevoked = draft.obtainRevokeCinemaLens(cinemaLens);
        if (cinemaLensRevoked != null) {
            cinemaLens.cleanUpEvent(draft.getPiecesCinematic());
            changeCinemaLensRevoke(cinemaLensRevoked);
            if (editOnActionListener != null) {
                editOnActionListener.onRevoked(cinemaLensRevoked);
            }
        }
    }

    /**
     * Mirror of revoked for redo.
     */
    public void unRevoked(CinemaLens cinemaLens) {
        CinemaLens cinemaLensUnRevoked = draft.obtainUnRevokeCinemaLens(cinemaLens);
        if (cinemaLensUnRevoked != null) {
            cinemaLens.cleanUpEvent(draft.getPiecesCinematic());
            changeCinemaLensRevoke(cinemaLensUnRevoked);
            if (editOnActionListener != null) {
                editOnActionListener.onUnRevoked(cinemaLensUnRevoked);
            }
        }
    }

    /**
     * 刷新草稿
     */
    public void refreshDraft3d(Draft3D draft3d, OnRendererInit onRendererInit) {
        // On the render thread the old draft is cleaned up, all rootNode children are removed and
        // the three app states are detached and nulled, before the new draft loads on a worker
        // thread with reload set. Until initAppState runs again, inputAppState2d is null and
        // getCurrentSelectRole throws.
        log.info(" refreshDraft3d");
        enqueue(new Runnable() {
            @Override
            public void run() {
                if (draft != null) {
                    draft.cleanup();
                }
                // Lights added to rootNode, such as the probe, are not children, so they stay
                // attached.
                rootNode.detachAllChildren();
                stateManager.detach(lightAppState);
                lightAppState = null;
                stateManager.detach(inputAppState2d);
                inputAppState2d = null;
                stateManager.detach(sceneAppState);
                sceneAppState = null;
                draft = draft3d;
                onRendererCompleted = onRendererInit;

                SchedulerCompanion.runAsync(() -> {
                    CinematicEventListener cinematicEventListener = initCinematicEventListener();
                    initDraft(draft3d, cinematicEventListener, true);
                });
            }
        });
        System.gc();
        System.gc();
        System.gc();
    }

    /**
     * Builds a 2D image prop on the calling thread: its name gets three random characters
     * appended, its texture loads synchronously, and its quad is 3 units wide at the image's
     * aspect, placed at z -3.
     */
    public void changProp2d(CinemaLens cinemaLens, MaterialElement threeDimenMaterial, String path) {
        String text = threeDimenMaterial.getName();

        String texturePath = path.substring(path.lastIndexOf("/"));
        Prop3D prop3D = new Prop3D(threeDimenMaterial.getId(), text + StringUtils.getRandomString(3), "", texturePath);
        prop3D.setmPack(threeDimenMaterial.getValue());
        TextureKey textureKey = new TextureKey(texturePath, true);
        Texture texture = assetManager.loadAsset(textureKey);
        Image img = texture.getImage();
        float w = 3;
        float h = img.getHeight() * w / img.getWidth();
        log.info(" changProp2d img w:" + img.getWidth() + " height:" + img.getHeight());
        Geometry geometry = NodeFactory.make2dQuad(w, h, texture, assetManager);


        Vector3f vector3f = new Vector3f(0, 0, -3);
        prop3D.getUserTransform().setTranslation(vector3f);
        prop3D.setSpatial(geometry);

        //设置事件
        prop3D.setStay(draft.getPiecesCinematic(), cinemaLens, draft.getPropRootNode());
        prop3D.setHeight(h);
        prop3D.setWidthX(w);
        log.info("setWidthX:" + prop3D.getWorldWidth());
        prop3D.initUserData();
        prop3D.initAnim();
        cinemaLens.addProp(prop3D);
        prop3D.setStay(draft.getPiecesCinematic(), cinemaLens, draft.getPropRootNode());
        enqueue(new Runnable() {
            @Override
            public void run() {
                inputAppState2d.addCanEditProp(prop3D);
                editOnActionListener.onAddedProp(prop3D);
            }
        });
    }

    /**
     * Inserts the lens at index + 1 with a new zero-length transition at index, taking textures
     * from the lens at index - 1, so index must be at least 1. For [N0], addCinemaLens(N, 1) gives
     * [N0, T1, N]; T1 starts where N0 ends and N starts where T1 ends.
     */
    public void addCinemaLens(CinemaLens cinemaLens, int index) {

        if (draft != null) {
            final CinemaLens cinemaLens1 = draft.getCinemaLensList().get(index - 1);
            String texturePath1 = cinemaLens1.getScene3D().getBackGroundTexPath();
            String texturePath2 = cinemaLens.getScene3D().getBackGroundTexPath();
            final CinemaLens cinemaLensTransition = new CinemaLens(index, cinemaLens1.getEndTime());
            Transition transition = new Transition();
            cinemaLensTransition.setTransition(transition);
            cinemaLensTransition.setType(CinemaLens.TYPE.Transition);
            cinemaLensTransition.setTotalTime(0);
            transition.setFromTexture(texturePath1);
            transition.setToTexture(texturePath2);
            transition.initBackGround(assetManager, cam.getWidth(), cam.getHeight(), frustumSize);

            enqueue(new Runnable() {
                @Override
                public void run() {
                    draft.addCinemaLens(cinemaLensTransition, index);
                    cinemaLens.setStartTime(cinemaLensTransition.getEndTime());
                    draft.addCinemaLens(cinemaLens, index + 1);

                    setTotalTime(draft.getLastCinemaLens().getEndTime());
                }
            });
            // Selection is cleared on the calling thread, while the lens inserts run later on the
            // render thread.
            inputAppState2d.setCurrentSelectAnim(null, LevelOne.ANIM);
        }
    }

    /**
     * Type 0 turns the transition off: no textures, zero length, and events rebuilt on the calling
     * thread. Any other type needs background paths on both neighbours; if either is empty nothing
     * changes. Otherwise the transition becomes 1s long and is previewed from its start plus
     * 0.03s, e.g. 4.03 to 5 for a transition starting at 4.
     */
    public void addTransition(CinemaLens cinemaLens, int transitionType) {
        if (draft != null) {
            Transition transition = cinemaLens.getTransition();
            if (transition != null) {
                if (transitionType == 0) {
                    transition.setFromTexture("");
                    transition.setToTexture("");

                    transition.setType(0);
                    cinemaLens.setTotalTime(0);
                    draft.refreshAllCinemaLensEvent();
                    return;
                }

                String textureFrom = draft.findCinemaLensByIndex(cinemaLens.getIndex() - 1).getScene3D().getBackGroundTexPath();
                String textureTo = draft.findCinemaLensByIndex(cinemaLens.getIndex() + 1).getScene3D().getBackGroundTexPath();
                log.info(" textureFrom:" + textureFrom + " textureTo:" + textureTo);
                if (textureFrom.isEmpty() || textureTo.isEmpty()) {
                    return;
                }
                transition.setFromTexture(textureFrom);
                transition.setToTexture(textureTo);
                transition.setFromTextureTex(assetManager.loadTexture(textureFrom));
                transition.setToTextureTex(assetManager.loadTexture(textureTo));
                transition.transitionType(assetManager, transitionType);
                cinemaLens.setType(CinemaLens.TYPE.Transition);
                cinemaLens.setTotalTime(1);
                enqueue(new Runnable() {
                    @Override
                    public void run() {
                        draft.refreshAllCinemaLensEvent();
                    }
                });
                //设置完过渡动画后,预览一下结果
                preview(true, cinemaLens.getStartTime() + 0.03f, cinemaLens.getEndTime());
            }
        }
    }

    /**
     * Playback callbacks: play switches the input state into preview mode, pause re-enables input
     * only when GLOBAL_STATE is "non_global", and stop ends preview in both app states. Each
     * callback then forwards to the host listener when one is set.
     */
    private CinematicEventListener initCinematicEventListener() {
        return new CinematicEventListener() {
            @Override
            public void onPlay(CinematicEvent cinematic) {
                log.info(" onPlayonPlayonPlayonPlayonPlayonPlayonPlayonPlayonPlayonPlay");
                inputAppState2d.preview();//禁止editRole交互；
                if (editOnActionListener != null) {
                    editOnActionListener.onCinemaPlay();
                }
            }

            @Override
            public void onPause(CinematicEvent cinematic) {
                log.info(" onPauseonPauseonPauseonPauseonPauseonPause");
                // During recording GLOBAL_STATE is "global", so a pause leaves editing input
                // disabled.
                if ("non_global".equals(Edit3d.GLOBAL_STATE)) {
                    inputAppState2d.setEnabled(true);
                }
                if (editOnActionListener != null) {
                    editOnActionListener.onCinemaPause();
                }

            }

            @Override
            public void onStop(CinematicEvent cinematic) {
                log.info(" onStoponStoponStoponStoponStoponStoponStoponStoponStoponStop");
                inputAppState2d.stopPreview();//启用editRole交互；
                sceneAppState.stopPreview();
                if (editOnActionListener != null) {
                    editOnActionListener.onCinemaStop();
                }
            }
        };
    }

    /**
     * 设置Cinematic事件监听
     */
    public void setCinemaListener(CinematicEventListener cinematicEventListener) {
        // Replaces the listener built in simpleInitApp, including its input-state handling; does
        // nothing before the cinematic exists.
        if (draft != null && draft.getPiecesCinematic() != null) {
            draft.getPiecesCinematic().setCinematicEventListener(cinematicEventListener);
        }
    }

    /**
     * The audio policy is set at once on the calling thread. The IS_CINEMA flag, preview mode and
     * camera playback over [startTime, endTime] are applied on the render thread.
     */
    public void preview(boolean isCinema, float startTime, float endTime) {
        log.info(" preview");
        if (draft == null) {
            return;
        }
        final PiecesCinematic piecesCinematic = draft.getPiecesCinematic();
        if (piecesCinematic == null) {
            return;
        }
        CinematicRuntimeAudioPolicy.setPlaybackAudioEnabled(isCinema);
        enqueue(() -> {
            Edit3d.IS_CINEMA = isCinema;
            inputAppState2d.preview();
            piecesCinematic.playMoveCamera(viewPort, startTime, endTime);
        });
    }

    /**
     * Style and colour updates go to the selected subtitle through the input state on the render
     * thread, and are ignored before initialisation.
     */
    public void setSubTitleTextStyle(SubtitleTextStyle pram) {
        if (inputAppState2d != null) {
            enqueue(new Runnable() {
                @Override
                public void run() {
                    inputAppState2d.updateTextStyle(pram);
                }
            });
        }
    }

    public void setSubTitleColor(Integer color) {
        if (inputAppState2d != null) {
            enqueue(new Runnable() {
                @Override
                public void run() {
                    inputAppState2d.updateTextColor(color);
                }
            });
        }
    }

    /**
     * A font already in use does nothing. Otherwise, on the render thread, the subtitle's node is
     * emptied and detached, and its size reset to 0 before the container is rebuilt with the new
     * font at half camera width. Its text style is then reapplied and the node re-attached under
     * the text root.
     */
    public void setSubTitleStyle(long id, String localPath, String url, CinemaLens cinemaLens) {
        log.info(" 加载字体本地路径：" + localPath + " id:" + id);
        SubTitles subTitles = inputAppState2d.getCurrentSubtitles();
        if (subTitles == null) {
            return;
        }
        if (localPath.equals(subTitles.getFontStylePath())) {
            log.info("加载字体路径一样");
            return;
        }
        //选中字幕加载新的字体
        subTitles.setFontHttpUrl(url);

        enqueue(new Runnable() {
            @Override
            public void run() {
                if (subTitles.getNodeSubTitleRoot() != null) {
                    subTitles.getNodeSubTitleRoot().detachAllChildren();
                    subTitles.getNodeSubTitleRoot().removeFromParent();
                    subTitles.setTtc(null);
                }
                subTitles.setWidth(0);
                subTitles.setHeight(0);
                subTitles.initTextContainer(assetManager, localPath, cam.getWidth() / 2, cam.getHeight());
                subTitles.setFontStyleId(id);
                subTitles.setFontStylePath(localPath);
                subTitles.setFontHttpUrl(url);
                subTitles.applyTextStyle(subTitles.getTextStyle());

                draft.getTextRootNode().attachChild(subTitles.getNodeSubTitleRoot());


            }
        });
    }

    /**
     * Re-renders the subtitle's text on the render thread.
     */
    public void updateSubTitleText(SubTitles subTitles) {
        enqueue(new Runnable() {
            @Override
            public void run() {
                subTitles.updateText();
            }
        });
    }

    /**
     * Seeks the cinematic on the render thread.
     */
    public void setCurrentTime(float time) {
        if (draft.getPiecesCinematic() != null) {
            enqueue(new Runnable() {
                @Override
                public void run() {
                    draft.getPiecesCinematic().setTime(time);
                }
            });
        }
    }

    public void stopCinematic(CinemaLens cinemaLens) {
        enqueue(new Runnable() {
            @Override
            public void run() {
                draft.getPiecesCinematic().stop();
            }
        });
    }


    public Draft3D getDraft3D() {
        return draft;
    }

    public void setDraft3DEnableEvent(boolean is) {
        if (draft != null) {
            draft.setEnableEvent(is);
        }
    }

    /**
     * Reads the cinematic time directly, so it needs the cinematic once a draft is set.
     */
    public float getCurrentTime() {
        if (draft != null) {
            return draft.getPiecesCinematic().getTime();
        } else {
            return 0;
        }
    }

    public float getTotalTime() {
        return draft.getTotalTime();
    }

    public void reset() {
        enqueue(new Runnable() {
            @Override
            public void run() {
                inputAppState2d.reset();
            }
        });
    }

    public SceneAppState getSceneAppState() {
        return sceneAppState;
    }

    public void setSceneAppState(SceneAppState sceneAppState) {
        this.sceneAppState = sceneAppState;
    }

    /** Plays the anim on the role; run on the render thread. */
    public static void setRoleBoneAnim(Role3D role3D, Anim anim) {
        role3D.setCurrentBoneAnim(anim);
    }

    public InputAppState2d getInputAppState2d() {
        return inputAppState2d;
    }

    /**
     * Returns null before the cinematic has been created.
     */
    public PlayState getCinematicState() {
        if (draft.getPiecesCinematic() != null) {
            return draft.getPiecesCinematic().getPlayState();
        }
        return null;
    }

    public void setCurrentSelectSubTitle(SubTitles subtitleClicked) {
        if (inputAppState2d != null) {
            enqueue(new Runnable() {
                @Override
                public void run() {
                    inputAppState2d.setCurrentSelectSubTitle(subtitleClicked);
                }
            });
        }
    }

    public SubTitles getCurrentSelectSubtitle() {
        if (inputAppState2d != null) {
            return inputAppState2d.getCurrentSubtitles();
        }
        return null;
    }

    public Anim getCurrentSelectAnim() {
        if (inputAppState2d == null) {
            return null;
        }
        return inputAppState2d.getCurrentSelectAnim();
    }

    /**
     * Same guards as setCurrentSelectRole, but reports them: false when nothing can be selected,
     * true once the selection is queued. The anim argument is the level passed along with
     * pendingAnim.
     */
    public boolean setCurrentSelectProp(CinemaLens cinemaLens, Prop3D currentSelectProp, LevelOne anim, Anim pendingAnim) {
        if (currentSelectProp == null) {
            return false;
        }
        if (inputAppState2d == null) {
            return false;
        }
        if (currentSelectProp.getSpatial() == null) {
            return false;
        }
        enqueue(new Runnable() {
            @Override
            public void run() {
                inputAppState2d.setCurrentSelectProp(currentSelectProp);
                if (pendingAnim != null) {
                    log.info(" setCurrentSelectRole:" + pendingAnim.getAnimName());
                    inputAppState2d.setCurrentSelectAnim(pendingAnim, anim);
                }
            }
        });
        return true;
    }

    /**
     * Each call attaches a new screenshot state and overwrites the field, so releaseScreenshot
     * detaches only the latest one. projectDir is not read.
     */
    public void takeScreenshot(String projectDir, String fileName, ValueConsumer next) {
        screenshotAppState = new ScreenshotAppState(fileName, next);
        stateManager.attach(screenshotAppState);
        screenshotAppState.takeScreenshot();
    }

    /**
     * Detaches and cleans up the screenshot state only if it is still attached.
     */
    public void releaseScreenshot() {
        if (stateManager.hasState(screenshotAppState)) {
            stateManager.detach(screenshotAppState);
            screenshotAppState.cleanup();
        }
    }

    /**
     * Engine start-up: white background, shared loaders, the environment light probe and the audio
     * listener, then the draft path. A draft from the constructor loads on a worker thread, a file
     * name is read from persistence, and with neither it throws. IS_CINEMA is reset before any
     * async loading completes.
     */
    @Override
    public void simpleInitApp() {
        //bg
        viewPort.setBackgroundColor(ColorRGBA.White);
        onRendererCompleted.loadStart();
        ModelLoadUtil.init(assetManager);
        // Registering the TTF loader lets the assetManager load the TrueType font keys used for
        // subtitles and the bitmap font.
        assetManager.registerLoader(TrueTypeLoader.class, new String[]{"ttf"});
        // 初始化环境光源
        lightProbe = (LightProbe) assetManager.loadAsset("Models/scene/studio_small_09_2k.j3o");
        rootNode.addLight(lightProbe);

        initAudio();

        CinematicEventListener cinematicEventListener = initCinematicEventListener();
        if (draft != null) {
            SchedulerCompanion.runAsync(new Runnable() {
                @Override
                public void run() {
                    initDraft(draft, cinematicEventListener, false);
                }
            });
        } else {
            if (draftFileName != null) {
                initDraft(cinematicEventListener);
            } else {
                throw new IllegalArgumentException("draft3D and draftFileName both null!!!");
            }
        }
        Edit3d.IS_CINEMA = false;
        log.info(" width:" + cam.getWidth());
    }

    /**
     * Binds the application's audio listener to the renderer when audio is available.
     */
    private void initAudio() {
        if (audioRenderer != null) {
            audioRenderer.setListener(listener);
        }
    }

    /**
     * 从持久化的草稿文件初始化
     */
    private void initDraft(CinematicEventListener cinematicEventListener) {
        // Reads the draft file on an async task. Success continues to the JSON initDraft; a read
        // failure rethrows as a RuntimeException on that task's thread, not on the caller's.
        log.info("initModel");
        AppPersistRepository persistRepository = AppPersistRepository.getInstance2();
        ValueConsumer<String> onLoaded = new ValueConsumer<String>() {
            @Override
            public void accept(String draft) {
                initDraft(draft, cinematicEventListener);
            }
        };
        ValueConsumer<Exception> onFailed = new ValueConsumer<Exception>() {
            @Override
            public void accept(Exception e) {
                throw new RuntimeException("2D draft load failed", e);
            }
        };
        SchedulerCompanion.runAsync(() -> {
            String draft;
            try {
                draft = persistRepository.readFile(draftFileName);
            } catch (Exception e) {
                onFailed.accept(e);
                return;
            }
            onLoaded.accept(draft);
        });
    }

    /**
     * 通过json初始化草稿，json为空时新建草稿
     */
    private void initDraft(String draftStr, CinematicEventListener cinematicEventListener) {
        // An empty string starts a blank draft; any other string is parsed, converted from the old
        // format and loaded like a passed-in draft.
        log.info("initModel str:" + draftStr);
        if (draftStr.isEmpty()) {
            newInitDraft(cinematicEventListener);
        } else {
            this.draft = Draft3D.transformOldDraft(Draft3D.parseDraftJson(draftStr));
            initDraft(this.draft, cinematicEventListener, false);
        }
    }

    /**
     * For both the entry and the exit slot: when the type differs, a new AnimBase is built and
     * named, and the old one's events are cleaned up; when the type matches, the old one is kept
     * and its name is not updated; when the slot is empty, a new one is built. buildAnim may
     * return null, and that null is passed on as the slot value.
     */
    public void addBaseAnimToProp(CinemaLens cinemaLens, Prop3D prop, AnimBase.PropAnimType animInType, String animInName, AnimBase.PropAnimType animOutType, String animOutName) {
        saveRevokeAndRefreshUI(cinemaLens);
        AnimBase animBaseIn = prop.getAnimBaseIn();
        AnimBase animBaseOut = prop.getAnimBaseOut();
        if (animBaseIn != null) {//1.入场动画 存在并且更改 2.不存在，新增入场动画
            if (animInType != animBaseIn.getAnimType()) {
                AnimBase animBaseNew = AnimBase.buildAnim(animInType, prop, cinemaLens, cam.getWidth(), cam.getHeight());
                if (animBaseNew != null) {
                    animBaseNew.setAnimName(animInName);
                }
                animBaseIn.cleanup(draft.getPiecesCinematic());
                animBaseIn = animBaseNew;
            }
        } else {
            animBaseIn = AnimBase.buildAnim(animInType, prop, cinemaLens, cam.getWidth(), cam.getHeight());
            if (animBaseIn != null) {
                animBaseIn.setAnimName(animInName);
            }
        }
        if (animBaseOut != null) {//1.存在并且更换 2.不存在，新增动画
            if (animOutType != animBaseOut.getAnimType()) {
                AnimBase animBaseNew = AnimBase.buildAnim(animOutType, prop, cinemaLens, cam.getWidth(), cam.getHeight());
                if (animBaseNew != null) {
                    animBaseNew.setAnimName(animOutName);
                }
                animBaseOut.cleanup(draft.getPiecesCinematic());
                animBaseOut = animBaseNew;
            }

        } else {// 不存在，新增动画
            animBaseOut = AnimBase.buildAnim(animOutType, prop, cinemaLens, cam.getWidth(), cam.getHeight());
            if (animBaseOut != null) {
                animBaseOut.setAnimName(animOutName);
            }
        }
        cinemaLens.addAnimToProp(draft.getPiecesCinematic(), prop, animBaseIn, animBaseOut, cinemaLens);
        if (editOnActionListener != null) {
            editOnActionListener.onAddedAnimByProp(prop);
        }
    }

    /**
     * Applies the text animation to the selected subtitle immediately on the calling thread.
     */
    public void addSubTitleAnim(SubTitles.TextAnimType textSelectAnim) {
        SubTitles subTitles = inputAppState2d.getCurrentSubtitles();
        if (subTitles != null) {
            subTitles.addAnim(textSelectAnim);
        }
    }

    /**
     * The listener hears about the new length only when the draft reports that it accepted the
     * change.
     */
    public void setTotalTime(float newTime) {
        log.info("setTotalTime:" + newTime);
        if (draft.alertTotalTime(newTime)) {
            editOnActionListener.onTotalTimeChange(newTime);
        }
    }


}
