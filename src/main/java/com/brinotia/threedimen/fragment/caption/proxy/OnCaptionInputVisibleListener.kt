/*
 * Callback that reports the caption input's visibility as an Int.
 */
package com.brinotia.threedimen.fragment.caption.proxy

interface OnCaptionInputVisibleListener {
    fun onEditInputStatus(visible:Int)
}
