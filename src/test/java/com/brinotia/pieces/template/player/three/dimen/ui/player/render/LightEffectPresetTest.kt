/*
 * Checks that a quality profile's default replaces only light settings still at their defaults and
 * caps shadow resolution, while hand-set values stay but are clamped to the slider range.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.render

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.LightData
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.shadow.ShadowResolution
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LightEffectPresetTest {

    @Test
    fun anUntouchedDraftTakesTheProfilesPresetAndItsShadowCap() {
        val light = LightData()
        // Raising only the shadow resolution still counts as untouched, and the profile caps it
        // from HIGH to MEDIUM.
        light.shadowResolution = ShadowResolution.HIGH

        LightEffectPreset.applyProfileDefaultIfOldDefault(light, RenderQualityProfile.PREVIEW_PORTRAIT)

        assertEquals(LightEffectPreset.SOFT, LightEffectPreset.presetFor(light))
        assertEquals(ShadowResolution.MEDIUM, light.shadowResolution)
    }

    @Test
    fun handTunedLightKeepsItsValuesButIsClampedToTheSliders() {
        val light = LightData()
        light.strength = 1.5f
        light.strengthAm = 0.7f

        LightEffectPreset.applyProfileDefaultIfOldDefault(light, RenderQualityProfile.EDITOR_BALANCED)

        // 1.5 lies above the slider's top and is clamped to 1, while 0.7 is inside the range and
        // kept.
        assertEquals(1f, light.strength, 0f)
        assertEquals(0.7f, light.strengthAm, 0f)
        assertNull(LightEffectPreset.presetFor(light))
    }
}
