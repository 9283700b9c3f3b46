/*
 * Plays a two-frame image transition on a single quad, using one of six jME shader materials that
 * blend the image at fromTexture into the one at toTexture. initBackGround has to run first: it
 * sizes the quad from the cover aspect and camera angle, then reuses or rebuilds the material
 * through getOrCreateMaterial. transitionType maps integer codes 1–12 onto shaders and swaps the
 * material only when needed, and updateProgress drives the "progress" parameter each frame.
 * materialGlslType and materialType record what the current material was built for, and cleanUp
 * resets them together with the geometry. Until the geometry exists, the texture setters,
 * transitionType and updateProgress do nothing.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.jme3.material.Material;
import com.jme3.math.ColorRGBA;
import com.jme3.math.Vector2f;
import com.jme3.scene.Geometry;
import com.jme3.scene.shape.Quad;
import com.jme3.texture.Texture;
import com.jme3.asset.AssetManager;
import com.callevex.android.inner.UtilHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Transition {

    /**
     * Each constant selects one .j3md material definition in initGlslType.
     */
    public enum GLSL_TYPE {
        Displacement,
        BowTieHorizontal,
        perlin,
        morph,
        CircleCrop,
        GridFlip
    }

    /**
     * Asset path of the outgoing frame, bound to the "Texture" slot; a null or empty path is never
     * loaded.
     */
    private String fromTexture;

    @JSONField(deserialize = false, serialize = false)
    private Geometry geometryTransition;
    /**
     * The requested effect; it can differ from materialGlslType until the material is rebuilt.
     */
    private GLSL_TYPE glslType = GLSL_TYPE.perlin;
    /**
     * Size of the quad last built, compared in initBackGround so the mesh is only replaced when
     * the size really changes.
     */
    @JSONField(deserialize = false, serialize = false)
    private float backgroundWidth;
    @JSONField(deserialize = false, serialize = false)
    private float backgroundHeight;
    /**
     * The effect the current material was actually built with; cleanUp sets it to null so the next
     * initBackGround rebuilds.
     */
    @JSONField(deserialize = false, serialize = false)
    private GLSL_TYPE materialGlslType;
    /**
     * The type code in force when the current material was built; a mismatch with type forces a
     * rebuild in getOrCreateMaterial.
     */
    @JSONField(deserialize = false, serialize = false)
    private int materialType;
    private String toTexture;

    /**
     * Transition code; for Displacement it also picks the map file as type − 1, and transitionType
     * maps codes to effects.
     */
    private int type;

    private static final Logger log = LoggerFactory.getLogger(Transition.class);

    /**
     * Unlike the init* builders, this clears a slot to null when its path is empty, so a reused
     * material never keeps a previous frame.
     */
    private void applyFrameTextures(AssetManager assetManager, Material material) {
        if (material == null) return;
    
        // fromTexture
        if (fromTexture != null && !fromTexture.isEmpty()) {
            material.setTexture("Texture", assetManager.loadTexture(fromTexture));
        } else {
            material.setTexture("Texture", null);
        }
    
        // toTexture
        if (toTexture != null && !toTexture.isEmpty()) {
            material.setTexture("Texture2", assetManager.loadTexture(toTexture));
        } else {
            material.setTexture("Texture2", null);
        }
    }

    private Material getOrCreateMaterial(AssetManager assetManager) {
        // 检查是否需要重新创建材质（类型改变时）
        boolean needRecreate = geometryTransition == null || 
                              geometryTransition.getMaterial() == null ||
                              materialGlslType != glslType || materialType != type;
        if (!needRecreate) {
            // 类型未改变，复用现有材质，只更新纹理
            Material m = geometryTransition.getMaterial();
            applyFrameTextures(assetManager, m);
            return m;
        }
        // 类型改变，创建新材质
        Material m = initGlslType(glslType, assetManager);
        materialGlslType = glslType;
        materialType = type;
        return m;
    }

    private Material initBowTieHorizontal(AssetManager assetManager) {
        // The builders set only the slots whose paths are non-empty and leave the others unset.
        Material material = new Material(assetManager, "Shaders/pieces_transitions/BowTieHorizontal.j3md");
        if (fromTexture != null && !fromTexture.isEmpty()) {
            material.setTexture("Texture", assetManager.loadTexture(fromTexture));
        }
        if (toTexture != null && !toTexture.isEmpty()) {
            material.setTexture("Texture2", assetManager.loadTexture(toTexture));
        }
        return material;
    }

    private Material initCircleCrop(AssetManager assetManager) {
        Material material = new Material(assetManager, "Shaders/pieces_transitions/CircleCrop.j3md");

        // CircleCrop gets a black background and a ratio of 1.
        material.setColor("bgcolor", new ColorRGBA(0f, 0f, 0f, 1f));
        material.setFloat("ratio", 1f);

        if (fromTexture != null && !fromTexture.isEmpty()) {
            material.setTexture("Texture", assetManager.loadTexture(fromTexture));
        }

        if (toTexture != null && !toTexture.isEmpty()) {
            material.setTexture("Texture2", assetManager.loadTexture(toTexture));
        }

        return material;
    }

    private Material initDisplacementMaterial(AssetManager assetManager) {
        Material material = new Material(assetManager, "Shaders/pieces_transitions/diy.j3md");
        // Progress starts at 0, so the first frame shows only the source texture until
        // updateProgress runs.
        material.setFloat("progress", 0f);
        material.setFloat("strength", 0.5f);

        // The map index is type − 1: type 1 loads transition_3_displace_0.png and type 6 loads
        // ..._5.png. A load failure is only logged, and the material is returned without a map.
        String path = "Shaders/pieces_transitions/transition_3_displace_" + (type - 1) + ".png";
        try {
            material.setTexture("DisplacementMap", assetManager.loadTexture(path));
        } catch (Exception e) {
            log.error("资源没找到：" + path);
        }
        if (fromTexture != null && !fromTexture.isEmpty()) {
            material.setTexture("Texture", assetManager.loadTexture(fromTexture));
        }
        if (toTexture != null && !toTexture.isEmpty()) {
            material.setTexture("Texture2", assetManager.loadTexture(toTexture));
        }
        return material;
    }

    private Material initGlslType(GLSL_TYPE glslType, AssetManager assetManager) {
        switch (glslType) {
            case Displacement:
                return initDisplacementMaterial(assetManager);
            case BowTieHorizontal:
                return initBowTieHorizontal(assetManager);
            case perlin:
                return initPerlin(assetManager);
            case morph:
                return initMorph(assetManager);
            case CircleCrop:
                return initCircleCrop(assetManager);
            case GridFlip:
                return initGridFlip(assetManager);
        }
        // Reached only when no case matches; initBackGround then keeps whatever material the
        // geometry already has.
        return null;
    }

    private Material initGridFlip(AssetManager assetManager) {
        Material material = new Material(assetManager, "Shaders/pieces_transitions/GridFlip.j3md");
        material.setColor("bgcolor", new ColorRGBA(0f, 0f, 0f, 1f));
        // GridFlip starts with a 4×4 grid and fixed pause, divider and randomness values.
        material.setVector2("size", new Vector2f(4f, 4f));
        material.setFloat("pause", 0.1f);
        material.setFloat("dividerWidth", 0.05f);
        material.setFloat("randomness", 0.1f);

        if (fromTexture != null && !fromTexture.isEmpty()) {
            material.setTexture("Texture", assetManager.loadTexture(fromTexture));
        }

        if (toTexture != null && !toTexture.isEmpty()) {
            material.setTexture("Texture2", assetManager.loadTexture(toTexture));
        }
        return material;
    }

    private Material initMorph(AssetManager assetManager) {
        Material material = new Material(assetManager, "Shaders/pieces_transitions/morph.j3md");
        material.setFloat("strength", 0.2f);

        if (fromTexture != null && !fromTexture.isEmpty()) {
            material.setTexture("Texture", assetManager.loadTexture(fromTexture));
        }

        if (toTexture != null && !toTexture.isEmpty()) {
            material.setTexture("Texture2", assetManager.loadTexture(toTexture));
        }
        return material;
    }

    private Material initPerlin(AssetManager assetManager) {
        Material material = new Material(assetManager, "Shaders/pieces_transitions/perlin.j3md");
        material.setFloat("scale", 4.0f);
        material.setFloat("smoothness", 0.01f);
        material.setFloat("seed", 12.9898f);

        if (fromTexture != null && !fromTexture.isEmpty()) {
            material.setTexture("Texture", assetManager.loadTexture(fromTexture));
        }

        if (toTexture != null && !toTexture.isEmpty()) {
            material.setTexture("Texture2", assetManager.loadTexture(toTexture));
        }
        return material;
    }

    /**
     * Detaches the quad from its parent and clears all cached state, so the next initBackGround
     * creates a fresh quad and material.
     */
    public void cleanUp() {
        if (geometryTransition != null) {
            geometryTransition.removeFromParent();
        }
        geometryTransition = null;
        materialGlslType = null;
        materialType = 0;
        backgroundWidth = 0;
        backgroundHeight = 0;
    }

    public String getFromTexture() {
        return fromTexture;
    }

    public Geometry getGeometryTransition() {
        return geometryTransition;
    }

    public GLSL_TYPE getGlslType() {
        return glslType;
    }

    public String getToTexture() {
        return toTexture;
    }

    public int getType() {
        return type;
    }

    public void initBackGround(AssetManager assetManager, float appCoverWidth,float appCoverHeight, float cameraHalfRadians) {
        // The quad's height is the full view angle and its width is scaled by the cover aspect:
        // 1920×1080 with half angle 0.5 gives height 1.0 and width ≈ 1.778.
        float width = appCoverWidth * (cameraHalfRadians * 2) / appCoverHeight;
        float height = cameraHalfRadians * 2;
        UtilHelper.appendAndLog(new StringBuilder(" initback width:").append(width).append(" height:").append(height)
                .append(" glslType:").append(glslType).append(" type:"), type, log);

        // The quad is built once, and its mesh is replaced only when the computed size differs
        // from the last one.
        if (geometryTransition == null) {
            Quad quad = new Quad(width, height);
            geometryTransition = new Geometry("geometryTransition", quad);
            backgroundWidth = width;
            backgroundHeight = height;
        } else if (backgroundWidth != width || backgroundHeight != height) {
            geometryTransition.setMesh(new Quad(width, height));
            backgroundWidth = width;
            backgroundHeight = height;
        }

        // A jME Quad extends from its corner at the origin, so shifting it by half its size
        // centres it.
        geometryTransition.setLocalTranslation(-width / 2, -height / 2, 0);
        Material m = getOrCreateMaterial(assetManager);
        // A null material leaves the one already on the geometry in place.
        if (m != null) {
            geometryTransition.setMaterial(m);
        }
    }

    /**
     * Clears both the stored paths and the bound textures, so a later getOrCreateMaterial reuse
     * also binds nothing.
     */
    public void reset() {
        setFromTexture("");
        setToTexture("");
        if (geometryTransition != null) {
            Material m = geometryTransition.getMaterial();
            m.setTexture("Texture", null);
            m.setTexture("Texture2", null);
        }
    }

    public void setFromTexture(String fromTexture) {
        this.fromTexture = fromTexture;
    }

    /**
     * Binds an already loaded texture directly and leaves the fromTexture path untouched, so the
     * path can differ from what is shown.
     */
    @JSONField(serialize = false, deserialize = false)
    public void setFromTextureTex(Texture t){
        if (geometryTransition != null) {
            Material m = geometryTransition.getMaterial();
            m.setTexture("Texture", t);
        }
    }
    
    public void setGlslType(GLSL_TYPE glslType) {
        this.glslType = glslType;
    }

    public void setToTexture(String toTexture) {
        this.toTexture = toTexture;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setToTextureTex(Texture t){
        if (geometryTransition != null) {
            Material m = geometryTransition.getMaterial();
            m.setTexture("Texture2", t);
        }
    }
    
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Does nothing before initBackGround has created the geometry. Otherwise it stores the code
     * and keeps glslType, materialGlslType and materialType in step with the material it installs.
     */
    public void transitionType(AssetManager assetManager, int type) {
        if (geometryTransition == null) {
            return;
        }
        this.type = type;

        // types 1-6 use the displacement shader; an existing displacement material only gets its map swapped
        if (type > 0 && type < 7) {
            // Only when both the requested and the built effect are Displacement is the map
            // swapped in place, keeping the bound frames and strength.
            if (glslType == GLSL_TYPE.Displacement && materialGlslType == GLSL_TYPE.Displacement) {
                Material material = geometryTransition.getMaterial();
                String path = "Shaders/pieces_transitions/transition_3_displace_" + (type - 1) + ".png";
                material.setTexture("DisplacementMap", assetManager.loadTexture(path));
                materialType = type;
                return;
            }
            // A new material picks up the current fromTexture and toTexture paths, so frames set
            // only through the *Tex setters are not carried over.
            Material material = initDisplacementMaterial(assetManager);
            geometryTransition.setMaterial(material);
            glslType = GLSL_TYPE.Displacement;
            materialGlslType = GLSL_TYPE.Displacement;
            materialType = type;
            return;
        }
        if (type == 7) {
            // Codes 7–11 rebuild only when the effect differs; if it already matches, materialType
            // keeps its old value.
            if (glslType != GLSL_TYPE.BowTieHorizontal || materialGlslType != GLSL_TYPE.BowTieHorizontal) {
                Material material = initBowTieHorizontal(assetManager);
                geometryTransition.setMaterial(material);
                glslType = GLSL_TYPE.BowTieHorizontal;
                materialGlslType = GLSL_TYPE.BowTieHorizontal;
                materialType = type;
            }
            return;
        }
        if (type == 8) {
            if (glslType != GLSL_TYPE.perlin || materialGlslType != GLSL_TYPE.perlin) {
                Material material = initPerlin(assetManager);
                geometryTransition.setMaterial(material);
                glslType = GLSL_TYPE.perlin;
                materialGlslType = GLSL_TYPE.perlin;
                materialType = type;
            }
            return;
        }
        if (type == 9) {
            if (glslType != GLSL_TYPE.morph || materialGlslType != GLSL_TYPE.morph) {
                Material material = initMorph(assetManager);
                geometryTransition.setMaterial(material);
                glslType = GLSL_TYPE.morph;
                materialGlslType = GLSL_TYPE.morph;
                materialType = type;
            }
            return;
        }
        if (type == 10) {
            if (glslType != GLSL_TYPE.CircleCrop || materialGlslType != GLSL_TYPE.CircleCrop) {
                Material material = initCircleCrop(assetManager);
                geometryTransition.setMaterial(material);
                glslType = GLSL_TYPE.CircleCrop;
                materialGlslType = GLSL_TYPE.CircleCrop;
                materialType = type;
            }
            return;
        }
        if (type == 11) {
            if (glslType != GLSL_TYPE.GridFlip || materialGlslType != GLSL_TYPE.GridFlip) {
                Material material = initGridFlip(assetManager);
                geometryTransition.setMaterial(material);
                glslType = GLSL_TYPE.GridFlip;
                materialGlslType = GLSL_TYPE.GridFlip;
                materialType = type;
            }
            return;
        }
        // Code 12 also maps to GridFlip. Moving from 11 to 12 does not rebuild here, but
        // materialType stays 11, so the next initBackGround rebuilds. Codes outside 1–12 store
        // type and leave the material unchanged.
        if (type == 12) {
            if (glslType != GLSL_TYPE.GridFlip || materialGlslType != GLSL_TYPE.GridFlip) {
                Material material = initGridFlip(assetManager);
                geometryTransition.setMaterial(material);
                glslType = GLSL_TYPE.GridFlip;
                materialGlslType = GLSL_TYPE.GridFlip;
                materialType = type;
            }
        }
    }

    /**
     * Progress is elapsed time over duration: 0.5 of 2 seconds sets 0.25.
     */
    public void updateProgress(float time, float duration) {
        if (geometryTransition != null) {
            Material material = geometryTransition.getMaterial();
            material.setFloat("progress", time / duration);
        }
    }
}
