/*
 * Regenerates a chat from the stored create parameter by turning its roles and chat lines into
 * request lists and sending them to the chat-create API. The work runs only when the returned
 * callback is executed, and a success replaces createDataUpack so the next recreate sends the
 * newest value.
 */
package com.alnedex.android.page.stage.service.create.chat.sesion.recreate

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.create.chat.param.RoleTextInfo
import com.alnedex.android.direct.service.api.create.chat.param.SimpleRoleParam
import com.alnedex.android.direct.service.bean.create.chat.ChatCreateData
import com.alnedex.android.direct.service.service.ServiceCode
import com.alnedex.android.page.stage.service.create.chat.param.ChatCreateParam

class StaticRoleChatRecreateHelper(param: ChatCreateParam, initChatCreateData: ChatCreateData) :
    ChatRecreateHelper(param, initChatCreateData) {

    override fun recreate(): StatefulCallBack<ChatCreateData> {
        return object : BaseStatefulCallBack<ChatCreateData>() {
            override fun execute() {
                // Copied into a local so the null check smart-casts it, and a missing param fails
                // with DATA_ERROR before any request.
                val param: ChatCreateParam? = this@StaticRoleChatRecreateHelper.param
                if (param == null) {
                    invokeFailOnUiThread(ServiceCode.DATA_ERROR.code, ServiceCode.DATA_ERROR.name)
                    return
                }

                val roleList: MutableList<SimpleRoleParam> = mutableListOf()
                val chatList: MutableList<RoleTextInfo> = mutableListOf()

                // Each role gets id 100 plus its list position, so the third role (idx 2) becomes
                // 102.
                param.roleList.forEachIndexed { idx, role ->
                    roleList.add(SimpleRoleParam(role.bone_id,
                        role.skin_id,
                        100 + idx))
                }

                param.chatList.forEach { chat ->
                    val role = param.roleList.get(chat.roleIndex)
                    chatList.add(RoleTextInfo(100 + chat.roleIndex,
                        role.skin_id,
                        role.bone_id,
                        chat.text))
                }

                // 发起重新生成请求
                APIContext.chatCreate()
                    .queryChatReCreateData(
                        roleList, chatList, createDataUpack, initChatCreateData, true)
                    .onSuccess { chatCreateData: ChatCreateData ->
                        createDataUpack = chatCreateData.upack
                        // createDataUpack is updated before success is reported, so listeners
                        // already see the new value.
                        invokeSuccessThisThread(chatCreateData)
                    }
                    .onFail { code: Int, msg: String ->
                        invokeFailThisThread(code, msg)
                    }
                    .execute()
            }
        }
    }
}
