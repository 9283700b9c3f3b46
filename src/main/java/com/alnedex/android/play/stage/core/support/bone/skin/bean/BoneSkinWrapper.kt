/*
 * Immutable pairing of a bone description with its skin content description.
 */
package com.alnedex.android.play.stage.core.support.bone.skin.bean

import com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDesc

/**
 * As a data class, its equality, hashing and copy() cover both descriptions.
 */
data class BoneSkinWrapper(
    val boneDesc: BoneDesc, // 骨骼信息
    val skinContentDesc: SkinContentDesc, // 皮肤内容信息
)
