/*
 * Serializable camera state in which rotation, cinema index, distance and focus stay raw JSON
 * elements, while user transforms pass through JmeTransformDtoSerializer, both singly and in a
 * list.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.persist

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every field has a default, so a JSON object that lacks any key still decodes, giving nulls and
 * an empty list.
 */
@Serializable
data class CameraDataDto(
    val verticalRotation: JsonElement? = null,
    val horizontalRotation: JsonElement? = null,
    val cinemaIndex: JsonElement? = null,
    val distance: JsonElement? = null,
    val focus: JsonElement? = null,
    @Serializable(with = com.brinotia.pieces.template.player.three.dimen.ui.player.persist.JmeTransformDtoSerializer::class)
    val userTransform: com.brinotia.pieces.template.player.three.dimen.ui.player.persist.JmeTransformDto? = null,
    val transformListUser: List<@Serializable(with = com.brinotia.pieces.template.player.three.dimen.ui.player.persist.JmeTransformDtoSerializer::class) com.brinotia.pieces.template.player.three.dimen.ui.player.persist.JmeTransformDto> = emptyList(),
)
