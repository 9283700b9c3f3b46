/*
 * Describes how subtitle text is painted as an immutable value: a fill colour plus an optional
 * stroke and an optional shadow, each with its own packed ARGB colour and size. Callers either
 * take a preset from the companion factories or build one with named arguments. They can then call
 * normalized() to get a copy whose stroke width is not negative.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle

/**
 * 字幕文字样式。
 *
 * 统一描述 fill（填充）、stroke（描边）和 shadow（阴影）三个参数。
 */
data class SubtitleTextStyle @JvmOverloads constructor(
    val fillArgb: Int = DEFAULT_FILL_ARGB,
    val strokeEnabled: Boolean = false,
    val strokeArgb: Int = DEFAULT_STROKE_ARGB,
    val strokeWidth: Float = DEFAULT_STROKE_WIDTH,
    val shadowEnabled: Boolean = false,
    val shadowArgb: Int = DEFAULT_SHADOW_ARGB,
    val shadowOffsetX: Float = DEFAULT_SHADOW_OFFSET_X,
    val shadowOffsetY: Float = DEFAULT_SHADOW_OFFSET_Y,
) {
    fun normalized(): SubtitleTextStyle {
        // copy keeps every other field as is. A width of -2f becomes 0f and 3f stays 3f, while
        // shadow offsets are not clamped, so the default -4f Y offset survives.
        return copy(
            strokeWidth = strokeWidth.coerceAtLeast(0f),
        )
    }

    companion object {
        /**
         * Hex literals above Int.MAX_VALUE are Long, and toInt() keeps the low 32 bits, so
         * 0xFFFFFFFF becomes -1 as an Int.
         */
        const val WHITE_ARGB = 0xFFFFFFFF.toInt()
        const val DEFAULT_FILL_ARGB = 0xFF000000.toInt()
        const val DEFAULT_STROKE_ARGB = 0xFF000000.toInt()
        const val DEFAULT_SHADOW_ARGB = 0x99000000.toInt()
        const val DEFAULT_STROKE_WIDTH = 3f
        const val DEFAULT_SHADOW_OFFSET_X = 4f
        const val DEFAULT_SHADOW_OFFSET_Y = -4f

        /**
         * Uses every constructor default, so stroke and shadow are both off and only
         * DEFAULT_FILL_ARGB is applied.
         */
        @JvmStatic
        fun defaultStyle(): SubtitleTextStyle = SubtitleTextStyle()

        /**
         * 对话字幕默认样式（白字黑描边 + 轻阴影）。
         */
        @JvmStatic
        fun dialogueDefault(): SubtitleTextStyle {
            return SubtitleTextStyle(
                fillArgb = WHITE_ARGB,
                strokeEnabled = true,
                strokeArgb = DEFAULT_STROKE_ARGB,
                strokeWidth = 3.5f,
                shadowEnabled = true,
                shadowArgb = DEFAULT_SHADOW_ARGB,
                shadowOffsetX = 2f,
                shadowOffsetY = -2f,
            )
        }

        /**
         * 纯白字样式（无描边/无阴影）。
         */
        @JvmStatic
        fun plainWhite(): SubtitleTextStyle {
            // Stroke and shadow colours and sizes keep their defaults but are disabled, so they
            // have no effect.
            return SubtitleTextStyle(
                fillArgb = WHITE_ARGB,
                strokeEnabled = false,
                shadowEnabled = false,
            )
        }
    }
}
