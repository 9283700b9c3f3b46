package com.brinotia.pieces.template.player.three.dimen.ui.player.render

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.LightData
import kotlin.math.abs

/**
 * Named light set-ups offered in the light panel. Each sets the sun strength, the ambient
 * strength (0..1.2) and the sky alpha of a LightData.
 */
enum class LightEffectPreset(
    val strength: Float,
    val strengthAm: Float,
    val skyAlpha: Float,
) {
    NATURAL(0.2f, 1.2f, 1f),
    STUDIO(0.45f, 0.9f, 0.85f),
    DRAMATIC(0.8f, 0.35f, 0.5f),
    SOFT(0.3f, 1.0f, 1f);

    fun applyTo(lightData: LightData) {
        lightData.strength = strength
        lightData.strengthAm = strengthAm
        lightData.skyAlpha = skyAlpha
    }

    private fun matches(lightData: LightData): Boolean =
        abs(lightData.strength - strength) < EPSILON &&
            abs(lightData.strengthAm - strengthAm) < EPSILON &&
            abs(lightData.skyAlpha - skyAlpha) < EPSILON

    companion object {
        private const val EPSILON = 0.005f

        /** The preset whose values the light data carries, or null for hand-tuned values. */
        @JvmStatic
        fun presetFor(lightData: LightData?): LightEffectPreset? {
            if (lightData == null) return null
            return entries.firstOrNull { it.matches(lightData) }
        }

        /**
         * Keeps the values in their slider ranges and the shadow resolution at most the
         * profile's maximum.
         */
        @JvmStatic
        fun clampForProfile(lightData: LightData?, profile: RenderQualityProfile) {
            if (lightData == null) return
            lightData.strength = lightData.strength.coerceIn(0f, 1f)
            lightData.strengthAm = lightData.strengthAm.coerceIn(0f, 1.2f)
            lightData.skyAlpha = lightData.skyAlpha.coerceIn(0f, 1f)
            val resolution = lightData.shadowResolution
            if (resolution == null || resolution.ordinal > profile.maxShadowResolution.ordinal) {
                lightData.shadowResolution = profile.maxShadowResolution
            }
        }

        /**
         * A draft that still carries the old built-in light values (the NATURAL set) gets the
         * profile's default preset; a draft with its own values keeps them. Clamps either way.
         */
        @JvmStatic
        fun applyProfileDefaultIfOldDefault(lightData: LightData?, profile: RenderQualityProfile) {
            if (lightData == null) return
            if (NATURAL.matches(lightData)) {
                profile.defaultLightPreset.applyTo(lightData)
            }
            clampForProfile(lightData, profile)
        }
    }
}
