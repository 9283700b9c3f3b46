/*
 * Model for one trade entry, with amounts, status, times, revision advice and optional nested
 * manuscript data and message.
 */
package com.alnedex.android.direct.service.api.trade

import com.alnedex.android.direct.service.api.msg.MsgResp

class ManuscriptInfoResp {
    var id: Long = 0//商机id
    var deposit: Int = 0//押金
    var reward: Int = 0//赏金
    var title: String = ""
    var desc: String = ""
    var type: String = ""
    var duration: Int = 0
    var status: Int = 0//0 未发布， 1 已接单， 2 已交付 ，3:存在返修意见  4 已发布 5 已逾期
    var endtime: Long = 0
    var modify_count: Int = 0
    var example_url: String = ""
    var advice: String = ""//返回修改建议
    /**
     * manu and msg stay null unless set, so check them before use.
     */
    var manu: ManuscriptDataInfoResp? = null
    var createtime: Long = 0
    var msg: MsgResp? = null
}
