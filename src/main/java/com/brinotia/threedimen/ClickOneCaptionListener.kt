/*
 * Confirms a new caption typed into the caption bar. It asks edit3d to add the caption to the
 * current lens and closes the input only when that call returns more than 0; otherwise it shows a
 * toast and leaves the input open.
 */
package com.brinotia.threedimen

import com.brinotia.threedimen.fragment.caption.proxy.OnConfirmCaptionListener
import com.callevex.android.inner.showShortToast

class ClickOneCaptionListener(private val activity: ThreeDimenShowActivity) :
    OnConfirmCaptionListener {
    override fun confirm(text: String) {
        ThreeDimenShowActivity.logger.info("add confirm " + text)

        val confirm = activity.edit3d.addSubTitles(
            activity.actionBlockProxy?.cinemaLens, text
        ) > 0f
        if (!confirm) {
            showShortToast(activity, "超出分镜总时长了")
            return
        }
        activity.captionEditInputBarProxy!!.removeEditInput()
    }
}
