/*
 * Reply of msgHint: message entries and per-type unread hints, both empty by default.
 */
package com.alnedex.android.direct.service.api.msg

class MsgHintResp {
    var msg:List<MsgResp> = arrayListOf()
    var hint:List<MsgTypeHintResp> = arrayListOf()
}
