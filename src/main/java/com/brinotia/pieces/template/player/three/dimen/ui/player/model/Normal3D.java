/*
 * Serves as an abstract base for a placeable 3D object backed by a jME Spatial, carrying its
 * identity, model path, size and a user-adjusted Transform, and acting as both Loadable and
 * Collidable. Each loadFromPath variant fetches the Spatial through Model3DCache, cloned by
 * default, throws when loading yields null, applies userTransform, runs the subclass hooks
 * initAnim and then addDefaultAnim, and makes the model cast shadows. Subclasses supply animation,
 * weapons, sizing, events and cleanup. makeBoneToSpatial gives a static mesh a single-joint
 * skinning rig and registers two rotation clips on animComposer, which must already be set.
 * Members flagged with JSONField are kept out of fastjson output and input.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model;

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
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.PiecesCinematic;
import com.jme3.asset.AssetManager;
import com.jme3.scene.VertexBuffer.Type;
import com.jme3.collision.Collidable;
import com.jme3.collision.CollisionResults;
import com.callevex.android.inner.Hashing;
import com.jme3.scene.VertexBuffer.Usage;
import com.jme3.scene.VertexBuffer.Format;
import com.jme3.renderer.queue.RenderQueue.ShadowMode;
import com.callevex.android.inner.UnsupportedFeatureException;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Normal3D implements Collidable, Loadable {
    private static final Logger log = LoggerFactory.getLogger(Normal3D.class);
    // 您可以按名称标识此角色
    protected String roleName;
    // 您可以按id标识此角色
    protected long id;
    /**
     * 该实体模型 path
     */
    protected String modelPath;
    /**
     * 图标
     */
    protected String iconUrl;
    /**
     * A widthX of zero marks the object as not yet sized; loadFromPath without a scale then
     * applies the default height.
     */
    protected float height;
    protected float widthX;
    /**
     * 是否锁定
     */
    protected boolean lock;

    /**
     * 人物动画相关 - 动画组合器
     */
    @JSONField(deserialize = false, serialize = false)
    protected AnimComposer animComposer;
    /**
     * Set by loadFromPath or setSpatial; move, rotate, scale, saveUseTransform and collideWith all
     * do nothing while it is null.
     */
    @JSONField(deserialize = false, serialize = false)
    protected Spatial spatial;
    /**
     * 用户手动调整的数据都存在这里
     */
    protected Transform userTransform = new Transform();

    /**
     * These three deprecated fields are only stored and returned by their accessors; loading reads
     * userTransform instead.
     */
    @Deprecated
    protected Vector3f userTranslate;
    @Deprecated
    protected Quaternion userRotate;
    @Deprecated
    protected Vector3f userScale;

    /**
     * Copies the values into the existing userTransform instead of keeping the argument, so later
     * changes to the argument do not leak in.
     */
    public void saveUseTransform(Transform transform) {
        userTransform.set(transform);
    }

    /**
     * Records the world transform, while initUserData later applies userTransform as the local
     * transform, so the two match only when the parent has an identity transform.
     */
    public void saveUseTransform() {
        if (spatial != null) {
            userTransform.set(spatial.getWorldTransform());
        }
    }

    protected String mPack;

    /**
     * Chains to id 1000, name "defaultName" and an empty model path.
     */
    public Normal3D() {
        this("defaultName", "");
    }

    public Normal3D(String roleName, String modelPath) {
        this(1000L, roleName, modelPath);
    }


    public Normal3D(long id, String roleName, String modelPath) {
        this.id = id;
        this.roleName = roleName;
        this.modelPath = modelPath;
    }


    /**
     * Defaults to the cached, cloned load.
     */
    @Override
    public Spatial loadFromPath(AssetManager assetManager2) {
        return loadFromPath(assetManager2, true);
    }

    public Spatial loadFromPath(AssetManager assetManager2, boolean clone) {
        // The field is assigned before the check, so after a failed load it holds null and the
        // previous Spatial is no longer referenced here.
        spatial = Model3DCache.getInstance().loadModelInstance(assetManager2, modelPath, clone);
        if (spatial == null) {
            throw new IllegalArgumentException("spatial can not be null");
        }
        // initUserData below replaces the whole local transform, including scale, with
        // userTransform.
        spatial.setLocalScale(Vector3f.UNIT_XYZ);
        // A model not yet sized gets the default role height of 6 through the subclass's
        // setRoleHeight before the user transform is applied.
        if (widthX == 0) {
            //人物的默认高度
            setRoleHeight(6f);
        }
        // The user transform goes on first so the subclass animation hooks run against the
        // positioned Spatial.
        initUserData();
        initAnim();
        addDefaultAnim(assetManager2);
        spatial.setShadowMode(ShadowMode.Cast);
        return spatial;
    }

    public Spatial loadFromPath(AssetManager assetManager2, float scale) {
        return loadFromPath(assetManager2, scale, true);
    }

    /**
     * Unlike the other variant, this one skips the scale reset and the default height, and writes
     * a uniform scale into userTransform, so 2 becomes (2, 2, 2) and persists for later loads.
     */
    public Spatial loadFromPath(AssetManager assetManager2, float scale, boolean clone) {
        spatial = Model3DCache.getInstance().loadModelInstance(assetManager2, modelPath, clone);
        if (spatial == null) {
            throw new IllegalArgumentException("spatial can not be null");
        }
        userTransform.setScale(scale, scale, scale);
        initUserData();
        initAnim();
        addDefaultAnim(assetManager2);
        spatial.setShadowMode(ShadowMode.Cast);
        return spatial;
    }


    //==========================  初始化 ====================================

    public void initUserData() {
        Hashing.logInfo(new StringBuilder("initUserData:").append(userTransform.getScale()).append(" name:"), roleName, log);
        // Hands over a copy so the stored user transform stays independent of the Spatial's own
        // transform.
        spatial.setLocalTransform(userTransform.clone());

    }

    @JSONField(deserialize = false, serialize = false)
    public abstract Transform getWeaponsTransform();

    @JSONField(deserialize = false, serialize = false)
    public abstract void setCurrentBoneAnim(Anim anim);


    public abstract void initAnim();

    public abstract void addDefaultAnim(AssetManager assetManager2);

    public abstract void initEvent(PiecesCinematic cinematic, Draft3D cinematic3D, CinemaLens cinematic3DLidar);

    public abstract void addWeapon(Weapon3D weapon3D, DiyRole3DAdvance.DIY_PROP_TYPE type);

    public abstract void removeAllWeapons();

    public abstract Quaternion getCorrectRotation();

    @JSONField(deserialize = false, serialize = false)
    public abstract float getWorldWidth();

    /**
     * 世界坐标高度
     */
    @JSONField(deserialize = false, serialize = false)
    public abstract float getWorldHeight();


    @JSONField(deserialize = false, serialize = false)
    public abstract void setEnableOnSetTime(boolean b);

    public abstract void cleanUp(PiecesCinematic cinematic);

    @Override
    public int collideWith(Collidable collidable, CollisionResults collisionResults) throws UnsupportedFeatureException {
        // An object that has not been loaded reports zero collisions.
        if (spatial == null) {
            return 0;
        }
        return spatial.collideWith(collidable, collisionResults);
    }

    public AnimComposer getAnimComposer() {
        return animComposer;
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


    public Quaternion getUserRotate() {
        return userRotate;
    }

    public Vector3f getUserScale() {
        return userScale;
    }

    public Transform getUserTransform() {
        return userTransform;
    }

    public Vector3f getUserTranslate() {
        return userTranslate;
    }

    public float getWidthX() {
        return widthX;
    }

    public String getmPack() {
        return mPack;
    }

    public boolean isLock() {
        return lock;
    }

    public abstract void setRoleHeight(float height);


    /**
     * Rigs every vertex to a single root joint so a plain mesh can be driven by the two clips
     * added at the end; animComposer must be set first or adding the clips throws a
     * NullPointerException.
     */
    public void makeBoneToSpatial(Geometry geographic, AnimComposer animComposer) {
        //Make a Bone control for tha spatial, this will add a Skinning Control to it with the bind pose.
        Mesh m = geographic.getMesh();
        VertexBuffer weight = new VertexBuffer(Type.HWBoneWeight);
        VertexBuffer index = new VertexBuffer(Type.HWBoneIndex);
        index.setUsage(Usage.CpuOnly);
        weight.setUsage(Usage.CpuOnly);

        m.setBuffer(weight);
        m.setBuffer(index);

        // Four influences per vertex, so a mesh with 100 vertices gets 400 weights and 400 joint
        // indices.
        FloatBuffer weights = FloatBuffer.allocate(m.getVertexCount() * 4);
        VertexBuffer wvb = new VertexBuffer(Type.BoneWeight);
        wvb.setupData(Usage.CpuOnly, 4, Format.Float, weights);
        m.setBuffer(wvb);

        ByteBuffer indexPairs = ByteBuffer.allocate(m.getVertexCount() * 4);
        VertexBuffer ivb = new VertexBuffer(Type.BoneIndex);
        ivb.setupData(Usage.CpuOnly, 4, Format.UnsignedByte, indexPairs);
        m.setBuffer(ivb);

        // Captures the current vertex data as the bind pose that skinning deforms from, so it must
        // run after the buffers are attached and before animation starts.
        m.generateBindPose();
        //Make the bind pose for skinning just a single bone.
        Joint b = new Joint("root");
        b.setLocalTransform(new Transform(Vector3f.ZERO, Quaternion.IDENTITY, Vector3f.UNIT_XYZ));

        Armature a = new Armature(new Joint[]{b});

        //Apply the bone index for every vertex.
        for (int i = 0; i < m.getVertexCount() * 4; i += 4) {
            // Each group of four slots gives joint 0 a weight of 1 and the other three nothing;
            // array() works here because allocate creates heap buffers.
            indexPairs.array()[i] = 0;
            indexPairs.array()[i + 1] = 0;
            indexPairs.array()[i + 2] = 0;
            indexPairs.array()[i + 3] = 0;
            weights.array()[i] = 1f;
            weights.array()[i + 1] = 0f;
            weights.array()[i + 2] = 0f;
            weights.array()[i + 3] = 0f;
        }
        // Only the first weight slot is considered, matching the single influence written above.
        m.setMaxNumWeights(1);
        //Add the skinning control to the geometry
        SkinningControl skinningControl = new SkinningControl(a);
        geographic.addControl(skinningControl);
        makeRotateAnimClip(b);
        makeSwingAnimClip(b);
    }

    /**
     * The angle is in radians because fromAngleAxis takes radians.
     */
    private void makeRotateAnimClip(Joint j) {
        // build animation
        AnimClip a = new AnimClip("抖动");
        float angle = 0.31830987F;

        // Keyframes at 0, 2 and 4 seconds swing from minus the angle to plus and back around X, so
        // the 4-second clip starts and ends on the same pose.
        float[] time = new float[]{0F, 2f, 4f};
        Quaternion[] rotate = new Quaternion[]{new Quaternion().fromAngleAxis(-angle, Vector3f.UNIT_X),
                new Quaternion().fromAngleAxis(angle, Vector3f.UNIT_X),
                new Quaternion().fromAngleAxis(-angle, Vector3f.UNIT_X)};

        // The track animates rotation only; translation and scale are passed as null.
        a.setTracks(new TransformTrack[]{new TransformTrack(j, time, null, rotate, null)});
        animComposer.addAnimClip(a);
    }

    private void makeSwingAnimClip(Joint j) {
        // build animation
        AnimClip a = new AnimClip("摇摆");
        float angle = 0.31830987F;

        // Moves out in 1 second and back in 1.5, so this 2.5-second clip is uneven, rotating about
        // the (1,1,1) axis.
        float[] time = new float[]{0F, 1f, 2.5f};
        Quaternion[] rotate = new Quaternion[]{new Quaternion().fromAngleAxis(-angle, Vector3f.UNIT_XYZ),
                new Quaternion().fromAngleAxis(angle, Vector3f.UNIT_XYZ),
                new Quaternion().fromAngleAxis(-angle, Vector3f.UNIT_XYZ)};

        a.setTracks(new TransformTrack[]{new TransformTrack(j, time, null, rotate, null)});
        animComposer.addAnimClip(a);
    }


    /**
     * Translate the local translation of this spatial by the given translation
     * in the parameter.
     *
     * @param x The x translation to add to the current location.
     * @param y The y translation to add to the current location.
     * @param z The z translation to add to the current location.
     *
     */

    public void move(float x, float y, float z) {
        // The offset is added to the current local translation; userTransform is not updated until
        // saveUseTransform is called.
        if (spatial != null) {
            spatial.move(x,y,z);
        }
    }

    /**
     * Rotate the local rotation of this spatial by the given angles.
     * @param x Rotate param.
     * @param y Rotate param.
     * @param z Rotate param.
     */


    public void rotate(float x, float y, float z) {

        if (spatial != null) {
            spatial.rotate(x,y,z);
        }
    }

    /**
     * Scales the spatial by the given value. This multiplies the spatial's local
     * scale by the given value.
     *
     * @param s The value to scale the spatial by.
     *
     */
    public void scale(float s) {
        // Scaling multiplies, so 1.5 followed by 2 leaves the Spatial at three times its previous
        // scale.
        if (spatial != null) {
            spatial.scale(s);
        }
    }


    public void setAnimComposer(AnimComposer animComposer2) {
        animComposer = animComposer2;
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

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setModelPath(String modelPath) {
        this.modelPath = modelPath;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSpatial(Spatial spatial) {
        this.spatial = spatial;
    }

    public void setUserRotate(Quaternion userRotate) {
        this.userRotate = userRotate;
    }

    public void setUserScale(Vector3f userScale) {
        this.userScale = userScale;
    }

    /**
     * A null argument is ignored; otherwise the values are copied into the existing transform.
     */
    public void setUserTransform(Transform userTransform2) {
        if (userTransform2 != null)
            userTransform.set(userTransform2);

    }

    public void setUserTranslate(Vector3f userTranslate) {
        this.userTranslate = userTranslate;
    }

    /**
     * Setting a non-zero width before loading stops loadFromPath from applying the default height.
     */
    public void setWidthX(float widthX2) {
        widthX = widthX2;
    }

    public void setmPack(String mPack) {
        this.mPack = mPack;
    }


}
