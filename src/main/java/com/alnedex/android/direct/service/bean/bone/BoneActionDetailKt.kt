/*
 * Turns the API pair of action and bone into material elements for the app model. The top-level
 * function builds one BONE_ANIMATION element and one BONE_DATA element, copying ids, names, URLs
 * and icons, and attaches the bone's skin when it has one. The extension form only forwards to the
 * top-level one. Because both functions would compile to static methods taking the same single
 * parameter, they need separate JVM names. The call inside the extension resolves to the
 * one-argument top-level function, not to itself.
 */
@file:JvmName("BoneActionDetailKt")

package com.alnedex.android.direct.service.bean.bone

import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.BoneMaterialElement
import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType

fun convertBoneActionDetailOnApi(boneActionDetailOnApi: BoneActionDetailOnApi):BoneActionDetail{

    val actionApi = boneActionDetailOnApi.action
    val boneApi = boneActionDetailOnApi.type

    // Long ids are narrowed with toInt, so an id outside Int range wraps; for example, 2147483648
    // becomes -2147483648.
    val actionModel = BoneAnimationMaterialElement(actionApi.id.toInt(), actionApi.name, MaterialElementType.BONE_ANIMATION, actionApi.url)
    actionModel.iconUrl = actionApi.img_url
    // The flag and count are copied as-is; no codes are mapped here.
    actionModel.support_loop = actionApi.is_loop
    actionModel.loop_count = actionApi.loop_count

    val boneModel = BoneMaterialElement(boneApi.id.toInt(), boneApi.name, MaterialElementType.BONE_DATA, boneApi.url)
    boneModel.iconUrl = boneApi.img_url
    // When the skin is null, skin_default is left untouched on the new bone element; otherwise the
    // skin becomes a BONE_SKIN_DATA element with its icon.
    boneApi.skin?.let { skin ->
        val elementSkin =  BoneSkinMaterialElement(skin.id.toInt(), skin.name, MaterialElementType.BONE_SKIN_DATA, skin.url)
        elementSkin.iconUrl = skin.img_url
        boneModel.skin_default = elementSkin
    }

    return BoneActionDetail(actionModel, boneModel)
}

/**
 * The same conversion, called on the api value.
 */
@JvmName("convertBoneActionDetailOnApiOf")
fun BoneActionDetailOnApi.convertBoneActionDetailOnApi(): BoneActionDetail = convertBoneActionDetailOnApi(this)
