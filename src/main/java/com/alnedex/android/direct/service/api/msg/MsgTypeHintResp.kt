/*
 * Unread count for one message type; the JSON key msg_type is mapped onto msgType.
 */
package com.alnedex.android.direct.service.api.msg

import com.alibaba.fastjson.annotation.JSONField

class MsgTypeHintResp {
    @JSONField(name = "msg_type")
    var msgType:Int = 0
    var unread:Int = 0
}
