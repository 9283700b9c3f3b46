/*
 * Holds one bone action as the API returns it, with fastjson filling the mutable fields. Its
 * companion's toBoneAction converts it into the app-side BoneAnimationMaterialElement.
 */
package com.alnedex.android.direct.service.bean.bone.action.extraction

import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType

class BoneActionElementOnApiForBoneActionExtraction {

    var anime_repeat = 0

    var from_type = 0
    var id = 0

    /**
     * fastjson reads the JSON key is_loop into this field; without the annotation it would look
     * for a key named loop.
     */
    @JSONField(name = "is_loop")
    var loop = 0
    var loop_count = 0
    var move_speed = 0
    var place_type = 0
    var play_ratio = 0
    var round = 0
    var src_type = 0
    var uid = 0L

    var img_url = ""
    var name = ""
    var url = ""

    companion object {
        /**
         * Builds the element from id, name and url with type BONE_ANIMATION, then copies the rest,
         * renaming some fields: src_type becomes resource_type, loop becomes support_loop and
         * anime_repeat becomes support_repeat.
         */
        fun toBoneAction(it: BoneActionElementOnApiForBoneActionExtraction): BoneAnimationMaterialElement {
            return BoneAnimationMaterialElement(it.id, it.name, MaterialElementType.BONE_ANIMATION, it.url).apply {
                iconUrl = it.img_url
                uid = it.uid
                resource_type = it.src_type
                support_loop = it.loop
                loop_count = it.loop_count
                move_speed = it.move_speed
                place_type = it.place_type
                play_ratio = it.play_ratio
                round = it.round
                support_repeat = it.anime_repeat
                from_type = it.from_type
                // main_type is set to null here, whatever the constructor gave it.
                main_type = null
            }
        }
    }
}
