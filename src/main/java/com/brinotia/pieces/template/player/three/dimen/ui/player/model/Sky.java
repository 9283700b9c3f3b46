/*
 * Builds a sky backdrop from a single panoramic image. loadFromPath reads the image path stored
 * under SINGLE_TEX_KEY in texPaths, loads it, and wraps it around an inward-facing sphere drawn
 * with jME's SkyNonCube material. The geometry it returns sits in the Sky bucket, is never culled
 * and casts no shadows.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model;

import com.jme3.asset.TextureKey;
import com.jme3.bounding.BoundingSphere;
import com.jme3.material.Material;
import com.jme3.math.Vector3f;
import com.jme3.scene.Geometry;
import com.jme3.scene.Spatial;
import com.jme3.scene.shape.Sphere;
import com.jme3.texture.Texture;
import com.jme3.asset.AssetManager;
import com.jme3.material.RenderState.TestFunction;
import com.jme3.scene.Spatial.CullHint;
import com.jme3.renderer.queue.RenderQueue.Bucket;
import com.jme3.renderer.queue.RenderQueue.ShadowMode;

import java.util.Map;

public class Sky implements Loadable {

    /**
     * Key under which texPaths must hold the image path; loadFromPath reads no other key.
     */
    public static final String SINGLE_TEX_KEY = "single";

    private int type;
    private long id;
    private Map<String, String> texPaths;
    private String mPack;

    public Sky() {
    }

    public Sky(int type, long id, Map<String, String> texPaths) {
        this.type = type;
        this.id = id;
        this.texPaths = texPaths;
    }

    public Sky(int type, Map<String, String> texPaths) {
        this.type = type;
        this.texPaths = texPaths;
    }

    public long getId() {
        return id;
    }

    public Map<String, String> getTexPaths() {
        return texPaths;
    }

    public String getmPack() {
        return mPack;
    }

    @Override
    public Spatial loadFromPath(AssetManager materialCreateContext) {

        String texPath = texPaths.get(SINGLE_TEX_KEY);
        // The true argument flips the image vertically on load, and mipmaps are turned off to
        // match the no-mipmap min filter set below.
        TextureKey cubeKey = new TextureKey(texPath, true);
        cubeKey.setGenerateMips(false);
        Texture cubeMap = materialCreateContext.loadAsset(cubeKey);

        Vector3f normalScale = Vector3f.UNIT_XYZ;
        boolean useSpherical = true;

        // The check runs after loadAsset, so it only takes effect if the asset manager returns
        // null instead of throwing.
        if (cubeMap == null) {
            throw new IllegalArgumentException("texture cannot be null");
        }

        // 10 z samples, 10 radial samples, radius 10, with interior set so the triangles face
        // inward and the texture is seen from inside.
        final Sphere sphereMesh = new Sphere(10, 10, 10.0f, false, true);

        Geometry sky = new Geometry("Sky", sphereMesh);
        sky.setQueueBucket(Bucket.Sky);
        sky.setCullHint(CullHint.Never);

        // An infinite bound together with CullHint.Never keeps the sky from ever being culled by
        // the camera frustum.
        sky.setModelBound(new BoundingSphere(Float.POSITIVE_INFINITY, Vector3f.ZERO));
        sky.setShadowMode(ShadowMode.Off);

        Material skyMat = new Material(materialCreateContext, "Common/MatDefs/Misc/SkyNonCube.j3md");
        // EquirectMap samples the texture as a latitude-longitude panorama, and a NormalScale of
        // 1,1,1 leaves the view directions unscaled.
        skyMat.setBoolean("EquirectMap", useSpherical);
        skyMat.setVector3("NormalScale", normalScale);
        // Bilinear filtering without mipmaps and with no anisotropy; edge clamping keeps sampling
        // from wrapping past the image border.
        cubeMap.setMagFilter(Texture.MagFilter.Bilinear);
        cubeMap.setMinFilter(Texture.MinFilter.BilinearNoMipMaps);
        cubeMap.setAnisotropicFilter(0);
        cubeMap.setWrap(Texture.WrapMode.EdgeClamp);

        skyMat.setTexture("Texture", cubeMap);
        sky.setMaterial(skyMat);

        //深度测试用 LessOrEqual，让天空球画在最远处
        sky.getMaterial().getAdditionalRenderState().setDepthFunc(TestFunction.LessOrEqual);

        return sky;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTexPaths(Map<String, String> texPaths) {
        this.texPaths = texPaths;
    }

    public void setmPack(String mPack) {
        this.mPack = mPack;
    }
}
