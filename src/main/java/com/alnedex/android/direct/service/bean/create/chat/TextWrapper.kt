package com.alnedex.android.direct.service.bean.create.chat

/**
 * 字幕语音信息
 */
class TextWrapper(
    val roleId: Int,
    val textInfo: TextInfo,
    val textType: String,
    val textAudioDefaultDuration: Long,
)
