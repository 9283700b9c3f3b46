/*
 * Describes a loadable 3D prop that keeps identity metadata and a model path, loads its spatial
 * through Model3DCache, applies the stored userTransform and makes it cast shadows.
 * generateWeapon3D builds one from a ThreeDimenMaterial and keeps that material's info as JSON in
 * mPack. Collision, move and scale act on the loaded spatial and do nothing, or report no hits,
 * before loading. makeBoneToSpatial rigs a given geometry with one root joint and adds a rotation
 * clip to a caller-supplied AnimComposer.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.jme3.anim.AnimClip;
import com.jme3.anim.AnimComposer;
import com.jme3.anim.Armature;
import com.jme3.anim.Joint;
import com.jme3.anim.SkinningControl;
import com.jme3.anim.TransformTrack;
import com.jme3.math.Quaternion;
import com.jme3.math.Transform;
import com.jme3.math.Vector3f;
import com.jme3.scene.Geometry;
import com.jme3.scene.Mesh;
import com.jme3.scene.Spatial;
import com.jme3.scene.VertexBuffer;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.PiecesCinematic;
import com.callevex.android.inner.UnsupportedFeatureException;
import com.jme3.renderer.queue.RenderQueue.ShadowMode;
import com.jme3.asset.AssetManager;
import com.callevex.android.inner.MiscUtils;
import com.jme3.collision.Collidable;
import com.jme3.collision.CollisionResults;
import com.jme3.scene.VertexBuffer.Format;
import com.jme3.scene.VertexBuffer.Type;
import com.jme3.scene.VertexBuffer.Usage;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Weapon3D implements Loadable, Collidable {

    private static final Logger log = LoggerFactory.getLogger(Weapon3D.class);
    /**
     * Defaults to 1000 when built through the name-and-path constructors.
     */
    private long id;
    private String roleName;
    private String iconUrl;

    private String modelPath;
    /**
     * Holds the JSON of the material info when the prop is built by generateWeapon3D.
     */
    private String mPack;
    @JSONField(deserialize = false, serialize = false)
    private Spatial spatial;

    private DiyRole3DAdvance.DIY_PROP_TYPE diyPropType;
    @JSONField(deserialize = false, serialize = false)
    private AnimComposer animComposer;
    /**
     * The spatial receives a clone at load, so later changes to the spatial do not alter this
     * transform. The setter stores the given reference itself.
     */
    private Transform userTransform = new Transform();
    private float height;

    /**
     * Chains to id 1000, the name "defaultName" and an empty model path.
     */
    public Weapon3D() {
        this("defaultName", "");
    }

    @Override
    public Spatial loadFromPath(AssetManager assetManager) {
        // The interface entry point always goes through the model cache.
        return loadFromPath(assetManager, true);
    }

    public Weapon3D(String roleName, String modelPath) {
        this(1000L, roleName, modelPath);
    }

    public Spatial loadFromPath(AssetManager assetManager, boolean useCache) {
        // A null model is rejected before initUserData, which needs the spatial, is reached.
        spatial = Model3DCache.getInstance().loadModelInstance(assetManager, modelPath, useCache);
        if (spatial == null) {
            throw new IllegalArgumentException("spatial can not be null");
        }
        spatial.setLocalScale(Vector3f.UNIT_XYZ);

        initUserData();

        spatial.setShadowMode(ShadowMode.Cast);
        return spatial;
    }

    public Weapon3D(long id, String roleName, String modelPath) {
        this.id = id;
        this.roleName = roleName;
        this.modelPath = modelPath;
    }

    /**
     * Expects t.getRes() to be a J3oRes, whose j3o name becomes the model path; the id and name
     * come from the material info.
     */
    public static Weapon3D generateWeapon3D(ThreeDimenMaterial t) {
        String name = t.getThreeDimenMaterialInfoResp().getName();
        J3oRes old3DPropResProp = (J3oRes) t.getRes();
        log.info("generateProp3D:" + old3DPropResProp.getJ3oName());
        Weapon3D p = new Weapon3D(t.getThreeDimenMaterialInfoResp().getId(), name, old3DPropResProp.getJ3oName());
        // 存储完整的ThreeDimenMaterialInfoResp
        p.setMPack(JSON.toJSONString(t.getThreeDimenMaterialInfoResp()));
        return p;
    }

    public void cleanUp(PiecesCinematic piecesCinematic) {
    }

    @Override
    public int collideWith(Collidable other, CollisionResults collisionResults) throws UnsupportedFeatureException {
        if (spatial == null) {
            return 0;
        }
        return spatial.collideWith(other, collisionResults);
    }

    public AnimComposer getAnimComposer() {
        return animComposer;
    }

    public DiyRole3DAdvance.DIY_PROP_TYPE getDiyPropType() {
        return diyPropType;
    }

    public float getHeight() {
        return height;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getId() {
        return id;
    }

    public String getModelPath() {
        return modelPath;
    }

    public String getRoleName() {
        return roleName;
    }

    public Spatial getSpatial() {
        return spatial;
    }

    public Transform getUserTransform() {
        return userTransform;
    }

    public String getmPack() {
        return mPack;
    }

    /**
     * Needs a non-null spatial, so it runs only after loading or setSpatial.
     */
    public void initUserData() {
        MiscUtils.appendAndLog(new StringBuilder("initUserData:").append(userTransform.getScale()).append(" name:"), roleName, log);
        spatial.setLocalTransform(userTransform.clone());
    }

    /**
     * Turns a static mesh into a skinned one in which every vertex follows a single root joint.
     */
    public void makeBoneToSpatial(Geometry target, AnimComposer animComposer) {
        Mesh mesh = target.getMesh();
        // 1. 创建骨骼相关缓冲区
        VertexBuffer hwBoneWeight = new VertexBuffer(Type.HWBoneWeight);
        VertexBuffer hwBoneIndex = new VertexBuffer(Type.HWBoneIndex);
        hwBoneIndex.setUsage(Usage.CpuOnly);
        hwBoneWeight.setUsage(Usage.CpuOnly);

        mesh.setBuffer(hwBoneWeight);
        mesh.setBuffer(hwBoneIndex);

        // 2. 创建权重缓冲区（每个顶点4个float）
        FloatBuffer weightBuffer = FloatBuffer.allocate(mesh.getVertexCount() * 4);
        VertexBuffer vbWeight = new VertexBuffer(Type.BoneWeight);
        vbWeight.setupData(Usage.CpuOnly, 4, Format.Float, weightBuffer);
        mesh.setBuffer(vbWeight);

        // 3. 创建骨骼索引缓冲区（每个顶点4个byte）
        ByteBuffer indexBuffer = ByteBuffer.allocate(mesh.getVertexCount() * 4);
        VertexBuffer vbIndex = new VertexBuffer(Type.BoneIndex);
        vbIndex.setupData(Usage.CpuOnly, 4, Format.UnsignedByte, indexBuffer);
        mesh.setBuffer(vbIndex);

        // Stores the current vertex data as the bind pose that skinning deforms from, so it must
        // run before the SkinningControl is added.
        mesh.generateBindPose();

        // 创建根骨骼并创建 Armature
        Joint rootBone = new Joint("root");
        Transform localTransform = new Transform(Vector3f.ZERO, Quaternion.IDENTITY, Vector3f.UNIT_XYZ);
        rootBone.setLocalTransform(localTransform);
        // 创建 Armature
        Armature armature = new Armature(new Joint[]{rootBone});

        // 设置所有顶点绑定到根骨骼（索引 0）
        for (int i = 0; i < mesh.getVertexCount() * 4; i += 4) {
            indexBuffer.array()[i + 0] = 0; // 绑定到根骨骼
            indexBuffer.array()[i + 1] = 0;
            indexBuffer.array()[i + 2] = 0;
            indexBuffer.array()[i + 3] = 0;

            weightBuffer.array()[i + 0] = 1f; // 权重为 1
            weightBuffer.array()[i + 1] = 0f;
            weightBuffer.array()[i + 2] = 0f;
            weightBuffer.array()[i + 3] = 0f;
        }

        // Limits skinning to the single weight written above.
        mesh.setMaxNumWeights(1);

        // 添加 SkinningControl 到 geometry
        SkinningControl skinningControl = new SkinningControl(armature);
        target.addControl(skinningControl);

        // 5. 创建并配置动画
        AnimClip idleClip = new AnimClip("旋转");
        // 创建变换轨道（控制骨骼旋转）
        float[] times = {0f, 2f, 4f}; // 时间点（秒)
        Quaternion[] rotations = new Quaternion[]{
                new Quaternion().fromAngleAxis(-0.31830987f, Vector3f.UNIT_X),
                new Quaternion().fromAngleAxis(0.31830987f, Vector3f.UNIT_X),
                new Quaternion().fromAngleAxis(-0.31830987f, Vector3f.UNIT_X),
        };
        // Translations and scales are null, so the track drives rotation only.
        TransformTrack track = new TransformTrack(rootBone, times, null, rotations, null);
        idleClip.setTracks(new TransformTrack[]{track});
        // The clip is only registered on the caller's composer and is not started here.
        animComposer.addAnimClip(idleClip);
    }

    public void move(float x, float y, float z) {
        if (spatial != null) {
            // Offsets the current position rather than setting it.
            spatial.move(x, y, z);
        }
    }

    public void scale(float scale) {
        if (spatial != null) {
            // Multiplies the current scale rather than replacing it.
            spatial.scale(scale);
        }
    }

    public void setDiyPropType(DiyRole3DAdvance.DIY_PROP_TYPE diyPropType) {
        this.diyPropType = diyPropType;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMPack(String mPack) {
        this.mPack = mPack;
    }

    public void setModelPath(String modelPath) {
        this.modelPath = modelPath;
    }

    @JSONField(deserialize = false, serialize = false)
    public void setRoleHeight(float roleHeight) {
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSpatial(Spatial spatial) {
        this.spatial = spatial;
    }

    public void setUserTransform(Transform userTransform) {
        this.userTransform = userTransform;
    }
}
