/*
 * Holds chat creation input: roles, chat lines that point to roles by index, and a role-change
 * flag.
 */
package com.alnedex.android.page.stage.service.create.chat.param

import com.alnedex.android.direct.service.bean.create.chat.SimpleRole

import java.util.ArrayList

/**
 * 类说明：chat创作入参
 */
class ChatCreateParam {
    val roleList: MutableList<SimpleRole> = ArrayList()
    val chatList: MutableList<ChatItem> = ArrayList()
    var userChangeRole: Boolean = false
}
