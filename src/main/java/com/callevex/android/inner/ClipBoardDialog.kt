package com.callevex.android.inner

/**
 * Clipboard text shared by the AI writing and narration screens: clipContent is the text taken
 * from the clipboard for the current screen, lastClipContent the text last offered, so the same
 * clipboard text is not offered twice. Both screens reset them when they are created and destroyed.
 */
object ClipBoardDialog {
    @JvmStatic
    var clipContent: String = ""

    @JvmStatic
    var lastClipContent: String = ""
}
