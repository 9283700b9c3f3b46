package com.callevex.android.inner

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles
import com.brinotia.threedimen.ThreeDimenShowActivity
import com.brinotia.threedimen.fragment.caption.proxy.OnConfirmCaptionListener

/**
 * Confirms the edited text of a selected subtitle in the 3D editor.
 */
class SubtitleEditCallback(
    private val subTitles: SubTitles,
    private val activity: ThreeDimenShowActivity,
) : OnConfirmCaptionListener {
    override fun confirm(text: String) {
        // Unchanged text does nothing. A change updates the editor, drops stale AI words and
        // refreshes the subtitle records.
        if (subTitles.getText() != text) {
            subTitles.setText(text)
            activity.edit3d.updateSubTitleText(subTitles)
            if (subTitles.getAiWordsPath().length > 0) {
                subTitles.clearAiWordsAndFile()
            }
            activity.actionBlockProxy.updateAllSubTitlesRecordView(subTitles.getId())
            activity.captionEditInputBarProxy?.removeEditInput()
        }
    }
}
