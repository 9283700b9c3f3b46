package com.alnedex.android.direct.service.api.msg

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.bean.ForceMsgBean
import com.alnedex.android.direct.service.bean.MsgBean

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
     * The user's messages, newest first: level 1 system, level 2 user. -1 for an id asks for the
     * newest page of that level; otherwise messages older than it.
     */
    fun queryMsg(userMaxId: Long, maxSysId: Long): StatefulCallBack<List<MsgBean>> {
        return MultiTypeHttpStatefulCallBack.newCallBack<List<MsgBean>>(object : TypeReference<List<MsgBean>>() {})
            .atUrl(APIUrls.getUrl("/user/message/list"))
            .withArg(APIParams.basic().putSpec("user_max_id", userMaxId).putSpec("max_sys_id", maxSysId).target)
            .buildCallerCallBack()!!
    }

    /**
     * Whether messages newer than the last seen ids exist: data {"resp": Boolean}.
     */
    fun msgNew(userMaxId: Long, maxSysId: Long): StatefulCallBack<JSONObject> {
        return MultiTypeHttpStatefulCallBack.newCallBack<JSONObject>(object : TypeReference<JSONObject>() {})
            .atUrl(APIUrls.getUrl("/user/message/new"))
            .withArg(APIParams.basic().putSpec("user_max_id", userMaxId).putSpec("max_sys_id", maxSysId).target)
            .buildCallerCallBack()!!
    }

    /**
     * The message that must be shown to the user in a dialog, if any.
     */
    fun requestForceHintMsg(): StatefulCallBack<ForceMsgBean> {
        return MultiTypeHttpStatefulCallBack.newCallBack<ForceMsgBean>(object : TypeReference<ForceMsgBean>() {})
            .atUrl(APIUrls.getUrl("/user/message/force"))
            .withArg(APIParams.basic().target)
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
