/*
 * Holds a serializable draft record: a schema name and version numbers with defaults, optional raw
 * JSON values, and a list of CinemaLensDto entries.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.persist

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every property has a default, so input lacking any key still decodes; each JsonElement property
 * keeps its value unparsed and may hold any JSON shape.
 */
@Serializable
data class ThreeDraftDto(
    val draftSchema: String = "three-draft",
    val draftSchemaVersion: Int = 2,
    val engineVersion: Int = 7,
    val versionCode: JsonElement? = null,
    val allRole3dNumList: JsonElement? = null,
    val sky: JsonElement? = null,
    val bgmElement: JsonElement? = null,
    val totalTime: JsonElement? = null,
    val ratioW: JsonElement? = null,
    val ratioH: JsonElement? = null,
    val cinemaLensList: List<CinemaLensDto> = emptyList(),
)
