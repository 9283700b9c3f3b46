package com.brinotia.pieces.template.player.three.dimen.ui.player.showcase.voxel

import com.jme3.scene.control.AbstractControl
import com.jme3.renderer.RenderManager
import com.jme3.renderer.ViewPort
import kotlin.math.sin

internal class BouncyVoxelControl(
    private val baseY: Float,
    private val amplitude: Float,
    private val speed: Float,
) : AbstractControl() {
    
    private var time = 0f
    private var impulse = 0f
    
    public override fun controlUpdate(tpf: Float) {
        time += tpf
        // The extra lift from a kick decays back to zero over time.
        impulse = (impulse - tpf * 1.9f).coerceAtLeast(0f)
        spatial?.localTranslation?.let { translation ->
            translation.y = baseY + sin(time * speed) * amplitude + impulse
        }
        // Spin rate scales with speed, so a speed of zero leaves the block neither bobbing nor
        // turning.
        spatial?.rotate(0f, tpf * 0.22f * speed, 0f)
    }
    
    public override fun controlRender(rm: RenderManager?, vp: ViewPort?) = Unit
    
    // Adds a capped upward impulse to the bobbing motion.
    fun kick(strength: Float) {
        // A strength-1 kick adds 0.28, so two kicks reach the 0.55 cap. At 1.9 per second, that
        // lift fades in about 0.29 s.
        impulse = (impulse + strength * 0.28f).coerceAtMost(0.55f)
    }
}
