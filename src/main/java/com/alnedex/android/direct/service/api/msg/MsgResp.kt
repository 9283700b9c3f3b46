/*
 * One entry of MsgHintResp.msg, with its text, type code and t_id.
 */
package com.alnedex.android.direct.service.api.msg

class MsgResp {

    var msg = ""
    var msg_type:Int = 0
    var t_id:Long = 0
}
