/*
 * Maps an api bone action onto a bone animation element. It fixes the type to
 * MaterialElementType.BONE_ANIMATION and copies each other field across once.
 */
package com.alnedex.android.direct.service.bean

class BoneAnimationMaterialElementCreator {
    companion object {
        fun fromApi(api: BoneActionOnApi): BoneAnimationMaterialElement {
            val element = BoneAnimationMaterialElement(api.id, api.name, MaterialElementType.BONE_ANIMATION, api.value)
            element.iconUrl = api.iconUrl
            element.uid = api.uid
            element.resource_type = api.src_type
            // Some api names differ from the element names: loop feeds support_loop, src_type
            // feeds resource_type, anime_repeat feeds support_repeat and compound feeds main_type.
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

    }
}
