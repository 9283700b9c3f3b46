package com.callevex.android.library.luban

/**
 * Names the compressed copy of a picture from its original file name.
 */
interface OnRenameListener {
    fun rename(fileName: String): String
}
