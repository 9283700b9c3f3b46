package com.brinotia.threedimen.fragment.caption.proxy

/**
 * The text may be null, so implementers must handle that.
 */
interface OnConfirmCaptionListener {
    fun confirm(text: String?)
}
