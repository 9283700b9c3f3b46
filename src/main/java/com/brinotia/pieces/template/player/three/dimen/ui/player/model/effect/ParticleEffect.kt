/*
 * Wraps a particle emitter chosen by effectType and schedules it in a PiecesCinematic. initAssets
 * builds the emitter object. initEvent attaches its emitterRoot to the root node and registers a
 * ParticleEffectEvent, which attaches it on play and detaches it on stop. refreshEvent re-times
 * that event, and speed feeds both the FLOWERS_UP emitter and modifySpeed.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.effect

import com.jme3.asset.AssetManager
import com.jme3.renderer.Camera
import com.jme3.scene.Node
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.PiecesCinematic
import com.callevex.android.inner.FlashParticles
import com.callevex.android.inner.ParticleEffect2
import com.callevex.android.inner.PresetParticles
import org.slf4j.LoggerFactory

class ParticleEffect : Effect() {
    companion object {
        private val logger = LoggerFactory.getLogger(ParticleEffect::class.java)
    }

    private lateinit var particleEffectEvent: ParticleEffectEvent

    private lateinit var particleExample: ParticleEffect2

    /**
     * Defaults to 4.5. initAssets reads it only for FLOWERS_UP, and cloneNoModels copies it.
     */
    var speed = 4.5f

    init {
        type = 0
    }

    override fun cleanEvent(animation: PiecesCinematic?) {
        if (animation != null && ::particleEffectEvent.isInitialized) {
            animation.removeEvent(particleEffectEvent)
        }
    }

    override fun cleanUp(animation: PiecesCinematic?) {
        if (::particleExample.isInitialized) {
            // Detaches the emitter root from the scene if the emitter was built. Removing the
            // scheduled event is left to cleanEvent.
            particleExample.emitterRoot.removeFromParent()
        }
    }

    override fun cloneNoModels(): Effect {
        // Copies the effect type and speed so the clone builds the same kind of emitter. Its
        // emitter and event are built anew by initAssets and initEvent.
        val effect = ParticleEffect()
        effect.effectType = effectType
        effect.speed = speed
        return effect
    }

    override fun initAssets(camera: Camera, assetManager: AssetManager?) {
        particleExample = when (effectType) {
            Effect.EffectType.FIRE -> {
                PresetParticles(assetManager)
            }
            Effect.EffectType.FLOWERS_UP -> {
                PresetParticles(
                    assetManager = assetManager,
                    speed = speed,
                    type = 1
                )
            }
            Effect.EffectType.FLOWERS_FALL -> {
                // Falling flowers use a fixed speed of 5.5, not the speed field.
                PresetParticles(
                    assetManager = assetManager,
                    speed = 5.5f,
                    type = 0
                )
            }
            Effect.EffectType.FLASH -> {
                FlashParticles(assetManager = assetManager)
            }
            else -> {
                // FLASH and every unlisted type both get a FlashParticles emitter, so
                // particleExample is assigned in all cases.
                FlashParticles(assetManager = assetManager)
            }
        }

    }

    override fun initEvent(rootNode: Node?, animation: PiecesCinematic?, cinemaLens: CinemaLens) {
        // Attaches the emitter right away, before the event plays, and onPlay later attaches the
        // same emitterRoot to rootNode again. Needs initAssets to have run first.
        particleExample.attachTo(rootNode)
        particleEffectEvent =
            ParticleEffectEvent(totalTime, particleExample.emitterRoot, rootNode)
        animation?.addEvent(particleEffectEvent, cinemaLens.startTime + startTime)
    }

    fun modifySpeed(speed : Float) {
        this.speed = speed
        // Passes the value on to setSize. Needs initAssets to have run so particleExample exists.
        particleExample.setSize(speed)
    }

    override fun refreshEvent(animation: PiecesCinematic?, cinemaLens: CinemaLens?) {
        if (cinemaLens!!.totalTime <= totalTime) {
            totalTime = cinemaLens.totalTime
        }
        // Unlike the clamp above, the re-scheduling is skipped when initEvent never ran.
        if (::particleEffectEvent.isInitialized) {
            animation?.removeEvent(particleEffectEvent)
            particleEffectEvent.initialDuration = totalTime
            animation?.addEvent(particleEffectEvent, cinemaLens.startTime + startTime)
        }
    }
}
