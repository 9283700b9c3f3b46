/*
 * Pairs a bone animation action with two UI flags and two indices; listIndex can be reassigned,
 * while mainLineIndex is fixed at construction.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.bean

import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction

data class BoneAnimationActionUiWrapper(
    val action: BoneAnimationAction,

    val special: Boolean,

    val extra: Boolean,
    // 主线index
    val mainLineIndex: Int,
    var listIndex: Int,
)
