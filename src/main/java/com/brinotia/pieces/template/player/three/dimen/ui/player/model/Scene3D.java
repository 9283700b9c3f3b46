/*
 * Scene3D models a template scene that is either a loaded 3D model or a 2D backdrop, where a timed
 * list of background images is shown on one textured quad. The static factories build either a
 * one-image 2D preview scene or a 3D scene from a material resource with its camera marks parsed.
 * For a 2D scene, initBackGround must run first to build the quad and each background's material.
 * initEvent then registers a looping background event on the cinematic at sTime, and refreshEvent
 * and modifyEvent keep that event's timing in step with later edits. clone gives the copy its own
 * quad, cloneNoModels shares the model, quad, root node and materials, and cleanUp releases
 * backgrounds, the event and the model.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.jme3.anim.AnimComposer;
import com.jme3.asset.TextureKey;
import com.jme3.material.Material;
import com.jme3.math.FastMath;
import com.jme3.math.Quaternion;
import com.jme3.math.Transform;
import com.jme3.math.Vector3f;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.jme3.scene.shape.Quad;
import com.jme3.texture.Texture;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.materail.MaterialFactory;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.AnimEventGifBg;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.PiecesCinematic;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.scene.BG2D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.utils.AnimUtils;
import com.jme3.asset.AssetManager;
import com.callevex.android.inner.InvalidDataException;
import com.jme3.renderer.queue.RenderQueue.Bucket;
import com.jme3.renderer.queue.RenderQueue.ShadowMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 模板里的场景：可以是 3D 模型场景，也可以是由 2D 背景图组成的场景
 */
public class Scene3D extends Normal3D {

    private static final Logger log = LoggerFactory.getLogger(Scene3D.class);
    /**
     * Fallback texture for a background entry with no file name, and for the single-image path
     * when backGroundTexPath is empty.
     */
    public static final String Default_BackGround_path = "Media/tex/diy_bg.jpg";

    /**
     * Values held in sceneType: generateScene sets SCENE_TYPE_2D and generateScene3D sets
     * SCENE_TYPE_3D.
     */
    public static final int SCENE_TYPE_3D = 0;
    public static final int SCENE_TYPE_2D = 1;

    //2D 背景列表
    private List<BG2D> bgList;
    /**
     * Single background texture, read by initBackGround only when bgList is null or empty; its
     * empty default makes that path fall back to Default_BackGround_path.
     */
    @Deprecated
    private String backGroundTexPath = "";
    /**
     * Quad that shows the current 2D background; created in initBackGround, with its material
     * swapped by reset and changeBackGround; kept out of JSON.
     */
    @JSONField(deserialize = false, serialize = false)
    private Geometry geometryBackGround;

    /**
     * Looping background event on the cinematic, null until initEvent; refreshEvent, modifyEvent
     * and cleanUpEvent touch the cinematic only when it is set.
     */
    @JSONField(deserialize = false, serialize = false)
    private AnimEventGifBg animEventGifBg;

    /**
     * Camera marks parsed from the material's position info; clone copies this list entry by
     * entry.
     */
    private List<CameraData> sceneCameraDataList;

    //场景是3D场景、还是2D场景
    private int sceneType;//0：3D场景 1：2D带动画的背景 default SCENE_TYPE_3D

    /**
     * Created fresh on each initBackGround call; cloneNoModels hands the same node to its copy.
     */
    @JSONField(deserialize = false, serialize = false)
    private Node sceneRootNode2D;//2D场景根节点，背景几何体挂在该节点下

    private float sTime;    //场景在时间线上的开始时间
    /**
     * Both timing fields are overwritten from the lens in refreshEvent, and modifyEvent recomputes
     * totalTime as the sum of every background's total time.
     */
    private float totalTime;

    public Scene3D() {
    }

    public Scene3D(long id, String roleName, String fileName) {
        super(id, roleName, fileName);
    }

    /**
     * Copies plain fields, gives the copy its own transform, scale, translation and rotation
     * objects, and builds new camera and background lists; runtime objects (spatial, quad, root
     * node, event) are left for clone and cloneNoModels to decide.
     */
    private Scene3D cloneBaseData() {
        Scene3D templateRole = new Scene3D();
        templateRole.setId(id);
        templateRole.setRoleName(roleName);
        templateRole.setModelPath(modelPath);
        templateRole.setIconUrl(iconUrl);
        templateRole.setmPack(mPack);

        templateRole.setLock(lock);
        templateRole.setWidthX(widthX);
        templateRole.setHeight(height);
        templateRole.setSceneType(sceneType);

        templateRole.setBackGroundTexPath(backGroundTexPath);
        templateRole.setsTime(sTime);
        templateRole.setTotalTime(totalTime);

        if (userTransform != null) {
            templateRole.setUserTransform(userTransform.clone());
        }

        if (userScale != null) {
            templateRole.setUserScale(userScale.clone());
        }
        if (userTranslate != null) {
            templateRole.setUserTranslate(userTranslate.clone());
        }
        if (userRotate != null) {
            templateRole.setUserRotate(userRotate.clone());
        }

        templateRole.setSceneCameraDataList(cloneSceneCameraDataList());

        templateRole.setBgList(cloneBgList());
        return templateRole;
    }

    /**
     * 复制模板里的 2D 背景信息
     */
    private List<BG2D> cloneBgList() {
        // A null or empty list is handed back as is, so in that case the copy holds the very same
        // list object.
        if (bgList == null || bgList.isEmpty()) {
            return bgList;
        }
        List<BG2D> bgBase = new ArrayList<>(bgList.size());
        for (BG2D bg2D : bgList) {
            // Null entries stay null, keeping indexes aligned with the original so index-based
            // calls such as findBg2dByIndex match.
            if (bg2D == null) {
                bgBase.add(null);
                continue;
            }
            //这里是要保存下载下来的文件信息的
            BG2D f;
            // Timing, source and type fields are copied, and the material is passed on through
            // setMaterial rather than rebuilt from the texture.
            f = new BG2D();
            f.setStartTime(bg2D.getStartTime());

            f.setTotalTime(bg2D.getTotalTime());
            f.setInTime(bg2D.getInTime());
            f.setStayTime(bg2D.getStayTime());
            f.setOutTime(bg2D.getOutTime());

            f.setFileName(bg2D.getFileName());
            f.setUrl(bg2D.getUrl());
            f.setSeed(bg2D.getSeed());
            f.setType(bg2D.getType());
            f.setMaterial(bg2D.getMaterial());

            bgBase.add(f);
        }
        return bgBase;
    }

    /**
     * Same null or empty passthrough and null-slot handling as cloneBgList; the focus and each
     * non-null user transform are cloned, and null transforms stay null.
     */
    private List<CameraData> cloneSceneCameraDataList() {
        if (this.sceneCameraDataList == null || this.sceneCameraDataList.isEmpty()) {
            return this.sceneCameraDataList;
        }
        List<CameraData> datas = new ArrayList<>(this.sceneCameraDataList.size());

        for (CameraData i : this.sceneCameraDataList) {

            if (i == null) {
                datas.add(null);
            } else {
                CameraData data = new CameraData();
                data.setVerticalRotation(i.getVerticalRotation());
                data.setHorizontalRotation(i.getHorizontalRotation());
                data.setDistance(i.getDistance());
                data.setCinemaIndex(i.getCinemaIndex());

                if (i.getFocus() != null) {
                    data.setFocus(i.getFocus().clone());
                }

                final List<Transform> transformListUser = i.getTransformListUser();
                if (transformListUser != null) {
                    List<Transform> transforms = new ArrayList<>(transformListUser.size());
                    for (Transform ii : transformListUser) {
                        Transform transform;
                        if (ii == null) {
                            transform = null;
                        } else {
                            transform = ii.clone();
                        }
                        transforms.add(transform);
                    }
                    data.setTransformListUser(transforms);
                }
                datas.add(data);
            }
        }
        return datas;
    }

    /**
     * The copy gets its own quad through Geometry.clone, while the model spatial is passed by
     * reference; the event and the 2D root node are not carried over, so initEvent on the copy
     * creates and registers a new event.
     */
    @Override
    public Scene3D clone() {

        Scene3D templateRole = cloneBaseData();

        if (spatial != null) {
            templateRole.setSpatial(spatial);
        }

        if (geometryBackGround != null) {
            templateRole.setGeometryBackGround(geometryBackGround.clone());
        }

        return templateRole;
    }

    /**
     * 这里生成的场景是：下载背景图完成后的场景，但是背景的 3D 数据未处理，为了方便预览下载的图片效果
     * 背景图片需要 Loader 下载一次
     *
     * @param bgUrl 下载结束的背景图url
     */
    public static Scene3D generateScene(String bgUrl) {

        Scene3D sceneData = new Scene3D();
        sceneData.setId(-678);      //要给一个默认的id

        BG2D bg2D = new BG2D(0, 3f);
        bg2D.setUrl(bgUrl);
        bg2D.setType(MaterialFactory.TYPE.Scale);//这里给了一个类型,可以在预览的时候效果动画

        List<BG2D> bg2DList = new ArrayList<>();
        bg2DList.add(bg2D);
        sceneData.setBgList(bg2DList);
        sceneData.setSceneType(Scene3D.SCENE_TYPE_2D);

        return sceneData;
    }

    /**
     * 生成 3D 场景
     */
    public static Scene3D generateScene3D(ThreeDimenMaterial threeDimenMaterial) {
        Scene3D sceneData = new Scene3D();
        sceneData.setId(threeDimenMaterial.getThreeDimenMaterialInfoResp().getId());
        // The model path is set only for J3oRes resources; any other resource type leaves it
        // unset.
        if (threeDimenMaterial.getRes() instanceof J3oRes) {
            sceneData.setModelPath(((J3oRes) threeDimenMaterial.getRes()).getJ3oName());
        }
        sceneData.setIconUrl(threeDimenMaterial.getThreeDimenMaterialInfoResp().getIconUrl());
        sceneData.setSceneType(Scene3D.SCENE_TYPE_3D);
        // The whole info response is kept as a JSON string in mPack.
        sceneData.mPack = JSON.toJSONString(threeDimenMaterial.getThreeDimenMaterialInfoResp());

        //解析场景里标记的相机信息
        String springtLins = threeDimenMaterial.getThreeDimenMaterialInfoResp().getPosInfo();
        // Camera marks are attached only when posInfo is non-empty and parses to at least one
        // entry; otherwise the list stays null.
        if (springtLins != null && !(springtLins.isEmpty())) {
            List<CameraData> cameraLens = CameraData.parseSceneCameraDataList(springtLins);
            if (cameraLens != null && cameraLens.size() > 0) {
                log.info("场景有标记信息" + cameraLens.size());
                sceneData.setSceneCameraDataList(cameraLens);
            }
        }
        return sceneData;
    }

    /**
     * 初始化默认值
     * 场景不需要初始化默认模型
     */
    private void initDefaultPath() {
    }

    /**
     * Builds the quad with height twice backgroundCenter and width scaled by widthX over
     * initHeight, so the quad keeps that aspect ratio; for example widthX 1080, initHeight 1920
     * and backgroundCenter 5 give height 10 and width 1080*10/1920 = 5.625.
     */
    public void initBackGround(AssetManager assetImporter, float widthX, float initHeight, float backgroundCenter) {
        float height = backgroundCenter * 2;

        float width = widthX * height / initHeight;

        final Quad quad = new Quad(width, height);
        log.info(" initback width:" + width + " height:" + height);

        sceneRootNode2D = new Node("sceneRoot");
        geometryBackGround = new Geometry("geometryBackGround", quad);
        sceneRootNode2D.attachChild(geometryBackGround);

        // A jME Quad starts at its lower-left corner, so shifting by half the width and height
        // centres it on the root node; z -8 puts it behind the origin.
        geometryBackGround.setLocalTranslation(-width / 2f, -height / 2f, -8f);

        // The Sky bucket draws the quad as a backdrop behind the regular scene geometry.
        geometryBackGround.setQueueBucket(Bucket.Sky);
        if (bgList != null && bgList.size() > 0) {

            //逐个取出，加载其material
            for (BG2D bg2D : bgList) {
                try {
                    // An entry with no file name is given the default path, and that path is
                    // written back into the entry.
                    if (bg2D.getFileName() == null || bg2D.getFileName().isEmpty()) {
                        bg2D.setFileName(Default_BackGround_path);
                    }
                    TextureKey textureKey = new TextureKey(bg2D.getFileName());
                    Texture backgroundTexture = assetImporter.loadAsset(textureKey);

                    // A stay time of zero or less is replaced by the entry's total time, so the
                    // image stays for its whole slot.
                    if (bg2D.getStayTime() <= 0) {
                        bg2D.setStayTime(bg2D.getTotalTime());
                    }

                    // One material per effect type; Scale and any type not listed here both get
                    // the normal material.
                    if (bg2D.getType() == MaterialFactory.TYPE.Water02) {

                        bg2D.material = MaterialFactory.getWater02Effect(assetImporter, backgroundTexture);
                    } else if (MaterialFactory.TYPE.Water01 == bg2D.getType()) {
                        bg2D.material = MaterialFactory.getWater01Effect(assetImporter, backgroundTexture);
                    } else if (MaterialFactory.TYPE.TransUp2Down == bg2D.getType()) {
                        bg2D.material = MaterialFactory.getTransUp2Down(assetImporter, backgroundTexture);
                    } else if (MaterialFactory.TYPE.TransDown2Up == bg2D.getType()) {
                        bg2D.material = MaterialFactory.getTransDown2Up(assetImporter, backgroundTexture);
                    } else if (MaterialFactory.TYPE.TransLeft2Right == bg2D.getType()) {
                        bg2D.material = MaterialFactory.getTransLeft2Right(assetImporter, backgroundTexture);
                    } else if (MaterialFactory.TYPE.TransRight2Left == bg2D.getType()) {
                        bg2D.material = MaterialFactory.getTransRight2Left(assetImporter, backgroundTexture);
                    } else if (MaterialFactory.TYPE.Scale == bg2D.getType()) {
                        bg2D.material = MaterialFactory.getNormal(assetImporter, backgroundTexture);
                    } else {
                        bg2D.material = MaterialFactory.getNormal(assetImporter, backgroundTexture);
                    }

                    bg2D.material.setName(bg2D.getFileName());

                } catch (InvalidDataException e) {
                    log.error("加载图片出错：" + bg2D.getFileName());
                }
            }
            //加载完了所有背景的material，取第一个作为当前backGround的material
            geometryBackGround.setMaterial(bgList.get(0).material);
        } else {
            //没有背景列表时，使用单张背景图
            if (backGroundTexPath.isEmpty()) {
                backGroundTexPath = Default_BackGround_path;
            }

            AssetManager assetLoader = assetImporter;
            // Without a background list, a single texture is drawn through the ColorMap of an
            // Unshaded material.
            Texture backGroundTexture = assetLoader.loadTexture(backGroundTexPath);
            Material backGroundMaterial = new Material(assetLoader, "Common/MatDefs/Misc/Unshaded.j3md");
            backGroundMaterial.setTexture("ColorMap", backGroundTexture);
            log.info(" initback image w:" + backGroundTexture.getImage().getWidth() + " h:" + backGroundTexture.getImage().getHeight());

            geometryBackGround.setMaterial(backGroundMaterial);
        }
    }


    /**
     * 图片循环播放为了能保持 2D 那边的展示效果，需要做处理
     */
    @Override
    public void initEvent(PiecesCinematic cinematic, Draft3D draft3D, CinemaLens lens) {

        // Only the first call creates the event; if one is already held, the call only logs. The
        // event loops over bgList for totalTime starting at sTime, and it needs the quad from
        // initBackGround, so without it an error is logged and nothing is registered.
        if (animEventGifBg == null) {
            if (geometryBackGround != null) {
                //背景图循环播放的事件
                animEventGifBg = new AnimEventGifBg(totalTime, bgList, geometryBackGround);
                cinematic.addEvent(animEventGifBg, sTime);
            } else {
                log.error("geometryBackGround null：");
            }
        } else {
            log.info("复制来的初始化");
        }
    }

    /**
     * 图片循环播放为了能保持 2D 那边的展示效果，需要做处理
     * 刷新 BackGround 信息
     */
    public void refreshEvent(PiecesCinematic cinematic, CinemaLens cinemaLens) {

        // Takes the lens's timing, then removes and re-adds the event so it sits at the new sTime;
        // for example, a lens starting at 2 with a total of 6 re-registers the event at 2 with a
        // duration of 6.
        if (animEventGifBg != null && bgList != null) {
            this.totalTime = cinemaLens.getTotalTime();
            this.sTime = cinemaLens.getStartTime();

            cinematic.removeEvent(animEventGifBg);
            animEventGifBg.setInitialDuration(totalTime);

            cinematic.addEvent(animEventGifBg, sTime);
        }

    }

    /**
     * Updates one background's timing and sets the event duration to the sum of all backgrounds'
     * total times; the event is not re-registered, so its start stays put. Example: totals 2, 3
     * and 4 with index 1 changed to 5 give 2 + 5 + 4 = 11.
     */
    public void modifyEvent(PiecesCinematic cinematic, int index, float startTime, float totalTime) {
        if (animEventGifBg != null && bgList != null) {
            // An index past the end is logged and the call returns without changing anything.
            if (index >= bgList.size()) {
                log.error("选中的背景图index出错了，检查程序逻辑");
                return;
            }

            BG2D bg2D = bgList.get(index);
            bg2D.setStartTime(startTime);
            bg2D.setTotalTime(totalTime);

            this.totalTime = 0;
            for (BG2D bg : bgList) {
                this.totalTime += bg.getTotalTime();
            }
            animEventGifBg.setInitialDuration(this.totalTime);
        }

    }

    /**
     * Puts the quad back at scale 1 with the first background's material, the state initBackGround
     * leaves it in.
     */
    public void reset() {
        if (geometryBackGround != null && bgList != null && bgList.size() > 0) {
            log.info("背景reset");
            geometryBackGround.setLocalScale(1.0f);
            geometryBackGround.setMaterial(bgList.get(0).material);
        }
    }

    /**
     * Order: each background is cleaned and the list is cleared in place, then the event leaves
     * the cinematic, then the model is detached and dropped.
     */
    @Override
    public void cleanUp(PiecesCinematic cinematicPlayer) {

        if (bgList != null && bgList.size() > 0) {
            for (BG2D bg2D : bgList) {
                bg2D.cleanUp();
            }
            bgList.clear();
        }

        cleanUpEvent(cinematicPlayer);

        if (spatial != null) {
            spatial.removeFromParent();
            spatial = null;
        }

    }

    /**
     * Removes the event from the cinematic but keeps the reference, so a later initEvent only logs
     * and does not register it again.
     */
    public void cleanUpEvent(PiecesCinematic cinematicPlayer) {
        if (animEventGifBg != null) {
            cinematicPlayer.removeEvent(animEventGifBg);
        }
    }

    @Override
    public void setRoleHeight(float height) {
    }

    /**
     * Loads the model through the base class, then names it after roleName, turns it a quarter
     * turn (-90 degrees) about Y, and lets it both cast and receive shadows.
     */
    @Override
    public Spatial loadFromPath(AssetManager materialLoadContext) {
        spatial = super.loadFromPath(materialLoadContext);

        spatial.setName(roleName);
        //绕 Y 轴旋转 -90 度
        spatial.setLocalRotation(new Quaternion().fromAngleAxis(-FastMath.HALF_PI, Vector3f.UNIT_Y));

        spatial.setShadowMode(ShadowMode.CastAndReceive);

        initDefaultPath();
        return spatial;
    }

    @Override
    public void addDefaultAnim(AssetManager materialCreateContext) {

    }

    /**
     * Scenes have no correcting rotation, so callers receive null.
     */
    @Override
    public Quaternion getCorrectRotation() {
        return null;
    }

    /**
     * With a background list, the texture goes to the entry at index, and an index past the end is
     * only logged. Without a list, it replaces ColorMap on the quad's current material, which
     * needs initBackGround to have run.
     */
    public void changeBackGround(Texture texture, String resName, int index) {

        if (bgList != null && bgList.size() > 0) {
            if (index < bgList.size()) {
                BG2D bg2D = bgList.get(index);
                bg2D.changeTexture(texture, resName);
            } else {
                log.error("传入的index有错：{}", index);
            }
        } else {
            final Material material = geometryBackGround.getMaterial();
            if (material != null) {
                log.info(" changeBackGround image w:" + texture.getImage().getWidth() + " h:" + texture.getImage().getHeight());
                material.setTexture("ColorMap", texture);
            }
        }
    }

    /**
     * Starts whichever clip name the set's iterator yields first, so the choice follows the set's
     * iteration order.
     */
    @Override
    public void initAnim() {

        AnimComposer animComposer = AnimUtils.findAnimComposer(spatial);

        if (animComposer != null) {

            Set<String> animNames = animComposer.getAnimClipsNames();
            if (animNames != null && animNames.size() > 0) {
                animComposer.setCurrentAction(animNames.iterator().next());
            }
        }
    }

    /**
     * Returns null when the list is null or empty, or when the index is past the end; the last
     * case is also logged.
     */
    public BG2D findBg2dByIndex(int index) {
        if (bgList == null || bgList.isEmpty()) {
            return null;
        }
        if (index >= bgList.size()) {
            log.error("传入的index超出长度，请检查" + index);
            return null;
        }
        return bgList.get(index);
    }

    /* ----------场景换背景的时候，复用模型、背景几何体和材质，只复制基础数据-------- */
    public Scene3D cloneNoModels() {

        // Unlike clone, the copy reuses the original's model, quad, root node and per-background
        // materials, so changing the background does not rebuild any of them.
        Scene3D templateRole = cloneBaseData();

        if (spatial != null) {
            templateRole.setSpatial(spatial);
        }

        if (geometryBackGround != null) {
            templateRole.setGeometryBackGround(geometryBackGround);
        }

        if (sceneRootNode2D != null) {
            templateRole.sceneRootNode2D = sceneRootNode2D;
        }

        // The copied list has the same length as bgList, so materials are matched up index by
        // index.
        if (templateRole.bgList != null) {
            for (int index = 0; index < bgList.size(); index++) {
                templateRole.bgList.get(index).material = bgList.get(index).material;
            }
        }

        return templateRole;
    }

    /* ------------------------------------基类方法------------------------------------------ */
    @JSONField(deserialize = false, serialize = false)
    @Override
    public Transform getWeaponsTransform() {
        //场景里就是单位 Identity
        return Transform.IDENTITY;
    }

    /**
     * Scenes hold no weapons, so adding and removing them are no-ops.
     */
    @Override
    public void addWeapon(Weapon3D weapon3D, DiyRole3DAdvance.DIY_PROP_TYPE type) {

    }

    @Override
    public void removeAllWeapons() {

    }

    /**
     * Width times the model's world Y scale, so it needs a loaded spatial; for example widthX 4 at
     * Y scale 0.5 gives 2.
     */
    @JSONField(deserialize = false, serialize = false)
    @Override
    public float getWorldWidth() {
        return this.widthX * this.spatial.getWorldScale().y;
    }

    /**
     * Height scaled by the same world Y scale as getWorldWidth.
     */
    @JSONField(deserialize = false, serialize = false)
    @Override
    public float getWorldHeight() {
        return this.height * this.spatial.getWorldScale().y;
    }

    /**
     * Scenes start their clip in initAnim, so the bone-animation and enable-on-set-time setters do
     * nothing.
     */
    @JSONField(deserialize = false, serialize = false)
    @Override
    public void setCurrentBoneAnim(Anim boneAnimName) {

    }

    @JSONField(deserialize = false, serialize = false)
    @Override
    public void setEnableOnSetTime(boolean enableOnSetTime) {

    }

    /* ------------------------------------getter / setter------------------------------------------ */

    public String getBackGroundTexPath() {
        return backGroundTexPath;
    }

    public void setBackGroundTexPath(String backGroundTexPath) {
        this.backGroundTexPath = backGroundTexPath;
    }

    public List<BG2D> getBgList() {
        return bgList;
    }

    /**
     * The list is kept by reference, so later changes to the caller's list show up here.
     */
    public void setBgList(List<BG2D> bgList) {
        this.bgList = bgList;
    }

    public Geometry getGeometryBackGround() {
        return geometryBackGround;
    }

    public void setGeometryBackGround(Geometry geometryBackGround) {
        this.geometryBackGround = geometryBackGround;
    }

    public List<CameraData> getSceneCameraDataList() {
        return sceneCameraDataList;
    }

    public void setSceneCameraDataList(List<CameraData> sceneCameraDataList) {
        this.sceneCameraDataList = sceneCameraDataList;
    }

    public Node getSceneRootNode2D() {
        return sceneRootNode2D;
    }

    public int getSceneType() {
        return sceneType;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public float getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(float totalTime) {
        this.totalTime = totalTime;
    }

    public float getsTime() {
        return sTime;
    }

    public void setsTime(float sTime) {
        this.sTime = sTime;
    }
}
