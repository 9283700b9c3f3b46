/*
 * Base for particle effects built on jMonkeyEngine. It keeps the asset manager, an optional size,
 * a geometry, an emitter and a root node for the particles. Subclasses decide in attachTo how the
 * effect joins a parent node, and they can use createMaterial to get a particle material with a
 * texture loaded from the asset manager.
 */
package com.callevex.android.inner;

import com.jme3.asset.AssetManager;
import com.jme3.material.Material;
import com.jme3.material.RenderState.FaceCullMode;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.pieces3d.particles.Emitter;

public abstract class ParticleEffect2 {
    public Geometry geometry;
    public final AssetManager context;
    /** The node the particles are put under; attachTo hangs it in the scene. */
    public final Node emitterRoot = new Node("ParticleRoot");
    public Emitter emitter;
    public float size;

    public ParticleEffect2(AssetManager context) {
        this.context = context;
    }

    /**
     * The one-argument constructor leaves size at 0 until setSize is called.
     */
    public ParticleEffect2(AssetManager context, float size) {
        this.context = context;
        this.size = size;
    }

    public abstract void attachTo(Node parent);

    /**
     * Returns the emitter field itself as a Node; it stays null until a subclass assigns it.
     */
    public Node getEmitter() {
        return emitter;
    }

    public final Material createMaterial(String texturePath) {
        Material material = new Material(context, "Common/MatDefs/Misc/Particle.j3md");
        // Culling is turned off so both faces of the particle geometry are drawn.
        material.getAdditionalRenderState().setFaceCullMode(FaceCullMode.Off);
        material.setTexture("Texture", context.loadTexture(texturePath));
        return material;
    }


    public void setSize(float size) {
        this.size = size;
    }
}
