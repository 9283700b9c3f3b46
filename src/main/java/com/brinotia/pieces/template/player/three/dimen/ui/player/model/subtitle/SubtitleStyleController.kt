/*
 * Null-tolerant helpers that write a SubtitleTextStyle into a SubTitles through applyTextStyle.
 * The preset methods pass predefined styles, while updateFillColor copies the current textStyle
 * with only the fill colour replaced. A null subtitle, style or colour makes any call do nothing.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles

object SubtitleStyleController {

    @JvmStatic
    fun applyDialogueDefault(subTitles: SubTitles?) {
        applyStyle(subTitles, SubtitleTextStyle.dialogueDefault())
    }

    @JvmStatic
    fun applyPlainWhite(subTitles: SubTitles?) {
        applyStyle(subTitles, SubtitleTextStyle.plainWhite())
    }

    @JvmStatic
    fun applyStyle(subTitles: SubTitles?, style: SubtitleTextStyle?) {
        if (subTitles == null || style == null) return
        subTitles.applyTextStyle(style)
    }

    @JvmStatic
    fun updateFillColor(subTitles: SubTitles?, color: Int?) {
        if (subTitles == null || color == null) return
        subTitles.applyTextStyle(subTitles.textStyle.copy(fillArgb = color))
    }
}
