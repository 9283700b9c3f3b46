/*
 * Mutable settings for creating a template: a vip value, an upack string, output size defaulting
 * to 1920 by 1080, subtitle split length and the list of chat paragraphs.
 */
package com.alnedex.android.direct.service.bean.create.template

import com.alnedex.android.direct.service.bean.create.chat.ChatParagraph
import com.callevex.android.inner.LoggingBase

class TemplateCreateData {
    var vip = 0
    var upack = ""

    // create size
    var width = 1920
    var height = 1080

    // 拆分字幕字数
    // deviding caption number
    // subtitle text length
    var subTitleLineTextCount = LoggingBase.timeoutSeconds
    val paragraph_list: MutableList<ChatParagraph> = ArrayList()
}
