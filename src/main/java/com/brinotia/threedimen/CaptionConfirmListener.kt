/*
 * Adds a subtitle with the confirmed text to the current lens and closes the input bar, or shows a
 * toast when the subtitle would go past the lens's total time.
 */
package com.brinotia.threedimen

import com.brinotia.threedimen.fragment.caption.proxy.OnConfirmCaptionListener
import com.callevex.android.inner.ToastHelper

/**
 * 添加字幕完成监听器
 */
class CaptionConfirmListener(private val activity: TwoDimenShowActivity) : OnConfirmCaptionListener {
    override fun confirm(text: String) {
        TwoDimenShowActivity.logger.info("add confirm $text")

        if (activity.edit2d.addSubTitles(activity.actionBlockProxy.cinemaLens,text)) {
            // The input bar proxy must be set whenever confirm fires, or this throws.
            activity.captionEditInputBarProxy!!.removeEditInput()
        } else {
            ToastHelper.showShortToast(activity,"超出分镜总时长了")
        }
    }
}
