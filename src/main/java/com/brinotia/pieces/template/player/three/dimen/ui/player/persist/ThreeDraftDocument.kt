/*
 * Pairs the typed dto with the raw JSON root. Every output string is built from the root alone.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.persist

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

data class ThreeDraftDocument(
    val dto: ThreeDraftDto,
    private val root: JsonObject
) {
    fun toPersistedJson(): String = ThreeDraftSchema.toJson(root)

    fun toRendererJson(): String = toPersistedJson()

    fun toRendererJsonWithoutBgm(): String {
        // Without a bgmElement key, the root is serialized unchanged instead of being copied.
        if (!root.containsKey("bgmElement")) return toPersistedJson()
        return buildJsonObject {
            root.forEach { (key, value) ->
                if (key != "bgmElement") {
                    put(key, value)
                }
            }
        }.let(ThreeDraftSchema::toJson)
    }
}
