/*
 * Turns the API pair of skin and bone into material elements. The requested skin becomes a plain
 * RemoteMaterialElement, while the bone becomes a BoneMaterialElement whose own skin, if present,
 * is set as its default. Unlike the action conversion, no loop fields are involved. The extension
 * form only forwards to the top-level function, and the two have separate JVM names because their
 * static signatures would otherwise match.
 */
@file:JvmName("BoneSkinDetailKt")

package com.alnedex.android.direct.service.bean.bone

import com.alnedex.android.direct.service.bean.BoneMaterialElement
import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.direct.service.bean.RemoteMaterialElement

fun convertBoneSkinDetailOnApi(boneSkinDetailOnApi: BoneSkinDetailOnApi): BoneSkinDetail{

    val actionApi = boneSkinDetailOnApi.skin
    val boneApi = boneSkinDetailOnApi.type

    // The id is narrowed with toInt. This element and the bone's default skin below both use
    // BONE_SKIN_DATA, but only the default skin is a BoneSkinMaterialElement.
    val actionModel = RemoteMaterialElement(actionApi.id.toInt(), actionApi.name, MaterialElementType.BONE_SKIN_DATA, actionApi.url)
    actionModel.iconUrl = actionApi.img_url

    val boneModel = BoneMaterialElement(boneApi.id.toInt(), boneApi.name, MaterialElementType.BONE_DATA, boneApi.url)
    boneModel.iconUrl = boneApi.img_url
    // When the bone's skin is null, skin_default is not assigned.
    boneApi.skin?.let { skin ->
        val elementSkin =  BoneSkinMaterialElement(skin.id.toInt(), skin.name, MaterialElementType.BONE_SKIN_DATA, skin.url)
        elementSkin.iconUrl = skin.img_url
        boneModel.skin_default = elementSkin
    }

    return BoneSkinDetail(actionModel, boneModel)
}

/**
 * The same conversion, called on the api value.
 */
@JvmName("convertBoneSkinDetailOnApiOf")
fun BoneSkinDetailOnApi.convertBoneSkinDetailOnApi(): BoneSkinDetail = convertBoneSkinDetailOnApi(this)
