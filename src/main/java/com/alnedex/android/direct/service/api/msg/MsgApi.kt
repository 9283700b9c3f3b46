package com.alnedex.android.direct.service.api.msg

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams

/**
 * Holds the message hint and advice requests; INSTANCE is the shared object.
 */
class MsgApi {

    companion object {
        val INSTANCE = MsgApi()
    }

    //消息提示接口
    fun msgHint(type:Int = 7): StatefulCallBack<MsgHintResp> {
        // The anonymous TypeReference subclass keeps the generic type at runtime so fastjson can
        // parse the reply into MsgHintResp.
        return MultiTypeHttpStatefulCallBack.newCallBack<MsgHintResp>(object:TypeReference<MsgHintResp>(){})
            .atUrl(APIUrls.getUrl("/manuscript/msg/hint"))
            .withArg(APIParams.basic().putSpec("type",type).target)
            .buildCallerCallBack()!!
    }

    /**
     * 提交建议
     */

    fun commitAdvice(content:String = "" , img:String = ""):StatefulCallBack<Long>{
        // Both arguments default to empty strings, not null; the reply is parsed as a Long.
        return MultiTypeHttpStatefulCallBack.newCallBack<Long>(object :TypeReference<Long>() {})
            .atUrl(APIUrls.getUrl("/user/message/advice"))
            .withArg(
                APIParams.basic().putSpec("content",content)
                    .putSpec("img", img)
                    .target)
            .buildCallerCallBack()!!
    }

}
