/*
 * Serializes JmeQuaternionDto only through kotlinx JSON. Encoding writes the object built by
 * toJsonObject as a single element, and decoding reads one element and hands it to readQuaternion.
 * The descriptor declares four float fields for the format's schema, but no field is encoded one
 * by one.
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

object JmeQuaternionDtoSerializer : KSerializer<JmeQuaternionDto> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("JmeQuaternionDto") {
        element<Float>("x")
        element<Float>("y")
        element<Float>("z")
        element<Float>("w")
    }

    override fun serialize(encoder: Encoder, value: JmeQuaternionDto) {
        // Any non-JSON format fails here with IllegalStateException from error, before anything is
        // written.
        val jsonEncoder = encoder as? JsonEncoder
            ?: error("JmeQuaternionDto requires JsonEncoder")

        jsonEncoder.encodeJsonElement(value.toJsonObject())
    }

    override fun deserialize(decoder: Decoder): JmeQuaternionDto {
        val jsonDecoder = decoder as? JsonDecoder
            ?: error("JmeQuaternionDto requires JsonDecoder")

        return jsonDecoder.decodeJsonElement().readQuaternion()
    }
}
