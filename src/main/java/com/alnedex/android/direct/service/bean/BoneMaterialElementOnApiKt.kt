/*
 * Turns api bone and skin payloads into app element objects. Single-item converters build the
 * element, then convertBaseBoneMaterialElementOnApi copies the shared icon, color, motion, skin,
 * price and owner fields onto it. Each list converter maps the items in order into a new
 * ArrayList, so an empty input gives an empty list. The extension functions give each converter a
 * receiver form, and their JvmName annotations stop them clashing on the JVM with the top-level
 * functions of the same name and parameter type.
 */
@file:JvmName("BoneMaterialElementOnApiKt")

package com.alnedex.android.direct.service.bean

import com.alnedex.android.direct.service.bean.util.BoneSkinMaterialElementCreator

/**
 * Delegates to BoneSkinMaterialElementCreator.fromApi, which does the field mapping.
 */
fun convertSkinElementOnApi(skinApiItem: SkinMaterialElementOnApi): BoneSkinMaterialElement {
    return BoneSkinMaterialElementCreator.fromApi(skinApiItem)
}

/**
 * Builds a plain image element from a generic api bean and uses value.url as the element value.
 */
fun convertSkinElementOnApi2(skinApiItem: MaterialElementBeanOnApi): MaterialElement {
    return MaterialElement(skinApiItem.id, skinApiItem.name, MaterialElementType.IMAGE, skinApiItem.value.url)
}

/**
 * Gives one output per input in the same order, returned in a fresh ArrayList.
 */
fun convertSkinMaterialElementOnApiList(apiResultList: List<SkinMaterialElementOnApi>): List<BoneSkinMaterialElement> {
    val retList: ArrayList<BoneSkinMaterialElement> = ArrayList()
    for (apiResult in apiResultList) {
        retList.add(convertSkinElementOnApi(apiResult))
    }
    return retList
}

fun convertSkinMaterialElementOnApiList2(apiResultList: List<MaterialElementBeanOnApi>): List<MaterialElement> {
    val retList: ArrayList<MaterialElement> = ArrayList()
    for (apiResult in apiResultList) {
        retList.add(convertSkinElementOnApi2(apiResult))
    }
    return retList
}


/**
 * Fills in place the base fields of an element the caller has already built. A null icon becomes
 * an empty string, and colorful, custom_skins and uid land in support_color, custom_skin and
 * owner_uid.
 */
fun convertBaseBoneMaterialElementOnApi(apiResult: BoneMaterialElementOnApi, baseBoneMaterialElement: BaseBoneMaterialElement) {
    baseBoneMaterialElement.iconUrl = apiResult.icon ?: ""
    baseBoneMaterialElement.support_color = (apiResult.colorful)
    baseBoneMaterialElement.motion = (apiResult.motion)
    baseBoneMaterialElement.custom_skin = (apiResult.custom_skins)
    baseBoneMaterialElement.price = (apiResult.price)
    baseBoneMaterialElement.owner_uid = (apiResult.uid)
}

fun convertBoneMaterialElementOnApi(apiResult: BoneMaterialElementOnApi): BoneMaterialElement {
    // The api type becomes the element id and the url becomes its value, so type 7 with url u
    // gives id 7 and value u.
    val boneMaterialElement = BoneMaterialElement(apiResult.type.toInt(), apiResult.name, MaterialElementType.BONE_DATA, apiResult.url)
    convertBaseBoneMaterialElementOnApi(apiResult, boneMaterialElement)
    // skin_default stays null when the api sends no skin.
    if (apiResult.skin == null) {
        boneMaterialElement.skin_default = null
    } else {
        apiResult.skin?.let { boneMaterialElement.skin_default = convertSkinElementOnApi(it) }
    }
    boneMaterialElement.buy_count = apiResult.buy_count
    return boneMaterialElement
}


fun convertBoneMaterialElementOnApiList(apiResultList: List<BoneMaterialElementOnApi>): List<BoneMaterialElement> {
    val retList: ArrayList<BoneMaterialElement> = ArrayList()
    for (apiResult in apiResultList) {
        retList.add(convertBoneMaterialElementOnApi(apiResult))
    }
    return retList
}

/**
 * skin is required, because a null skin makes the !! throw a NullPointerException. skin_model is
 * converted only when it is present.
 */
fun convertSpecBoneMaterialElementOnApi(apiResult: BoneMaterialElementOnApi, isShow: Boolean = false): SpecBoneMaterialElement {
    val specBoneMaterialElement = SpecBoneMaterialElement(apiResult.type.toInt(), apiResult.name, MaterialElementType.BONE_DATA, apiResult.url)
    convertBaseBoneMaterialElementOnApi(apiResult, specBoneMaterialElement)
    specBoneMaterialElement.skin_spec = convertSkinElementOnApi(apiResult.skin!!)
    specBoneMaterialElement.buy_count = apiResult.buy_count
    // issue_type passes straight through, and the api bean defaults it to 2.
    specBoneMaterialElement.issue_type = apiResult.issue_type
    specBoneMaterialElement.isShow = isShow
    apiResult.skin_model?.let { specBoneMaterialElement.skin_model = convertSkinElementOnApi(it) }
    return specBoneMaterialElement
}

/**
 * The same conversion, called on the api value.
 */
@JvmName("convertSkinMaterialElementOnApiListOf")
fun List<SkinMaterialElementOnApi>.convertSkinMaterialElementOnApiList(): List<BoneSkinMaterialElement> = convertSkinMaterialElementOnApiList(this)

/**
 * The same conversion, called on the api value.
 */
@JvmName("convertSkinMaterialElementOnApiList2Of")
fun List<MaterialElementBeanOnApi>.convertSkinMaterialElementOnApiList2(): List<MaterialElement> = convertSkinMaterialElementOnApiList2(this)

/**
 * The same conversion, called on the api value.
 */
@JvmName("convertBoneMaterialElementOnApiListOf")
fun List<BoneMaterialElementOnApi>.convertBoneMaterialElementOnApiList(): List<BoneMaterialElement> = convertBoneMaterialElementOnApiList(this)

/**
 * The same conversion, called on the api value.
 */
@JvmName("convertBoneMaterialElementOnApiOf")
fun BoneMaterialElementOnApi.convertBoneMaterialElementOnApi(): BoneMaterialElement = convertBoneMaterialElementOnApi(this)

/**
 * The same conversion, called on the api value.
 */
@JvmName("convertSpecBoneMaterialElementOnApiOf")
fun BoneMaterialElementOnApi.convertSpecBoneMaterialElementOnApi(isShow: Boolean = false): SpecBoneMaterialElement = convertSpecBoneMaterialElementOnApi(this, isShow)
