package com.brinotia.pieces.template.player.three.dimen.ui.player.render

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.shadow.ShadowResolution

/**
 * How much the renderer may spend: which light probe it loads, the largest shadow map and whether
 * the bloom filter runs. The editor keeps the full set; the portrait preview runs lighter.
 */
enum class RenderQualityProfile(
    val logName: String,
    val preferredProbeAsset: String,
    val fallbackProbeAsset: String,
    val maxShadowResolution: ShadowResolution,
    val bloomEnabled: Boolean,
    val defaultLightPreset: LightEffectPreset,
) {
    EDITOR_BALANCED(
        "editor-balanced",
        "Probes/studio.j3o",
        "Probes/default.j3o",
        ShadowResolution.HIGH,
        true,
        LightEffectPreset.STUDIO
    ),
    PREVIEW_PORTRAIT(
        "preview-portrait",
        "Probes/default.j3o",
        "Probes/default.j3o",
        ShadowResolution.MEDIUM,
        false,
        LightEffectPreset.SOFT
    ),
}
