/*
 * Lists how a session is created: typed text, recorded audio, or template text.
 */
package com.alnedex.android.page.stage.service.create.ai.session

enum class SessionCreateType {
    //用户输入文本创建
    USER_INPUT_TEXT,

    //用户录音创建
    USER_RECORD_AUDIO,

    // 选择系统模板文本创建
    USER_CHOOSE_SYSTEM_MODEL_TEXT
}
