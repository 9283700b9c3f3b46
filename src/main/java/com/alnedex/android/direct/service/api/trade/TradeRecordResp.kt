/*
 * Holds one trade record for fastjson mapping. Absent fields keep their empty or zero defaults,
 * and the pay_type key maps onto payType through JSONField.
 */
package com.alnedex.android.direct.service.api.trade

import com.alibaba.fastjson.annotation.JSONField

class TradeRecordResp {
    var id: String = ""

    /**
     * 金额
     */
    var price: Int = 0

    var tm: Long = 0

    var type: Int = 0

    var way: Int = 0


    @JSONField(name = "pay_type")
    var payType: String = ""

    /**
     * 记录的描述简介
     */
    var desc: String = ""

    /**
     * 记录的描述标题
     */
    var title: String = ""

    /**
     * 记录的额外信息
     */
    var extra: String = ""

}
