/*
 * Returns StaticRoleChatRecreateHelper when param.userChangeRole is true and
 * ServerRandomRoleChatRecreateHelper otherwise. Both helpers get the same parameters and initial
 * data.
 */
package com.alnedex.android.page.stage.service.create.chat.sesion.recreate

import com.alnedex.android.direct.service.bean.create.chat.ChatCreateData
import com.alnedex.android.page.stage.service.create.chat.param.ChatCreateParam

class ChatRecreateHelperFactory {
    companion object {
        fun createRecreateHelper(param: ChatCreateParam, initChatCreateData: ChatCreateData) : ChatRecreateHelper {
            return if (param.userChangeRole) {
                StaticRoleChatRecreateHelper(param, initChatCreateData)
            } else {
                ServerRandomRoleChatRecreateHelper(param, initChatCreateData)
            }
        }
    }
}
