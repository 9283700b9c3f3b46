/*
 * Confirms an edit to an existing caption, and ignores text that is unchanged. Otherwise it stores
 * the text, pushes it to edit3d, clears any AI words when their path is non-empty, and refreshes
 * the record views for that caption's id.
 */
package com.brinotia.threedimen

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles
import com.brinotia.threedimen.fragment.caption.proxy.OnConfirmCaptionListener

class ClickTwoCaptionListener(
    private val subTitles: SubTitles,
    private val activity: ThreeDimenShowActivity
) : OnConfirmCaptionListener {

    override fun confirm(text: String) {
        if (subTitles.text == text) return else {
            subTitles.text = text
            activity.edit3d.updateSubTitleText(subTitles)
            if (subTitles.aiWordsPath.isNotEmpty()) subTitles.clearAiWordsAndFile()
            activity.actionBlockProxy!!.updateAllSubTitlesRecordView(subTitles.id)
        }
    }

}
