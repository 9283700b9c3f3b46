package com.callevex.android.inner;

import com.jme3.material.Material;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.pieces3d.particles.Emitter;

/**
 * Base for particle effects. The emitter stays null until a subclass sets it, so getEmitter can
 * return null.
 */
public abstract class ParticleEffect2 {
    public Geometry geometry;
    public final ParticleContext context;
    public Emitter emitter;
    public float size;

    public ParticleEffect2(ParticleContext context) {
        this.context = context;
    }

    public ParticleEffect2(ParticleContext context, float size) {
        this.context = context;
        this.size = size;
    }

    public abstract void attachTo(Node parent);

    public Node getEmitter() {
        return emitter;
    }

    public final Material createMaterial(String texturePath) {
        Material material = new Material(context, "Common/MatDefs/Misc/Particle.j3md");
        // Culling is off so particle faces render from both sides.
        material.getAdditionalRenderState().setFaceCullMode(CullMode2.Off);
        // The context must also be an AssetLoader, or this cast throws.
        material.setTexture("Texture", ((AssetLoader) context).loadTexture(texturePath));
        return material;
    }


    public void setSize(float size) {
        this.size = size;
    }
}
