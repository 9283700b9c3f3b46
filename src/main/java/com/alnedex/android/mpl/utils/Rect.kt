package com.alnedex.android.mpl.utils

/**
 * A pixel rectangle on a video frame; right and bottom are exclusive.
 */
class Rect(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    fun width(): Int = right - left
    fun height(): Int = bottom - top
}
