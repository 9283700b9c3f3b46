/*
 * A cinematic event that shows a shader quad while it plays and drives the quad material's
 * progress parameter from the event's elapsed time. GlslEffect creates it and resets its duration.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.effect

import com.jme3.cinematic.events.AbstractCinematicEvent
import com.jme3.scene.Geometry
import com.jme3.scene.Node
import org.slf4j.LoggerFactory

class GlslEffectEvent(
    initialDuration: Float,
    private val geometry: Geometry,
    private val node: Node?
) : AbstractCinematicEvent(initialDuration) {
    companion object {
        private val logger = LoggerFactory.getLogger(GlslEffectEvent::class.java)
    }

    private var progress = 1f

    override fun onPause() {
        logger.info("GlslEffectEvent onPause")
    }

    override fun onPlay() {
        logger.info("GlslEffectEvent onPlay")
        node?.attachChild(geometry)
    }

    override fun onStop() {
        logger.info("GlslEffectEvent onStop")
        geometry.removeFromParent()
    }

    override fun onUpdate(tpf: Float) {
        geometry.material.apply {
            // The elapsed time is sent as it is. At zero or below, a fixed 0.05 is used instead.
            if (time > 0f) {
                setFloat("progress", time)
            } else {
                setFloat("progress", 0.05f)
            }
        }
    }

    override fun setTime(time: Float) {
        // Calling onUpdate after super.setTime pushes the new time into the shader at once. A seek
        // therefore updates progress without waiting for a frame update.
        super.setTime(time)
        onUpdate(0f)
    }
}
