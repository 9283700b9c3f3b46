/*
 * Holds a three-component float vector, used for both translation and scale. It builds the x, y, z
 * JSON object that its serializer writes.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.persist

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

@Serializable(with = JmeVector3DtoSerializer::class)
data class JmeVector3Dto(
    val x: Float = 0f,
    val y: Float = 0f,
    val z: Float = 0f,
) {
    fun toJsonObject(): JsonObject = buildJsonObject {
        put("x", x)
        put("y", y)
        put("z", z)
    }
}
