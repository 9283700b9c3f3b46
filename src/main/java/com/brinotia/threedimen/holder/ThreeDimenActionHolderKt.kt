/*
 * Turns any BaseElementWrapper into a ThreeDimenActionChipState by branching on its subtype.
 * Three-dimen and caption-font wrappers supply status and progress. Action wrappers supply only a
 * title. Any other subtype falls back to OVER, 0 and an empty title.
 */
@file:JvmName("ThreeDimenActionHolderKt")

package com.brinotia.threedimen.holder

import com.brinotia.threedimen.element.ActionElementWrapper
import com.brinotia.threedimen.element.BaseElementWrapper
import com.brinotia.threedimen.element.CaptionFontWrapper
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.element.ThreeDimenElementWrapper

/**
 * 将三维元素、字幕字体或动作元素映射为动作列表项 Compose 状态。
 */
fun BaseElementWrapper.toActionChipState(mode: com.brinotia.threedimen.holder.ThreeDimenActionChipMode): ThreeDimenActionChipState {
    val status = if (this is ThreeDimenElementWrapper) status else if (this is CaptionFontWrapper) status else ThreeDimenElementStatus.OVER
    val progress = if (this is ThreeDimenElementWrapper) progress else if (this is CaptionFontWrapper) progress else 0
    // The !! throws a NullPointerException if the chosen name is null. The empty-string fallback
    // never throws.
    val title = (if (this is ThreeDimenElementWrapper) threeDimen.name else if (this is CaptionFontWrapper) font.name else if (this is ActionElementWrapper) anim.animName else "")!!
    val isSelected = isSelect
    val isDown = status == ThreeDimenElementStatus.DOWNLOADING
    // A negative progress shows as complete, so -1 becomes 100, while values from 0 to 100 pass
    // through unchanged.
    val percent = if (progress < 0) 100 else progress
    val fontPath = if (this is CaptionFontWrapper) path else ""

    return com.brinotia.threedimen.holder.ThreeDimenActionChipState(
        title = title,
        isSelected = isSelected,
        isDownloading = isDown,
        progress = percent,
        fontPath = fontPath,
        mode = mode
    )
}
