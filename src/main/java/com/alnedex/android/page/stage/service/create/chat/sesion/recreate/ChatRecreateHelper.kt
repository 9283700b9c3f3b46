/*
 * Base class for helpers that regenerate chat create data. It holds the request parameters and the
 * initial data, and starts a mutable upack from the initial data for subclasses to send and
 * replace.
 */
package com.alnedex.android.page.stage.service.create.chat.sesion.recreate

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.direct.service.bean.create.chat.ChatCreateData
import com.alnedex.android.page.stage.service.create.chat.param.ChatCreateParam

abstract class ChatRecreateHelper(
    protected val param: ChatCreateParam,
    protected val initChatCreateData: ChatCreateData
) {
    protected var createDataUpack = initChatCreateData.upack
    abstract fun recreate(): StatefulCallBack<ChatCreateData>
}
