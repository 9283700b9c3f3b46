/*
 * Runs a jMonkeyEngine application that loads, edits, previews and records a 3D storyboard draft
 * made of lenses (CinemaLens), each with its own scene, roles, props, subtitles, effects, camera
 * data and light data. simpleInitApp sets up the sky, light probe and audio listener, then gets
 * the draft either from the constructor or by reading a stored file. It loads each lens's assets
 * and then, on the render thread, builds the PiecesCinematic timeline and attaches the camera,
 * light, scene, text and input app states. The editing methods change the draft model on the
 * calling thread and pass scene-graph work to the render thread through enqueue. Many of them
 * first save an undo snapshot through saveRevokeAndRefreshUI. The static fields GLOBAL_STATE and
 * IS_CINEMA hold the preview and recording mode shared with the cinematic listener.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player;

import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSON;
import com.alnedex.android.basics.service.persistence.AppPersistRepository;
import com.alnedex.android.direct.service.bean.MaterialElement;
import com.jme3.anim.AnimClip;
import com.jme3.anim.AnimComposer;
import com.jme3.asset.AssetKey;
import com.jme3.asset.TextureKey;
import com.jme3.audio.AudioKey;
import com.jme3.audio.AudioNode;
import com.jme3.cinematic.events.CinematicEvent;
import com.jme3.light.AmbientLight;
import com.jme3.light.DirectionalLight;
import com.jme3.light.LightProbe;
import com.jme3.light.SpotLight;
import com.jme3.material.Material;
import com.jme3.math.ColorRGBA;
import com.jme3.math.Quaternion;
import com.jme3.math.Vector3f;
import com.jme3.post.FilterPostProcessor;
import com.jme3.post.filters.BloomFilter;
import com.jme3.post.filters.FogFilter;
import com.jme3.renderer.Camera;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.jme3.scene.shape.Quad;
import com.jme3.shadow.DirectionalLightShadowRenderer;
import com.jme3.texture.Image;
import com.jme3.texture.Texture;
import com.jme3.ui.Picture;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.AxisAppState;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.CameraAppState;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.EditOnActionListener;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.InputAppState;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.LevelOne;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.LightAppState;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.OnRendererInit;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.SceneAppState;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.ScreenshotAppState;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.TextAppState;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.nodes.NodeFactory;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CameraData;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.EditModel;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.KeyPoint;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.LightData;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Model3DCache;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Normal3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Prop3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Scene3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Sky;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SkyRes;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.AnimBase;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.GifExpression;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.PiecesCinematic;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.audio.CinematicRuntimeAudioPolicy;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.camera.CameraEffect;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.camera.CameraEffectType;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.effect.Effect;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.light.LightPosition;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.shadow.ShadowResolution;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard.StoryboardCinemaEventRefreshPlanner;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle.SubtitleStyleController;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle.SubtitleTextStyle;
import com.brinotia.pieces.template.player.three.dimen.ui.player.render.LightEffectPreset;
import com.brinotia.pieces.template.player.three.dimen.ui.player.render.RenderQualityProfile;
import com.brinotia.pieces.template.player.three.dimen.ui.player.utils.AnimUtils;
import com.brinotia.pieces.template.player.three.dimen.ui.player.utils.ModelLoadUtil;
import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.PiecesVideoRecodeFileResolver;
import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.PiecesVideoRecoder;
import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.VideoRecorderListener;
import com.pieces3d.filter.VolumeLightFilter;
import com.pieces3d.skycontrol.newsky.SkyDomeControl;
import com.callevex.android.inner.CinemaLensTask;
import com.jme3.cinematic.PlayState;
import com.jme3.cinematic.events.CinematicEventListener;
import com.callevex.android.inner.EnumNames;
import com.jme3.renderer.opengl.GLRenderer;
import com.callevex.android.inner.InvalidDataException;
import com.atr.jme.font.asset.TrueTypeLoader;
import com.jme3.renderer.queue.RenderQueue.Bucket;
import com.callevex.android.inner.RoleAnimRunnable;
import com.callevex.android.inner.SchedulerCompanion;
import com.jme3.audio.AudioData;
import com.jme3.shadow.EdgeFilteringMode;
import com.jme3.app.SimpleApplication;
import com.jme3.audio.AudioRenderer;
import kotlin.Unit;
import com.callevex.android.inner.ValueConsumer;
import com.jme3.renderer.ViewPort;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Edit3d extends SimpleApplication {
    private static final Logger log = LoggerFactory.getLogger(Edit3d.class);
    /**
     * Receives loading progress in a fixed order: loadStart once, then onLoadAssets(step,
     * lensCount) for each step, then loadAssetsFinish(lensCount).
     */
    private OnRendererInit onRendererCompleted;
    /**
     * Value GLOBAL_STATE takes while a video is recorded; in that mode, pausing the cinematic does
     * not give editing back.
     */
    public static final String GLOBAL_PREVIEW = "global";
    public static final String GLOBAL_PREVIEW_NON =    "non_global";
    /**
     * Set by preview from its isCinema argument and cleared at the end of simpleInitApp; shared by
     * all instances because it is static.
     */
    public static boolean IS_CINEMA = false;
    /**
     * Static mode flag: the onPause handler re-enables input only when it holds
     * GLOBAL_PREVIEW_NON, startRecode switches it to GLOBAL_PREVIEW and stopRecode restores the
     * saved value.
     */
    public static  String GLOBAL_STATE =    GLOBAL_PREVIEW_NON;
    /**
     * Name passed to AppPersistRepository.readFile when no Draft3D was given; only the file-name
     * constructor sets it.
     */
    private String draftFileName;
    public static final String LAST_3D_SCRIPT_ID = "last_3d_script_id";

    /**
     * When this is "en", addPicture uses the English watermark image; any other value, including
     * the empty default, picks the other image.
     */
    public static String Language = "";

    private Draft3D draft3D;
    private EditOnActionListener editOnActionListener;

    /**
     * Height of the background quad, written when the background view is built.
     */
    private float canvasHeight;
    /**
     * Created in initCamera on the render thread; until initAppState has run it is null, so most
     * public callers check it first.
     */
    private CameraAppState chaseCameraAppState;
    /**
     * Ground geometry built in initAppState and handed to InputAppState, which is the only code
     * shown that uses it apart from getFloor.
     */
    private Geometry floor;

    /**
     * Its density scales the subtitle font size as 18 * density cast to int; for example density
     * 2.75 gives 49.5, stored as 49.
     */
    private DisplayMetrics dm;
    // 处理用户输入的主状态
    private InputAppState inputAppState;
    // 管理光源与阴影参数
    private LightAppState lightAppState;
    // 负责场景模型
    private SceneAppState sceneAppState;
    // 截图状态
    private ScreenshotAppState screenshotAppState;
    // 控制文字字幕的渲染与更新
    private TextAppState textAppState;
    // 新建字幕使用的文字样式
    private SubtitleTextStyle currentSubTitleTextStyle = SubtitleTextStyle.dialogueDefault();
    // 录像机状态，负责视频录制
    private PiecesVideoRecoder piecesVideoRecoder;
    /**
     * GLOBAL_STATE as it was before startRecode switched to GLOBAL_PREVIEW; stopRecode writes it
     * back only if a recorder was attached.
     */
    private String stateBeforeRecode = GLOBAL_PREVIEW_NON;

    /**
     * Loaded in loadProfileLightProbe, added to rootNode, and removed again in destroy.
     */
    private LightProbe lightProbe;
    private Geometry quadGeometry;
    /**
     * Exists only when skyNode was non-null at init, so with the Draft3D constructor and
     * fullVersion false it stays null; every use checks it.
     */
    private SkyDomeControl skyDome;
    /**
     * Holds the sky dome and any sky loaded by changeSky; the Draft3D constructor creates it only
     * for the full version.
     */
    private Node skyNode;

    /**
     * Read during simpleInitApp for the probe asset, bloom switch and light-data limits, so
     * setRenderQualityProfile must be called before the app starts to have full effect.
     */
    private RenderQualityProfile renderQualityProfile = RenderQualityProfile.EDITOR_BALANCED;
    /**
     * Optional callback for playback time; null turns the progress reports off.
     */
    private ValueConsumer<Float> playbackProgressListener;
    /**
     * Wall-clock time of the last progress report, used to space reports at least 100 ms apart.
     */
    private long lastPlaybackProgressNotifyMs;

    /**
     * Editor built from a stored draft file: draft3D stays null, so simpleInitApp reads the file
     * asynchronously; the sky node is always created here.
     */
    public Edit3d(String fileName, DisplayMetrics dm, OnRendererInit onRendererCompleted, EditOnActionListener editOnActionListener) {
        // Passing an initial state to the SimpleApplication constructor attaches only that state
        // instead of the default fly-camera, statistics and debug-key states.
        super(new AxisAppState(false));
        this.draftFileName =fileName;
        this.onRendererCompleted= onRendererCompleted;
        this.editOnActionListener= editOnActionListener;
        this.dm= dm;
        this.skyNode = new Node("sky");
        log.info("Edit3d draftFileName:"+ fileName);
        // GLOBAL_STATE and the subtitle colour are static, so a new editor resets values a
        // previous instance may have left.
        GLOBAL_STATE =    GLOBAL_PREVIEW_NON;
        SubTitles.PUBLIC_ARGB = SubTitles.PUBLIC_ARGB_WHITE;
    }

    /**
     * Called once on the render thread when the context starts: it registers loaders, builds sky
     * and lighting, then chooses the draft source; app states are only created later by an
     * enqueued task.
     */
    @Override
    public void simpleInitApp() {
        viewPort.setBackgroundColor(ColorRGBA.DarkGray);
        // Reported before any asset work so the host can show loading from the start.
        onRendererCompleted.loadStart();
        // ModelLoadUtil keeps this asset manager for later model and audio loads, so it must be
        // initialised before any draft asset is loaded.
        ModelLoadUtil.init(assetManager);
        // Lets assetManager load .ttf files; subtitle containers and setSubTitleStyle load fonts
        // by path.
        assetManager.registerLoader(TrueTypeLoader.class, new String[]{"ttf"});
        // skyNode is null only for the Draft3D constructor with fullVersion false; then no sky
        // dome is made and skyDome stays null.
        if (skyNode != null) {
            addSkyDome();
        }
        loadProfileLightProbe();
        initAudio();
        // One listener is built here and passed to the PiecesCinematic; its callbacks move the
        // editor between editing mode and playback mode.
        CinematicEventListener cinematicEventListener = new CinematicEventListener() {
            @Override
            public void onPause(CinematicEvent cinematic) {
                log.info(" onPauseonPauseonPauseonPauseonPauseonPause");
                // On pause, input and the camera focus box come back only in non-global mode, so a
                // pause during recording keeps the view clean; the host is notified in both modes.
                if(GLOBAL_STATE ==    GLOBAL_PREVIEW_NON) {
                    Edit3d.getInputAppState(Edit3d.this).setEnabled(true);
                    rootNode.attachChild(Edit3d.getCameraFocusNode(Edit3d.this));
                }
                if(Edit3d.getEditActionListener(Edit3d.this)!=null){
                    Edit3d.getEditActionListener(Edit3d.this).onCinemaPause();
                }
            }

            @Override
            public void onPlay(CinematicEvent cinematic) {
                log.info(" onPlayonPlayonPlayonPlayonPlayonPlayonPlayonPlayonPlayonPlay");
                // On play, input switches to preview, the focus box is removed from the scene, and
                // the chase camera and scene editing are disabled so the cinematic can move the
                // camera without the editor interfering.
                Edit3d.getInputAppState(Edit3d.this).preview();
                rootNode.detachChild(Edit3d.getCameraFocusNode(Edit3d.this));
                Edit3d.getChaseCamera(Edit3d.this).setEnabled(false);
                Edit3d.getChaseCamera(Edit3d.this).setEditModel(EditModel.SceneBuild);
                Edit3d.getSceneAppState(Edit3d.this).setEnabled(false);
                if(Edit3d.getEditActionListener(Edit3d.this)!=null){
                    Edit3d.getEditActionListener(Edit3d.this).onCinemaPlay();
                }
            }

            @Override
            public void onStop(CinematicEvent cinematic) {
                log.info(" onStoponStoponStoponStoponStoponStoponStoponStoponStoponStop");
                // On stop, the chase camera, input and focus box are restored regardless of
                // GLOBAL_STATE, unlike onPause.
                Edit3d.getChaseCamera(Edit3d.this).setEnabled(true);
                Edit3d.getInputAppState(Edit3d.this).stopPreview();
                rootNode.attachChild(Edit3d.getCameraFocusNode(Edit3d.this));
                if(Edit3d.getEditActionListener(Edit3d.this)!=null){
                    Edit3d.getEditActionListener(Edit3d.this).onCinemaStop();
                }
            }
        };
        // An in-memory draft takes precedence over a file name; with neither there is nothing to
        // show and initialisation aborts with an exception.
        if(draft3D!=null){
            initDraft(draft3D,cinematicEventListener);
        }else if(draftFileName !=null){
            initDraft(cinematicEventListener);
        }else {
            throw new IllegalArgumentException("draft3D and draftFileName both null!!!");
        }
        // In the file branch the draft is still loading when this runs, so app states may not
        // exist yet when simpleInitApp returns.
        IS_CINEMA = false;
        log.info("Edit3d render profile:" + renderQualityProfile.getLogName()
                + " width:" + cam.getWidth());
    }

    @Override
    public void simpleUpdate(float tpf) {
        // Views created through RenderManager beside the main one are not updated by the
        // application loop, so each scene attached to the background view gets its logical and
        // geometric update here every frame.
        if (backgroundViewport != null) {
            ListIterator iterator = backgroundViewport.getScenes().listIterator();
            while (iterator.hasNext()) {
                Spatial spatial = (Spatial) iterator.next();
                spatial.updateLogicalState(tpf);
                spatial.updateGeometricState();
            }
        }
        notifyPlaybackProgressIfNeeded();
    }

    /**
     * Sends the cinematic time, not wall-clock time, to the listener while it is playing. At 60
     * frames per second the first frame 100 ms or more after the last report sends again, giving
     * about ten reports per second; nothing is sent while paused or stopped.
     */
    private void notifyPlaybackProgressIfNeeded() {
        if (playbackProgressListener == null) {
            return;
        }
        // The very first check passes immediately because the last report time starts at 0.
        if (draft3D != null && draft3D.getPiecesCinematic() != null
                && draft3D.getPiecesCinematic().getPlayState() == PlayState.Playing) {
            long now = System.currentTimeMillis();
            // 播放进度回调限频
            if (now - lastPlaybackProgressNotifyMs >= 100L) {
                lastPlaybackProgressNotifyMs = now;
                playbackProgressListener.accept(draft3D.getPiecesCinematic().getTime());
            }
        }
    }

    public void setPlaybackProgressListener(ValueConsumer<Float> playbackProgressListener) {
        this.playbackProgressListener = playbackProgressListener;
    }

    /**
     * Delegates with fullVersion true and non-global mode, then sets the action listener, which
     * the delegated constructor leaves unset.
     */
    public Edit3d(Draft3D draft, DisplayMetrics dm, OnRendererInit onRendererCompleted, EditOnActionListener editOnActionListener) {
       this(draft, dm, onRendererCompleted, true, GLOBAL_PREVIEW_NON);
       this.editOnActionListener= editOnActionListener;
    }

    /**
     * Editor for a draft already in memory: the draft is converted by Draft3D.transformOldDraft,
     * GLOBAL_STATE is set to liveState, and a sky node is made only for the full version.
     */
    public Edit3d(Draft3D draft, DisplayMetrics dm, OnRendererInit onRendererCompleted, boolean fullVersion, String liveState) {
        super(new AxisAppState(false));
        this.draft3D = Draft3D.transformOldDraft(draft);
        this.onRendererCompleted= onRendererCompleted;
        this.dm= dm;
        // With canInput false, initAppState creates the InputAppState disabled; only the file-name
        // constructor leaves it true.
        canInput =false;
        GLOBAL_STATE =liveState;
        if(fullVersion){
            skyNode = new Node("sky");
        }
        log.info("Edit3d draftStr:" + JSON.toJSONString(draft));
    }


    /**
     * Tries the profile's preferred probe and, on any exception, loads the fallback probe; if the
     * fallback also fails, the exception leaves simpleInitApp.
     */
    private void loadProfileLightProbe() {
        String probeAssetName = renderQualityProfile.getPreferredProbeAsset();
        try {
            lightProbe = (LightProbe) assetManager.loadAsset(probeAssetName);
        } catch (Exception e) {
            log.warn("Render profile probe load failed:" + probeAssetName + ", fallback:"
                    + renderQualityProfile.getFallbackProbeAsset(), e);
            probeAssetName = renderQualityProfile.getFallbackProbeAsset();
            lightProbe = (LightProbe) assetManager.loadAsset(probeAssetName);
        }
        // A 2000-unit influence radius makes the probe light everything within that distance of
        // its position; it is added to rootNode, so it applies to the whole scene.
        lightProbe.getArea().setRadius(2000);
        rootNode.addLight(lightProbe);
        log.info("Edit3d render profile applied profile:" + renderQualityProfile.getLogName()
                + " probe:" + probeAssetName
                + " maxShadow:" + renderQualityProfile.getMaxShadowResolution()
                + " bloom:" + renderQualityProfile.getBloomEnabled());
    }

    /**
     * Loads every lens's assets on the calling thread, reporting progress as 1 and then i + 2 per
     * lens; with 3 lenses the host sees onLoadAssets(1,3), (2,3), (3,3), (4,3) and then
     * loadAssetsFinish(3). Roles and 3D props that fail to load are removed from the lens maps so
     * later code only meets loaded entries.
     */
    private void initDraft(Draft3D draft3D, CinematicEventListener cinematicEventListener) {
        int cinemaSize = draft3D.getCinemaLensList().size();
        onRendererCompleted.onLoadAssets(1, cinemaSize);
        List<CinemaLens> cinemaLensList = draft3D.getCinemaLensList();
        for(int i=0; i<cinemaLensList.size(); i++){
            CinemaLens cinemaLens = cinemaLensList.get(i);
            Scene3D cinemaScene3D = cinemaLens.getScene3D();
            // A lens scene is loaded only when its model path is non-empty; otherwise the lens
            // keeps no scene model and an error is logged.
            if (cinemaScene3D != null && !cinemaScene3D.getModelPath().isEmpty()) {
                cinemaScene3D.loadFromPath(assetManager);
                log.info("cinemaScene3D path:" + cinemaScene3D.getRoleName()+ " path:"+cinemaScene3D.getModelPath());
            }else {
                log.error("加载场景地址为空i：" + i + " name："+ "");
            }
            // Subtitles get their text container here, at the same density-scaled size used when
            // new subtitles are added.
            List<SubTitles> cinematicSubTitlesList = cinemaLens.getSubTitlesList();
            if (cinematicSubTitlesList != null) {
                for (SubTitles subTitles : cinematicSubTitlesList) {
                    subTitles.loadFromPath(assetManager);
                    subTitles.initText3DContainer(assetManager, (int) (18 * dm.density), cam);
                }
            }
            // Names of roles that fail are collected and removed after the loop, because removing
            // entries while iterating values() breaks the iteration for the standard map types.
            Map<String, Role3D> addedRole3DMap = cinemaLens.getAddedRoleMap();
            List<String> deleteList = null;
            if (addedRole3DMap != null) {
                for (Role3D role3D : addedRole3DMap.values()) {
                    if (role3D.getModelPath()!=null && !role3D.getModelPath().isEmpty()) {
                        // A role is dropped in three cases: loading throws, loading finishes with
                        // no spatial, or its model path is empty.
                        try {
                            role3D.loadFromPath(assetManager);
                        }catch (Exception e){
                            log.error("角色资源加载错误 name："+ role3D.getRoleName()+ " path:"+role3D.getModelPath());
                            if (deleteList==null){
                                deleteList = new ArrayList<>();
                            }
                            deleteList.add(role3D.getRoleName());
                            continue;
                        }
                        if(role3D.getSpatial()==null){
                            //加载失败
                            log.error("角色最终未加载到模型资源："+role3D.getRoleName());
                            if (deleteList==null){
                                deleteList = new ArrayList<>();
                            }
                            deleteList.add(role3D.getRoleName());
                            continue;
                        }
                        // Body animation data is loaded only once the role's spatial exists, since
                        // the checks above skip this step for failed roles.
                        role3D.loadBodyAnimData(assetManager);
                    } else {
                        log.error("有资源地址为空："+ role3D.getRoleName());
                        if (deleteList==null){
                            deleteList = new ArrayList<>();
                        }
                        deleteList.add(role3D.getRoleName());
                    }
                }
                // The list is cleared, not set to null, so the prop step below can add to the same
                // list.
                if (deleteList != null && deleteList.size() > 0) {
                    log.error("有角色资源找不到size："+deleteList.size());
                    for (String name : deleteList) {
                        addedRole3DMap.remove(name);
                    }
                    deleteList.clear();
                }
            }

            // Type 0 props are 3D models and are dropped only when loading throws
            // InvalidDataException; type 1 props are flat images; other types are left as they
            // are.
            Map<String, Prop3D> addedProp3DMap = cinemaLens.getAddedPropMap();
            if(addedProp3DMap!=null){
                for (Prop3D prop3D : addedProp3DMap.values()) {
                    if (prop3D.getPropType() == 0) {
                        try {
                            prop3D.loadFromPath(assetManager);
                        }catch (InvalidDataException e){
                            log.error("道具资源加载错误name："+ prop3D.getRoleName());
                            if (deleteList==null){
                                deleteList = new ArrayList<>();
                            }
                            deleteList.add(prop3D.getRoleName());
                        }
                    }else if (prop3D.getPropType() == 1) {
                        //固定宽度
                        float propWidth = 3.0f;
                        TextureKey material2DTexture = new TextureKey(prop3D.getImg2dName(), true);
                        Texture texture2D = assetManager.loadAsset(material2DTexture);
                        Image img = texture2D.getImage();
                        // The quad is 3 units wide and keeps the image's aspect ratio; for example
                        // a 512 x 1024 image gives ratio 2 and a 3 x 6 quad.
                        float ratio = (float) img.getHeight() / img.getWidth();
                        Spatial quad2D = NodeFactory.make2dQuad(propWidth, propWidth * ratio, texture2D, assetManager);
                        prop3D.setSpatial(quad2D);
                        prop3D.initUserData();
                    }
                }
                // The log line is written once per removed name, not once per lens.
                if (deleteList != null && deleteList.size() > 0) {
                    for (String name : deleteList) {
                        addedProp3DMap.remove(name);
                        log.error("有道具资源找不到size："+deleteList.size());
                    }
                    deleteList.clear();
                }
            }
            // Effects are stored as a list of lists; null inner entries are skipped and the rest
            // load their assets with the main camera.
            List<List<Effect>> effectList = cinemaLens.getEffectListNew();
            if (effectList!=null && effectList.size() > 0) {
                for (List<Effect> effectListInner : effectList) {
                    for (Effect effect : effectListInner) {
                        if (effect != null) {
                            effect.initAssets(cam, assetManager);
                        }
                    }
                    log.info("加载新版特效资源");
                }
            }
            // Reports lens i as step i + 2 because step 1 was sent before the loop.
            onRendererCompleted.onLoadAssets(i+2, cinemaSize);
        }

       // The draft keeps references to these five roots; only the text and effect roots are
       // attached here, the other three are handed to initAppState.
       Node sceneRootNode = new Node("sceneRoot");
       Node roleRootNode = new Node("roleRootNode");
       Node propRootNode = new Node("propRootNode");
       draft3D.setSceneRootNode(sceneRootNode);
       draft3D.setRoleRootNode(roleRootNode);
       draft3D.setPropRootNode(propRootNode);
       Node effectRootNode = new Node("effectRootNode");
       draft3D.setEffectRootNode(effectRootNode);
       Node textRootNode = new Node("textRootNode");
       draft3D.setTextRootNode(textRootNode);
        // Attaching nodes and creating app states must happen on the render thread; this method
        // may run on the file-loading callback's thread, and even from simpleInitApp enqueue
        // defers the work to the next update.
        enqueue(new Runnable() {
            @Override
            public void run() {
                rootNode.attachChild(textRootNode);
                rootNode.attachChild(effectRootNode);
                // The cinematic is created on rootNode with the draft's total time as its length
                // and the edit listener built in simpleInitApp.
                PiecesCinematic piecesCinematic = new PiecesCinematic(rootNode,
                        stateManager,
                        false,
                        cam, draft3D.getTotalTime(),
                        cinematicEventListener);
                draft3D.setPiecesCinematic(piecesCinematic);
                initAppStatesNow(Edit3d.this, draft3D.getSceneRootNode(), draft3D.getRoleRootNode(), draft3D.getPropRootNode());
            }
        });
        // Sent before the enqueued task has run, so the host cannot assume the app states exist
        // when this callback arrives.
        onRendererCompleted.loadAssetsFinish(cinemaSize);
    }

    /**
     * Reads the draft text through AppPersistRepository inside a SchedulerCompanion.launch job;
     * the text then goes to the string overload, which builds the draft from it.
     */
    private void initDraft(CinematicEventListener cinematicEventListener) {
        log.info("initModel");
        AppPersistRepository repository = AppPersistRepository.getInstance2();
        ValueConsumer<String> onLoaded = new ValueConsumer<String>() {
            @Override
            public void accept(String draftString) {
                initDraft(draftString,cinematicEventListener);
            }
        };
        // A read failure is turned into a RuntimeException thrown inside the launched job rather
        // than returned to the caller.
        ValueConsumer<Exception> onFailed = new ValueConsumer<Exception>() {
            @Override
            public void accept(Exception s) {
                //崩溃
                throw new RuntimeException("3D draft load failed", s);
            }
        };
        SchedulerCompanion.launch(() -> {
            String draftString;
            try {
                draftString = repository.readFile(draftFileName);
            } catch (Exception e) {
                onFailed.accept(e);
                return;
            }
            onLoaded.accept(draftString);
        });
    }

    /**
     * An empty string starts a new blank draft; any other text is parsed as draft JSON and
     * converted with transformOldDraft before loading.
     */
    private void initDraft(String draftStr,CinematicEventListener cinematicEventListener) {
        log.info("initModel str:"+draftStr);
        if(draftStr.isEmpty()){
            newInitDraft(cinematicEventListener);
        }else {
            // The parsed draft is also stored in the field, so other methods can see it before its
            // assets finish loading.
            draft3D = Draft3D.parseDraftJson(draftStr);
            initDraft(Draft3D.transformOldDraft(draft3D),cinematicEventListener);
        }
    }

    /**
     * Static entry point so other classes can feed a draft string to the private loader.
     */
    public static void initDraftFromString(Edit3d edit3d, String draftString, CinematicEventListener cinematicEventListener) {
        edit3d.initDraft(draftString, cinematicEventListener);
    }

    public static Logger getLog() {
        return log;
    }

    /**
     * Starts a new draft with a default Scene3D and no lenses loaded from storage; progress is
     * reported as a single step of one.
     */
    private void newInitDraft(CinematicEventListener cinematicEventListener) {
        Node sceneRootNode = new Node("sceneRoot");
        Node roleRootNode = new Node("roleRootNode");
        Node propRootNode = new Node("propRootNode");
        Node textRootNode = new Node("textRootNode");
        Scene3D scene3D = new Scene3D();
        // A default Scene3D is loaded only when it comes with a non-empty model path.
        if (scene3D.getModelPath() != null && !scene3D.getModelPath().isEmpty() ) {
            scene3D.loadFromPath(assetManager);
        }
        draft3D = new Draft3D(scene3D, sceneRootNode, roleRootNode, propRootNode);
        draft3D.setTextRootNode(textRootNode);
        // As in the file-based path, the text root and cinematic are attached on the render
        // thread, here with no effect root.
        enqueue(new Runnable() {
            @Override
            public void run() {
                rootNode.attachChild(textRootNode);
                PiecesCinematic piecesCinematic = new PiecesCinematic(rootNode,
                        stateManager,
                        false,
                        cam, draft3D.getTotalTime(),
                        cinematicEventListener);
                draft3D.setPiecesCinematic(piecesCinematic);
                initAppStatesNow(Edit3d.this, sceneRootNode, roleRootNode, propRootNode);
            }
        });
        onRendererCompleted.onLoadAssets(1, 1);
        onRendererCompleted.loadAssetsFinish(1);
    }

    /**
     * Builds the sky dome control from a cached sky model and four textures and adds it to
     * skyNode; the night and fog settings are fixed values here, and only the day alpha is later
     * changed from light data.
     */
    private void addSkyDome() {
        final Spatial sky = Model3DCache.getInstance().loadModelInstance(
                assetManager,
                "sky/SkyDome.j3o", true);
        skyDome = new SkyDomeControl(assetManager, cam, sky,
                "Textures/SkyDome/SkyNight_L.png",
                "Textures/SkyDome/Moon_L.png",
                "Textures/SkyDome/Clouds.png",
                "Textures/SkyDome/Fog_Alpha.png");
        // The Sky bucket draws the dome behind all other geometry regardless of its distance.
        skyNode.setQueueBucket(Bucket.Sky);
        skyNode.addControl(skyDome);
        // ColorRGBA.fromRGBA255 divides each channel by 255, so 240 gives about 0.94 and alpha 250
        // gives about 0.98.
        skyDome.setFogColor(ColorRGBA.fromRGBA255(240, 240, 240, 250));
        skyDome.setFogNightColor(new ColorRGBA(0.5f, 0.5f, 1f, 1f));
        skyDome.setDaySkyColor(new ColorRGBA(0.5f, 0.5f, 0.9f, 1f));
        skyDome.setControlFog(true);
        skyDome.setSunDayLight(new ColorRGBA(1f, 1f, 1f, 1f));
        skyDome.setSunNightLight(new ColorRGBA(0.5f, 0.5f, 0.9f, 1f));
        skyDome.cycleDayToNight();
        // The fog filter is given to the sky control together with the main viewPort, which
        // attaches it there.
        FogFilter fogFilter = new FogFilter();
        skyDome.setFogFilter(fogFilter, viewPort);
        skyDome.setEnabled(true);
        rootNode.attachChild(skyNode);
    }

    //阴影解析度
    private static int shadowMapSize = 512;
    //shadow setting
    private static final int shadowMapSplits = 3;
    /**
     * Tracks whether dlsr is currently in the viewPort's processor list, so it is never added
     * twice or removed when absent.
     */
    private boolean shadowProcessorAttached = false;
    /**
     * Builds a new shadow renderer for the sun each time it is called; callers that already have
     * one must remove it first, as applyLightDataOnRenderer and changeShadowResolution do.
     */
    private void initShadow(DirectionalLight sun, LightData lightData) {
        // LOW, MEDIUM and HIGH map to 512, 1024 and 2048 pixel maps; any other value keeps the
        // previous size, which is static and so shared across instances.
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

        // Three splits divide the view distance into three cascades, each with its own shadow map
        // of this size.
        dlsr = new DirectionalLightShadowRenderer(assetManager, shadowMapSize, shadowMapSplits);
        dlsr.setEdgeFilteringMode(EdgeFilteringMode.PCFPOISSON);
        dlsr.setLight(sun);
        // Shadow quality is a percentage; for example 60 gives intensity 0.6.
        dlsr.setShadowIntensity(lightData.getShadowQuality() / 100.f);
        // The renderer is always created and configured, but only drawn when shadows are switched
        // on; turnShadows can attach it later.
        if(lightData.isShadowOn()){
            viewPort.addProcessor(dlsr);
            shadowProcessorAttached = true;
        }
    }

    /**
     * Creates the editor app states in dependency order: the camera first, then lights, scene,
     * shadows and optional bloom, then subtitles, the cinematic timeline and finally input, which
     * needs the floor and role and prop roots.
     */
    private void initAppState(Node sceneRootNode, Node roleRootNode, Node propRootNode) {
        // The focus box is kept in cameraFocusNode because the cinematic listener detaches and
        // reattaches it on play and stop.
        initCamera(cameraFocusNode = NodeFactory.makeCameraFocusBox(assetManager));
        // The sun points along (-1, -2, -3), downward and into the scene.
        Vector3f sunPoint = new Vector3f(-1, -2, -3);
        DirectionalLight sun = new DirectionalLight(sunPoint);
        AmbientLight ambientLight = new AmbientLight();
        this.draft3D.setAmbientLight(ambientLight);
        this.draft3D.setSun(sun);
        LightData lightData = this.draft3D.getFirstCinemaLens().getLightData();
        // The first lens's light data may be replaced by the profile's defaults, then stored as
        // the draft's global light data, which applyCinemaLensBody prefers over per-lens data.
        LightEffectPreset.applyProfileDefaultIfOldDefault(lightData, renderQualityProfile);
        this.draft3D.applyGlobalLightData(lightData);

        // The sky brightness follows the light data's sky alpha only when a sky dome was built.
        if(skyDome!=null){
            draft3D.setSkyDomeControl(skyDome);
            skyDome.setDayAlpha(lightData.getSkyAlpha());
        }
        // The light state owns the sun and ambient light; later light changes go through it.
        lightAppState = new LightAppState(lightData, sun, ambientLight);
        stateManager.attach(lightAppState);
        //场景数据
        initScene(sceneRootNode);
        // Shadows are set up after the light state and scene so the renderer uses the same sun.
        initShadow(sun,lightData);
        // Bloom is added only when the current profile enables it.
        if (renderQualityProfile.getBloomEnabled()) {
            initFilterEffect();
        }

        // The text state starts with the first lens's subtitles.
        initTextAppState(draft3D.getFirstCinemaLens().getSubTitlesList());
        // The cinematic is initialised only after lights, scene and text exist, because it reads
        // them from the draft.
        draft3D.getPiecesCinematic().initCinematic(draft3D, assetManager, false);
        floor = NodeFactory.makeFloor(assetManager);
        // Input receives the draft, floor and role and prop roots so it can select and move
        // objects in them.
        InputAppState inputAppState = new InputAppState(draft3D,rootNode, editOnActionListener, floor, roleRootNode, propRootNode);
        this.inputAppState = inputAppState;
        // Drafts opened with the Draft3D constructor start with editing input disabled.
        if(!canInput){
            inputAppState.setEnabled(false);
        }
        stateManager.attach(inputAppState);
    }

    /**
     * Static bridge so the anonymous tasks in initDraft and newInitDraft can call the private
     * initialiser.
     */
    public static void initAppStatesNow(Edit3d edit3d,Node sceneRootNode, Node roleRootNode, Node propRootNode){
        edit3d.initAppState(sceneRootNode, roleRootNode, propRootNode);
    }

    /**
     * Attaches the focus geometry and creates the chase camera from the camera data of lens 0,
     * then makes the camera follow the focus geometry.
     */
    private void initCamera(Geometry linkGeom) {
        log.info(" initCamera");
        rootNode.attachChild(linkGeom);
        CameraData cameraData = draft3D.getCameraLensData(0).getCameraData();
        this.chaseCameraAppState = new CameraAppState(cameraData, rootNode);
        stateManager.attach(chaseCameraAppState);
        chaseCameraAppState.setCameraFocusLow(linkGeom);
    }

    private void initPhysics() {
    }

    /**
     * Uses the application's listener for 3D audio; with audio disabled the renderer is null and
     * nothing is set.
     */
    private void initAudio() {
        if (audioRenderer != null) {
            audioRenderer.setListener(listener);
        }
    }

    /**
     * Adds the watermark image in the lower right of the GUI for recording. The width/height ratio
     * of the recording picks the spot, but x is measured from the live camera width; ratios up to
     * 0.75 sit 316 px from the right and 100 px up, wider ratios 296.25 px and 50 px. Example:
     * 1080 x 1920 gives 0.5625, so x is camera width minus 316.
     */
    private void addPicture(int width, int height) {
        log.info("addPicture");
        Picture pic = new Picture("picture");
        if("en".equals(Language)){
            pic.setImage(assetManager, "video_process/water_mask/pieces_logo_en.png", true);
        }else {
            pic.setImage(assetManager, "video_process/water_mask/pieces_logo.png", true);
        }

        // The logo is drawn at twice its base size, 237 x 63 pixels.
        float src_w = 118.5f *2;
        float src_h = 31.5f *2;
        float wRatio = (float)width/height;
        log.info("addPicture的hRatio：{} wRatio:{} ratio:{}",height, width, wRatio);
        pic.setWidth(src_w);
        pic.setHeight(src_h);

        if(wRatio<=0.5625f){
            pic.setLocalTranslation( cam.getWidth()-316f, 100 , -1);
        }else if(wRatio<=0.75f){
            pic.setLocalTranslation( cam.getWidth()-316f, 100 , -1);
        }else if(wRatio<=1f){
            pic.setLocalTranslation( cam.getWidth()-316*0.9375f, 50 , -1);
        }else if(wRatio<=4f/3f){
            pic.setLocalTranslation( cam.getWidth()-316*0.9375f, 50 , -1);
        }else if(wRatio<=16f/9){
            pic.setLocalTranslation( cam.getWidth()-316*0.9375f, 50, -1);
        }else {
            pic.setLocalTranslation( cam.getWidth()-316*0.9375f, 50 , -1);
        }

        // The GUI node may only be changed on the render thread, and startRecode can call this
        // from elsewhere.
        enqueue(new Runnable() {
            @Override
            public void run() {
                guiNode.attachChild(pic);
            }
        });
    }

    private void addSpotlightDrone(FilterPostProcessor processor) {
        ColorRGBA color = new ColorRGBA(0.8f, 0.6f, 0.f, 1f).mult(0.5f);
        Vector3f position = new Vector3f(1.4053185f, 5.5330954f, -1.5833765f);

        // Create the spot light source
        SpotLight spot = new SpotLight();
        spot.setSpotRange(6.0f);                           // Distance of light
        spot.setSpotInnerAngle(0.1f);         // Inner light cone (central beam)
        spot.setSpotOuterAngle(0.4f);         // Outer light cone (edge of the light)
        spot.setColor(color);                  // light color
        spot.setPosition(position);
        spot.setDirection(new Vector3f(-0f, -1f, 0f));  // shine from up to bottom

        rootNode.addLight(spot);

        VolumeLightFilter lightVolumeFilter = new VolumeLightFilter(spot, 128, 0.46f, rootNode);
        lightVolumeFilter.setInensity(3f);

        processor.addFilter(lightVolumeFilter);
        viewPort.addProcessor(processor);
    }

    /**
     * Current directional shadow renderer; replaced by each initShadow call and added to or
     * removed from the viewPort according to shadowProcessorAttached.
     */
    private DirectionalLightShadowRenderer dlsr;

    /**
     * Creates the subtitle state on the draft's text root and keeps it for later style and
     * selection changes.
     */
    private void initTextAppState(List<SubTitles> subTitlesList) {
        TextAppState textAppState = new TextAppState(subTitlesList, draft3D.getTextRootNode());
        stateManager.attach(textAppState);
        this.textAppState = textAppState;
    }

    /**
     * The scene state starts disabled; editScene(true) enables it, and lens changes disable it
     * again.
     */
    private void initScene(Node sceneRootNode) {
        SceneAppState sceneAppState = new SceneAppState(draft3D.getFirstCinemaLens().getScene3D(),sceneRootNode,rootNode);
        stateManager.attach(sceneAppState);
        sceneAppState.setEnabled(false);
        this.sceneAppState = sceneAppState;
    }

    // 渲染特效初始化
    private void initFilterEffect() {
        // Bloom with downsampling 2 works at half resolution; it gets its own FilterPostProcessor
        // on the main viewPort.
        BloomFilter bloom = new BloomFilter();
        bloom.setDownSamplingFactor(2);
        bloom.setBloomIntensity(1.65f);
        FilterPostProcessor processor = new FilterPostProcessor(assetManager);
        processor.addFilter(bloom);
        viewPort.addProcessor(processor);
    }

    // 四分屏视口布局
    private void initViews() {
        // put this camera on the bottom right
        cam.setViewPort(0.5f, 1f, 0f, 0.5f);

        Camera cam2 = cam.clone();
        cam2.setViewPort(0f, 0.5f, 0f, 0.5f);
        cam2.setLocation(new Vector3f(-0.10947256f, 1.5760219f, 24.81758f));
        cam2.setRotation(new Quaternion(0.0010108891f, 0.99857414f, -0.04928594f, 0.020481428f));
        ViewPort viewPort2 = renderManager.createMainView("view2", cam2);
        viewPort2.setClearFlags(true, true, true);
        viewPort2.attachScene(rootNode);

        Camera cam3 = cam.clone();
        cam3.setViewPort(0f, 0.5f, 0.5f, 1f);
        cam3.setLocation(new Vector3f(0.2846221f, 26.427143f, 0.23380789f));
        cam3.setRotation(new Quaternion(0.004381671f, 0.72363687f, -0.69015175f, 0.0045953835f));
        ViewPort viewPort3 = renderManager.createMainView("view3", cam3);
        viewPort3.setClearFlags(true, true, true);
        viewPort3.attachScene(rootNode);

        Camera cam4 = cam.clone();
        cam4.setViewPort(0.5f, 1f, 0.5f, 1f);
        cam4.setLocation(new Vector3f(24.775564f, 1.4548365f, 0.11491505f));
        cam4.setRotation(new Quaternion(0.02356979f, -0.74957186f, 0.026729556f, 0.66096294f));
        ViewPort viewPort4 = renderManager.createMainView("view4", cam4);
        viewPort4.setClearFlags(true, true, true);
        viewPort4.attachScene(rootNode);
    }

    /**
     * The camera focus box; it is in the scene while editing and detached while the cinematic
     * plays.
     */
    private Geometry cameraFocusNode;

    private ViewPort backgroundViewport;

    private void initBackgroundViewport() {
        Camera backgroundCam = guiViewPort.getCamera().clone();
        backgroundViewport = renderManager.createPreView("background", backgroundCam);
        viewPort.setClearFlags(false, true, true);
        Texture texture = assetManager.loadTexture("Media/tex/diy_bg.jpg");
        Material material = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
        material.setTexture("ColorMap", texture);

        float quadHeight = backgroundCam.getHeight();
        canvasHeight = quadHeight;
        float quadWidth = backgroundCam.getWidth();
        log.info(" quadWidth: " + quadWidth + " quadHeight: " + quadHeight);
        Quad quad = new Quad(quadWidth, quadHeight);
        quadGeometry = new Geometry("quad geometry" + quadHeight, quad);
        quadGeometry.setMaterial(material);
        quadGeometry.setQueueBucket(Bucket.Gui);
        backgroundViewport.attachScene(quadGeometry);
    }

    /**
     * These static getters let the anonymous listener and runnables, and other classes, reach
     * private state through an Edit3d reference.
     */
    public static Geometry getCameraFocusNode(Edit3d edit3d) {
        return edit3d.cameraFocusNode;
    }

    public static CameraAppState getChaseCamera(Edit3d edit3d) {
        return edit3d.chaseCameraAppState;
    }

    public static SceneAppState getSceneAppState(Edit3d edit3d) {
        return edit3d.sceneAppState;
    }

    public static Node getSkyNode(Edit3d edit3d) {
        return edit3d.skyNode;
    }

    public static EditOnActionListener getEditActionListener(Edit3d edit3d) {
        return edit3d.editOnActionListener;
    }

    public static InputAppState getInputAppState(Edit3d edit3d) {
        return edit3d.inputAppState;
    }

    public static DisplayMetrics getDisplayMetrics(Edit3d edit3d) {
        return edit3d.dm;
    }

    public static Draft3D getDraft(Edit3d edit3d) {
        return edit3d.draft3D;
    }

    public static TextAppState getTextAppState(Edit3d edit3d) {
        return edit3d.textAppState;
    }

    /**
     * Previews an animation material on the selected object. Id -333 stands for the initial pose
     * and only resets the animation. Roles reuse an animation already added to the lens with the
     * same name; otherwise a new Anim is built and either retargeted from a clip or, for source 3,
     * read from a loaded model. Props and an empty selection give null.
     */
    public Anim preViewAnim(CinemaLens cinemaLens, ThreeDimenMaterial threeDimenMaterial) {
        Normal3D normal3D = getCurrentSelectRole();
        if (normal3D == null) {
            return null;
        }
        // The reset happens only when an animation is currently selected; in both cases nothing is
        // returned.
        if (threeDimenMaterial.getThreeDimenMaterialInfoResp().getId() == -333) {
            //初始姿势
            if (inputAppState.getCurrentSelectAnim() != null) {
                normal3D.getAnimComposer().reset();
            }
            return null;
        }

        if (normal3D instanceof Role3D) {
            Role3D role3D = (Role3D) normal3D;
            String name = threeDimenMaterial.getThreeDimenMaterialInfoResp().getName();
            // A name already added to this lens returns the existing Anim, so no asset is loaded
            // again.
            Anim anim = cinemaLens.findAddedAnimByName(role3D,name);
            if(anim!=null){
                return anim;
            }
            log.info(" 没添加过的动作："+name);
            Anim animDown = Anim.generalAnim(threeDimenMaterial);
            // Non-source-3 animations load a single AnimClip by its j3o path and retarget it to
            // the role before playback is queued.
            if(animDown.getSource() !=3){
                AssetKey animKey = new AssetKey(animDown.getJ3oPath());
                AnimClip animClip = (AnimClip) assetManager.loadAsset(animKey);
                animDown.retargetAnim(animClip,role3D);
                log.info("preViewAnim anim outside:" + JSON.toJSONString(animDown));
                enqueue(new RoleAnimRunnable(role3D, animDown, 1));
            }else {
                log.info(" 发现动捕动作下发 name：" + name);
                // Source 3 animations, logged as motion capture, are read from a full model; the
                // clip is retargeted from that model's skeleton onto the role's spatial on the
                // render thread.
                Spatial spatialMock = assetManager.loadModel(animDown.getJ3oPath());
                AnimComposer animComposerMock = AnimUtils.findAnimComposer(spatialMock);
                // The loop returns after queueing the first clip, so only one clip of the model is
                // used; a model with no composer or no clips gives null.
                if(animComposerMock!=null && animComposerMock.getAnimClips()!=null && animComposerMock.getAnimClips().size()>0){
                    for(AnimClip animClipOne :animComposerMock.getAnimClips()){
                        log.info("解析动捕动作："+animClipOne.getName());
                        enqueue(new Runnable() {
                            @Override
                            public void run() {
                                animDown.retargetAnim(animClipOne,spatialMock,role3D.getSpatial(),1.0596026f, role3D.getVersion());
                                role3D.setCurrentBoneAnim(animDown);
                            }
                        });
                        return animDown;
                    }
                }
                return null;
            }
         return animDown;
        }
        return null;
    }

    private static void setRoleBoneAnimBody(Role3D role3D, Anim boneAnim) {
        role3D.setCurrentBoneAnim(boneAnim);
    }

    /**
     * Public static access to the private setter that gives a role its current bone animation.
     */
    public static void applyBoneAnim(Role3D currentSelectRole, Anim boneAnim) {
        setRoleBoneAnimBody(currentSelectRole, boneAnim);
    }

    /**
     * Loads the texture on the calling thread and records its path in the scene, then queues the
     * visible background swap for the render thread; returns Unit null so Kotlin function types
     * can call it.
     */
    private Unit loadBackgroundTexture(TextureKey textureKey,Scene3D scene3D, String generalAnim){
        Texture img = assetManager.loadAsset(textureKey);
        scene3D.setBackGroundTexPath(generalAnim);
        enqueue(() -> changeBackground(scene3D, img, generalAnim));
        return null;
    }

    /**
     * Static bridge so the render-thread task in changeScene can reset selection and rebuild the
     * floor.
     */
    public static void resetAndChangeFloor(Edit3d edit3d, Scene3D cinemaScene3D) {
        edit3d.resetAndChangeFloorBody(cinemaScene3D);
    }

    /**
     * Selection is reset before the floor changes so input does not keep a reference to objects
     * from the old scene.
     */
    private void resetAndChangeFloorBody(Scene3D cinemaScene3D) {
        inputAppState.reset();
        sceneAppState.changeFloor(cinemaScene3D);
    }

    /**
     * Static bridge for the task posted by change2dBackground.
     */
    public static Unit changeBackgroundTexture(Edit3d edit3d,TextureKey textureKey,Scene3D scene3D, String generalAnim){
       return edit3d.loadBackgroundTexture(textureKey, scene3D, generalAnim);
    }

    private static void changeBackgroundBody(Scene3D scene3D, Texture img, String generalAnim) {
        scene3D.changeBackGround(img, generalAnim, 0);
    }

    /**
     * Applies a loaded texture to the scene background; the last argument 0 is passed through
     * unchanged.
     */
    public static void changeBackground(Scene3D scene3D,  Texture img, String generalAnim) {
        changeBackgroundBody(scene3D, img, generalAnim);
    }

    /**
     * Switches a lens to a 2D picture background. An empty path does nothing; the background
     * geometry is created on first use at the camera's size; the same texture path skips
     * reloading; otherwise the lens events are refreshed and the texture load is posted.
     */
    public void change2dBackground(String path, MaterialElement element, CinemaLens cinemaLens) {
        if (path.isEmpty()) {
            return;
        }
        // Keeps everything from the last "/" on, slash included; for example "bg/night/sky.png"
        // gives "/sky.png", which is the key compared and loaded.
        String texPath = path.substring(path.lastIndexOf("/"));
        Scene3D scene3D = cinemaLens.getScene3D();
        if (scene3D.getGeometryBackGround() == null) {
            scene3D.initBackGround(assetManager, cam.getWidth(), cam.getHeight(), 8.0f);
        }
        // Scene type 2 and the pack value are set even when the path is unchanged and the method
        // returns early.
        scene3D.setSceneType(2);
        scene3D.setmPack(element.getValue());
        if (texPath.equals(scene3D.getBackGroundTexPath())) {
            log.info("更换的背景和现在一样，直接返回");
            return;
        }
        log.info("change2dBackground:".concat(path));
        TextureKey textureKey = new TextureKey(texPath, true);
        cinemaLens.refreshCinemaLensEvent(draft3D.getPiecesCinematic());
        SchedulerCompanion.post(() -> changeBackgroundTexture(this, textureKey, scene3D, texPath));
    }

    /**
     * Static bridge for applying an undo or redo snapshot lens.
     */
    public static void applyCinemaLensRevoke(Edit3d edit3d, CinemaLens revokeCinemaLens){
        edit3d.applyCinemaLensRevokeBody(revokeCinemaLens);
    }

    /**
     * Applies an undo or redo lens: stops playback, hands editing and camera to the snapshot,
     * rebuilds the floor and resets subtitles. Unlike applyCinemaLensBody it sends no click
     * callback and does not reapply light data.
     */
    private void applyCinemaLensRevokeBody(CinemaLens revokeCinemaLens) {
        draft3D.getPiecesCinematic().stop();
        inputAppState.setEnabled(true);
        inputAppState.changeCinemaLens(revokeCinemaLens);
        log.info(" changeCinemaLens scene3d:" + revokeCinemaLens.getScene3D());
        changeCameraData(revokeCinemaLens.getCameraData());
        sceneAppState.changeFloor(revokeCinemaLens.getScene3D());
        sceneAppState.setEnabled(false);
        textAppState.reset();
    }

    /**
     * Makes a lens current: its events are rebuilt and enabled, the previous lens's events are
     * disabled, and the rest of the switch runs on the render thread.
     */
    public void changeCinemaLens(CinemaLens cinemaLensCurrent) {
        cinemaLensCurrent.refreshCinemaLensEvent(draft3D.getPiecesCinematic());
        // Switching lenses clears the undo and redo snapshots, so undo does not cross lens
        // changes.
        draft3D.clearRevokeData();

        // For example, selecting the lens at index 3 enables its events and disables those of
        // index 2; the first lens has no previous lens.
        cinemaLensCurrent.setEnableEvent(true);
        int preIndex = cinemaLensCurrent.getIndex()-1;
        CinemaLens preCinemaLens = draft3D.findCinemaLensByIndex(preIndex);
        if(preCinemaLens!=null){
            log.info("选中的分镜有前一个分镜，index："+preIndex);
            preCinemaLens.setEnableEvent(false);
        }
        // Mode 0 is the normal switch; changeCinemaLensRevoke queues the same task with mode 1.
        enqueue(new CinemaLensTask(Edit3d.this, cinemaLensCurrent, 0));
    }

    public static void applyCinemaLens(Edit3d edit3d, CinemaLens cinemaLens) {
         edit3d.applyCinemaLensBody(cinemaLens);
    }

    /**
     * Render-thread part of a lens switch: stops playback, gives input and camera to the lens,
     * rebuilds the floor, notifies the host, then reapplies lighting.
     */
    private void applyCinemaLensBody(CinemaLens cinemaLens) {
        draft3D.getPiecesCinematic().stop();
        inputAppState.setEnabled(true);
        inputAppState.changeCinemaLens(cinemaLens);
        log.info(" changeCinemaLens scene3d:" + cinemaLens.getScene3D());
        changeCameraData(cinemaLens.getCameraData());
        sceneAppState.changeFloor(cinemaLens.getScene3D());
        sceneAppState.setEnabled(false);
        if(editOnActionListener!=null){
            editOnActionListener.onCinemaClick(cinemaLens);
        }

        // Draft-wide light data wins; a lens's own light data is used only when no global data was
        // set.
        LightData lightData = draft3D.getGlobalLightData();
        if (lightData == null) {
            lightData=cinemaLens.getLightData();
        }
        if(skyDome!=null){
            skyDome.setDayAlpha(lightData.getSkyAlpha());
        }
        lightAppState.changLightData(lightData);
    }

    /**
     * Static bridge for the render-thread task queued by addRoleAsyncBody.
     */
    public static void addRoleAtPosition(Edit3d edit3d,CinemaLens cinemaLens,Role3D role3D,Vector3f position) {
        edit3d.addRoleBody(cinemaLens, role3D,position);
    }

    /**
     * Saves an undo snapshot before changing the lens, then adds the role and makes it editable.
     */
    private void addRoleBody(CinemaLens cinemaLens, Role3D role3D,Vector3f position) {
        saveRevokeAndRefreshUI(cinemaLens);
        // A role whose spatial is already in memory is reused instead of loading again, and then
        // the position argument is not applied.
        if (role3D.getSpatial() == null) {
            role3D.loadFromPath(assetManager,position);
        } else {
            log.info("发现内存中有可复用的模型");
        }
        cinemaLens.addRole(role3D);
        inputAppState.addCanEditRole(role3D);
        if (editOnActionListener != null) {
            editOnActionListener.onAddedRole(role3D);
        }
    }
    /**
     * Shifts each newly added role or prop 0.1 units along x so successive additions do not
     * overlap; it only grows, so the fifth addition sits 0.4 units to the right of the focus
     * point.
     */
    float cursor = 0;
    public static Unit addRoleAsync(Edit3d edit3d, CinemaLens cinemaLens, Role3D role3D) {
        return edit3d.addRoleAsyncBody(cinemaLens, role3D);
    }

    /**
     * Places the new role at the camera focus point, or at the origin before the camera exists,
     * with y forced to 0, and queues the add on the render thread.
     */
    private Unit addRoleAsyncBody(CinemaLens cinemaLens, Role3D role3D) {
        Vector3f position;
        position = Vector3f.ZERO;
        if(chaseCameraAppState!=null){
            position = chaseCameraAppState.getFocusSpatialLocation();
        }
        // A new vector is built, so the shared Vector3f.ZERO and the focus location are not
        // changed.
        Vector3f position1 = new Vector3f(position.x+cursor, 0f, position.z);
        cursor+=0.1f;
        enqueue(() -> addRoleAtPosition(Edit3d.this, cinemaLens, role3D, position1));
        return null;
    }

    /**
     * Caps the draft at 40 entries in the role count list; further requests return silently. The
     * role object is built here and the add is posted through SchedulerCompanion.
     */
    public void changeRole(ThreeDimenMaterial threeDimenMaterial, CinemaLens cinemaLens) {
        if (draft3D.getAllRole3dNumList() != null && draft3D.getAllRole3dNumList().size() >= 40) {
            return;
        }
        Role3D role3D = Role3D.generateRole3D(threeDimenMaterial);
        SchedulerCompanion.post(() -> addRoleAsync(this, cinemaLens, role3D));
    }

    public static void clearSceneChildren(Edit3d edit3d) {
        edit3d.clearSceneChildrenBody();
    }

    private void clearSceneChildrenBody() {
        sceneAppState.detachAllChildren();
    }

    /**
     * Replaces a lens scene. The old scene is cleared on the render thread; a lens with no roles
     * can take the new scene's first camera preset; then the lens events are refreshed and the
     * floor rebuilt.
     */
    public void changeScene(Scene3D scene3D, CinemaLens cinemaLens, boolean isChangeCamera) {
        // Both enqueued tasks run in order, so the old children are cleared before the new floor
        // is built.
        enqueue(() -> clearSceneChildren(this));
        Map<String, Role3D> role3DMap = cinemaLens.getAddedRoleMap();
        // The camera preset is adopted only when the lens has no roles, the caller asks for it and
        // the scene has at least one preset; the old camera events are cleaned up first.
        if((role3DMap==null || role3DMap.size()<=0 ) && isChangeCamera && scene3D.getSceneCameraDataList()!=null && scene3D.getSceneCameraDataList().size()>0){
            cinemaLens.getCameraData().cleanup(draft3D.getPiecesCinematic());
            CameraData cameraData = scene3D.getSceneCameraDataList().get(0);
            if(chaseCameraAppState!=null){
                chaseCameraAppState.setCameraData(cameraData);
            }
            cinemaLens.setCameraData(cameraData);
            cinemaLens.refreshCameraEvent(draft3D.getPiecesCinematic());
        }
        cinemaLens.refreshCinemaLensEvent(draft3D.getPiecesCinematic());
        enqueue(() -> resetAndChangeFloor(Edit3d.this, scene3D));
    }

    /**
     * Static bridges so the anonymous runnables can call the private render-thread methods.
     */
    public static void applyLightDataNow(Edit3d edit3d, LightData nextLightData) {
        edit3d.applyLightDataOnRenderer(nextLightData);
    }

    public static void applySubTitleFillColor(Edit3d edit3d, Integer color) {
        edit3d.applySubTitleFillColorToAll(color);
    }

    public static void applySubTitleFontStyleNow(Edit3d edit3d, long fontStyleId, String fontStylePath, String fontHttpUrl) {
        edit3d.applySubTitleFontStyleToAll(fontStyleId, fontStylePath, fontHttpUrl);
    }

    public static void applySubTitleTextStyleNow(Edit3d edit3d, SubtitleTextStyle textStyle) {
        edit3d.applySubTitleTextStyleToAll(textStyle);
    }

    /**
     * Applies new light data from any thread. The data is first limited to the render profile,
     * which changes the passed object, then stored as the draft's global light data; renderer
     * changes are queued.
     */
    public void applyLightData(LightData nextLightData) {
        if (nextLightData == null) {
            return;
        }
        LightEffectPreset.clampForProfile(nextLightData, renderQualityProfile);
        if (draft3D != null) {
            draft3D.applyGlobalLightData(nextLightData);
        }
        enqueue(new Runnable() {
            @Override
            public void run() {
                Edit3d.applyLightDataNow(Edit3d.this, nextLightData);
            }
        });
    }

    /**
     * Compares the old and new light data before replacing them, since changLightData overwrites
     * the old data. A resolution change rebuilds the shadow renderer, and initShadow attaches it
     * only when shadows are on, which also covers a switch change; otherwise a switch change alone
     * just attaches or detaches it.
     */
    private void applyLightDataOnRenderer(LightData nextLightData) {
        if(lightAppState==null){
            return;
        }
        LightData oldLightData = lightAppState.getLightData();
        // With no previous light data both flags are true, so the shadow renderer is rebuilt.
        boolean resolutionChanged = oldLightData == null
                || oldLightData.getShadowResolution() != nextLightData.getShadowResolution();
        boolean shadowSwitchChanged = oldLightData == null
                || oldLightData.isShadowOn() != nextLightData.isShadowOn();
        lightAppState.changLightData(nextLightData);
        if(skyDome!=null){
            skyDome.setDayAlpha(nextLightData.getSkyAlpha());
        }
        if (dlsr != null) {
            dlsr.setShadowIntensity(nextLightData.getShadowQuality() / 100.f);
        }
        // Example: old MEDIUM with shadows on, new HIGH with shadows off; the 1024 renderer is
        // removed and a 2048 one is built but not attached.
        if (resolutionChanged) {
            if (dlsr != null && shadowProcessorAttached) {
                viewPort.removeProcessor(dlsr);
                shadowProcessorAttached = false;
            }
            initShadow(lightAppState.getSun(), nextLightData);
        } else if (shadowSwitchChanged) {
            turnShadows(nextLightData.isShadowOn());
        }
    }

    /**
     * Uses the same 40-entry limit as changeRole, counted on the role count list, before building
     * and posting the prop.
     */
    public void changeProp(ThreeDimenMaterial threeDimenMaterial, CinemaLens cinemaLens) {
        if (draft3D.getAllRole3dNumList() != null && draft3D.getAllRole3dNumList().size() >= 40) {
            return;
        }

        Prop3D prop3D = Prop3D.generateProp3D(threeDimenMaterial);
        SchedulerCompanion.post(() -> addPropAsync(this, cinemaLens, prop3D));
    }

    /**
     * Light position changes are ignored until the light state exists.
     */
    public void setLightPosition(LightPosition lightPosition) {
        if(lightAppState!=null) {
            lightAppState.setLightPosition(lightPosition);
        }
    }

    public void setLightPosition(float x, float y, float z) {
        if(lightAppState!=null) {
            lightAppState.setLightPosition(x, y, z);
        }
    }

    /**
     * Scene editing and object editing are exclusive: scene mode enables only the scene state, and
     * leaving it restores input and the chase camera.
     */
    public void editScene(boolean isSceneMode,CinemaLens cinemaLens) {
        if (isSceneMode) {
            sceneAppState.setEnabled(true);
            inputAppState.setEnabled(false);
            chaseCameraAppState.setEnabled(false);
        } else {
            sceneAppState.setEnabled(false);
            inputAppState.setEnabled(true);
            chaseCameraAppState.setEnabled(true);
        }
    }

    /**
     * Returns the animation at once; the selection and playback on the chosen object happen on the
     * render thread. With nothing selected it returns null.
     */
    public Anim preViewAnim(Anim boneAnim) {
        log.info("preViewAnim anim inner:" + boneAnim.getAnimName());
        Normal3D normal3D = getCurrentSelectRole();
        if (normal3D == null) {
            return null;
        }
        enqueue(() -> setPreviewAnim(Edit3d.this, boneAnim, normal3D));
        return boneAnim;
    }

    /**
     * Marks the animation as selected at the ANIM level in the input state, then plays it on the
     * object.
     */
    private void setPreviewAnimBody(Anim boneAnim, Normal3D normal3D) {
        inputAppState.setCurrentSelectAnim(boneAnim, LevelOne.ANIM);
        normal3D.setCurrentBoneAnim(boneAnim);
    }

    public static void setPreviewAnim(Edit3d edit3d, Anim boneAnim, Normal3D normal3D) {
        edit3d.setPreviewAnimBody(boneAnim, normal3D);
    }

    /**
     * Queues path editing on the render thread and returns true regardless of the outcome.
     */
    public boolean animEditPath() {
        enqueue(new Runnable() {
            @Override
            public void run() {
                inputAppState.animEditPath();
            }
        });
        return true;
    }

    /**
     * Inserts the lens after preIndex, then takes the draft total time from the end of the last
     * lens and clears the selected animation.
     */
    public void addCinemaLens(CinemaLens cinemaLens, int preIndex) {
        if (draft3D != null) {
            draft3D.addCinemaLens(cinemaLens, preIndex);
            //更新总时长
            CinemaLens lastCinemaLens = draft3D.getLastCinemaLens();
            setTotalTime(lastCinemaLens.getEndTime());
            if(inputAppState!=null){
                inputAppState.setCurrentSelectAnim(null,LevelOne.ANIM);
            }
        }
    }

    /**
     * Removes a lens; on success all lens events are rebuilt because later lenses move in time,
     * the total time is recomputed, and the removed lens is cleaned up on the render thread.
     */
    public boolean deleteCinemaLens(CinemaLens cinemaLensDel) {
        if (draft3D == null) {
            return false;
        }
        boolean result = draft3D.removeCinemaLens(cinemaLensDel);

        if (result) {
            draft3D.refreshAllCinemaLensEvent();
            CinemaLens lastCinemaLens = draft3D.getLastCinemaLens();
            //更新总时长
            setTotalTime(lastCinemaLens.getEndTime());
            //卸载分镜资源
            enqueue(new Runnable() {
                @Override
                public void run() {
                    // The removed lens's events are taken out of the cinematic only on the render
                    // thread, after the lens has left the draft.
                    cinemaLensDel.cleanup(draft3D.getPiecesCinematic());
                }
            });

        }
        return result;
    }

    /**
     * Rebuilds all events of the snapshot lens before queueing the switch in mode 1.
     */
    public void changeCinemaLensRevoke(CinemaLens cinemaLens) {
        cinemaLens.refreshAllEvent(draft3D.getPiecesCinematic(),draft3D);
        enqueue(new CinemaLensTask(Edit3d.this, cinemaLens, 1));
    }

    /**
     * Returns cinematic time once a draft exists; before that it gives 0.
     */
    public float getCurrentTime() {
        if(draft3D!=null){
            return draft3D.getPiecesCinematic().getTime();
        }
        return 0;
    }

    /**
     * Updates the light state's flag, then attaches or detaches the shadow renderer only when its
     * state differs from the request, so repeated calls are harmless.
     */
    public void turnShadows(boolean enabled) {
        if(lightAppState!=null) {
            lightAppState.shadowOn(enabled);
        }
        if (dlsr == null) {
            return;
        }
        if (enabled && !shadowProcessorAttached) {
            viewPort.addProcessor(dlsr);
            shadowProcessorAttached = true;
        } else if (!enabled && shadowProcessorAttached) {
            viewPort.removeProcessor(dlsr);
            shadowProcessorAttached = false;
        }
    }

    /**
     * Colour changes are dropped until the light state exists.
     */
    public void setLightColor(Integer color) {
        if(lightAppState!=null) {
            lightAppState.setLightColor(color);
       }
    }

    /**
     * Values outside 0 to 100 are logged and still forwarded to the light state.
     */
    public void setLightStrength(int light) {
        if(light<0 ||light>100){
            log.error("light Strength 只接收0-100");
        }
        if(lightAppState!=null) {
            lightAppState.lightStrength(light);
        }
    }

    /**
     * Selection reset runs on the render thread, where input state is used.
     */
    public void reset() {
        enqueue(new Runnable() {
            @Override
            public void run() {
                inputAppState.reset();
            }
        });
    }

    /**
     * Static bridge posted by changeProp.
     */
    public static Unit addPropAsync(Edit3d edit3d, CinemaLens cinemaLens, Prop3D prop3D) {
        return edit3d.addPropBody(cinemaLens, prop3D);
    }

    /**
     * Adds a prop at the focus point shifted by cursor: it saves an undo snapshot, adds the prop
     * to the lens and registers its stay events before the model exists, then loads the model and
     * makes it editable on the render thread.
     */
    private Unit addPropBody(CinemaLens cinemaLens, Prop3D prop3D) {
        Vector3f position;
        position = Vector3f.ZERO;
        if(chaseCameraAppState!=null){
            position = chaseCameraAppState.getFocusSpatialLocation();
        }
        Vector3f position1 = new Vector3f(position.x+cursor, 0f, position.z);
        cursor+=0.1f;
        saveRevokeAndRefreshUI(cinemaLens);
        cinemaLens.addProp(prop3D);
        // The stay events attach and detach the prop under the prop root over its time range in
        // the cinematic.
        prop3D.setStay(draft3D.getPiecesCinematic(), cinemaLens, draft3D.getPropRootNode());
        enqueue(new Runnable() {
            @Override
            public void run() {
                prop3D.loadFromPath(assetManager,position1, false);
                inputAppState.addCanEditProp(prop3D);
                if (editOnActionListener != null) {
                    editOnActionListener.onAddedProp(prop3D);
                }
            }
        });
        return null;
    }

    public void addSubTitleAnim(SubTitles.TextAnimType animType) {
    }

    /**
     * Adds a 5-second typing subtitle in the current style. It returns -1 before the draft and
     * text state exist and the lens result when it is 0 or less; otherwise it builds the text on
     * the render thread, selects it and returns 1.0.
     */
    public float addSubTitles(CinemaLens cinemaLens, String subtitles) {
        if(draft3D==null ||textAppState == null){
            return -1;
        }
        // The undo snapshot is saved before the new subtitle is added.
        saveRevokeAndRefreshUI(cinemaLens);
        SubTitles subTitles = new SubTitles();
        subTitles.setText(subtitles);
        subTitles.setTextAnimType(SubTitles.TextAnimType.TYPING);
        subTitles.applyTextStyle(currentSubTitleTextStyle);
        subTitles.setTime(5f);
        // The lens places the subtitle in the cinematic; a result of 0 or less means nothing was
        // added, so no text is built.
        final float leaveTime = cinemaLens.addSubTitle(draft3D.getPiecesCinematic(), subTitles, draft3D.getTextRootNode());
        if(leaveTime<=0){
            return leaveTime;
        }


        enqueue(new Runnable() {
            @Override
            public void run() {
                subTitles.initText3DContainer(assetManager, (int) (18 * dm.density), cam);
                log.info(" addSubTitles leaveTime:" + leaveTime);
                textAppState.setCurrentSubtitles(subTitles);
                if (editOnActionListener != null) {
                    editOnActionListener.onSubTitleChange();
                }
            }
        });

        return 1.0f;
    }

    /**
     * Colour changes are ignored until the text state exists, then applied on the render thread to
     * every subtitle.
     */
    public void setSubTitleColor(Integer color) {
       if(textAppState==null){
           return;
       }
       enqueue(new Runnable() {
           @Override
           public void run() {
               Edit3d.applySubTitleFillColor(Edit3d.this, color);
           }
       });
    }

    /**
     * An empty local font path is replaced by the bundled default font before the change is queued
     * for all subtitles.
     */
    public void setSubTitleStyle(long styleId, String subFontLocalUrl, String subFontHttpUrl, CinemaLens cinemaLens) {
        log.info(" 加载字体本地路径："+subFontLocalUrl+" id:"+styleId+" url:"+subFontHttpUrl);
        if(subFontLocalUrl.isEmpty()){
            subFontLocalUrl = "font/default_copy.ttf";
        }
        final String fontLocalUrl =subFontLocalUrl;
        if(textAppState==null){
            return;
        }
       enqueue(new Runnable() {
           @Override
           public void run() {
               Edit3d.applySubTitleFontStyleNow(Edit3d.this, styleId, fontLocalUrl, subFontHttpUrl);
           }
       });
    }

    /**
     * Queues a full text style change for every subtitle and for subtitles created later.
     */
    public void setSubTitleTextStyle(SubtitleTextStyle textStyle) {
        if (textAppState == null) {
            return;
        }
        enqueue(new Runnable() {
            @Override
            public void run() {
                Edit3d.applySubTitleTextStyleNow(Edit3d.this, textStyle);
            }
        });
    }

    /**
     * Builds the current style again with the new fill colour and the old stroke and shadow
     * settings, so later subtitles use it too, then recolours every subtitle in every lens.
     * Without lenses only the text state's current subtitle is recoloured; null does nothing.
     */
    private void applySubTitleFillColorToAll(Integer color) {
        if (color == null) {
            return;
        }
        currentSubTitleTextStyle = new SubtitleTextStyle(
                color,
                currentSubTitleTextStyle.getStrokeEnabled(),
                currentSubTitleTextStyle.getStrokeArgb(),
                currentSubTitleTextStyle.getStrokeWidth(),
                currentSubTitleTextStyle.getShadowEnabled(),
                currentSubTitleTextStyle.getShadowArgb(),
                currentSubTitleTextStyle.getShadowOffsetX(),
                currentSubTitleTextStyle.getShadowOffsetY()
        ).normalized();
        if (draft3D == null || draft3D.getCinemaLensList() == null) {
            textAppState.updateTextColor(color);
            return;
        }
        for (CinemaLens cinemaLens : draft3D.getCinemaLensList()) {
            if (cinemaLens == null || cinemaLens.getSubTitlesList() == null) {
                continue;
            }
            for (SubTitles subTitles : cinemaLens.getSubTitlesList()) {
                SubtitleStyleController.updateFillColor(subTitles, color);
            }
        }
        // The current subtitle is attached to the HUD again so the change is visible.
        textAppState.attachCurrentSubtitleToHud();
    }

    /**
     * Stores the normalised style for new subtitles and applies the style as given to every
     * subtitle in every lens; null does nothing.
     */
    private void applySubTitleTextStyleToAll(SubtitleTextStyle textStyle) {
        if (textStyle == null) {
            return;
        }
        currentSubTitleTextStyle = textStyle.normalized();
        if (draft3D == null || draft3D.getCinemaLensList() == null) {
            textAppState.updateTextStyle(textStyle);
            return;
        }
        for (CinemaLens cinemaLens : draft3D.getCinemaLensList()) {
            if (cinemaLens == null || cinemaLens.getSubTitlesList() == null) {
                continue;
            }
            for (SubTitles subTitles : cinemaLens.getSubTitlesList()) {
                SubtitleStyleController.applyStyle(subTitles, textStyle);
            }
        }
        textAppState.attachCurrentSubtitleToHud();
    }

    /**
     * Rebuilds one subtitle's text with a new font. Old text children are detached first so the
     * new text does not stack on the old one; the font id, path and URL are stored on the
     * subtitle.
     */
    private void applySubTitleFontStyle(SubTitles subTitles, long styleId, String subFontLocalUrl, String subFontHttpUrl) {
        if (subTitles == null) {
            return;
        }
        if (subTitles.getNodeSubTitleRoot() != null) {
            subTitles.getNodeSubTitleRoot().detachAllChildren();
        }
        // The container is rebuilt at the same density-scaled size as elsewhere, now with the
        // given font file.
        subTitles.initText3DContainer(assetManager, (int) (18 * dm.density), cam, subFontLocalUrl);
        subTitles.setFontStyleId(styleId);
        subTitles.setFontStylePath(subFontLocalUrl);
        subTitles.setFontHttpUrl(subFontHttpUrl);
        subTitles.refreshHudTextLayer();
    }

    /**
     * Applies the font to every subtitle in every lens, or only to the current subtitle when no
     * lens list exists, and then shows the current one again.
     */
    private void applySubTitleFontStyleToAll(long styleId, String subFontLocalUrl, String subFontHttpUrl) {
        if (draft3D == null || draft3D.getCinemaLensList() == null) {
            applySubTitleFontStyle(textAppState.getCurrentSubtitles(), styleId, subFontLocalUrl, subFontHttpUrl);
            textAppState.attachCurrentSubtitleToHud();
            return;
        }
        for (CinemaLens cinemaLens : draft3D.getCinemaLensList()) {
            if (cinemaLens == null || cinemaLens.getSubTitlesList() == null) {
                continue;
            }
            for (SubTitles subTitles : cinemaLens.getSubTitlesList()) {
                applySubTitleFontStyle(subTitles, styleId, subFontLocalUrl, subFontHttpUrl);
            }
        }
        textAppState.attachCurrentSubtitleToHud();
    }

    /**
     * Changes only the end time of one subtitle event by index; the lens reports whether it was
     * applied.
     */
    public boolean updateSubTitleEvent(CinemaLens cinemaLens,int subTitleIndex,  float newEndTime) {
        return cinemaLens.modifySubTitleEvent(draft3D.getPiecesCinematic(), subTitleIndex, newEndTime);
    }

    public void updateSubTitleEvent(CinemaLens cinemaLens,int subTitleIndex,  float newStartTime, float newEndTime) {
        cinemaLens.modifySubTitleEvent(draft3D.getPiecesCinematic(), subTitleIndex, newStartTime, newEndTime);
    }

    /**
     * The undo snapshot is saved before deleting, even when the delete then fails; the text state
     * is updated on the render thread only on success.
     */
    public boolean deleteSelectSubtitle(CinemaLens cinemaLens, int index) {
        saveRevokeAndRefreshUI(cinemaLens);
        boolean delete = cinemaLens.deleteSubTitle(draft3D.getPiecesCinematic(), index);
        if (delete) {
            enqueue(new Runnable() {
                @Override
                public void run() {
                    textAppState.deleteSelect(cinemaLens);
                }
            });
        }
        return delete;
    }

    /**
     * Replaces the cinematic listener, including the edit listener from simpleInitApp.
     */
    public void setCinemaListener(CinematicEventListener cinematicEventListener) {
        if (draft3D != null) {
            draft3D.getPiecesCinematic().setCinematicEventListener(cinematicEventListener);
        }
    }


    /**
     * Ends recording: playback audio is turned back on in every case, and the recorder is detached
     * and the saved mode restored only if a recorder is attached.
     */
    public void stopRecode() {
        CinematicRuntimeAudioPolicy.setPlaybackAudioEnabled(true);
        if (piecesVideoRecoder != null && stateManager.hasState(piecesVideoRecoder)) {
            stateManager.detach(piecesVideoRecoder);
            GLOBAL_STATE = stateBeforeRecode;
        }
    }

    /**
     * Records the whole draft to video. It enables events of all lenses, adds the watermark on
     * request, replaces any previous recorder, switches to global mode and starts playback from 0
     * to the total time.
     */
    public void startRecode(VideoRecorderListener videoRecorderListener, int width, int height,
                            PiecesVideoRecodeFileResolver resolver, int frameRate, boolean isPlayWords, boolean generated) {

        log.info("startRecode wRatio:"+ width);
        if (null == draft3D.getPiecesCinematic()) {
            return;
        }
        // Events of every lens are enabled so the recording covers the whole timeline.
        draft3D.setEnableEvent(true);
        if(isPlayWords){
            addPicture(width, height);
        }
        if (stateManager.hasState(piecesVideoRecoder)) {
            stateManager.detach(piecesVideoRecoder);
        }
        // The recorder gets the draft total time, a fixed value of 6, the file resolver and the
        // frame rate.
        piecesVideoRecoder = new PiecesVideoRecoder(
                draft3D.getTotalTime(),
                6,
                resolver,
                frameRate);
        piecesVideoRecoder.setAiGeneratedContentLabel(generated);
        stateManager.attach(piecesVideoRecoder);

        // The mode is saved before switching so stopRecode can restore it.
        stateBeforeRecode = GLOBAL_STATE;
        GLOBAL_STATE =    GLOBAL_PREVIEW;
        // isCinema false also turns playback audio off through CinematicRuntimeAudioPolicy.
        preview(false, 0, draft3D.getTotalTime());
        piecesVideoRecoder.setVideoRecoderListener(videoRecorderListener);
    }

    public float getTotalTime() {
        return draft3D.getTotalTime();
    }

    /**
     * The host is told only when the draft accepts the new total time.
     */
    public void setTotalTime(float totalTime) {
        log.info("setTotalTime:" + totalTime);
        if (draft3D.alertTotalTime(totalTime) && editOnActionListener != null) {
            editOnActionListener.onTotalTimeChange(totalTime);
        }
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

    /**
     * Releases engine resources after super.destroy: draft resources, the light probe, cached
     * models for this asset manager, renderer objects and the asset cache; the GC calls only
     * request collection.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (draft3D != null) {
            draft3D.cleanup();
        }
        if (rootNode != null) {
            rootNode.removeLight(lightProbe);
            lightProbe = null;
        }
        Model3DCache.getInstance().clearForAssetManager(assetManager);
        if(getRenderer()!=null){
            getRenderer().cleanup();
        }
        if(assetManager!=null){
            assetManager.clearCache();
        }
        System.gc();
        System.gc();
        System.gc();
        System.gc();
        log.info("destroy destroy destroy ");
    }

    /**
     * Plays the cinematic from startTime to stopTime. The cinema flag and audio policy change on
     * the calling thread; input preview and camera playback start on the render thread, which
     * needs inputAppState and the chase camera to exist.
     */
    public void preview(boolean isCinema, float startTime, float stopTime) {
        log.info(" preview");
        if (draft3D == null) {
            return;
        }
        PiecesCinematic piecesCinematicTemp = draft3D.getPiecesCinematic();
        if (piecesCinematicTemp == null) {
            return;
        }
        final PiecesCinematic piecesCinematic = piecesCinematicTemp;
        IS_CINEMA = isCinema;
        CinematicRuntimeAudioPolicy.setPlaybackAudioEnabled(isCinema);
            enqueue(new Runnable() {
                @Override
                public void run() {
                    inputAppState.preview();
                    chaseCameraAppState.setEnabled(false);
                    piecesCinematic.playMoveCamera(viewPort,startTime, stopTime);
                }
            });
    }

    public CameraAppState getChaseCameraAppState() {
        return chaseCameraAppState;
    }

    /**
     * Detaches and cleans up the screenshot state only if it is attached.
     */
    public void releaseScreenshot() {
        if (stateManager.hasState(screenshotAppState)) {
            stateManager.detach(screenshotAppState);
            screenshotAppState.cleanup();
        }
    }

    public Geometry getFloor() {
        return floor;
    }

    /**
     * Deletes the selected role or prop: it saves an undo snapshot, removes the object from the
     * draft pool and lens events, and returns that result before the spatial is removed on the
     * render thread. Nothing is selected means false.
     */
    public boolean deleteSelect(CinemaLens cinemaLens) {
        Normal3D normal3D = getCurrentSelectRole();
        if (normal3D == null) {
            return false;
        }
        saveRevokeAndRefreshUI(cinemaLens);
        draft3D.deleteRolePool(normal3D);
        // The last argument tells the lens whether to delete a role or a prop.
        boolean result = cinemaLens.deleteRole(draft3D.getPiecesCinematic(),
                normal3D.getRoleName(), normal3D instanceof Role3D);
        enqueue(new Runnable() {
            @Override
            public void run() {
                normal3D.getSpatial().removeFromParent();
                normal3D.setSpatial(null);
                inputAppState.reset();
                if (editOnActionListener != null) {
                    editOnActionListener.onDeleteNormal3d(normal3D);
                }
            }
        });
        return result;
    }

    /**
     * Undo: with a saved snapshot for this lens, the current lens's events are cleared and the
     * snapshot becomes current.
     */
    public void revoked(CinemaLens cinemaLens) {
        CinemaLens revokeCinemaLens = draft3D.obtainRevokeCinemaLens(cinemaLens);
        if(revokeCinemaLens!=null){
            cinemaLens.cleanUpEvent(draft3D.getPiecesCinematic());
            changeCinemaLensRevoke(revokeCinemaLens);
            if (editOnActionListener != null) {
                editOnActionListener.onRevoked(revokeCinemaLens);
            }
        }
    }

    /**
     * Saves a copy of the lens to undo to, then tells the host so it can update its undo controls.
     */
    public void saveRevokeAndRefreshUI(CinemaLens cinemaLens) {
        draft3D.saveRevokeCinemaLens(cinemaLens);

        if (editOnActionListener != null) {
            editOnActionListener.onSaveRevokedCinemaLens(cinemaLens);
        }
    }

    /**
     * Redo, symmetric to revoked.
     */
    public void unRevoked(CinemaLens revokedLens) {
        CinemaLens unRevokeCinemaLens = draft3D.obtainUnRevokeCinemaLens(revokedLens);
        if(unRevokeCinemaLens!=null){
            revokedLens.cleanUpEvent(draft3D.getPiecesCinematic());
            changeCinemaLensRevoke(unRevokeCinemaLens);
            if (editOnActionListener != null) {
                editOnActionListener.onUnRevoked(unRevokeCinemaLens);
            }
        }
    }

    /**
     * Sets the stay range of the selected prop. Shorter than the entry and exit animations
     * together, the length is raised to their total so both stay whole, and the start is placed
     * from them. For example, 1 s in at 2 s and 1 s out ending at 6 s give minimum 2; time 1.5
     * from start 3 gives length 2 starting at 4, from start 1 it starts at 2. Otherwise start and
     * length are used as given.
     */
    public void modifyPropStay(CinemaLens cinemaLens,  float startTime, float time) {
        Normal3D normal3D = getCurrentSelectRole();
        if (normal3D == null) {
            return ;
        }

        if (normal3D instanceof Prop3D) {
            Prop3D prop3D = (Prop3D) normal3D;
            log.info(" modifyPropStay ");
            AnimBase animBaseIn = prop3D.getAnimBaseIn();
            AnimBase animBaseOut = prop3D.getAnimBaseOut();
            float minTime = 0;
            if(animBaseIn!=null){
                minTime+=animBaseIn.getTotalTime();
            }
            if(animBaseOut!=null){
                minTime+=animBaseOut.getTotalTime();
            }
            if(time<minTime){
                if(animBaseIn!=null){
                    if(animBaseOut!=null){
                        if(startTime>animBaseIn.getStartTime()){
                            prop3D.setTotalTime(minTime);
                            prop3D.setAddTime(animBaseOut.getEndTime()-minTime);
                        }else {
                            prop3D.setTotalTime(minTime);
                            prop3D.setAddTime(animBaseIn.getStartTime());
                        }
                    }else {
                        // With only an entry animation the length becomes its duration and the
                        // start either keeps the current end or moves to the entry start.
                        if(startTime>animBaseIn.getStartTime()){
                            prop3D.setAddTime(prop3D.getEndTime()-animBaseIn.getTotalTime());
                        }else {
                            prop3D.setAddTime(animBaseIn.getStartTime());
                        }
                        prop3D.setTotalTime(animBaseIn.getTotalTime());
                    }

                }else {
                    // With only an exit animation the length becomes its duration; the start moves
                    // to the exit start only when the requested end reaches the exit end,
                    // otherwise it stays as before.
                    if(animBaseOut!=null){
                        if(startTime+time<animBaseOut.getEndTime()){
                        }else {
                            prop3D.setAddTime(animBaseOut.getStartTime());
                        }
                        prop3D.setTotalTime(animBaseOut.getTotalTime());
                    }
                }
            }else {
                prop3D.setAddTime(startTime);
                prop3D.setTotalTime(time);
            }

            // After the times change, animation times and the cinematic events for animations and
            // stay are rebuilt for this lens.
            prop3D.refreshAllAnimTimeByStay(cinemaLens);
            prop3D.modifyAllAnimBaseEvent(draft3D.getPiecesCinematic(), cinemaLens);
            prop3D.modifyAddRemoveEvent(draft3D.getPiecesCinematic(),draft3D.getPropRootNode(), cinemaLens);
            if (editOnActionListener != null) {
                editOnActionListener.onAddedAnimByProp(prop3D);
            }
        }
    }

    /**
     * Changes the timing of one animation on a selected prop; any other selection returns null.
     */
    public AnimBase modifyPropAnim(CinemaLens cinemaLens,  int dropId, float startTime, float time) {
        log.info("modifyPropAnim animId:" + dropId + "  newStartTime:" + startTime+" NEW TIME:"+time);
        Normal3D normal3D = getCurrentSelectRole();
        if (normal3D instanceof Prop3D) {
            Prop3D prop3D = (Prop3D) normal3D;
            AnimBase animBase = cinemaLens.modifyAnim(draft3D.getPiecesCinematic(),draft3D, prop3D,dropId,startTime, time);
            if (editOnActionListener != null) {
                editOnActionListener.onAddedAnimByProp(prop3D);
            }
            return animBase;
        }
        return null;
    }

    /**
     * Sets the entry and exit animations of a prop after saving an undo snapshot. An existing
     * animation of the same type is kept; a different type is replaced and its old events cleaned
     * up; a missing one is built. buildAnim may give null, which is passed on as no animation.
     */
    public void addBaseAnimToProp(CinemaLens cinemaLens, Prop3D prop3D, AnimBase.PropAnimType animIn, String animInName, AnimBase.PropAnimType animOut, String animOutName) {
        saveRevokeAndRefreshUI(cinemaLens);
        AnimBase animBaseIn = prop3D.getAnimBaseIn();
        AnimBase animBaseOut = prop3D.getAnimBaseOut();
        if(animBaseIn!=null){
            if(animIn != animBaseIn.getAnimType()){
                AnimBase animBase = AnimBase.buildAnim(animIn, prop3D, cinemaLens,cam.getWidth(),cam.getHeight());
                if(animBase!=null){
                    animBase.setAnimName(animInName);
                }
                animBaseIn.cleanup(draft3D.getPiecesCinematic());
                animBaseIn = animBase;
            }
        }else {
            animBaseIn = AnimBase.buildAnim(animIn, prop3D, cinemaLens,cam.getWidth(),cam.getHeight());
            if(animBaseIn!=null){
                animBaseIn.setAnimName(animInName);
            }
        }
        if(animBaseOut!=null){
            if(animOut != animBaseOut.getAnimType()){
                AnimBase animBase = AnimBase.buildAnim(animOut, prop3D, cinemaLens, cam.getWidth(),cam.getHeight());
                if(animBase!=null){
                    animBase.setAnimName(animOutName);
                }
                animBaseOut.cleanup(draft3D.getPiecesCinematic());
                animBaseOut = animBase;
            }
        }else {
            animBaseOut = AnimBase.buildAnim(animOut, prop3D, cinemaLens,cam.getWidth(),cam.getHeight());
            if(animBaseOut!=null){
                animBaseOut.setAnimName(animOutName);
            }
        }

        // The lens registers both animations in the cinematic.
        cinemaLens.addAnimToProp(draft3D.getPiecesCinematic(),prop3D, animBaseIn, animBaseOut, cinemaLens);
        if (editOnActionListener != null) {
            editOnActionListener.onAddedAnimByProp(prop3D);
        }
    }

    /**
     * Leaves path editing on the render thread.
     */
    public void animEditExit() {
        enqueue(new Runnable() {
            @Override
            public void run() {
                inputAppState.animEditPathExit();
            }
        });
    }

    /**
     * Updates shadow intensity right away; for example 80 gives 0.8.
     */
    public void changeShadowQuality(int shadowQuality) {
        if (dlsr != null) {
            dlsr.setShadowIntensity(shadowQuality / 100.f);
        }
        if(lightAppState!=null) {
            lightAppState.setShadowQuality(shadowQuality);
        }
    }

    /**
     * Changes shadow resolution in the light state's data, which may be lowered by the profile
     * limit, then rebuilds the shadow renderer after removing the old one.
     */
    public void changeShadowResolution(ShadowResolution resolution) {
        if (lightAppState == null) {
            return;
        }
        LightData lightData = lightAppState.getLightData();
        lightData.setShadowResolution(resolution);
        LightEffectPreset.clampForProfile(lightData, renderQualityProfile);
        if (dlsr != null && shadowProcessorAttached) {
            viewPort.removeProcessor(dlsr);
            shadowProcessorAttached = false;
        }
        initShadow(lightAppState.getSun(), lightData);
        log.info("Edit3d shadow resolution changed profile:" + renderQualityProfile.getLogName()
                + " resolution:" + lightData.getShadowResolution()
                + " mapSize:" + shadowMapSize);
    }

    public void changeCameraModel(EditModel editModel) {
        if(chaseCameraAppState!=null) {
            chaseCameraAppState.setEditModel(editModel);
        }
    }

    /**
     * Returns the editor to scene-build mode: the camera key point and effect selection are
     * cleared, the camera and input enabled and scene editing disabled; the reset and stop of the
     * cinematic run on the render thread.
     */
    public void resetAndStopCinematic(CinemaLens cinemaLens) {
        if(chaseCameraAppState!=null) {
            chaseCameraAppState.setCurrentKeyPoint(null);
            chaseCameraAppState.setCurrentSelectEffect(null);
            chaseCameraAppState.setEditModel(EditModel.SceneBuild);
            chaseCameraAppState.setEnabled(true);
        }
        if(sceneAppState!=null){
            sceneAppState.setEnabled(false);
        }
        if(inputAppState!=null) {
            inputAppState.setEnabled(true);
            enqueue(new Runnable() {
                @Override
                public void run() {
                    inputAppState.reset();
                    draft3D.getPiecesCinematic().stop();
                }
            });
        }
    }

    public void updateCameraEffect(int index, CinemaLens cinemaLens, CameraEffect cameraEffect) {
    }

    /**
     * Converts a percentage into the dome's day alpha, for example 70 to 0.7, and stores it in the
     * light data; both the sky dome and light state must exist.
     */
    public void setSkyLight(int skyLightStrength) {
        if(skyDome!=null && lightAppState!=null){
            float skyAlpha = skyLightStrength/100.f;
            log.info(" setSkyLight :"+skyLightStrength+ lightAppState.getLightData());
            lightAppState.getLightData().setSkyAlpha(skyAlpha);
            skyDome.setDayAlpha(skyAlpha);
        }
    }

    /**
     * The cinematic is deactivated before the chase camera takes control, so cinematic camera
     * events do not move the camera.
     */
    public void changeCameraData(CameraData cameraData) {
        log.info(" changeCameraData:" + cameraData);
        if(chaseCameraAppState==null){
            return;
        }
        draft3D.getPiecesCinematic().active(false);
        chaseCameraAppState.setEnabled(true);
        this.chaseCameraAppState.setCameraData(cameraData);
    }

    /**
     * Selects a prop for editing only when it is loaded and attached to a parent; returns true
     * once the selection is queued, false otherwise.
     */
    public boolean  setCurrentSelectProp(CinemaLens cinemaLens, Prop3D prop3D, Anim anim) {
        if(prop3D==null){
            return false;
        }
        if(inputAppState==null){
            return false;
        }
        if(prop3D.getSpatial()==null){
            //未加载到模型资源
            return false;
        }
        if(prop3D.getSpatial().getParent()==null){
            //未放置到场景
            return false;
        }
        enqueue(new Runnable() {
            @Override
            public void run() {

                inputAppState.setCurrentSelectProp(prop3D);
                if (anim != null) {
                    log.info( " setCurrentSelectRole:" + anim.getAnimName());
                    inputAppState.setCurrentSelectAnim(anim, LevelOne.ANIM_PROP);
                }
            }
        });
        return true;
    }

    public void setCurrentSelectRole(CinemaLens cinemaLens, Role3D role3D) {
        setCurrentSelectRole(cinemaLens, role3D, null);
    }

    /**
     * Selects a role and optionally an animation; unlike props it only requires a loaded spatial,
     * not a parent.
     */
    public void setCurrentSelectRole(CinemaLens cinemaLens, Role3D role3D, Anim anim) {
        if (role3D == null) {
            return ;
        }
        if(inputAppState==null){
            return;
        }
        if(role3D.getSpatial()==null){
            //未加载到模型资源
            return;
        }
        enqueue(new Runnable() {
            @Override
            public void run() {

                inputAppState.setCurrentSelectRole(role3D);
                if (anim != null) {
                    inputAppState.setCurrentSelectAnim(anim, LevelOne.ANIM);
                }
            }
        });
    }


    public void setCurrentSelectSubTitle(SubTitles newSubtitles) {
        if(textAppState!=null) {
            enqueue(new Runnable() {
                @Override
                public void run() {
                    textAppState.setCurrentSubtitles( newSubtitles);
                }
            });
        }
    }

    /**
     * Returns null when no chase camera exists.
     */
    public KeyPoint deleteCameraKeyPoint() {
        KeyPoint keyPoint = null;
        if(chaseCameraAppState!=null) {
            keyPoint = chaseCameraAppState.deleteCurrentKeyPoint();
        }
        return keyPoint;
    }

    /**
     * Throws before initialisation, so methods that call it, such as preViewAnim and deleteSelect,
     * must not run before the app states exist.
     */
    public Normal3D getCurrentSelectRole() {
        if(inputAppState==null){
            throw  new IllegalArgumentException("edit3d is not init");
        }
         return inputAppState.getCurrentSelectRole();
    }

    public Anim getCurrentSelectAnim() {
        if(inputAppState==null){
            return null;
        }
        return inputAppState.getCurrentSelectAnim();
    }

    public SubTitles getCurrentSelectSubtitle() {
        return textAppState!=null? textAppState.getCurrentSubtitles():null;
    }

    /**
     * A null profile keeps the current one; the profile is read at init and when light data is
     * limited.
     */
    public void setRenderQualityProfile(RenderQualityProfile renderQualityProfile) {
        if (renderQualityProfile != null) {
            this.renderQualityProfile = renderQualityProfile;
        }
    }

    /**
     * Replaces the sky from a material unless the draft already has a sky with the same id.
     * Loading runs on a new thread; only attaching the loaded sky runs on the render thread.
     */
    public void changeSky(ThreeDimenMaterial threeDimenMaterial) {
        final long skyId = threeDimenMaterial.getThreeDimenMaterialInfoResp().getId();
        if (draft3D.getSky() != null && draft3D.getSky().getId() == skyId) {
            //同一个天空
            return;
        }
        final SkyRes skyRes = (SkyRes) threeDimenMaterial.getRes();
        log.info("changeSky:" + JSON.toJSONString(skyRes.getImgMap()) + "  type:" + skyRes.getType());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Sky loadSky = new Sky(skyRes.getType(), skyId, skyRes.getImgMap());
                loadSky.setmPack(JSON.toJSONString(threeDimenMaterial.getThreeDimenMaterialInfoResp()));
                Spatial skyNew = loadSky.loadFromPath(assetManager);
                // The draft records the new sky from the loading thread, before it is visible.
                draft3D.setSky(loadSky);
                enqueue(new Runnable() {
                    @Override
                    public void run() {
                        skyNode.attachChild(skyNew);
                    }
                });
            }
        }).start();
    }
    /**
     * False for drafts opened with the Draft3D constructor; read once in initAppState.
     */
    private boolean canInput = true;

    public Draft3D getDraft3D() {
        return draft3D;
    }


    /**
     * Stores the key point time relative to the current lens start; for example cinematic time
     * 12.5 in a lens starting at 10 gives 2.5.
     */
    public void addCameraKeyPoint(CameraEffect cameraEffect, KeyPoint keyPoint) {
        float endTime = getCurrentTime() - inputAppState.getCurrentCinemaLens().getStartTime();
        keyPoint.setTime(endTime);
        log.info(" addCameraKeyPoint time:" + keyPoint.getTime());
        cameraEffect.addKeyPoint(keyPoint);
        if (editOnActionListener != null) {
            editOnActionListener.onAddKeyPoint(keyPoint);
        }
    }

    /**
     * A FREE effect starts with one key point taken from the current camera target, rotations and
     * distance; the target translation is cloned so later camera moves do not change it. The lens
     * reports whether the effect was added.
     */
    public boolean addCameraEffect(CameraEffectType cameraEffectType, CinemaLens cinemaLens) {
        final CameraEffect cameraEffect = new CameraEffect();
        cameraEffect.setCameraEffectType(cameraEffectType);
        if (cameraEffectType == CameraEffectType.FREE) {
            ArrayList<KeyPoint> keyPointList = new ArrayList<>();
            KeyPoint keyPoint = new KeyPoint();
            keyPoint.setTranslation(chaseCameraAppState.getTarget().getWorldTranslation().clone());
            keyPoint.setVerticalRotation(chaseCameraAppState.getCameraData().getVerticalRotation());
            keyPoint.setHorizontalRotation(chaseCameraAppState.getCameraData().getHorizontalRotation());
            keyPoint.setDistance(chaseCameraAppState.getCameraData().getDistance());
            keyPointList.add(keyPoint);
            cameraEffect.setKeyPointList(keyPointList);
        }
        cameraEffect.initPathPoint(cameraEffectType);
        chaseCameraAppState.setCurrentSelectEffect(cameraEffect);
        return cinemaLens.addCameraEffect(cameraEffect, draft3D.getPiecesCinematic());
    }

    public GifExpression preViewGifAnim(File expressionFile,String expressionName, String gifUrl) {
        String[] files = expressionFile.list();
        GifExpression gifExpression = new GifExpression();
        gifExpression.setGeometryName("HEAD");
        gifExpression.setName(expressionName);
        ArrayList<String> urlList = new ArrayList<String>();
        for(String file : files){
            log.info("expressionFile:" + expressionFile.getAbsolutePath());
            log.info(" preViewGifAnim:"+file);
            urlList.add("expression"+ File.separator+ expressionFile.getName()+File.separator + file);
        }
        gifExpression.setTexPathList(urlList);
        gifExpression.setGifUrl(gifUrl);
        gifExpression.loadData(assetManager,false);
        return gifExpression;
    }

    public boolean deleteCameraEffect(int id, CinemaLens cinemaLens) {
        log.info(" deleteCameraEffect:"+id);
        return cinemaLens.deleteCameraEffect(id, draft3D.getPiecesCinematic());
    }

    /**
     * Changes one animation of the selected role on the render thread; other selections are
     * ignored.
     */
    public void modifyRoleAnim(CinemaLens cinemaLens,  int animId, float startTime, float time) {
        log.info("modifyRoleAnim animId:" + animId + "  newStartTime:" + startTime);
        Normal3D normal3D = getCurrentSelectRole();
        if (normal3D instanceof Role3D) {
            Role3D role3D = (Role3D) normal3D;
            enqueue(new Runnable() {
                @Override
                public void run() {
                    cinemaLens.modifyAnim(draft3D.getPiecesCinematic(), draft3D, role3D, animId, startTime, time);
                }
            });

        }
    }

    /**
     * Confirms the edited path on the render thread.
     */
    public void confirmAnimEditPath(CinemaLens cinemaLens) {
        enqueue(new Runnable() {
            @Override
            public void run() {
                inputAppState.confirmAnimPath();
            }
        });

    }

    public CameraData getCameraData() {
        return chaseCameraAppState.getCameraData();
    }

    /**
     * True only when an animation is currently selected.
     */
    public boolean isCanAnimEdit() {
        return inputAppState.getCurrentSelectAnim() != null;
    }

    /**
     * Confirms a previewed animation for the selected object. The edit mode goes back to scene
     * build even when cancelled, and index -333 deletes the expression instead. Roles either
     * replace the animation at index, append a body animation at the end, or stack an expression
     * on the selected animation; props take it as a bone animation covering its time. AI-guided
     * confirmation skips the undo snapshot.
     */
    public void confirmAnim(CinemaLens cinemaLens, Anim boneAnim, boolean isCancel, boolean isReplace, int index, boolean isAiGuide) {
        log.info("confirmAnim cancel+ "+isCancel);
        inputAppState.changeEditModel(EditModel.SceneBuild);
        if (isCancel) {
            return;
        }
        //表情界面的确认
        if (index == -333) {
            // Index -333 comes from the expression screen and means removing the expression of the
            // selected animation.
            deleteAnimExpression(cinemaLens);
            return;
        }

        Normal3D normal3D = getCurrentSelectRole();
        if (normal3D == null) {
            return;
        }
        if (normal3D instanceof Role3D) {
            Role3D role3D = (Role3D) normal3D;
            ((Role3D)normal3D).resetAnim(boneAnim.getAnimName());
            // Undo snapshots are saved only for user edits, not for AI-guided ones.
            if(!isAiGuide){
                saveRevokeAndRefreshUI(cinemaLens);
            }
            if (isReplace) {
                //替换动作
                cinemaLens.replaceAnim(draft3D, role3D, boneAnim, index);
                if(editOnActionListener!=null){
                    editOnActionListener.onReplaceAnimByRole();
                }
                enqueue(new Runnable() {
                    @Override
                    public void run() {
                        inputAppState.setCurrentSelectAnim(boneAnim, LevelOne.ANIM);
                    }
                });
            } else {
                // A body animation is appended after the role's last animation; for example the
                // last ending at 4.0 gives this one a start of 4.0 and its original length.
                if (!boneAnim.isExpression()) {
                    List<Anim> addedAnimList = role3D.getAddedAnims();
                    if(addedAnimList!=null && addedAnimList.size()>0){
                        Anim last = (Anim) EnumNames.getFromEnd(1, addedAnimList);
                        log.info("扩容前检查last："+last.getEndTime());
                        boneAnim.setAnimStartTime(last.getEndTime());
                    }
                    boneAnim.setAnimTime(boneAnim.getOriginalTime());
                    log.info(" anim.getEndTime():"+boneAnim.getEndTime()+" cinemaLens.getTotalTime():"+cinemaLens.getTotalTime());
                    // When the animation ends after the lens, the lens is lengthened to its end
                    // and the timeline counts as changed.
                    final boolean timelineStructureChanged = boneAnim.getEndTime() > cinemaLens.getTotalTime();
                    if (timelineStructureChanged) {
                        log.info("扩容前："+cinemaLens.getTotalTime());
                        cinemaLens.setTotalTime(boneAnim.getEndTime());
                        log.info("扩容 confirmAnim anim.getEndTime():"+boneAnim.getEndTime());
                    }
                    cinemaLens.addAnimToRoleNew(draft3D.getPiecesCinematic(), (Role3D) normal3D, boneAnim, draft3D.getRoleRootNode());
                    enqueue(new Runnable() {
                        @Override
                        public void run() {
                            inputAppState.setCurrentSelectAnim(boneAnim, LevelOne.ANIM);
                            // Whether all lens events are rebuilt is left to the planner, given
                            // whether the timeline structure changed.
                            if (StoryboardCinemaEventRefreshPlanner.shouldRebuildFullTimeline(
                                    StoryboardCinemaEventRefreshPlanner.planRoleActionRefresh(timelineStructureChanged))) {
                                draft3D.refreshAllCinemaLensEvent();
                            }
                            if(editOnActionListener!=null){
                                editOnActionListener.onAddedAnimByRole((Role3D) normal3D, boneAnim, cinemaLens);
                            }
                        }
                    });
                } else {
                    // An expression needs a selected animation to attach to; without one nothing
                    // is added.
                    Anim currentSelectAnim = inputAppState.getCurrentSelectAnim();
                    if (currentSelectAnim != null) {
                        //叠加表情
                        currentSelectAnim.addExpression(draft3D.getPiecesCinematic(), cinemaLens, role3D, boneAnim);
                        if(editOnActionListener!=null){
                            editOnActionListener.onAddedAnimByRole((Role3D) normal3D, boneAnim, cinemaLens);
                        }
                    }
                }
            }
        } else if (normal3D instanceof Prop3D) {
            Prop3D prop3D = (Prop3D) normal3D;
            // A prop's total time is set to the animation's length before the animation is
            // attached.
            prop3D.setTotalTime(boneAnim.getAnimTime());
            if(!isAiGuide){
                saveRevokeAndRefreshUI(cinemaLens);
            }
            prop3D.addBoneAnim(draft3D.getPiecesCinematic(), boneAnim, cinemaLens, draft3D.getPropRootNode());
            if (editOnActionListener != null) {
                editOnActionListener.onAddedAnimByProp(prop3D);
            }
        }
    }

    /**
     * Removes the expression of the selected animation; false when none is selected.
     */
    public boolean deleteAnimExpression(CinemaLens cinemaLens) {
        Anim currentSelectAnim = inputAppState.getCurrentSelectAnim();
        if (currentSelectAnim != null) {
            return currentSelectAnim.deleteExpression(draft3D.getPiecesCinematic());
        }
        return false;
    }

    public boolean deleteAnimGifExpression(CinemaLens cinemaLens) {
        log.info( "deleteAnimGifExpression:");
        Anim currentSelectAnim = inputAppState.getCurrentSelectAnim();
        if (currentSelectAnim != null) {
            return currentSelectAnim.deleteGifExpression(draft3D.getPiecesCinematic());
        }
        return false;
    }

    /**
     * Removes one entry or exit animation of a selected prop by index; other selections give
     * false.
     */
    public boolean deletePropBaseAnim(CinemaLens cinemaLens, int baseAnimIndex) {
        log.info( "deletePropBaseAnim baseAnimIndex:"+baseAnimIndex);
        Normal3D normal3D = inputAppState.getCurrentSelectRole();
        if (normal3D instanceof Prop3D) {
            Prop3D prop3D = (Prop3D) normal3D;
            return prop3D.deleteAnimByIndex(draft3D.getPiecesCinematic(), baseAnimIndex);
        }
        return false;
    }

    /**
     * Removes a lens scene on the render thread; the model path is set to "" so the empty-path
     * check in initDraft skips it, and the lens events are rebuilt.
     */
    public void deleteScene(CinemaLens cinemaLens) {
        enqueue(new Runnable() {
            @Override
            public void run() {
                if(cinemaLens.getScene3D().getSpatial()!=null){
                    cinemaLens.getScene3D().getSpatial().removeFromParent();
                }
                inputAppState.reset();
                cinemaLens.getScene3D().setSpatial(null);
                cinemaLens.getScene3D().setModelPath("");
                cinemaLens.refreshCinemaLensEvent(draft3D.getPiecesCinematic());
            }
        });
    }

    /**
     * Deletes one role animation. The animation is reset at once; the undo snapshot, removal and
     * lens shrinking run on the render thread.
     */
    public void deleteAnim(CinemaLens cinemaLens, int index) {
        log.info( "deleteAnim animIndex:"+index);
        Normal3D normal3D = inputAppState.getCurrentSelectRole();
        if (normal3D != null) {
            normal3D.getAnimComposer().reset();
            if (normal3D instanceof Role3D) {
                Role3D role3D = (Role3D) normal3D;
                enqueue(new Runnable() {
                    @Override
                    public void run() {
                        saveRevokeAndRefreshUI(cinemaLens);
                        Anim anim = cinemaLens.deleteAnim(draft3D.getPiecesCinematic(), role3D, index);
                        //缩容
                        float lastAnimTime = 0;
                        // Finds the latest end time among the animation each role has in the last
                        // place in its list.
                        for(Role3D role3DInner :cinemaLens.getAddedRoleMap().values()){
                            List<Anim> animList = role3DInner.getAddedAnims();
                            if(animList!=null && animList.size()>0) {
                                Anim last = (Anim) EnumNames.getFromEnd(1, animList);
                                if(last.getEndTime()>=lastAnimTime){
                                    lastAnimTime = last.getEndTime();
                                }
                            }
                        }
                        // The lens only shrinks, never below 3 seconds: for an 8 s lens, a latest
                        // end of 5.2 gives 5.2 and an end of 2 gives 3; all lens events are then
                        // rebuilt.
                        if(lastAnimTime<cinemaLens.getTotalTime()){
                            log.info("删除角色需要缩容 ："+lastAnimTime+" cinemaLens.getTotalTime():"+cinemaLens.getTotalTime());
                            if(lastAnimTime<=3.0f){
                                cinemaLens.setTotalTime(3.0f);
                                draft3D.refreshAllCinemaLensEvent();
                            } else {
                                cinemaLens.setTotalTime(lastAnimTime);
                                draft3D.refreshAllCinemaLensEvent();
                            }
                        }

                        // A role with no animations left is deleted entirely, which saves another
                        // undo snapshot.
                        if(role3D.getAddedAnims()==null || role3D.getAddedAnims().size()==0){
                            deleteSelect(cinemaLens);
                        }else {
                            if (editOnActionListener != null) {
                                editOnActionListener.onDeleteAnim(anim, cinemaLens);
                            }
                        }

                    }
                });

            }
        }
    }

    /**
     * newEndTime is the effect's length. When start plus length reaches the lens total, the length
     * is cut so the effect ends 0.1s before the total. Example: total 5, start 2, length 3.5 gives
     * a length of 2.9.
     */
    public void modifyCameraEffect(int index, float newStartTime, float newEndTime, CinemaLens cinemaLens) {
        // The index must exist in the lens's camera effect list.
        CameraEffect cameraEffect = cinemaLens.getCameraEffectList().get(index);
        if (newStartTime + newEndTime >= cinemaLens.getTotalTime()) {
            newEndTime = cinemaLens.getTotalTime() - newStartTime - 0.1f;
        }
        cameraEffect.modifyTime(draft3D.getPiecesCinematic(), cinemaLens, newStartTime, newEndTime);
    }

    /**
     * Rebuilds subtitle text on the render thread after its text changes.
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
     * Adds a GIF expression to the selected role's current animation; nothing happens without a
     * role or a selected animation.
     */
    public void confirmGifAnim(CinemaLens currentCinemaLens, GifExpression gifExpression) {
        Normal3D normal3D = getCurrentSelectRole();
        if (normal3D == null) {
            return ;
        }
        if (normal3D instanceof Role3D) {
            Role3D role3D = (Role3D) normal3D;
            Anim currentSelectAnim = inputAppState.getCurrentSelectAnim();
            if (currentSelectAnim != null) {
                currentSelectAnim.addGifExpression(draft3D.getPiecesCinematic(), currentCinemaLens, role3D,gifExpression);
            }
        }
    }

    /**
     * Locks or unlocks the selected object against editing.
     */
    public void lockCurrentSelect(boolean isLock) {
        Normal3D normal3D = inputAppState.getCurrentSelectRole();
        if (normal3D != null) {
            normal3D.setLock(isLock);
        }
    }

    /**
     * Copies the dome's current day alpha into the light data before returning it, so a saved
     * draft keeps the sky brightness.
     */
    public LightData getCurrentLightData() {
        if (lightAppState != null) {
            LightData lightData = lightAppState.getLightData();
            if(skyDome!=null) {
                lightData.setSkyAlpha(skyDome.getDayAlpha());
            }
            return lightAppState.getLightData();
        }
        return null;
    }

    /**
     * Values outside 0 to 100 are logged and still forwarded to the light state.
     */
    public void setAmbientLightStrength(int strength) {
        log.info(" setAmbientLightStrength :"+strength);
        if(strength<0 ||strength>100){
            log.error("AmbientLight Strength 只接收0-100");
        }
        if(lightAppState!=null) {
              lightAppState.lightStrengthAm(strength);
        }
    }

    public PlayState getCinematicState() {
        return draft3D.getPiecesCinematic().getPlayState();
    }

    /**
     * Plays a subtitle's voice; a new non-positional node is made only when newCreate is true,
     * otherwise the subtitle's existing node is played.
     */
    public void playAiWords(final SubTitles subTitles,boolean newCreate) {
        if(newCreate){
            log.info( "playAiWords new AudioNode");
            AudioData setupBase = ModelLoadUtil.loadAudio(assetManager, subTitles.getAiWordsPathName());
            final AudioNode audio_none = new AudioNode(setupBase, new AudioKey("aiWords", true));
            // Non-positional audio plays at the same loudness wherever the camera is.
            audio_none.setPositional(false);//切换成播放2D音频
            audio_none.setVolume(3);
            subTitles.setAudioNode(audio_none);
        }
        enqueue(new Runnable() {
            @Override
            public void run() {
                subTitles.playSound();
            }
        });

    }

    /**
     * Attaches a new screenshot state each call; releaseScreenshot detaches the latest one.
     */
    public void takeScreenshot(String prefix, String path, ValueConsumer<String> onFinish) {
        screenshotAppState = new ScreenshotAppState(path, onFinish);
        stateManager.attach(screenshotAppState);
        screenshotAppState.takeScreenshot();
    }

    /**
     * Enables or disables cinematic events of all lenses once a draft exists.
     */
    public void setDraft3DEnableEvent(boolean b) {
        if(draft3D!=null){
            draft3D.setEnableEvent(b);
        }
    }
}
