/*
 * Maps a BoneActionOnApi response into a BoneAnimationMaterialElement typed BONE_ANIMATION. The
 * id, name and value go to the constructor, and the rest is copied field by field.
 * BoneSkinMaterialElementCreator reuses it to build a skin's default animation.
 */
package com.alnedex.android.direct.service.bean.util

import com.alnedex.android.direct.service.bean.BoneActionOnApi
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType

class BoneAnimationMaterialElementCreator {

    companion object{

        //包含了骨骼动画的素材
        fun fromApi(api: BoneActionOnApi): BoneAnimationMaterialElement {
            // The type is fixed, so every element built here is a bone animation whatever the
            // response holds.
            val materialElement = BoneAnimationMaterialElement(
                api.id,
                api.name,
                MaterialElementType.BONE_ANIMATION,
                api!!.value
            )
            materialElement.iconUrl = api.iconUrl;
            materialElement.uid = api.uid;
            // Several fields change names on the way: src_type becomes resource_type, loop becomes
            // support_loop, anime_repeat becomes support_repeat and compound becomes main_type.
            materialElement.resource_type = api.src_type;
            materialElement.support_loop = api.loop;
            materialElement.loop_count = api.loop_count;
            materialElement.move_speed = api.move_speed;
            materialElement.place_type = api.place_type;
            materialElement.play_ratio = api.play_ratio;
            materialElement.round = api.round;
            materialElement.support_repeat = api.anime_repeat;
            materialElement.from_type = api.from_type;

            materialElement.main_type = api.compound;
            return materialElement;
        }
    }
}
