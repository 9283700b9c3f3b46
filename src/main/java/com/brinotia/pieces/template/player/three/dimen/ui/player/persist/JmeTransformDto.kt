/*
 * Groups translation, rotation and scale into one persisted transform. Its defaults form the
 * identity: zero translation, identity rotation and unit scale.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.persist

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

@Serializable(with = JmeTransformDtoSerializer::class)
data class JmeTransformDto(
    val translation: JmeVector3Dto = JmeVector3Dto(),
    val rotation: JmeQuaternionDto = JmeQuaternionDto(),
    val scale: JmeVector3Dto = JmeVector3Dto(x = 1f, y = 1f, z = 1f),
) {
    /**
     * Nests each part's own JSON object under its key rather than flattening the fields.
     */
    fun toJsonObject(): JsonObject = buildJsonObject {
        put("translation", translation.toJsonObject())
        put("rotation", rotation.toJsonObject())
        put("scale", scale.toJsonObject())
    }
}
