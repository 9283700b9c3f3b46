/*
 * Reads quaternions and vectors from loosely shaped JSON, using a fallback for each component
 * whose value is missing, non-numeric or of the wrong JSON kind.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.persist

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * A non-object input returns JmeQuaternionDto() with its own defaults; otherwise a missing x, y or
 * z reads as 0 and a missing w as 1, the identity rotation.
 */
internal fun JsonElement?.readQuaternion(): JmeQuaternionDto {
    val objectValue = this as? JsonObject ?: return JmeQuaternionDto()
    return JmeQuaternionDto(
        x = objectValue.readFloat("x", 0f),
        y = objectValue.readFloat("y", 0f),
        z = objectValue.readFloat("z", 0f),
        w = objectValue.readFloat("w", 1f)
    )
}

/**
 * Example: 2 or "2" gives (2, 2, 2); {"y": 5} with fallbacks (1, 1, 1) gives (1, 5, 1); null, JSON
 * null or an array gives the fallbacks.
 */
internal fun JsonElement?.readVector(x: Float, y: Float, z: Float): JmeVector3Dto {
    // A single number is used as a uniform value for all three axes.
    val numericValue = (this as? JsonPrimitive)?.content?.toFloatOrNull()
    if (numericValue != null) {
        return JmeVector3Dto(numericValue, numericValue, numericValue)
    }
    val objectValue = this as? JsonObject
    return JmeVector3Dto(
        x = objectValue.readFloat("x", x),
        y = objectValue.readFloat("y", y),
        z = objectValue.readFloat("z", z)
    )
}

/**
 * Only the primitive's text is parsed, so a quoted number such as "3.5" counts the same as 3.5.
 */
private fun JsonObject?.readFloat(key: String, fallback: Float): Float {
    return (this?.get(key) as? JsonPrimitive)?.content?.toFloatOrNull() ?: fallback
}
