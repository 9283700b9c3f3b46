package com.alnedex.android.basics.service.util

import android.content.ClipboardManager
import android.content.Context

object ClipBoardUtil {

    /**
     * The text of the clipboard's first item, or "" when the clipboard holds no text.
     */
    @JvmStatic
    fun getClipBoardData(context: Context): String {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager? ?: return ""
        val clip = clipboard.primaryClip ?: return ""
        if (clip.itemCount == 0) return ""
        return clip.getItemAt(0).coerceToText(context)?.toString() ?: ""
    }
}
