package com.callevex.android.inner

import kotlin.math.ceil

/**
 * Wraps subtitle text into lines no wider than maxWidth at a given text size.
 */
object SubtitleTextFitter {
    /**
     * Breaks at spaces where there are any, else between characters; a single over-long
     * character still gets its own line. Line height is 1.18 times the text size, and the
     * total adds the padding above and below.
     */
    @JvmStatic
    fun layoutText(text: String, maxWidth: Float, textSize: Float, padding: Float, measureText: (String) -> Float): SubtitleTextBoxFit {
        val texts = ArrayList<String>()
        for (paragraph in text.split('\n')) {
            var line = StringBuilder()
            for (token in tokens(paragraph)) {
                val candidate = line.toString() + token
                if (line.isNotEmpty() && measureText(candidate.trimEnd()) > maxWidth) {
                    texts.add(line.toString().trimEnd())
                    line = StringBuilder(token.trimStart())
                } else {
                    line.append(token)
                }
            }
            if (line.isNotBlank()) texts.add(line.toString().trimEnd())
        }
        val lines = texts.map { TextBoxPlan.Line(it, measureText(it)) }
        val lineHeight = ceil(1.18f * textSize)
        val totalHeight = if (lines.isEmpty()) 0f else lines.size * lineHeight + padding * 2f
        return SubtitleTextBoxFit(TextBoxPlan(lines, lineHeight, totalHeight), textSize)
    }

    /** Words with their following space for spaced text; single characters otherwise. */
    private fun tokens(paragraph: String): List<String> {
        if (!paragraph.contains(' ')) return paragraph.map { it.toString() }
        return Regex("\\S+\\s*|\\s+").findAll(paragraph).map { it.value }.toList()
    }
}
