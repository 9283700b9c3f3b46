/*
 * Turns draft JSON into a ThreeDraftDocument that holds both a decoded ThreeDraftDto and the raw
 * root object, and encodes a root object back to text. Input is normalized for the given engine
 * version before a single parse, and that parse feeds both parts.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.persist

import com.callevex.android.inner.DraftJsonNormalizer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

object ThreeDraftSchema {
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        // Unknown keys are skipped, and a null or invalid value for a non-null field with a
        // default falls back to that default instead of failing.
        coerceInputValues = true
    }

    fun fromJson(draftJson: String, engineVersion: Int): ThreeDraftDocument {
        val normalizedJson = DraftJsonNormalizer.normalize(engineVersion, draftJson)
        val root = json.parseToJsonElement(normalizedJson).jsonObject
        return ThreeDraftDocument(
            dto = json.decodeFromJsonElement(ThreeDraftDto.serializer(), root),
            root = root
        )
    }

    fun fromRendererDraftJson(rendererJson: String, engineVersion: Int): ThreeDraftDocument {
        return fromJson(rendererJson, engineVersion)
    }

    fun toJson(root: JsonObject): String {
        return json.encodeToString(JsonObject.serializer(), root)
    }
}
