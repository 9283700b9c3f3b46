/*
 * Each SubTitles object holds one subtitle's saved settings: its text, timing, fill, stroke and
 * shadow colours, box size, bubble texture and voice file. It also holds scene-graph objects that
 * are built at run time and kept out of fastjson. initText3DContainer builds a screen-space
 * subtitle in the Gui bucket, drawn by a HUD renderer, while initTextContainer builds a scaled
 * world-space subtitle with an optional bubble, drawn by a world-text renderer; both keep their
 * TrueTypeContainer layers culled. Style edits go to the HUD renderer first, then the world
 * renderer, and otherwise rebuild or recolour those layers. addSubtitleEvent, initEvent and
 * modifyEvent place display and voice events on a PiecesCinematic at the lens start time plus
 * startTime.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.atr.jme.font.asset.TrueTypeKey;
import com.atr.jme.font.asset.TrueTypeKeyBMP;
import com.atr.jme.font.asset.TrueTypeKeyMesh;
import com.atr.jme.font.shape.TrueTypeContainer;
import com.jme3.asset.TextureKey;
import com.jme3.audio.AudioData;
import com.jme3.audio.AudioKey;
import com.jme3.audio.AudioNode;
import com.jme3.bounding.BoundingBox;
import com.jme3.material.Material;
import com.jme3.math.ColorRGBA;
import com.jme3.math.Vector3f;
import com.jme3.renderer.Camera;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.jme3.scene.shape.Quad;
import com.jme3.system.JmeSystem;
import com.jme3.texture.Texture;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.PiecesCinematic;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle.CinemaSubtitleHudRenderer;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle.CinemaSubtitleWorldTextAnchor;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle.CinemaSubtitleWorldTextBox;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle.CinemaSubtitleWorldTextLayoutPlanner;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle.CinemaSubtitleWorldTextRenderer;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle.SubtitleDisplayEvent;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle.SubtitleFontResolver;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle.SubtitleTextStyle;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle.SubtitleVoiceEvent;
import com.brinotia.pieces.template.player.three.dimen.ui.player.utils.ModelLoadUtil;
import com.atr.jme.font.util.Style;
import com.jme3.renderer.queue.RenderQueue.Bucket;
import com.jme3.scene.Spatial.CullHint;
import com.jme3.font.Rectangle;
import com.jme3.asset.AssetManager;
import com.jme3.material.RenderState.BlendMode;
import com.jme3.audio.AudioSource.Status;
import com.atr.jme.font.util.StringContainer;
import com.atr.jme.font.TrueTypeFont;
import com.jme3.asset.AssetNotFoundException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SubTitles {
    /**
     * Stored on the subtitle and handed to each SubtitleDisplayEvent it creates; addAnim changes
     * it only while a display event exists.
     */
    public enum TextAnimType{
        NON,
        TYPING,
        FADE_IN,
    }
    /**
     * fontStyleId and fontHttpUrl are only carried by accessors and by cloneBaseData in this
     * class.
     */
    private long fontStyleId;
    private String fontStylePath;
    private String fontHttpUrl;
    private String text = ""; //字幕文本
    /**
     * Layout version markers: initWorldTextLayer sets SHARED_BITMAP, and saveData reads a value at
     * or above it as the signal to take the saved size from the text box instead of measuring the
     * fill layer.
     */
    public static final int SUBTITLE_LAYOUT_VERSION_UNKNOWN = 0;
    public static final int SUBTITLE_LAYOUT_VERSION_LEGACY_TRUE_TYPE = 1;
    public static final int SUBTITLE_LAYOUT_VERSION_SHARED_BITMAP = 2;
    /**
     * Starts at UNKNOWN, so saveData measures the fill layer until a world text layer has been
     * initialised.
     */
    private int subtitleLayoutVersion = SUBTITLE_LAYOUT_VERSION_UNKNOWN;
    private String stickName; // 字幕所属动画对象的名称
    private int maxCapacity = 150; // 最大字符限制
    private float startTime; // 开始时间
    /**
     * Duration in seconds, 5 by default; getEndTime adds it to startTime, and initEvent may
     * shorten it permanently to fit the lens.
     */
    private float time = 5; // 时长
    private float voiceTime; // 如果有声音，声音时长
    private float speed;
    /**
     * Voice volume; setVoiceVolume maps a 0 to 30 scale onto it, so 15 becomes 0.5.
     */
    private float volume = 1f; // 人声
    /**
     * Takes the static PUBLIC_ARGB value at construction time, so changing PUBLIC_ARGB affects
     * only subtitles created afterwards.
     */
    private Integer argb=PUBLIC_ARGB; // 字幕颜色
    private boolean textStrokeEnabled = false;
    private Integer textStrokeArgb = PUBLIC_ARGB_BLACK;
    /**
     * Offset of the eight stroke copies; a width of 3 places copies at every combination of -3, 0
     * and 3 on x and y except the centre.
     */
    private float textStrokeWidth = 3.0f;
    private boolean textShadowEnabled = false;
    /**
     * Semi-transparent black: fromIntARGB turns the 0x99 alpha byte into 153/255, about 0.6.
     */
    private Integer textShadowArgb = 0x99000000;
    /**
     * With jME's y axis pointing up, the defaults (4, -4) push the shadow right and down; in GUI
     * mode they shift the text rectangle, otherwise they shift the layer translation.
     */
    private float textShadowOffsetX = 4.0f;
    private float textShadowOffsetY = -4.0f;
    /**
     * aiWordsPathName is the asset name passed to the audio loader, while aiWordsPath is the
     * file-system path whose existence loadFromPath checks first.
     */
    private String aiWordsPathName;
    private String aiWordsPath = "";  // 如果字幕是音频人声，保存的路径
    /**
     * The default is the shared zero constant; cloneBaseData gives each copy its own clone.
     */
    private Vector3f location = Vector3f.ZERO;
    /**
     * Stays null until initTextContainer picks a default from the window's aspect ratio; saveData
     * overwrites it in place with the root's world scale.
     */
    private Vector3f scale; // 2D字幕的缩放
    /**
     * A zero width or height means "use the window size" in initTextContainer; afterwards both
     * hold the measured or configured text box.
     */
    private float width; //  2D字幕的 宽度
    private float height; // 2D字幕高度
    private String bubbleTexFileName; // 字幕气泡图片
    /**
     * Four comma-separated integers read by addBubble as left, top, right and bottom margins of
     * the bubble image.
     */
    private String bubbleTexParams; // 字幕气泡图片切割参数
    private String wordVoicePath = "";
    private boolean onText = true; // 是否显示文字，默认是显示

    /**
     * Colour constants in ARGB order, as decoded by fromIntARGB.
     */
    public final static Integer PUBLIC_ARGB_WHITE = 0xffffffff;
    public final static Integer PUBLIC_ARGB_BLACK = 0xff000000;
    /**
     * Not final: the instance default colour follows whatever value it holds when each SubTitles
     * is constructed.
     */
    public static Integer PUBLIC_ARGB = PUBLIC_ARGB_BLACK ;

    /**
     * Fields marked like this are scene or timeline state rebuilt at run time, so fastjson neither
     * writes nor reads them.
     */
    @JSONField(serialize = false,deserialize=false)
    private SubtitleDisplayEvent subtitleDisplayEvent;
    @JSONField(serialize = false,deserialize=false)
    private SubtitleVoiceEvent subtitleVoiceEvent;
    @JSONField(serialize = false,deserialize=false)
    private Node nodeSubTitleRoot; // 字幕动画挂载节点
    @JSONField(serialize = false,deserialize=false)
    private TrueTypeContainer ttc;
    @JSONField(serialize = false,deserialize=false)
    private final List<TrueTypeContainer> textLayerContainers = new ArrayList<>();
    /**
     * Per-layer translation offsets added to the shared base translation in layoutTextLayers; in
     * GUI mode they are zero because the offset is built into each layer's rectangle.
     */
    @JSONField(serialize = false,deserialize=false)
    private final List<Vector3f> textLayerOffsets = new ArrayList<>();
    /**
     * Bitmap fonts share the Model3DCache map with mesh fonts, which are keyed by plain path, so
     * this prefix keeps the two kinds apart for the same font file.
     */
    private static final String TWO_DIMENSIONAL_BMP_FONT_CACHE_PREFIX = "2d-bmp:";
    /**
     * The last font, box and alignment given to attachTextLayers, kept so rebuildTextLayers can
     * recreate the layers after a stroke or shadow change.
     */
    @JSONField(serialize = false,deserialize=false)
    private Rectangle runtimeTextBox;
    @JSONField(serialize = false,deserialize=false)
    private TrueTypeFont runtimeTextFont;
    @JSONField(serialize = false,deserialize=false)
    private int runtimeTextOffset;
    /**
     * True on the HUD path; it decides whether offsets go into rectangles, whether HUD rendering
     * runs, and which way rebuilds go.
     */
    @JSONField(serialize = false,deserialize=false)
    private boolean runtimeTextGuiMode = false;
    /**
     * Scale and base translation are remembered so that a rebuild puts the new layers back where
     * the old ones were.
     */
    @JSONField(serialize = false,deserialize=false)
    private float runtimeTextLayerScale = 1.0f;
    @JSONField(serialize = false,deserialize=false)
    private Vector3f runtimeTextLayerTranslation = Vector3f.ZERO.clone();
    /**
     * Set by addBubble and cleared by deleteBubble; it is the only input to the world text anchor.
     */
    @JSONField(serialize = false,deserialize=false)
    private boolean runtimeTextBoardBubbleMode = false;
    @JSONField(serialize = false,deserialize=false)
    private CinemaSubtitleHudRenderer cinemaSubtitleHudRenderer;
    @JSONField(serialize = false,deserialize=false)
    private CinemaSubtitleWorldTextRenderer cinemaSubtitleWorldRenderer;
    /**
     * Width and height taken from the bubble's content box; while set they override any rectangle
     * in effectiveWorldTextBoxWidth and Height; null when there is no bubble.
     */
    @JSONField(serialize = false,deserialize=false)
    private Float runtimeWorldTextBoxWidth;
    @JSONField(serialize = false,deserialize=false)
    private Float runtimeWorldTextBoxHeight;

    @JSONField(serialize = false,deserialize=false)
    private AudioNode audioNode;
    @JSONField(serialize = false,deserialize=false)
    private Geometry subtitleBgGeometry;
    @JSONField(serialize = false,deserialize=false)
    private int id;
    private TextAnimType textAnimType = TextAnimType.NON;
    private static final Logger log = LoggerFactory.getLogger(SubTitles.class);
    public static final String DEFAULT_FONT_STYLE_PATH = "font/default_copy.ttf";
    /**
     * Default 2D scales: landscape windows get twice the portrait scale.
     */
    private static final Vector3f defaultScaleVertical = new Vector3f(0.012f,0.012f,0.012f);
    private static final Vector3f defaultScaleHorizontal = new Vector3f(0.024f,0.024f,0.024f);

    public SubTitles(String text) {
        this.text = text;
    }

    public SubTitles(String text, float startTime, float time) {
        this.text = text;
        this.startTime = startTime;
        this.time = time;
    }

    public SubTitles() {
    }

    /**
     * A derived value, kept out of JSON so it is not stored next to startTime and time.
     */
    @JSONField(serialize = false,deserialize=false)
    public float getEndTime(){
        return this.startTime+this.time;
    }

    public void initText3DContainer(AssetManager manager, int appDpi , Camera camera){
        initText3DContainer(manager, appDpi, camera, DEFAULT_FONT_STYLE_PATH);
    }

    public void initTextContainer(AssetManager manager, float windowW , float windowH){
        initTextContainer(manager, DEFAULT_FONT_STYLE_PATH, windowW, windowH);
    }

    /**
     * Changes only the durations of existing events, not their start times; subtitleDisplayEvent
     * must already exist. The result is always true.
     */
    public boolean modifyEvent(PiecesCinematic cinematic, float time){
        subtitleDisplayEvent.setInitialDuration(time);
        if(subtitleVoiceEvent != null){
            subtitleVoiceEvent.setInitialDuration(time);
        }
        return true;
    }

    /**
     * Takes both events off the timeline, builds a display event with no bound node if none
     * exists, and re-adds it at lens start plus startTime (lens at 10 s, startTime 2 s gives 12
     * s). The voice event is rebuilt with the field time, not the time argument.
     */
    public void modifyEvent(PiecesCinematic cinematic,CinemaLens cinemaLens,float time){
        removeEvent(cinematic);
        if(subtitleDisplayEvent == null){
            subtitleDisplayEvent = new SubtitleDisplayEvent(this, null, textAnimType);
        }
        if(subtitleDisplayEvent != null){
            subtitleDisplayEvent.setInitialDuration(time);
            cinematic.addEvent(subtitleDisplayEvent,cinemaLens.getStartTime() + startTime);
            addOrRefreshVoiceEvent(cinematic,cinemaLens);
        }else {
            log.error(" modifyEvent subtitleDisplayEvent is null");
        }
    }

    /**
     * HUD path: builds mesh text layers (kept culled) plus a HUD renderer inside a Gui-bucket
     * root, sized from the camera resolution.
     */
    public void initText3DContainer(AssetManager manager, int appDpi, Camera camera, String fontStylePath) {
        log.info(" initText3DContainer:" + text+" dpi:"+appDpi+" camera.getWidth():"+camera.getWidth()+"  camera.getHeight():"+camera.getHeight());
        // The normalised path is stored as fontStylePath even if the file check below falls back
        // to the default, so the chosen font is kept for saving and for the HUD renderer.
        String normalizedFontPath = SubtitleFontResolver.normalizeFontPath(fontStylePath);
        String styleName = SubtitleFontResolver.toJmeFontPath(fontStylePath);
        // 从设备里加载
        if(!DEFAULT_FONT_STYLE_PATH.equals(styleName)){
            // Fonts other than the default are looked for under the storage folder's
            // persist/3dmaterial directory; a missing file silently switches to the default font.
            String persistDir = JmeSystem.getStorageFolder()+ File.separator+"/persist/3dmaterial" ;

            File fileDir = new File(persistDir+File.separator+styleName);
            log.info(" initText3DContainer 加载字体路径："+styleName+" absolute:"+fileDir.getAbsolutePath());
            if(!fileDir.exists()){
                log.error("3D字幕字体文件不存在，使用默认字体："+fileDir.getAbsolutePath());
                styleName = DEFAULT_FONT_STYLE_PATH;
            }
        }
        this.fontStylePath = normalizedFontPath;
        // Distance of the text box from the bottom of the screen: 9.5% of the height, at least 64
        // px; a 1080 px height gives round(102.6) = 103, and 480 px gives 64.
        int pointHeight = Math.max(64, Math.round(camera.getHeight() * 0.095f));
        int pointSize = 42;
        // Views wider than 4:3 get the smaller size: 1920x1080 gives 5760 > 4320, so 36; a
        // portrait 1080x1920 keeps 42.
        if (camera.getWidth() * 3 > camera.getHeight() * 4) {
             pointSize = 36;
            log.info(" initText3DContainer pointSize:" + pointSize);
        }
        // The cache below is keyed only by styleName, so once a mesh font is cached it is reused
        // whatever pointSize or dpi later calls ask for.
        TrueTypeKeyMesh key = new TrueTypeKeyMesh(styleName, Style.Plain, pointSize, appDpi, true);
        // 如果有缓存的mesh文字字体，就直接获取
        TrueTypeFont font = Model3DCache.getInstance().getModelFontCacheMap().get(styleName);
        // On a cache miss the font is loaded. If that throws AssetNotFoundException, the default mesh font is loaded
        // and cached instead, and a failure there propagates.
        if (font == null) {
            // 如果没有缓存，就新建一个字体，并放入cache
            try {
                // Assets are cached after the first load, so later subtitles with the same font
                // skip loading.
                font = manager.loadAsset(key);
                Model3DCache.getInstance().getModelFontCacheMap().put(styleName, font);
            } catch (AssetNotFoundException e) {
                log.error("3D字幕字体加载失败，回退默认字体：" + styleName, e);
                this.fontStylePath = normalizedFontPath;
                styleName = DEFAULT_FONT_STYLE_PATH;
                key = new TrueTypeKeyMesh(DEFAULT_FONT_STYLE_PATH, Style.Plain, pointSize, appDpi, true);
                font = manager.loadAsset(key);
                Model3DCache.getInstance().getModelFontCacheMap().put(DEFAULT_FONT_STYLE_PATH, font);
            }
        }
        // Box width is 84% of the screen, at least 320 px, centred: width 1920 gives 1613 px with
        // x = 153.5, and the box is 80 px tall.
        int maxWidth = Math.max(320, Math.round(camera.getWidth() * 0.84f));
        Rectangle rect = new Rectangle((camera.getWidth()-maxWidth)/2.0f, pointHeight,maxWidth,80.0f);
        // guiMode true is passed here, so runtimeTextGuiMode is set before initHudTextLayer runs;
        // updateHudText renders only in that mode.
        attachTextLayersWithFallback(manager, font, styleName, rect, 3, appDpi, pointSize);
        // An existing root is reused here, unlike initTextContainer, which always makes a new one.
        if(this.nodeSubTitleRoot == null){
            this.nodeSubTitleRoot = new Node("nodeSubTitleRoot");
        }
        // The Gui bucket draws the subtitle in screen space, and CullHint.Never keeps it from
        // being culled against the 3D frustum.
        nodeSubTitleRoot.setQueueBucket(Bucket.Gui);
        nodeSubTitleRoot.setCullHint(CullHint.Never);
        // Runs after the layers are built, because the layer step turns on GUI mode and the HUD
        // renderer only renders in that mode.
        initHudTextLayer(manager, camera);
        // 加入到nodeSubTitleRoot
        attachTextLayersToRoot();
        attachHudTextToRoot();
    }

    /**
     * World-space path: builds bitmap-font layers (kept culled), an optional bubble and a
     * world-text renderer under a new root, placed at location and scaled down to world units.
     */
    public void initTextContainer(AssetManager manager, String fontStylePath, float windowW, float windowH) {
        String styleName = SubtitleFontResolver.toJmeFontPath(fontStylePath);
        // 从设备里加载
        if(DEFAULT_FONT_STYLE_PATH.equals(styleName)){
            log.info("是默认字体");
        }else {
            log.info("发现自定义字体："+styleName);
            String persistDir = JmeSystem.getStorageFolder()+ File.separator+"/persist/3dmaterial" ;
            File fileDir = new File(persistDir+File.separator+styleName);
            log.info(" 加载字体路径："+styleName);
            if(!fileDir.exists()){
                log.error("加载字体文件不存在使用默认字体："+fileDir.getAbsolutePath());
                styleName = DEFAULT_FONT_STYLE_PATH;
            }
        }
        // Unlike the HUD path, the stored path here is the resolved one, so a missing custom font
        // is saved as the default.
        this.fontStylePath = styleName;
        log.info(" initTextContainer:" + text+"  maxW:"+windowW+"  maxH:"+windowH+" fontStyle:"+styleName);
        // The bitmap key depends only on the path; the cache key adds the 2D prefix.
        TrueTypeKey key = create2dSubtitleFontKey(styleName);
        String fontCacheKey = create2dSubtitleFontCacheKey(styleName);
        // 如果有缓存的字体，就直接获取
        TrueTypeFont font = Model3DCache.getInstance().getModelFontCacheMap().get(fontCacheKey);
        if(font == null){
            log.info("字体不存在，需要重新加载：");
            // 如果没有缓存，就新建一个字体，并放入cache
            font = manager.loadAsset(key);
            Model3DCache.getInstance().getModelFontCacheMap().put(fontCacheKey, font);
        }
        // Zero means unset: the box falls back to the full window size.
        if(this.width == 0){
            this.width = windowW;
        }
        if(this.height == 0){
            this.height = windowH;
        }
        Rectangle rect = new Rectangle(0,0,this.width,this.height);
        // No GUI mode, so each layer keeps the shared rectangle and its stroke or shadow offset
        // goes into its translation.
        attachTextLayers(font, rect, 0, false);
        log.info(" initTextContainer this.width:"+this.width+" this.height:"+this.height);
        // Always a new root; any earlier root is not detached here, so callers replacing a
        // subtitle should call cleanUp first.
        this.nodeSubTitleRoot = new Node("nodeSubTitleRoot");

        // 加入到nodeSubTitleRoot
        attachTextLayersToRoot();
        // Location places the whole subtitle; layers and bubble are positioned relative to this
        // root.
        this.nodeSubTitleRoot.setLocalTranslation(this.location);
        if(scale == null){
            // An aspect ratio above 1 counts as landscape and gets 0.024; a square or portrait
            // window gets 0.012.
            if(windowW/windowH>1f){
                this.scale = defaultScaleHorizontal.clone();
            }else{
                this.scale = defaultScaleVertical.clone();
            }
        }
        log.info(" initTextContainer this.scale:"+this.scale);
        // 是2D文字就缩放一下
        this.nodeSubTitleRoot.setLocalScale(this.scale);
        // The bubble is added before the world text layer is set up, so the bubble content size
        // and bubble mode are already set when the renderer is configured.
        if(bubbleTexFileName != null){
            TextureKey bubleTextKey = new TextureKey(bubbleTexFileName, true);
            try{
                Texture bubbleTexture = manager.loadAsset(bubleTextKey);
                // 添加气泡图片
                addBubble(manager,bubbleTexture,this.bubbleTexParams);
            }catch (AssetNotFoundException e){
                // A missing bubble texture is only logged; the subtitle still builds without a
                // background.
                log.error("加载气泡图片出错："+ bubbleTexFileName);
            }
        }
        // Creates or reconfigures the world renderer and sets the layout version to shared bitmap.
        initWorldTextLayer(manager);
        attachWorldTextToRoot();
        // The layers stay in the graph for sizing and colouring, but the visible text is drawn by
        // the world renderer.
        hideCompatibilityTextLayers();
        BoundingBox bb = (BoundingBox) this.nodeSubTitleRoot.getWorldBound();
        if(this.ttc != null){
            log.info(" ttc.getTextWidth():"+this.ttc.getTextWidth()+" ttc.getTextHeight():"+this.ttc.getTextHeight());
        }
        // The saved size becomes the final text box, which addBubble may have resized; measured
        // text size is used only when no box exists.
        if (this.runtimeTextBox != null) {
            this.width = this.runtimeTextBox.width;
            this.height = this.runtimeTextBox.height;
        } else if (this.ttc != null) {
            this.width = this.ttc.getTextWidth();
            this.height = this.ttc.getTextHeight();
        }
    }

    /**
     * Deep copy: the background geometry and the root are cloned through jME, and the layer list
     * is rebuilt from the cloned root's TrueTypeContainer children. Renderers, events and audio
     * are not carried over.
     */
    @Override
    public SubTitles clone() {
        SubTitles subTitles= cloneBaseData();
        if(subtitleBgGeometry!= null){
            subTitles.setSubtitleBgGeometry(subtitleBgGeometry.clone());
        }
        // After the rebuild, the copy's offsets are zero, since the cloned children already hold
        // their final translations.
        if(nodeSubTitleRoot != null){
            Node newNodeSubTitleRoot = (Node) nodeSubTitleRoot.clone();
            subTitles.setNodeSubTitleRoot(newNodeSubTitleRoot);
            subTitles.setTextLayersFromRoot(newNodeSubTitleRoot);
        }
        return subTitles;
    }
    /**
     * Shallow copy: the copy shares the same root, layers and background geometry, so scene
     * changes made through either object show in both.
     */
    public SubTitles cloneNoModels() {
        SubTitles subTitles= cloneBaseData();
        if(nodeSubTitleRoot != null){
            subTitles.setNodeSubTitleRoot(nodeSubTitleRoot);
            subTitles.setTextLayersFromRoot(nodeSubTitleRoot);
        }
        if(subtitleBgGeometry!= null){
            subTitles.setSubtitleBgGeometry(subtitleBgGeometry);
        }
        // Only when the shared root held no TrueTypeContainer children does the fill layer get
        // attached directly, through setTtc, which also makes it the only layer.
        if(ttc != null && subTitles.getTtc( )== null){
            subTitles.setTtc(ttc);
        }
        return subTitles;
    }

    /**
     * The old voice event is removed first so the timeline never holds two voice events for one
     * subtitle; the new one lasts the subtitle's full time.
     */
    private void addOrRefreshVoiceEvent(PiecesCinematic cinematic,CinemaLens cinemaLens){
        if(this.subtitleVoiceEvent!= null){
            cinematic.removeEvent(this.subtitleVoiceEvent);
        }
        this.subtitleVoiceEvent= new SubtitleVoiceEvent(this);
        subtitleVoiceEvent.setInitialDuration(this.time);
        cinematic.addEvent(this.subtitleVoiceEvent,cinemaLens.getStartTime() + startTime);
    }


    /**
     * Compares geometry-related settings before overwriting them: toggles, stroke width or shadow
     * offsets mean the layer set must change, while colour-only changes can recolour in place. HUD
     * and world renderers take priority over the layers.
     */
    public void applyTextStyle(SubtitleTextStyle textStyle) {
        if (textStyle == null) {
            return;
        }
        SubtitleTextStyle normalizedStyle = textStyle.normalized();
        // Colours are left out because they do not change how many layers there are or where they
        // sit.
        boolean shapeChanged = this.textStrokeEnabled != normalizedStyle.getStrokeEnabled()
                || this.textShadowEnabled != normalizedStyle.getShadowEnabled()
                || Float.compare(this.textStrokeWidth, normalizedStyle.getStrokeWidth()) != 0
                || Float.compare(this.textShadowOffsetX, normalizedStyle.getShadowOffsetX()) != 0
                || Float.compare(this.textShadowOffsetY, normalizedStyle.getShadowOffsetY()) != 0;
        this.argb = normalizedStyle.getFillArgb();
        this.textStrokeEnabled = normalizedStyle.getStrokeEnabled();
        this.textStrokeArgb = normalizedStyle.getStrokeArgb();
        this.textStrokeWidth = normalizedStyle.getStrokeWidth();
        this.textShadowEnabled = normalizedStyle.getShadowEnabled();
        this.textShadowArgb = normalizedStyle.getShadowArgb();
        this.textShadowOffsetX = normalizedStyle.getShadowOffsetX();
        this.textShadowOffsetY = normalizedStyle.getShadowOffsetY();
        // In GUI mode the HUD renderer handles every change; the mesh layers are culled there and
        // are not rebuilt.
        if (runtimeTextGuiMode && cinemaSubtitleHudRenderer != null) {
            refreshHudTextLayer();
            return;
        }
        if (cinemaSubtitleWorldRenderer != null) {
            refreshWorldTextLayer();
            return;
        }
        // With no renderer, a changed shape recreates all layers from the remembered font and box.
        if (shapeChanged) {
            rebuildTextLayers();
        } else {
            updateStyledLayerColors();
        }
    }

    /**
     * Keeps the current GUI mode; this is the form used by rebuildTextLayers.
     */
    private void attachTextLayers(TrueTypeFont font, Rectangle rect, int align) {
        attachTextLayers(font, rect, align, this.runtimeTextGuiMode);
    }

    /**
     * Layer order is shadow (depth -0.3), then eight stroke copies (depth -0.2), then the fill
     * (depth 0), so the fill sorts in front. updateStyledLayerColors walks the layers in this same
     * order, and there are at most 10.
     */
    private void attachTextLayers(TrueTypeFont font, Rectangle rect, int align, boolean guiMode) {
        this.runtimeTextFont = font;
        // A copy is stored so later edits to the caller's rectangle do not change the remembered
        // box.
        this.runtimeTextBox = copyRectangle(rect);
        this.runtimeTextOffset = align;
        this.runtimeTextGuiMode = guiMode;
        // Old layers are removed from the scene and lists before new ones are made, so repeated
        // calls never stack duplicates.
        detachTextLayers();
        if (textShadowEnabled) {
            addTextLayer(font, rect, align, textShadowArgb, textShadowOffsetX, textShadowOffsetY, -0.3f);
        }
        // A width of 0 skips the stroke layers even when stroke is enabled.
        if (textStrokeEnabled && textStrokeWidth > 0.0f) {
            addTextLayer(font, rect, align, textStrokeArgb, -textStrokeWidth, -textStrokeWidth, -0.2f);
            addTextLayer(font, rect, align, textStrokeArgb,  0.0f,             -textStrokeWidth, -0.2f);
            addTextLayer(font, rect, align, textStrokeArgb,  textStrokeWidth,  -textStrokeWidth, -0.2f);
            addTextLayer(font, rect, align, textStrokeArgb, -textStrokeWidth,   0.0f,             -0.2f);
            addTextLayer(font, rect, align, textStrokeArgb,  textStrokeWidth,   0.0f,             -0.2f);
            addTextLayer(font, rect, align, textStrokeArgb, -textStrokeWidth,   textStrokeWidth,  -0.2f);
            addTextLayer(font, rect, align, textStrokeArgb,  0.0f,             textStrokeWidth,   -0.2f);
            addTextLayer(font, rect, align, textStrokeArgb,  textStrokeWidth,   textStrokeWidth,  -0.2f);
        }
        // The fill layer is added last, which is why ttc and setTextLayersFromRoot both take the
        // final layer.
        this.ttc = addTextLayer(font, rect, align, argb, 0.0f, 0.0f, 0.0f);
        // Rebuilt layers get the previous scale and translation again, so a style change does not
        // move or resize text that addBubble fitted to a bubble.
        setTextLayersScale(runtimeTextLayerScale);
        layoutTextLayers(runtimeTextLayerTranslation.x, runtimeTextLayerTranslation.y, runtimeTextLayerTranslation.z);
    }

    /**
     * Does nothing without a root; the HUD path builds its layers before the root exists and
     * attaches them afterwards.
     */
    private void attachTextLayersToRoot() {
        if (this.nodeSubTitleRoot == null) {
            return;
        }
        for (TrueTypeContainer container : textLayerContainers) {
            this.nodeSubTitleRoot.attachChild(container);
        }
    }

    /**
     * Clears ttc along with the lists, so hasRenderableTextLayer then depends on the renderers
     * alone.
     */
    private void detachTextLayers() {
        for (TrueTypeContainer container : textLayerContainers) {
            container.removeFromParent();
        }
        textLayerContainers.clear();
        textLayerOffsets.clear();
        this.ttc = null;
    }

    /**
     * The GUI check comes before the font check, so HUD subtitles never rebuild mesh layers here;
     * only the path without a renderer recreates layers, then reattaches and culls them again.
     */
    private void rebuildTextLayers() {
        if (runtimeTextGuiMode) {
            refreshHudTextLayer();
            return;
        }
        if (cinemaSubtitleWorldRenderer != null) {
            refreshWorldTextLayer();
            return;
        }
        if (runtimeTextFont == null || runtimeTextBox == null) {
            return;
        }
        attachTextLayers(runtimeTextFont, runtimeTextBox, runtimeTextOffset);
        attachTextLayersToRoot();
        hideCompatibilityTextLayers();
    }

    /**
     * In GUI mode the offset is built into a shifted rectangle and a zero offset is stored;
     * otherwise all layers share the rectangle and the offset is stored for layoutTextLayers.
     */
    private TrueTypeContainer addTextLayer(TrueTypeFont font, Rectangle rect, int align,
                                           Integer colorValue, float offsetX, float offsetY, float depth) {
        Rectangle targetRect = runtimeTextGuiMode ? offsetRectangle(rect, offsetX, offsetY) : rect;
        TrueTypeContainer layer = createTextContainer(font, targetRect, align, colorValue);
        if (runtimeTextGuiMode) {
            layer.setQueueBucket(Bucket.Gui);
            // HUD mesh layers are always culled; the HUD renderer shows the text.
            layer.setCullHint(CullHint.Always);
        }
        textLayerContainers.add(layer);
        textLayerOffsets.add(runtimeTextGuiMode ? Vector3f.ZERO.clone() : new Vector3f(offsetX, offsetY, depth));
        return layer;
    }

    /**
     * CharClip wrapping is applied to every layer, and a null colour is drawn as opaque black.
     */
    private TrueTypeContainer createTextContainer(TrueTypeFont font, Rectangle rect, int align,
                                                  Integer colorValue) {
        StringContainer layout = new StringContainer(font, text, align, copyRectangle(rect));
        // The StringContainer gets its own rectangle copy, so resizing one layer's box does not
        // change another's.
        layout.setWrapMode(StringContainer.WrapMode.CharClip);
        return font.getFormattedText(layout,
                fromIntARGB(colorValue == null ? PUBLIC_ARGB_BLACK : colorValue));
    }

    private Rectangle copyRectangle(Rectangle rect) {
        return new Rectangle(rect.x, rect.y, rect.width, rect.height);
    }

    private Rectangle offsetRectangle(Rectangle rect, float offsetX, float offsetY) {
        return new Rectangle(rect.x + offsetX, rect.y + offsetY, rect.width, rect.height);
    }

    /**
     * Every parameter apart from the path is fixed, so all 2D subtitles using one font path share
     * one bitmap font and one cache entry.
     */
    public static TrueTypeKey create2dSubtitleFontKey(String fontStylePath) {
        return new TrueTypeKeyBMP(fontStylePath, Style.Plain, 36, 0, 72, true, "", 256, true);
    }

    /**
     * A path "x.ttf" is cached under "2d-bmp:x.ttf", next to any mesh font stored under "x.ttf".
     */
    public static String create2dSubtitleFontCacheKey(String fontStylePath) {
        return TWO_DIMENSIONAL_BMP_FONT_CACHE_PREFIX + fontStylePath;
    }

    /**
     * Each layer ends up at base plus its own offset: base (10, 5, 0) and stroke offset (-3, -3,
     * -0.2) give (7, 2, -0.2). The world renderer gets the same base and a fresh anchor.
     */
    private void layoutTextLayers(float x, float y, float z) {
        runtimeTextLayerTranslation = new Vector3f(x, y, z);
        for (int index = 0; index < textLayerContainers.size(); index++) {
            // A missing offset counts as zero, which guards against lists of different lengths.
            Vector3f offset = index < textLayerOffsets.size() ? textLayerOffsets.get(index) : Vector3f.ZERO;
            textLayerContainers.get(index).setLocalTranslation(x + offset.x, y + offset.y, z + offset.z);
        }
        if (cinemaSubtitleWorldRenderer != null) {
            cinemaSubtitleWorldRenderer.updateAnchor(currentWorldTextAnchor());
            cinemaSubtitleWorldRenderer.updateLocalTranslation(x, y, z);
        }
    }

    /**
     * Stored so the scale survives rebuilds; it applies to the layers only, not to the root.
     */
    private void setTextLayersScale(float scale) {
        runtimeTextLayerScale = scale;
        for (TrueTypeContainer container : textLayerContainers) {
            container.setLocalScale(scale);
        }
    }

    /**
     * Used after cloning: only TrueTypeContainer children count, so the bubble geometry is
     * skipped. Offsets become zero, and the last container, the fill in build order, becomes ttc.
     */
    private void setTextLayersFromRoot(Node rootNode) {
        textLayerContainers.clear();
        textLayerOffsets.clear();
        for (Spatial child : rootNode.getChildren()) {
            if (child instanceof TrueTypeContainer) {
                textLayerContainers.add((TrueTypeContainer) child);
                textLayerOffsets.add(Vector3f.ZERO.clone());
            }
        }
        if (!textLayerContainers.isEmpty()) {
            this.ttc = textLayerContainers.get(textLayerContainers.size() - 1);
        }
    }

    /**
     * Culls every layer; used on the world path, where the world renderer draws the visible text.
     */
    private void hideCompatibilityTextLayers() {
        for (TrueTypeContainer container : textLayerContainers) {
            container.setCullHint(CullHint.Always);
        }
    }

    /**
     * Recolours layers by position, assuming the current stroke and shadow flags match those used
     * when the layers were built; the walk stops after eight stroke layers or at the end of the
     * list.
     */
    private void updateStyledLayerColors() {
        if (runtimeTextGuiMode && cinemaSubtitleHudRenderer != null) {
            refreshHudTextLayer();
            return;
        }
        if (cinemaSubtitleWorldRenderer != null) {
            refreshWorldTextLayer();
            return;
        }
        if (textLayerContainers.isEmpty()) {
            return;
        }
        int index = 0;
        if (textShadowEnabled && textLayerContainers.size() > index) {
            updateLayerColor(textLayerContainers.get(index), textShadowArgb);
            index++;
        }
        if (textStrokeEnabled && textStrokeWidth > 0.0f) {
            for (int strokeIndex = 0; strokeIndex < 8 && index < textLayerContainers.size(); strokeIndex++) {
                updateLayerColor(textLayerContainers.get(index), textStrokeArgb);
                index++;
            }
        }
        if (ttc != null) {
            updateLayerColor(ttc, argb);
        }
    }

    /**
     * Only the material's Color parameter changes; geometry is refreshed so the new colour shows
     * without rebuilding the layer.
     */
    private void updateLayerColor(TrueTypeContainer container, Integer colorValue) {
        Material material = container.getMaterial();
        if (material != null) {
            material.setColor("Color", fromIntARGB(colorValue == null ? PUBLIC_ARGB_BLACK : colorValue));
        }
        container.updateGeometry();
    }

    /**
     * Does nothing until initWorldTextLayer has created the renderer.
     */
    private void updateWorldText(String text) {
        if (cinemaSubtitleWorldRenderer != null) {
            cinemaSubtitleWorldRenderer.render(text);
        }
    }

    /**
     * The renderer is created once and reconfigured on later calls; its box comes from
     * runtimeTextBox or the width and height fields, and a bubble override wins over either.
     */
    private void initWorldTextLayer(AssetManager manager) {
        if (cinemaSubtitleWorldRenderer == null) {
            cinemaSubtitleWorldRenderer = new CinemaSubtitleWorldTextRenderer(manager);
        }
        Rectangle rect = runtimeTextBox == null ? new Rectangle(0.0f, 0.0f, this.width, this.height) : runtimeTextBox;
        cinemaSubtitleWorldRenderer.configure(
                getTextStyle(),
                fontStylePath,
                effectiveWorldTextBoxWidth(rect),
                effectiveWorldTextBoxHeight(rect),
                currentWorldTextAnchor()
        );
        cinemaSubtitleWorldRenderer.updateLocalTranslation(
                runtimeTextLayerTranslation.x,
                runtimeTextLayerTranslation.y,
                runtimeTextLayerTranslation.z
        );
        // From here on, saveData stores the box size rather than the measured text size.
        subtitleLayoutVersion = SUBTITLE_LAYOUT_VERSION_SHARED_BITMAP;
        updateWorldText(text);
    }

    /**
     * The anchor depends only on whether a bubble is active.
     */
    private CinemaSubtitleWorldTextAnchor currentWorldTextAnchor() {
        return CinemaSubtitleWorldTextLayoutPlanner.legacy2dTextAnchor(runtimeTextBoardBubbleMode);
    }

    private void attachWorldTextToRoot() {
        if (cinemaSubtitleWorldRenderer != null) {
            cinemaSubtitleWorldRenderer.attachTo(nodeSubTitleRoot);
        }
    }

    private void attachHudTextToRoot() {
        if (cinemaSubtitleHudRenderer != null) {
            cinemaSubtitleHudRenderer.attachTo(nodeSubTitleRoot);
        }
    }

    /**
     * Tries the requested font, then the cached or freshly loaded default mesh font; if both fail,
     * no mesh layers remain and only the HUD renderer shows the text. Errors are caught as
     * Throwable, so failures while building glyphs are covered too.
     */
    private void attachTextLayersWithFallback(AssetManager manager, TrueTypeFont font, String styleName,
                                              Rectangle rect, int align, int appDpi, int pointSize) {
        try {
            attachTextLayers(font, rect, align, true);
        } catch (Throwable layerError) {
            log.error("3D字幕Mesh字体生成失败，回退默认Mesh字体：" + styleName, layerError);
            detachTextLayers();
            // The fallback font is stored in the cache under the default path, so later subtitles
            // reuse it.
            try {
                TrueTypeFont fallbackFont = Model3DCache.getInstance()
                        .getModelFontCacheMap()
                        .get(DEFAULT_FONT_STYLE_PATH);
                if (fallbackFont == null) {
                    TrueTypeKeyMesh defaultKey = new TrueTypeKeyMesh(DEFAULT_FONT_STYLE_PATH,
                            Style.Plain, pointSize, appDpi, true);
                    fallbackFont = manager.loadAsset(defaultKey);
                    Model3DCache.getInstance().getModelFontCacheMap()
                            .put(DEFAULT_FONT_STYLE_PATH, fallbackFont);
                }
                attachTextLayers(fallbackFont, rect, align, true);
            } catch (Throwable fallbackError) {
                log.error("3D字幕默认Mesh字体生成仍失败，跳过Mesh字幕层，保留HUD字幕层", fallbackError);
                // Mesh文字层失败时只保留HUD文本层
                detachTextLayers();
                // With ttc null and layers cleared, hasRenderableTextLayer stays true only because
                // of the HUD renderer created later by the caller.
                this.ttc = null;
            }
        }
    }

    /**
     * Renders the full text at once; nothing appears unless GUI mode is already on.
     */
    private void initHudTextLayer(AssetManager manager, Camera camera) {
        if (cinemaSubtitleHudRenderer == null) {
            cinemaSubtitleHudRenderer = new CinemaSubtitleHudRenderer(manager);
        }
        cinemaSubtitleHudRenderer.configure(camera, getTextStyle(), fontStylePath);
        updateHudText(text);
    }

    /**
     * Ignored outside GUI mode, so world-path subtitles never draw through the HUD renderer.
     */
    private void updateHudText(String text) {
        if (runtimeTextGuiMode && cinemaSubtitleHudRenderer != null) {
            cinemaSubtitleHudRenderer.render(text);
        }
    }

    /**
     * Needs ttc, the root and four integer margins. Margins 40,30,40,30 on a 512x256 image give a
     * 432x196 content area. If the text is 600x300, the area ratio is 84672/180000 = 0.4704,
     * raised by 1.2 to 0.5645; the box then grows to 765.3x347.2, so that at that scale the text
     * fits the content area.
     */
    public void addBubble(AssetManager manager, Texture tex, String params) {
        float pngW = tex.getImage().getWidth();
        float pngH = tex.getImage().getHeight();
        log.info(" pngW:"+pngW+" pngH"+pngH);
        log.info(" addBubble params:"+params);
        // Margins are read from bubbleTexParams in left, top, right, bottom order.
        int left = Integer.parseInt(params.split(",")[0]);
        int top = Integer.parseInt(params.split(",")[1]);
        int right = Integer.parseInt(params.split(",")[2]);
        int bottom = Integer.parseInt(params.split(",")[3]);
        // The planner's content box sets the world renderer's size and the layer origin; contentW
        // and contentH below are used only to fit the layers.
        CinemaSubtitleWorldTextBox contentBox = CinemaSubtitleWorldTextLayoutPlanner.textBoardContentBox(
                pngW, pngH, left, top, right, bottom);
        runtimeWorldTextBoxWidth = contentBox.getWidth();
        runtimeWorldTextBoxHeight = contentBox.getHeight();
        runtimeTextBoardBubbleMode = true;
        float contentW = pngW - left - right;
        float contentH = pngH - top - bottom;
        // The first layout uses the content width and the full image height, so the text wraps at
        // the content width before being measured.
        updateTextBox(new Rectangle(0f,0f,contentW,pngH));
        log.info(" textW:"+this.ttc.getTextWidth()+" textH:"+this.ttc.getTextHeight()+" scale:"+this.scale+" oldbox:"+this.ttc.getStringContainer().getTextBox());
        // Compares areas, not widths or heights, so the scale is one number for both axes.
        float textSize = this.ttc.getTextWidth()*this.ttc.getTextHeight();
        float scale = (contentW*contentH)/textSize;
        // Only shrinks: text smaller than the content area is drawn at scale 1.
        if (scale < 1f) {
            scale = scale*1.2f;
            setTextLayersScale(scale);
            this.updateTextBox(new Rectangle(0f,0f,contentW/scale,contentH/scale));
        } else {
            setTextLayersScale(1.0f);
        }
        log.info(" after after textW:"+this.ttc.getTextWidth()+" textH:"+this.ttc.getTextHeight()+" scale:"+scale);
        // The quad matches the image's pixel size; the text layers share that unit.
        Quad quad = new Quad(pngW,pngH);
        Material subtitlMaterial;
        // An existing background geometry is reused with a new mesh, which is how re-adding a
        // bubble after deleteBubble works.
        if(subtitleBgGeometry!= null){
            subtitlMaterial= subtitleBgGeometry.getMaterial();
            subtitleBgGeometry.setMesh(quad);
        }else{
            log.info("初始化一个新的字幕气泡载体");
            subtitlMaterial = new Material(manager,"Common/MatDefs/Misc/Unshaded.j3md");
            subtitlMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
            subtitleBgGeometry = new Geometry("subtitleBgGeometry",quad);
            subtitleBgGeometry.setMaterial(subtitlMaterial);
            // Set at z -2, behind the text layers at depths -0.3 to 0, and queued as transparent
            // with alpha blending so the image's transparent areas show through.
            subtitleBgGeometry.setLocalTranslation(0,0,-2);
            subtitleBgGeometry.setQueueBucket(Bucket.Transparent);
        }
        subtitlMaterial.setTexture("ColorMap",tex);
        this.nodeSubTitleRoot.attachChild(subtitleBgGeometry);
        // Moves all layers and the world text to the content box's bottom-left corner, inside the
        // margins.
        layoutTextLayers(contentBox.getBottomLeftOrigin().x, contentBox.getBottomLeftOrigin().y, 0.0f);
    }

    // 添加字幕事件
    public void addSubtitleEvent(PiecesCinematic cinematic, CinemaLens cinemaLens, Node nodeAnimModel) {
        // An existing display event is reused, so nodeAnimModel is bound only the first time; the
        // event starts at lens start plus startTime.
        if(subtitleDisplayEvent== null){
            subtitleDisplayEvent = new SubtitleDisplayEvent(this,nodeAnimModel,textAnimType);
        }
        subtitleDisplayEvent.setInitialDuration(time);
        cinematic.addEvent(subtitleDisplayEvent,cinemaLens.getStartTime() + startTime);
        addOrRefreshVoiceEvent(cinematic,cinemaLens);
    }

    /**
     * An empty path means no voice. A missing file clears the path so later calls return at once,
     * and a missing asset leaves audioNode null.
     */
    public void loadFromPath(AssetManager manager) {
        log.info(new StringBuilder(" aiWordsPath:").append(aiWordsPath).toString());
        if(aiWordsPath.isEmpty()){
            return ;
        }
        File audioFile = new File(aiWordsPath);
        if (!audioFile.exists()) {
            log.error("音频资源文件不存在：" + aiWordsPath);
            aiWordsPath = "";
            return ;
        }
        log.info(" file exist:"+audioFile.exists());
        AudioData audio;
        try{
            log.info("查找音频资源："+aiWordsPathName);
            // The asset is loaded by aiWordsPathName, not by the file path checked above.
            audio = ModelLoadUtil.loadAudio(manager, aiWordsPathName);
        }catch (AssetNotFoundException e){
            log.error("音频资源找不到："+aiWordsPath);
            return ;
        }
        // A positional audio node with reverb, set to the stored volume.
        audioNode = new AudioNode(audio, new AudioKey("aiWords",true));
        audioNode.setPositional(true);
        audioNode.setReverbEnabled(true);
        audioNode.setVolume(volume);
    }

    /**
     * Each channel is shifted down and masked to 0 to 255 before dividing: 0x99000000 gives a =
     * 153/255, about 0.6, with r, g and b at 0. A null Integer cannot be passed, so callers
     * replace null with black first.
     */
    public ColorRGBA fromIntARGB(int color) {
        ColorRGBA c = new ColorRGBA();
        c.a = ((byte) (color >> 24) & 0xFF) / 255f;
        c.r = ((byte) (color >> 16) & 0xFF) / 255f;
        c.g = ((byte) (color >> 8) & 0xFF) / 255f;
        c.b = ((byte) color & 0xFF) / 255f;
        return c;
    }

    /**
     * The fields are cleared only when the file exists; the result is whether deletion worked, and
     * false when there was no file.
     */
    public boolean clearAiWordsAndFile(){
        File file = new File(aiWordsPath);
        if(file.exists()){
            aiWordsPath ="";
            aiWordsPathName = "";
            wordVoicePath = "";
            voiceTime = 0;
            return file.delete();
        }
        return false;
    }

    /**
     * Sets where playback of the voice starts.
     */
    public void setTimeOffset(float fromTime) {
        if(audioNode != null){
            audioNode.setTimeOffset(fromTime);
        }
    }

    /**
     * The field changes only when an audio node exists: 30 maps to 1.0 and 15 to 0.5; with no node
     * the call is ignored.
     */
    public void setVoiceVolume(int volume) {
        if(audioNode!= null){
            this.volume = volume/30f;
            log.info(" setVoiceVolume :"+this.volume);
            audioNode.setVolume(this.volume);
        }
    }

    public void playSound() {
        if(audioNode!= null){
            audioNode.play();
        }
    }

    /**
     * Pausing only happens while playing, and stopping only when not already stopped, so repeated
     * calls are harmless.
     */
    public void pauseSound() {
        if(audioNode!= null&& audioNode.getStatus()==Status.Playing){
            audioNode.pause();
        }
    }

    public void stopSound() {
        if(audioNode!= null&&audioNode.getStatus()!=Status.Stopped){
            audioNode.stop();
        }
    }

    public void forceStop() {
        if(audioNode!= null&&audioNode.getStatus()!=Status.Stopped){
            audioNode.stop();
        }
    }

    /**
     * Stores the fill colour without touching any layer or renderer; updateTextColor also redraws.
     */
    public void setArgb(Integer argb) {
        this.argb = argb;
    }

    /**
     * If the renderer is partway through showing text, that partial text is kept; an empty current
     * display means the full text is shown again with the new font and style.
     */
    public void refreshHudTextLayer() {
        if (runtimeTextGuiMode && cinemaSubtitleHudRenderer != null) {
            String refreshText = cinemaSubtitleHudRenderer.getCurrentDisplayText().isEmpty() ? text : cinemaSubtitleHudRenderer.getCurrentDisplayText();
            cinemaSubtitleHudRenderer.updateFont(fontStylePath);
            cinemaSubtitleHudRenderer.updateStyle(getTextStyle());
            updateHudText(refreshText);
        }
    }

    /**
     * Keeps any partial world text shown so far while font and style are reapplied.
     */
    private void refreshWorldTextLayer() {
        if (cinemaSubtitleWorldRenderer == null) {
            return;
        }
        String refreshText = cinemaSubtitleWorldRenderer.getCurrentDisplayText().isEmpty()
                ? text : cinemaSubtitleWorldRenderer.getCurrentDisplayText();
        cinemaSubtitleWorldRenderer.updateFont(fontStylePath);
        cinemaSubtitleWorldRenderer.updateStyle(getTextStyle());
        updateWorldText(refreshText);
    }

    /**
     * Recolours only the fill layer in place, then both renderers; the HUD refresh runs only in
     * GUI mode.
     */
    public void updateTextColor(Integer color) {
        this.argb = color;
        if(this.ttc != null){
            updateLayerColor(this.ttc, this.argb);
        }
        refreshWorldTextLayer();
        refreshHudTextLayer();
    }

    /**
     * Setting the colour before the walk makes the shadow layer pick up the new value.
     */
    public void updateTextShadowColor(Integer color) {
        this.textShadowArgb = color;
        updateStyledLayerColors();
    }

    public void updateTextStrokeColor(Integer color) {
        this.textStrokeArgb = color;
        updateStyledLayerColors();
    }

    /**
     * Before initialisation, with no layers and no renderers, this only stores the value.
     */
    public void setTextShadowArgb(Integer textShadowArgb) {
        this.textShadowArgb = textShadowArgb;
        updateStyledLayerColors();
    }

    public void setTextStrokeArgb(Integer textStrokeArgb) {
        this.textStrokeArgb = textStrokeArgb;
        updateStyledLayerColors();
    }

    /**
     * A rebuild happens only when the flag actually changes, since toggling stroke adds or removes
     * eight layers.
     */
    public void setTextStrokeEnabled(boolean enabled) {
        boolean layoutChanged = this.textStrokeEnabled != enabled;
        this.textStrokeEnabled = enabled;
        if (layoutChanged) {
            rebuildTextLayers();
        }
    }

    public void setTextStrokeWidth(float width) {
        // Negative widths become 0, which turns the stroke layers off: -2 is stored as 0.
        float sanitizedWidth = Math.max(0.0f, width);
        boolean layoutChanged = Float.compare(this.textStrokeWidth, sanitizedWidth) != 0;
        this.textStrokeWidth = sanitizedWidth;
        if (layoutChanged) {
            rebuildTextLayers();
        }
    }

    /**
     * Toggling shadow adds or removes one layer at the front of the list, so the layers are
     * rebuilt.
     */
    public void setTextShadowEnabled(boolean enabled) {
        boolean layoutChanged = this.textShadowEnabled != enabled;
        this.textShadowEnabled = enabled;
        if (layoutChanged) {
            rebuildTextLayers();
        }
    }

    /**
     * Shadow offsets are baked into the layers, so a changed offset needs a rebuild.
     */
    public void setTextShadowOffsetX(float offsetX) {
        boolean layoutChanged = Float.compare(this.textShadowOffsetX, offsetX) != 0;
        this.textShadowOffsetX = offsetX;
        if (layoutChanged) {
            rebuildTextLayers();
        }
    }

    public void setTextShadowOffsetY(float offsetY) {
        boolean layoutChanged = Float.compare(this.textShadowOffsetY, offsetY) != 0;
        this.textShadowOffsetY = offsetY;
        if (layoutChanged) {
            rebuildTextLayers();
        }
    }

    /**
     * Null colours are replaced by the style's defaults, and the result is normalised the same way
     * applyTextStyle normalises its input.
     */
    public SubtitleTextStyle getTextStyle() {
        return new SubtitleTextStyle(
                argb != null ? argb : SubtitleTextStyle.DEFAULT_FILL_ARGB,
                textStrokeEnabled,
                textStrokeArgb != null ? textStrokeArgb : SubtitleTextStyle.DEFAULT_STROKE_ARGB,
                textStrokeWidth,
                textShadowEnabled,
                textShadowArgb != null ? textShadowArgb : SubtitleTextStyle.DEFAULT_SHADOW_ARGB,
                textShadowOffsetX,
                textShadowOffsetY
        ).normalized();
    }

    /**
     * 字幕显示文本
     */
    public void setSubtitleDisplayText(String textPart) {
        // Every layer, including shadow and stroke, gets the same partial text so the outlines
        // follow the fill; the world and HUD renderers are updated as well.
        for (TrueTypeContainer container : textLayerContainers) {
            container.setText(textPart);
            container.updateGeometry();
        }
        updateWorldText(textPart);
        updateHudText(textPart);
    }

    /**
     * Width grows by addW and height shrinks by addH, each floored at 200: width 150 and height
     * 300 with addW 20 and addH 150 become 200 and 200.
     */
    public void updateBox(float addW, float addH) {
        this.width += addW;
        this.height -= addH;
        this.width = this.width <= 200? 200: this.width;
        this.height = this.height <= 200? 200: this.height;
        log.info("更新updateBox："+this.width+" height:"+this.height);
        this.updateTextBox(new Rectangle(0f,0f,this.width,this.height));
    }

    /**
     * Pushes the full text to every layer and renderer, as long as something exists to draw it.
     */
    public void updateText() {
        // 更换文字
        if (hasRenderableTextLayer()) {
            log.info(" 更新字幕显示："+text);
            this.setSubtitleDisplayText(text);
        }
    }

    /**
     * True when any of the fill layer, HUD renderer or world renderer exists.
     */
    public boolean hasRenderableTextLayer() {
        return ttc != null || cinemaSubtitleHudRenderer != null || cinemaSubtitleWorldRenderer != null;
    }

    /**
     * The box is always remembered. In GUI mode with stroke or shadow layers only the HUD is
     * refreshed; otherwise each layer gets its own copy of the box, and the world renderer gets
     * the effective size.
     */
    private void updateTextBox(Rectangle rect) {
        this.runtimeTextBox = copyRectangle(rect);
        if (runtimeTextGuiMode && textLayerContainers.size() > 1) {
            refreshHudTextLayer();
            return;
        }
        for (TrueTypeContainer container : textLayerContainers) {
            StringContainer layout = container.getStringContainer();
            Rectangle targetRect = copyRectangle(rect);
            if (targetRect == null) {
                targetRect = new Rectangle(0f, 0f, 0f, 0f);
            }
            layout.setTextBox(targetRect);
            container.updateGeometry();
        }
        if (cinemaSubtitleWorldRenderer != null) {
            cinemaSubtitleWorldRenderer.updateBox(
                    effectiveWorldTextBoxWidth(rect),
                    effectiveWorldTextBoxHeight(rect)
            );
        }
    }

    /**
     * A bubble override wins, then the given rectangle, then the width field;
     * effectiveWorldTextBoxHeight follows the same order.
     */
    private float effectiveWorldTextBoxWidth(Rectangle rect) {
        if (runtimeWorldTextBoxWidth != null) {
            return runtimeWorldTextBoxWidth;
        }
        return rect == null ? this.width : rect.width;
    }

    private float effectiveWorldTextBoxHeight(Rectangle rect) {
        if (runtimeWorldTextBoxHeight != null) {
            return runtimeWorldTextBoxHeight;
        }
        return rect == null ? this.height : rect.height;
    }

    /**
     * Needs scale and the root to exist. The root's world scale is copied into the existing scale
     * vector; then width and height come from the box on shared-bitmap layouts, or from the fill
     * layer's measured text otherwise.
     */
    public void saveData() {
        //及时保存修改过的值
        this.getScale().set(this.getNodeSubTitleRoot().getWorldScale());
        // The early return skips the measured-text branch, so shared-bitmap subtitles never save
        // the culled layers' text size.
        if (subtitleLayoutVersion >= SUBTITLE_LAYOUT_VERSION_SHARED_BITMAP && runtimeTextBox != null) {
            this.width = effectiveWorldTextBoxWidth(runtimeTextBox);
            this.height = effectiveWorldTextBoxHeight(runtimeTextBox);
            log.info(" saveData shared bitmap width:" + this.width + " height:" + this.height);
            return;
        }
        if(this.ttc != null){
            this.width = this.ttc.getStringContainer().getTextWidth();
            this.height = this.ttc.getStringContainer().getTextHeight();
            log.info(" saveData width:" + this.width + " height:" + this.height);
        }
    }


    /**
     * Rebuilds layer geometry, then re-renders each renderer with its current partial text, or
     * with the full text when nothing is shown.
     */
    public void updateSubtitleGeometry() {
        for (TrueTypeContainer container : textLayerContainers) {
            container.updateGeometry();
        }
        if (runtimeTextGuiMode && cinemaSubtitleHudRenderer != null) {
            String displayText = cinemaSubtitleHudRenderer.getCurrentDisplayText().isEmpty()
                    ? text : cinemaSubtitleHudRenderer.getCurrentDisplayText();
            updateHudText(displayText);
        }
        if (cinemaSubtitleWorldRenderer != null) {
            String displayText = cinemaSubtitleWorldRenderer.getCurrentDisplayText().isEmpty()
                    ? text : cinemaSubtitleWorldRenderer.getCurrentDisplayText();
            updateWorldText(displayText);
        }
    }

    /**
     * Ignored when no display event exists yet, so the type is not even stored in that case.
     */
    public void addAnim(TextAnimType textAnimType){
        if(subtitleDisplayEvent!= null){
            this.textAnimType = textAnimType;
            subtitleDisplayEvent.addAnim(textAnimType);
        }
    }

    /**
     * Clears the bubble name and the size overrides and returns to scale 1. The background
     * geometry is removed from the scene but kept, so a later addBubble reuses it; bubbleTexParams
     * is left as it was.
     */
    public void deleteBubble() {
        if(this.subtitleBgGeometry!= null){
            this.subtitleBgGeometry.removeFromParent();
        }
        this.bubbleTexFileName = null;
        runtimeWorldTextBoxWidth = null;
        runtimeWorldTextBoxHeight = null;
        runtimeTextBoardBubbleMode = false;
        setTextLayersScale(1.0f);
        if (cinemaSubtitleWorldRenderer != null) {
            cinemaSubtitleWorldRenderer.updateAnchor(currentWorldTextAnchor());
        }
        updateSubtitleGeometry();
    }

    /**
     * Only stores the text; updateText pushes it to the display.
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Releases the root, layers, renderers and audio node. The background geometry is detached but
     * its reference is kept, and timeline events are left alone; removeEvent takes those off.
     */
    public void cleanUp() {
        if (this.nodeSubTitleRoot != null) {
            this.nodeSubTitleRoot.detachAllChildren();
            this.nodeSubTitleRoot.removeFromParent();
            this.nodeSubTitleRoot = null;
        }
        textLayerContainers.clear();
        textLayerOffsets.clear();
        this.ttc = null;
        if (cinemaSubtitleHudRenderer != null) {
            cinemaSubtitleHudRenderer.cleanup();
            cinemaSubtitleHudRenderer = null;
        }
        if (cinemaSubtitleWorldRenderer != null) {
            cinemaSubtitleWorldRenderer.cleanup();
            cinemaSubtitleWorldRenderer = null;
        }
        if(subtitleBgGeometry != null){
            subtitleBgGeometry.removeFromParent();
        }
        if(this.audioNode != null){
            this.audioNode.removeFromParent();
            this.audioNode = null;
        }
    }

    /**
     * Detaches the layers but keeps them in the lists, so they can be attached again.
     */
    public void removeTextLayersFromParent() {
        for (TrueTypeContainer container : textLayerContainers) {
            container.removeFromParent();
        }
    }

    /**
     * Copies the stored settings, with location and scale cloned so copies move independently;
     * scene objects, renderers, events, audio and run-time layout state are left at their
     * defaults.
     */
    private SubTitles cloneBaseData() {
        SubTitles copy= new SubTitles();
        copy.fontStyleId = fontStyleId;
        copy.fontStylePath = fontStylePath;
        copy.fontHttpUrl = fontHttpUrl;
        copy.text = text;
        copy.subtitleLayoutVersion = subtitleLayoutVersion;
        copy.stickName = stickName;
        copy.maxCapacity = maxCapacity;
        copy.startTime = startTime;
        copy.time = time;
        copy.voiceTime = voiceTime;
        copy.speed = speed;
        copy.volume = volume;
        copy.argb = argb ;
        copy.aiWordsPathName = aiWordsPathName;
        copy.aiWordsPath = aiWordsPath;
        copy.location = location == null ? null : location.clone();
        copy.scale = scale == null ? null : scale.clone();
        copy.width = width;
        copy.height = height;
        copy.bubbleTexFileName = bubbleTexFileName;
        copy.bubbleTexParams = bubbleTexParams;
        copy.wordVoicePath = wordVoicePath;
        copy.onText = onText;
        copy.textStrokeEnabled = textStrokeEnabled;
        copy.textStrokeArgb = textStrokeArgb;
        copy.textStrokeWidth = textStrokeWidth;
        copy.textShadowEnabled = textShadowEnabled;
        copy.textShadowArgb = textShadowArgb;
        copy.textShadowOffsetX = textShadowOffsetX;
        copy.textShadowOffsetY = textShadowOffsetY;
        copy.id = id;
        copy.textAnimType = textAnimType;
        return copy;
    }

    /**
     * Always builds a new display event bound to stickNode. A subtitle that reaches the lens end
     * is cut to fit: total 8, start 6, time 5 gives end 11 ≥ 8, so time becomes 2.
     */
    public void initEvent(PiecesCinematic cinematic, CinemaLens activeCinemaLens, Node stickNode) {
        subtitleDisplayEvent = new SubtitleDisplayEvent(this,stickNode,textAnimType);
        if(getEndTime()>=activeCinemaLens.getTotalTime()){
            time = activeCinemaLens.getTotalTime() - this.startTime;
        }
        subtitleDisplayEvent.setInitialDuration(time);
        cinematic.addEvent(subtitleDisplayEvent,activeCinemaLens.getStartTime() + startTime);
        addOrRefreshVoiceEvent(cinematic,activeCinemaLens);
    }

    /**
     * The display event reference is kept so modifyEvent and addSubtitleEvent can reuse it; the
     * voice event is dropped, and addOrRefreshVoiceEvent builds a new one.
     */
    public void removeEvent(PiecesCinematic cinematic) {
        if(this.subtitleDisplayEvent!= null){
            cinematic.removeEvent(this.subtitleDisplayEvent);
        }
        if(this.subtitleVoiceEvent!= null){
            cinematic.removeEvent(this.subtitleVoiceEvent);
            subtitleVoiceEvent= null;
        }
    }

    public void reset() {
    }

    public String getAiWordsPath() {
        return aiWordsPath;
    }

    public String getAiWordsPathName() {
        return aiWordsPathName;
    }

    public Integer getArgb() {
        return argb;
    }

    public String getBubbleTexFileName() {
        return bubbleTexFileName;
    }

    public String getBubbleTexParams() {
        return bubbleTexParams;
    }

    public String getFontHttpUrl() {
        return fontHttpUrl;
    }

    public long getFontStyleId() {
        return fontStyleId;
    }

    public String getFontStylePath() {
        return fontStylePath;
    }

    public float getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public Vector3f getLocation() {
        return location;
    }

    public int getMaxCapacity() {
        return maxCapacity;
    }

    public Node getNodeSubTitleRoot() {
        return nodeSubTitleRoot;
    }

    public Vector3f getScale() {
        return scale;
    }

    public float getSpeed() {
        return speed;
    }

    public float getStartTime() {
        return startTime;
    }

    public String getStickName() {
        return stickName;
    }

    public int getSubtitleLayoutVersion() {
        return subtitleLayoutVersion;
    }

    public String getText() {
        return text;
    }

    public TextAnimType getTextAnimType() {
        return textAnimType;
    }

    public Integer getTextShadowArgb() {
        return textShadowArgb;
    }

    public float getTextShadowOffsetX() {
        return textShadowOffsetX;
    }

    public float getTextShadowOffsetY() {
        return textShadowOffsetY;
    }

    public Integer getTextStrokeArgb() {
        return textStrokeArgb;
    }

    public float getTextStrokeWidth() {
        return textStrokeWidth;
    }

    public float getTime() {
        return time;
    }

    public TrueTypeContainer getTtc() {
        return ttc;
    }

    public float getVoiceTime() {
        return voiceTime;
    }

    public float getVolume() {
        return volume;
    }

    public float getWidth() {
        return width;
    }

    public String getWordVoicePath() {
        return wordVoicePath;
    }

    public boolean isOnText() {
        return onText;
    }

    public boolean isTextShadowEnabled() {
        return textShadowEnabled;
    }

    public boolean isTextStrokeEnabled() {
        return textStrokeEnabled;
    }

    public void setAiWordsPath(String aiWordsPath) {
        this.aiWordsPath = aiWordsPath;
    }

    public void setAiWordsPathName(String aiWordsPathName) {
        this.aiWordsPathName = aiWordsPathName;
    }

    public void setAudioNode(AudioNode audioNode) {
        this.audioNode = audioNode;
    }

    public void setBubbleTexFileName(String bubbleTexFileName) {
        this.bubbleTexFileName = bubbleTexFileName;
    }

    public void setBubbleTexParams(String bubbleTexParams) {
        this.bubbleTexParams = bubbleTexParams;
    }

    public void setFontHttpUrl(String fontHttpUrl) {
        this.fontHttpUrl = fontHttpUrl;
    }

    public void setFontStyleId(long fontStyleId) {
        this.fontStyleId = fontStyleId;
    }

    public void setFontStylePath(String fontStylePath) {
        this.fontStylePath = fontStylePath;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocation(Vector3f location) {
        this.location = location;
    }

    public void setMaxCapacity(int maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public void setNodeSubTitleRoot(Node nodeSubTitleRoot) {
        this.nodeSubTitleRoot = nodeSubTitleRoot;
    }

    public void setOnText(boolean onText) {
        this.onText = onText;
    }

    public void setScale(Vector3f scale) {
        this.scale = scale;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    public void setStickName(String stickName) {
        this.stickName = stickName;
    }

    public void setSubtitleBgGeometry(Geometry subtitleBgGeometry) {
        this.subtitleBgGeometry = subtitleBgGeometry;
    }

    public void setSubtitleDisplayEvent(SubtitleDisplayEvent subtitleDisplayEvent) {
        this.subtitleDisplayEvent = subtitleDisplayEvent;
    }

    public void setSubtitleLayoutVersion(int subtitleLayoutVersion) {
        this.subtitleLayoutVersion = subtitleLayoutVersion;
    }

    public void setTextAnimType(TextAnimType textAnimType) {
        this.textAnimType = textAnimType;
    }

    public void setTime(float time) {
        this.time = time;
    }

    /**
     * Makes the given container the only layer; earlier layers leave the lists without being
     * removed from the scene, and a null argument leaves no layers at all.
     */
    public void setTtc(TrueTypeContainer ttc) {
        this.ttc = ttc;
        textLayerContainers.clear();
        textLayerOffsets.clear();
        if (ttc != null) {
            textLayerContainers.add(ttc);
            textLayerOffsets.add(Vector3f.ZERO.clone());
        }
    }

    public void setVoiceTime(float voiceTime) {
        this.voiceTime = voiceTime;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setWordVoicePath(String wordVoicePath) {
        this.wordVoicePath = wordVoicePath;
    }

}
