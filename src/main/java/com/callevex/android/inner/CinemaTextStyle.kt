package com.callevex.android.inner

/**
 * Colours (ARGB) and sizes (pixels) of cinema subtitle text: fill, optional stroke, optional
 * drop shadow.
 */
data class CinemaTextStyle(
    val fillArgb: Int,
    val strokeEnabled: Boolean,
    val strokeArgb: Int,
    val strokeWidth: Float,
    val shadowEnabled: Boolean,
    val shadowArgb: Int,
    val shadowOffsetX: Float,
    val shadowOffsetY: Float,
) {
    /** A copy whose stroke width is not negative. */
    fun normalized(): CinemaTextStyle = copy(strokeWidth = strokeWidth.coerceAtLeast(0f))
}
