/*
 * Holds a quaternion as four floats for JSON persistence. The defaults 0, 0, 0, 1 give the
 * identity rotation.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.persist

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

@Serializable(with = JmeQuaternionDtoSerializer::class)
data class JmeQuaternionDto(
    val x: Float = 0f,
    val y: Float = 0f,
    val z: Float = 0f,
    val w: Float = 1f,
) {
    /**
     * The keys match the element names declared in the serializer's descriptor.
     */
    fun toJsonObject(): JsonObject = buildJsonObject {
        put("x", x)
        put("y", y)
        put("z", z)
        put("w", w)
    }
}
