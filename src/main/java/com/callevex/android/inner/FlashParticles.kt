/*
 * Builds a jME burst of up to 80 triangle sparks that shrink and fade from white to transparent
 * yellow over 0.3 to 0.8 s, emitted at 60 per second from a small sphere 2 units up, without
 * gravity. The emitter lives under emitterRoot, which attachTo hangs on the given parent node.
 */
package com.callevex.android.inner

import com.jme3.asset.AssetManager
import com.jme3.effect.ParticleEmitter
import com.jme3.effect.ParticleMesh
import com.jme3.effect.shapes.EmitterSphereShape
import com.jme3.math.ColorRGBA
import com.jme3.math.Vector3f
import com.jme3.scene.Node

/**
 * Bright white sparks bursting out from the centre of the scene and fading fast. size scales the
 * sparks' speed.
 */
class FlashParticles(assetManager: AssetManager?) : ParticleEffect2(assetManager, 6f) {

    private val sparks = ParticleEmitter("FlashParticles", ParticleMesh.Type.Triangle, 80)

    init {
        sparks.setMaterial(PresetParticles.particleMaterial(assetManager))
        sparks.startColor = ColorRGBA(1f, 1f, 1f, 1f)
        sparks.endColor = ColorRGBA(1f, 1f, 0.6f, 0f)
        sparks.startSize = 0.2f
        sparks.endSize = 0.02f
        sparks.lowLife = 0.3f
        sparks.highLife = 0.8f
        sparks.setGravity(0f, 0f, 0f)
        sparks.shape = EmitterSphereShape(Vector3f.ZERO, 0.2f)
        sparks.particleInfluencer.velocityVariation = 1f
        sparks.particlesPerSec = 60f
        sparks.localTranslation = Vector3f(0f, 2f, 0f)
        setSize(size)
        emitterRoot.attachChild(sparks)
    }

    override fun attachTo(parent: Node?) {
        parent?.attachChild(emitterRoot)
    }

    override fun setSize(size: Float) {
        super.setSize(size)
        // Speed along +Y equals size; with velocityVariation at 1 the direction is fully random,
        // so sparks scatter every way.
        sparks.particleInfluencer.initialVelocity = Vector3f(0f, size, 0f)
    }
}
