package com.callevex.android.inner

/**
 * Wrapped lines of a text box, the height of one line and of all of them (pixels).
 */
data class TextBoxPlan(
    val lines: List<Line>,
    val lineHeight: Float,
    val totalHeight: Float,
) {
    /** One wrapped line and its measured width. */
    data class Line(val text: String, val width: Float)
}
