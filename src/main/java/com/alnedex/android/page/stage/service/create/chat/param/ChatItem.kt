package com.alnedex.android.page.stage.service.create.chat.param

/**
 * 类说明：聊天项
 */
class ChatItem(val roleIndex: Int, val text: String) {
}
