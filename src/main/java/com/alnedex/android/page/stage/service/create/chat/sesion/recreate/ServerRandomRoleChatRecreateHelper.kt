/*
 * Requests regenerated chat data from the server. The callback's execute turns the parameter role
 * list and chat lines into request lists and calls queryChatReCreateData with the current upack
 * and the initial data. On success the helper's upack is replaced by the response's, so a later
 * recreate on the same helper sends the newer value. The response is then delivered on the current
 * thread, and a failure passes its code and message through unchanged.
 */
package com.alnedex.android.page.stage.service.create.chat.sesion.recreate

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.create.chat.param.RoleTextInfo
import com.alnedex.android.direct.service.api.create.chat.param.SimpleRoleParam
import com.alnedex.android.direct.service.bean.create.chat.ChatCreateData
import com.alnedex.android.direct.service.bean.create.chat.SimpleRole
import com.alnedex.android.direct.service.service.ServiceCode
import com.alnedex.android.page.stage.service.create.chat.param.ChatCreateParam

class ServerRandomRoleChatRecreateHelper (param: ChatCreateParam, initChatCreateData: ChatCreateData) : ChatRecreateHelper(param, initChatCreateData) {
    override fun recreate(): StatefulCallBack<ChatCreateData> {
        return object : BaseStatefulCallBack<ChatCreateData>() {
            override fun execute() {
                // The local copy shadows the class property, so the lines below use the
                // constructor's parameter object.
                val param = param
                if (param == null) {
                    invokeFailOnUiThread(ServiceCode.DATA_ERROR.code, ServiceCode.DATA_ERROR.name)
                    return
                }
                val roleList = mutableListOf<SimpleRoleParam>()
                val textList = mutableListOf<RoleTextInfo>()
                // The half-open range covers 0 to size minus 1, so an empty role list sends no
                // roles.
                val rangeUntil = 0..<param.roleList.size


                //Role ids sent to the server are 100 plus the role index
                rangeUntil.forEach {
                    // The cast throws ClassCastException for any role entry that is not a
                    // SimpleRole. With three roles, the ids sent are 100, 101 and 102.
                    val role = param.roleList.get(it) as SimpleRole
                    roleList.add(SimpleRoleParam(role.bone_id, role.skin_id, 100 + it))
                }
                // Each chat line uses the same 100 plus roleIndex id as its role above, so a line
                // with roleIndex 1 maps to id 101. A roleIndex outside the role list throws
                // IndexOutOfBoundsException.
                param.chatList.forEach {
                    val role = param.roleList.get(it.roleIndex) as SimpleRole
                    textList.add(
                        RoleTextInfo(
                            100 + it.roleIndex,
                            role.skin_id,
                            role.bone_id,
                            it.text
                        )
                    )
                }
                APIContext.chatCreate().queryChatReCreateData(
                    roleList,
                    textList,
                    createDataUpack,
                    initChatCreateData,
                    false
                )
                    .onSuccess {
                        //Update upack
                        createDataUpack = it.upack
                        // The new upack is stored before success is reported, so code that runs on
                        // success and calls recreate again already sends it.
                        invokeSuccessThisThread(it)
                    }
                    .onFail { code, msg ->
                        invokeFailThisThread(code, msg)
                    }
                    .execute()

            }
        }
    }
}
