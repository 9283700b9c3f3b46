/*
 * Builds MaterialElement values and their bone subclasses, and declares MaterialElement itself.
 * Factories that take no id draw one with RandomHolder.random.nextInt(1000); on a standard Random
 * that gives 0 to 999. Subclass fields that are not constructor parameters, such as iconUrl, are
 * set in apply or in later assignments once the object exists. The BoneActionOnApi converters copy
 * server fields one by one into BoneAnimationMaterialElement, and the list converter maps each
 * entry through the single converter. The example builders return fixed action, bone and skin
 * elements whose urls are resolved through BeanResourceUrl.fullUrl.
 */
package com.alnedex.android.direct.service.bean

import com.alnedex.android.direct.service.bean.resource.BeanResourceUrl
import com.callevex.android.inner.RandomHolder

/**
 * The colour string goes into value, so readers must check type before treating value as a url.
 */
fun createColorElement(name: String, color: String): MaterialElement =
    MaterialElement(RandomHolder.random.nextInt(1000), name, MaterialElementType.COLOR, color)

fun createImageElement(name: String, imgUrl: String): MaterialElement =
    MaterialElement(RandomHolder.random.nextInt(1000), name, MaterialElementType.IMAGE, imgUrl)

fun createGifElement(name: String, imgUrl: String): MaterialElement =
    MaterialElement(RandomHolder.random.nextInt(1000), name, MaterialElementType.GIF, imgUrl)

/**
 * Random-id variant: iconUrl is not a constructor parameter, so apply sets it on the new element
 * before it is returned.
 */
fun createBoneAnimationElement(name: String, iconUrl: String, url: String): RemoteMaterialElement =
    RemoteMaterialElement(
        RandomHolder.random.nextInt(1000),
        name,
        MaterialElementType.BONE_ANIMATION,
        url
    ).apply {
        this.iconUrl = iconUrl
    }

/**
 * Same as the overload above, but the caller fixes the id, so the result can match an existing
 * entry.
 */
fun createBoneAnimationElement(id: Int, name: String, iconUrl: String, url: String): RemoteMaterialElement =
    RemoteMaterialElement(
        id,
        name,
        MaterialElementType.BONE_ANIMATION,
        url
    ).apply {
        this.iconUrl = iconUrl
    }

/**
 * Marks the element BONE_SKIN_DATA rather than BONE_ANIMATION; everything else matches the
 * overload above.
 */
fun createBoneSkinElement(id: Int, name: String, iconUrl: String, url: String): RemoteMaterialElement =
    RemoteMaterialElement(
        id,
        name,
        MaterialElementType.BONE_SKIN_DATA,
        url
    ).apply {
        this.iconUrl = iconUrl
    }

/**
 * Several fields change name on the way: src_type becomes resource_type, loop becomes
 * support_loop, anime_repeat becomes support_repeat and compound becomes main_type.
 */
fun convertBoneActionOnApiToBoneAnimationMaterialElement(api: BoneActionOnApi): BoneAnimationMaterialElement {
    val element = BoneAnimationMaterialElement(api.id, api.name, MaterialElementType.BONE_ANIMATION, api.value)
    element.iconUrl = api.iconUrl

    element.uid = api.uid
    element.resource_type = api.src_type
    element.support_loop = api.loop
    element.loop_count = api.loop_count
    element.move_speed = api.move_speed
    element.place_type = api.place_type
    element.play_ratio = api.play_ratio
    element.round = api.round
    element.support_repeat = api.anime_repeat
    element.from_type = api.from_type
    element.main_type = api.compound

    return element
}

/**
 * Keeps the order of apiList; an empty list gives an empty list.
 */
fun convertBoneActionOnApiToOwnerRemoteMaterialElementList(apiList: List<BoneActionOnApi>): List<BoneAnimationMaterialElement> {
    val list: MutableList<BoneAnimationMaterialElement> = mutableListOf()

    for (bone: BoneActionOnApi in apiList) {
        list.add(convertBoneActionOnApiToBoneAnimationMaterialElement(bone))
    }

    return list
}

/**
 * Fixed example action with id 4123, built fresh on each call.
 */
fun createActionExtractionBoneExampleActionElement(): BoneAnimationMaterialElement {
    val ele = BoneAnimationMaterialElement(
        4123,
        "taiji",
        MaterialElementType.BONE_ANIMATION,
        BeanResourceUrl.fullUrl("/data/cms/2020-10-20/09a4a3146ecd4146bfab33c49039f509.json")
    )

    ele.iconUrl = BeanResourceUrl.fullUrl("/data/cms/2020-10-20/a3085f12f5ed4c838dba39b497eafe4c.png")

    // Looping is turned off, and the loop count is set to 0 to match.
    ele.support_loop = BoneAnimationLoopValues.SUPPORT_LOOP_DENI
    ele.loop_count = 0
    ele.uid = 10001005
    ele.resource_type = -1

    return ele
}

fun createActionExtractionBoneExampleBoneElement(): BoneMaterialElement {
    val ele = BoneMaterialElement(
        2034,
        "action-catch-bone-3.0",
        MaterialElementType.BONE_DATA,
        BeanResourceUrl.fullUrl("/data/cms/2020-10-20/4e6e3c5e825d4616ad6a905168dccebe.json")
    )

    ele.iconUrl = BeanResourceUrl.fullUrl("/data/cms/2020-10-20/95da6c8b6b714e0c983c09721bcb2b3c.png")
    // Each call nests a newly built skin example as the default skin, so two bone examples never
    // share one skin object.
    ele.skin_default = createActionExtractionBoneExampleSkinElement()

    return ele
}

fun createActionExtractionBoneExampleSkinElement(): BoneSkinMaterialElement {
    val ele = BoneSkinMaterialElement(
        1068,
        "default",
        MaterialElementType.BONE_SKIN_DATA,
        BeanResourceUrl.fullUrl("/data/cms/2020-10-20/79caaa3507134b91ae609c5ad19b33c5.json")
    )

    ele.iconUrl = BeanResourceUrl.fullUrl("/data/cms/2020-10-20/b232555a911e44139fde8afe2154adff.png")

    return ele
}

/**
 * One material the user can place: its id, name, MaterialElementType and value (a url or a
 * colour), with the catalogue fields the lists read.
 */
open class MaterialElement(
    var id: Int = 0,
    var name: String = "",
    var type: Int = 0,
    var value: String = "",
    var report_link: String = ""
) {
    /**
     * Long here, while MaterialElementBeanOnApi.cat_id is an Int.
     */
    var cat_id: Long = 0

    /** true for what the user made himself. */
    var custom: Boolean = false

    var isSelect: Boolean = false
}

/**
 * The same conversion, called on the api value.
 */
@JvmName("convertBoneActionOnApiToOwnerRemoteMaterialElementListOf")
fun List<BoneActionOnApi>.convertBoneActionOnApiToOwnerRemoteMaterialElementList(): List<BoneAnimationMaterialElement> = convertBoneActionOnApiToOwnerRemoteMaterialElementList(this)
