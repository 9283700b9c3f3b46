/*
 * A cinematic event whose job is to put the particle emitter's root node into the scene on play
 * and take it out on stop. Pausing only logs.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.effect

import com.jme3.cinematic.events.AbstractCinematicEvent
import com.jme3.scene.Node
import org.slf4j.LoggerFactory

class ParticleEffectEvent(
    initialDuration: Float,
    private val emitterRoot: Node,
    private val node: Node?
) : AbstractCinematicEvent(initialDuration) {
    companion object {
        private val logger = LoggerFactory.getLogger(ParticleEffectEvent::class.java)
    }

    override fun onPause() {
        logger.info("ParticleEffectEvent onPause")
    }

    override fun onPlay() {
        logger.info("ParticleEffectEvent onPlay")
        node?.attachChild(emitterRoot)
    }

    override fun onStop() {
        logger.info("ParticleEffectEvent onStop")
        emitterRoot.removeFromParent()
    }

    /**
     * Does no per-frame work. Whatever the emitter does while attached is not driven from here.
     */
    override fun onUpdate(tpf: Float) {
    }
}
