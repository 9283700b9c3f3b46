/*
 * Supplies the built-in stick-figure defaults: a bone descriptor and a skin descriptor that point
 * at bundled asset JSON. Both descriptors are built once, when the companion initialises, and the
 * same instances are handed to every caller. Skin content and the default part list come from
 * running the default skin through SkinResourceResolver.parseSkinDescToPartList on each call.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.data

import com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDescCreator
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDescMode
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.createSkinDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDesc
import com.alnedex.android.play.stage.core.draw.huochairen.util.SkinResourceResolver

import java.util.ArrayList

/**
 * 获取系统的骨骼动画数据
 */
class DefaultBoneDataProvider {
    companion object {

        private const val BASE_BONE_ID_HUOCHAIREN:Long = 1001

        /**
         * This is one shared instance for the process. Changing a field on it changes what every
         * caller of providerBaseBoneDesc sees.
         */
        private val boneDescDefault = BoneDescCreator.createBoneDesc(
            BASE_BONE_ID_HUOCHAIREN,
            "simple-people",
            "file:///android_asset/bone_animation/simple-people.json"
        );

        private val skinDescDefault = createSkinDesc(
            0,
            "base",
            "file:///android_asset/bone_animation_data/huochairen/skin/base.json"
        )

        fun providerBaseBoneDesc(): BoneDesc {
            return boneDescDefault
        }

        fun providerBaseSkinDesc(): SkinDesc {
            return skinDescDefault
        }

        private var skinContentDesc: SkinContentDesc? = null;

        /**
         * A descriptor is built when the stored field is null. It copies id and name from the
         * default skin, leaves the icon empty and sets mode to ONLINE_MATERIAL. Its parts go into
         * a new mutable ArrayList, which is empty when parsing yields null.
         */
        fun providerBaseSkinContentDesc(): SkinContentDesc {
            var skinContentDescCur = skinContentDesc
            if (skinContentDescCur == null){
                skinContentDescCur = SkinContentDesc();
                skinContentDescCur.id = skinDescDefault.id;
                skinContentDescCur.name = skinDescDefault.name;
                skinContentDescCur.icon = "";
                skinContentDescCur.skinPartDescList = ArrayList(SkinResourceResolver.parseSkinDescToPartList(skinDescDefault) ?: emptyList());
                skinContentDescCur.mode = SkinContentDescMode.ONLINE_MATERIAL;
            }
            return skinContentDescCur
        }

        fun providerDefaultSkinPartList(): List<SkinPartDesc> {
            // Unlike providerBaseSkinContentDesc, there is no empty fallback here: the `!!` throws
            // if parsing the default skin returns null.
            return SkinResourceResolver.parseSkinDescToPartList(skinDescDefault)!!;
        }
    }
}
