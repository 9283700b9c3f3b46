/*
 * Reads and writes JmeTransformDto as a JSON object holding nested translation, rotation and scale
 * objects. serialize delegates to toJsonObject. deserialize pulls each key from the decoded object
 * and passes that value, which may be null, to readVector or readQuaternion.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.persist

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject

object JmeTransformDtoSerializer : KSerializer<JmeTransformDto> {
    /**
     * The element descriptors reuse the nested DTO serializers' descriptors, so the schema matches
     * the nested shape.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("JmeTransformDto") {
        element(
            "translation",
            JmeVector3Dto.serializer().descriptor
        )

        element(
            "rotation",
            JmeQuaternionDto.serializer().descriptor
        )

        element(
            "scale",
            JmeVector3Dto.serializer().descriptor
        )
    }

    override fun serialize(encoder: Encoder, value: JmeTransformDto) {
        val jsonEncoder = encoder as? JsonEncoder
            ?: error("JmeTransformDto requires JsonEncoder")

        jsonEncoder.encodeJsonElement(value.toJsonObject())
    }

    override fun deserialize(decoder: Decoder): JmeTransformDto {
        val jsonDecoder = decoder as? JsonDecoder
            ?: error("JmeTransformDto requires JsonDecoder")

        // A non-object element becomes null here instead of throwing, so every field below reaches
        // its reader with a null receiver.
        val objectElement = jsonDecoder.decodeJsonElement() as? JsonObject

        // Translation is read with 0, 0, 0 and scale with 1, 1, 1, the same values as the
        // constructor defaults.
        return JmeTransformDto(
            translation = objectElement?.get("translation").readVector(
                0f,
                0f,
                0f
            ),
            rotation = objectElement?.get("rotation").readQuaternion(),
            scale = objectElement?.get("scale").readVector(
                1f,
                1f,
                1f
            )
        )
    }
}
