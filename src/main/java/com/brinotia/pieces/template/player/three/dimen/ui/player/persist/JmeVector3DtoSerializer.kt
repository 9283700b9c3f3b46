/*
 * Serializes JmeVector3Dto by writing toJsonObject's result as a single JSON element and reading
 * one element back through readVector. Only kotlinx JSON encoders and decoders are accepted, and
 * the descriptor lists x, y and z as float elements.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.persist

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

object JmeVector3DtoSerializer : KSerializer<JmeVector3Dto> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("JmeVector3Dto") {
        element<Float>("x")
        element<Float>("y")
        element<Float>("z")
    }

    override fun serialize(encoder: Encoder, value: JmeVector3Dto) {
        // Other formats reach error and get an IllegalStateException.
        val jsonEncoder = encoder as? JsonEncoder
            ?: error("JmeVector3Dto requires JsonEncoder")

        jsonEncoder.encodeJsonElement(value.toJsonObject())
    }

    override fun deserialize(decoder: Decoder): JmeVector3Dto {
        val jsonDecoder = decoder as? JsonDecoder
            ?: error("JmeVector3Dto requires JsonDecoder")

        // Passes 0, 0, 0, which matches the data class defaults. The transform serializer passes
        // 1, 1, 1 for scale instead.
        return jsonDecoder.decodeJsonElement().readVector(0f, 0f, 0f)
    }
}
