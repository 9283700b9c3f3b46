package com.alnedex.android.mpl.utils

/**
 * A video size in pixels.
 */
class Size(val width: Int, val height: Int)
