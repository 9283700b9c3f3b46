/*
 * Fixed subtitle size and the width and height rates passed to layout.
 */
package com.alnedex.android.play.stage.draw.subtitle

/**
 *  字幕属性
 */
object SubtitleDrawAttrs {
    const val TEXT_SIZE = 60.0f
    const val TEXT_WIDTH_RATE = 1.0f            //文本宽度比率
    const val TEXT_HEIGHT_RATE = 1.0f           //文本高度比率
}
