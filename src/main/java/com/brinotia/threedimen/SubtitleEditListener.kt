/*
 * Applies a confirmed caption to a subtitle: it stores the new text, sends it to the 2D editor,
 * drops any AI words data, refreshes that subtitle's record views and closes the edit input.
 */
package com.brinotia.threedimen

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles
import com.brinotia.threedimen.fragment.caption.proxy.OnConfirmCaptionListener

internal class SubtitleEditListener(
    private val subTitles: SubTitles,
    private val activity: TwoDimenShowActivity,
) : OnConfirmCaptionListener {

    override fun confirm(text: String) {
        // Text equal to the current text skips every step.
        if (!subTitles.getText().equals(text)) {
            subTitles.setText(text)
            activity.edit2d.updateSubTitleText(subTitles)
            if (subTitles.getAiWordsPath().length > 0) {
                subTitles.clearAiWordsAndFile()
            }
            activity.actionBlockProxy.updateAllSubTitlesRecordView(subTitles.getId())
            activity.captionEditInputBarProxy?.removeEditInput()
        }
    }
}
