/*
 * Declares the two callbacks an implementer provides to switch the displayed bone animation or
 * skin to a given element.
 */
package com.alnedex.android.page.stage.ui.bone.action.preview.view

import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement

interface BoneViewController {
    fun changeAnimation(boneAnimationMaterialElement: BoneAnimationMaterialElement)
    fun changeSkin(boneSkinMaterialElement: BoneSkinMaterialElement)
}
