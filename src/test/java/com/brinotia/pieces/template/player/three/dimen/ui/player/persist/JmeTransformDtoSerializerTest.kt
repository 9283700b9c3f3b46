/*
 * Checks the transform DTO decoder's lenient inputs: a bare number fills all three vector
 * components, a quoted number parses as a float, and absent fields take identity values.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.persist

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class JmeTransformDtoSerializerTest {

    @Test
    fun aNumberIsAUniformVectorAndMissingPartsTakeTheIdentity() {
        val dto = Json.decodeFromString(JmeTransformDto.serializer(), """{"translation": 2, "rotation": {"y": "0.5"}}""")

        assertEquals(JmeVector3Dto(2f, 2f, 2f), dto.translation)
        assertEquals(JmeQuaternionDto(0f, 0.5f, 0f, 1f), dto.rotation)
        assertEquals(JmeVector3Dto(1f, 1f, 1f), dto.scale)
    }
}
