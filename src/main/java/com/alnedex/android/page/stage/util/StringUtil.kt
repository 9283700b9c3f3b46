package com.alnedex.android.page.stage.util

object StringUtil {

    private val SENTENCE_ENDS = setOf('，', '。', '！', '？', '；')

    /**
     * Text for a multi-line text element: escaped "\n" and CRLF become line breaks; a text without
     * any break is broken after each Chinese sentence mark, e.g. "新年快乐，万事如意" gives
     * "新年快乐，\n万事如意".
     */
    @JvmStatic
    fun toLinesString(text: String): String {
        val normalized = text.replace("\\n", "\n").replace("\r\n", "\n").trim()
        if (normalized.contains('\n')) {
            return normalized
        }
        val builder = StringBuilder()
        normalized.forEachIndexed { index, c ->
            builder.append(c)
            if (c in SENTENCE_ENDS && index < normalized.length - 1) {
                builder.append('\n')
            }
        }
        return builder.toString()
    }
}
