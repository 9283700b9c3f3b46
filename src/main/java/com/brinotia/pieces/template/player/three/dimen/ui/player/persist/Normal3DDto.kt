/*
 * Holds one persisted 3D model entry as a serializable data class; every field is nullable with a
 * null default, so JSON missing any key still decodes.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.persist

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Most fields stay raw JsonElement, so their JSON shape goes unchecked at decode; translation,
 * rotation and transform use their own named serializers.
 */
@Serializable
data class Normal3DDto(
    val id: JsonElement? = null,
    val roleName: String? = null,
    val modelPath: String? = null,
    val iconUrl: String? = null,

    val mPack: JsonElement? = null,
    val lock: JsonElement? = null,

    val scale: JsonElement? = null,

    val userScale: JsonElement? = null,
    @Serializable(with = JmeVector3DtoSerializer::class)
    val userTranslate: JmeVector3Dto? = null,
    @Serializable(with = JmeQuaternionDtoSerializer::class)
    val userRotate: JmeQuaternionDto? = null,
    @Serializable(with = JmeTransformDtoSerializer::class)
    val userTransform: JmeTransformDto? = null,

    val widthX: JsonElement? = null,
    val height: JsonElement? = null,

    val addedAnims: JsonElement? = null,
    val addedAnimList: JsonElement? = null,
    val sceneCameraDataList: JsonElement? = null,
)
