/*
 * Declares the data a bone animation needs: action lists, the bone description, skin content and a
 * default direction. Each of these is read and replaced through paired query and update calls.
 * Time-interval data and the special action list come from the two extended interfaces.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.animation

import com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDesc
import com.alnedex.android.play.stage.core.draw.common.support.time.TimeIntervalMapProvider

interface BoneAnimationDataProxy :
    TimeIntervalMapProvider,
    SpecialBoneAnimationDataProvider {
    fun queryAnimationActionList(): MutableList<BoneAnimationAction>
    fun queryBoneDesc(): BoneDesc
    fun querySkinContentDesc(): SkinContentDesc
    fun updateSkinContentDesc(skinContentDesc: SkinContentDesc)
    fun queryDefaultDirect(): Int
    fun updateDefaultDirect(direct: Int)

    fun updateAnimationActionList(animationActionList: MutableList<BoneAnimationAction>)


}
