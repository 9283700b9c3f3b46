/*
 * Lets a bone frame view holder ask whether a given frame is currently selected.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.bone.animation.viewholder

import com.alnedex.android.page.stage.ui.main.bar.toolbar.bone.animation.BoneFrame

interface BoneFrameSelectDetector {

    fun isSelected(boneFrame: BoneFrame): Boolean

}
