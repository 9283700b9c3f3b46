// Stand-in for the particle library's ParticleExample under com.pieces3d (not served): a rising,
// fading flame made with jme3-core's ParticleEmitter and a soft round particle drawn here.
package com.pieces3d.particles.examples;

import com.jme3.asset.AssetManager;
import com.jme3.effect.ParticleEmitter;
import com.jme3.effect.ParticleMesh;
import com.jme3.material.Material;
import com.jme3.math.ColorRGBA;
import com.jme3.math.Vector3f;
import com.jme3.scene.Node;
import com.jme3.texture.Image;
import com.jme3.texture.Texture2D;
import com.jme3.texture.image.ColorSpace;
import com.jme3.util.BufferUtils;

import java.nio.ByteBuffer;

public class ParticleExample {
    private static final int DOT_SIZE = 32;
    private static final float PARTICLES_PER_SECOND = 20f;

    private final ParticleEmitter emitter;

    public ParticleExample(AssetManager assetManager) {
        emitter = new ParticleEmitter("ParticleExample", ParticleMesh.Type.Triangle, 60);
        Material material = new Material(assetManager, "Common/MatDefs/Misc/Particle.j3md");
        material.setTexture("Texture", softDot());
        emitter.setMaterial(material);
        emitter.setStartColor(new ColorRGBA(1f, 0.8f, 0.2f, 1f));
        emitter.setEndColor(new ColorRGBA(1f, 0.1f, 0f, 0f));
        emitter.setStartSize(0.6f);
        emitter.setEndSize(0.1f);
        emitter.setLowLife(1f);
        emitter.setHighLife(2f);
        emitter.setGravity(0f, -1f, 0f);
        emitter.getParticleInfluencer().setInitialVelocity(new Vector3f(0f, 2f, 0f));
        emitter.getParticleInfluencer().setVelocityVariation(0.3f);
        emitter.setParticlesPerSec(0f);
    }

    /** Puts the flame under the node and starts emitting; a second call restarts it. */
    public void play(Node parent) {
        if (emitter.getParent() != parent) {
            parent.attachChild(emitter);
        }
        emitter.killAllParticles();
        emitter.setParticlesPerSec(PARTICLES_PER_SECOND);
    }

    /** White, with alpha falling from the centre to the rim. */
    private static Texture2D softDot() {
        ByteBuffer data = BufferUtils.createByteBuffer(DOT_SIZE * DOT_SIZE * 4);
        float centre = (DOT_SIZE - 1) / 2f;
        for (int y = 0; y < DOT_SIZE; y++) {
            for (int x = 0; x < DOT_SIZE; x++) {
                float distance = (float) Math.hypot(x - centre, y - centre) / centre;
                int alpha = Math.round(255f * Math.max(0f, 1f - distance));
                data.put((byte) 255).put((byte) 255).put((byte) 255).put((byte) alpha);
            }
        }
        data.flip();
        return new Texture2D(new Image(Image.Format.RGBA8, DOT_SIZE, DOT_SIZE, data, ColorSpace.Linear));
    }
}
