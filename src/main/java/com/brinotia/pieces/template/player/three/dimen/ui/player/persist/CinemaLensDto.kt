/*
 * Models one lens entry for kotlinx.serialization, keeping most fields as raw JSON trees while
 * decoding the camera data, the 3D scene and the added role and prop maps into typed DTOs.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.persist

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every property has a default, so a JSON object that lacks any key still decodes, and missing
 * role or prop maps become empty instead of null.
 */
@Serializable
data class CinemaLensDto(
    val index: JsonElement? = null,
    val type: JsonElement? = null,
    val totalTime: JsonElement? = null,
    val startTime: JsonElement? = null,
    val cameraData: CameraDataDto? = null,
    val lightData: JsonElement? = null,
    val scene3D: Normal3DDto? = null,
    val transition: JsonElement? = null,
    val cameraEffectList: JsonElement? = null,
    val effectListNew: JsonElement? = null,
    val subTitlesList: JsonElement? = null,
    val addedRoleMap: Map<String, Normal3DDto> = emptyMap(),
    val addedPropMap: Map<String, Normal3DDto> = emptyMap(),
)
