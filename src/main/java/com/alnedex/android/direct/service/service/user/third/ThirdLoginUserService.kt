package com.alnedex.android.direct.service.service.user.third

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.LoginUserInfo

/**
 * Sign-in through a third party (QQ, WeChat): the provider's user info goes to the server, which
 * answers with the app's user. The caller decides what to do with that user.
 */
class ThirdLoginUserService : BaseSingleInstanceService(){

    fun qqLogin(params: JSONObject): StatefulCallBack<LoginUserInfo> = typed(APIContext.login().qqLogin(params))

    fun wechatLogin(params: JSONObject): StatefulCallBack<LoginUserInfo> = typed(APIContext.login().wechatLogin(params))

    private fun typed(request: StatefulCallBack<*>): StatefulCallBack<LoginUserInfo> =
        object : BaseStatefulCallBack<LoginUserInfo>() {
            override fun execute() {
                request
                    .onSuccess { invokeSuccessThisThread(it as LoginUserInfo) }
                    .onFail { code, message -> invokeFailThisThread(code, message) }
                    .execute()
            }
        }
}
