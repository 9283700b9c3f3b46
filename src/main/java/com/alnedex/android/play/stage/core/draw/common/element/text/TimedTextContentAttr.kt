/*
 * Codes for TimedTextContent.text_from_type: unset, audio transcription or user-added text.
 */
package com.alnedex.android.play.stage.core.draw.common.element.text

object TimedTextContentAttr {

    /**
     * 未设置
     */
    const val TEXT_FROM_TYPE_UNSET = 0

    /**
     * 音频转文字
     */
    const val TEXT_FROM_TYPE_AUDIO_TRANS = 1

    /**
     * 用户的独立添加
     */
    const val TEXT_FROM_TYPE_USER_ADD = 2

}
