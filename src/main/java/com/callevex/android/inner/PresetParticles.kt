/*
 * Builds one jME particle emitter with a generated soft-dot material, styles it by type in the
 * init block and hangs it under the inherited emitterRoot, which attachTo then places under a
 * parent node. The speed becomes a vertical launch velocity in applySpeed. setSize feeds its value
 * through that same path, so later size changes also change the launch speed.
 */
package com.callevex.android.inner

import com.jme3.asset.AssetManager
import com.jme3.effect.ParticleEmitter
import com.jme3.effect.ParticleMesh
import com.jme3.effect.shapes.EmitterBoxShape
import com.jme3.material.Material
import com.jme3.math.ColorRGBA
import com.jme3.math.Vector3f
import com.jme3.scene.Node
import com.jme3.texture.Image
import com.jme3.texture.Texture2D
import com.jme3.texture.image.ColorSpace
import com.jme3.util.BufferUtils

/**
 * The preset particle effects of the lens effects: type 0 petals falling from above the scene,
 * type 1 petals rising from the floor, any other type a flame. speed is the particles' initial
 * speed in units per second.
 */
class PresetParticles(
    assetManager: AssetManager?,
    speed: Float = 4.5f,
    private val type: Int = TYPE_FIRE,
) : ParticleEffect2(assetManager, speed) {

    /**
     * Room for 120 triangle particles. Petals at 25 per second living 3 to 5 s average about 100
     * alive, and fire at 20 per second living 1 to 2 s about 30.
     */
    private val particles = ParticleEmitter("PresetParticles", ParticleMesh.Type.Triangle, 120)

    init {
        particles.setMaterial(particleMaterial(assetManager))
        when (type) {
            TYPE_FLOWERS_FALL, TYPE_FLOWERS_UP -> {
                particles.startColor = ColorRGBA(1f, 0.6f, 0.75f, 1f)
                particles.endColor = ColorRGBA(1f, 0.8f, 0.9f, 0.3f)
                particles.startSize = 0.15f
                particles.endSize = 0.12f
                particles.lowLife = 3f
                particles.highLife = 5f
                // jME subtracts gravity from velocity, so 0.3 pulls falling petals down and -0.1
                // lifts rising ones.
                particles.setGravity(0f, if (type == TYPE_FLOWERS_FALL) 0.3f else -0.1f, 0f)
                particles.isRandomAngle = true
                particles.setRotateSpeed(2f)
                // A flat box 16 wide and 8 deep at the emitter's height. Falling petals move it to
                // y = 10 so they start above the scene.
                particles.shape = EmitterBoxShape(Vector3f(-8f, 0f, -4f), Vector3f(8f, 0f, 4f))
                particles.localTranslation = Vector3f(0f, if (type == TYPE_FLOWERS_FALL) 10f else 0f, 0f)
                particles.particlesPerSec = 25f
            }
            else -> {
                particles.startColor = ColorRGBA(1f, 0.8f, 0.2f, 1f)
                particles.endColor = ColorRGBA(1f, 0.1f, 0f, 0f)
                particles.startSize = 0.6f
                particles.endSize = 0.1f
                particles.lowLife = 1f
                particles.highLife = 2f
                // A negative gravity pushes the flame upward as it shrinks and fades.
                particles.setGravity(0f, -1f, 0f)
                particles.particlesPerSec = 20f
            }
        }
        // Blends each launch velocity 30% toward a random direction so particles spread instead of
        // moving in one line.
        particles.particleInfluencer.velocityVariation = 0.3f
        // Runs after the type branch because the direction depends on type.
        applySpeed(speed)
        emitterRoot.attachChild(particles)
    }

    private fun applySpeed(speed: Float) {
        val direction = when (type) {
            // Only falling petals launch downward. With speed 4.5, type 0 gets (0, -4.5, 0) and
            // every other type gets (0, 4.5, 0).
            TYPE_FLOWERS_FALL -> -1f
            else -> 1f
        }
        particles.particleInfluencer.initialVelocity = Vector3f(0f, direction * speed, 0f)
    }

    override fun attachTo(parent: Node?) {
        // A null parent leaves the effect unattached.
        parent?.attachChild(emitterRoot)
    }

    override fun setSize(size: Float) {
        super.setSize(size)
        // The size is reused as launch speed, so setSize(3f) launches at 3 units per second.
        applySpeed(size)
    }

    companion object {
        const val TYPE_FLOWERS_FALL = 0
        const val TYPE_FLOWERS_UP = 1
        const val TYPE_FIRE = 2
        private const val DOT_SIZE = 32

        /** Particle material with a soft white dot: alpha falls from the centre to the rim. */
        fun particleMaterial(assetManager: AssetManager?): Material {
            val material = Material(assetManager, "Common/MatDefs/Misc/Particle.j3md")
            // A 32×32 RGBA8 image needs 4096 bytes.
            val data = BufferUtils.createByteBuffer(DOT_SIZE * DOT_SIZE * 4)
            // The centre is 15.5, which lies between pixels, so the dot is symmetric and distance
            // 1 marks the rim.
            val centre = (DOT_SIZE - 1) / 2f
            for (y in 0 until DOT_SIZE) {
                for (x in 0 until DOT_SIZE) {
                    val distance = Math.hypot((x - centre).toDouble(), (y - centre).toDouble()).toFloat() / centre
                    // Pixel (15,15) is 0.707 px from the centre, distance 0.046, giving alpha 243.
                    // Corners past the rim clamp to 0.
                    val alpha = Math.round(255f * (1f - distance).coerceAtLeast(0f))
                    data.put(255.toByte()).put(255.toByte()).put(255.toByte()).put(alpha.toByte())
                }
            }
            // Flipping resets the position to 0 with the limit at 4096, so the image reads the
            // whole buffer.
            data.flip()
            material.setTexture(
                "Texture",
                Texture2D(Image(Image.Format.RGBA8, DOT_SIZE, DOT_SIZE, data, ColorSpace.sRGB))
            )
            return material
        }
    }
}
