/*
 * Builds four test materials backed by asset files in the companion object: a skin, a skeleton
 * that holds that skin as its spec skin, the same skeleton holding it as its default skin, and a
 * walk animation. Each material takes its ID from the fields above, which start at -1001.
 * Companion properties initialize from top to bottom, so the skin must stay declared before both
 * skeleton materials that reference it.
 */
package com.alnedex.android.page.stage.service.offline.resource.huochairen

import com.alnedex.android.basics.appcompat.io.AndroidAssetsFile
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.BoneMaterialElement
import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement

/**
 * 测试用的小女孩骨骼数据
 */
internal class TangChaoWomanResourceManifest {

    companion object {
        /**
         * 唐朝小孩默认骨骼的ID
         */
        var TANG_CHAO_WOMAN_SKELETON_ID: Int = -1001
            /**
             * The setter is private, so only this class and its companion can change the ID. Each
             * material below receives the value the ID holds while the companion initializes.
             */
            private set

        /**
         * 唐朝小孩骨骼的换装图片ID
         */
        var TANG_CHAO_WOMAN_SKIN_ID: Int = -1001
            private set

        /**
         * 唐朝小孩的默认动作ID
         */
        var TANG_CHAO_WOMAN_ANIMATION_ID: Int = -1001
            private set


        /**
         * 唐朝小孩的换装图片素材
         */
        val TANG_CHAO_WOMAN_SKIN_MATERIAL = BoneSkinMaterialElement(
            TANG_CHAO_WOMAN_SKIN_ID,
            "TANG_CHAO_WOMAN",
            MaterialElementType.BONE_SKIN_DATA,
            AndroidAssetsFile.ASSET_URI_PREFIX + "test/bone/tang_woman/skin.json"
        ).also {
            // also runs on the newly built element and returns it, so the icon is set before the
            // val holds the element.
            it.iconUrl = AndroidAssetsFile.ASSET_URI_PREFIX + "test/bone/tang_woman/icon.png"
        }

        /**
         * 唐朝小孩可以换装的骨骼素材
         */
        val TANG_CHAO_WOMAN_SPEC_BONE_MATERIAL = SpecBoneMaterialElement(
            TANG_CHAO_WOMAN_SKELETON_ID,
            "TANG_CHAO_WOMAN",
            MaterialElementType.BONE_DATA,
            AndroidAssetsFile.ASSET_URI_PREFIX + "test/bone/tang_woman/skeleton.json"
        ).also {
            it.iconUrl =
                AndroidAssetsFile.ASSET_URI_PREFIX + "test/bone/tang_woman/icon.png"
            // This reads the skin declared above. If the skin were declared below, this line would
            // run first and read null.
            it.skin_spec = TANG_CHAO_WOMAN_SKIN_MATERIAL
        }

        /**
         * 唐朝小孩默认骨骼素材
         */
        val TANG_CHAO_WOMAN_BONE_MATERIAL = BoneMaterialElement(
            TANG_CHAO_WOMAN_SKELETON_ID,
            "TANG_CHAO_WOMAN",
            MaterialElementType.BONE_DATA,
            AndroidAssetsFile.ASSET_URI_PREFIX + "test/bone/tang_woman/skeleton.json"
        ).also {
            it.iconUrl = AndroidAssetsFile.ASSET_URI_PREFIX + "test/bone/tang_woman/icon.png"
            // Same skeleton asset and ID as the spec element, but the skin goes into skin_default
            // rather than skin_spec.
            it.skin_default = TANG_CHAO_WOMAN_SKIN_MATERIAL
        }

        /**
         * 唐朝小孩默认动作素材
         */
        val TANG_CHAO_WOMAN_ANIMATION_MATERIAL = BoneAnimationMaterialElement(
            TANG_CHAO_WOMAN_ANIMATION_ID,
            "walk",
            MaterialElementType.BONE_ANIMATION,
            AndroidAssetsFile.ASSET_URI_PREFIX + "test/bone/tang_woman/anim.json"
        ).also {
            it.uid = -1
            // Unlike the other three materials, the animation gets an empty icon URL instead of
            // icon.png.
            it.iconUrl = ""
            it.main_type = null
            it.resource_type = 0
            it.move_speed = 100
            it.support_loop = 1
            it.support_repeat = 2
            it.place_type = 1
            it.play_ratio = 1000
            it.loop_count = 0
            it.from_type = 2
            it.round = 2
        }
    }
}
