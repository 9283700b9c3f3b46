package com.brinotia.threedimen.fragment.caption.proxy

/**
 * Receives the caption text the user confirmed.
 */
interface OnConfirmCaptionListener {
    fun confirm(text: String)
}
