package com.callevex.android.inner

import com.brinotia.threedimen.ThreeDimenShowActivity
import com.brinotia.threedimen.fragment.caption.proxy.OnConfirmCaptionListener

/**
 * Confirms a new caption typed in the 3D editor's input bar: adds it to the current lens and
 * closes the input bar.
 */
class CaptionInputCallback(private val activity: ThreeDimenShowActivity) : OnConfirmCaptionListener {
    override fun confirm(text: String) {
        ThreeDimenShowActivity.logger.info("add confirm $text")
        // A non-positive result means the caption would exceed the lens total time (or the editor
        // is not ready); the input bar stays open so the text isn't lost.
        if (activity.edit3d.addSubTitles(activity.actionBlockProxy.cinemaLens, text) > 0) {
            activity.captionEditInputBarProxy?.removeEditInput()
        } else {
            ToastHelper.showShortToast(activity, "超出分镜总时长了")
        }
    }
}
