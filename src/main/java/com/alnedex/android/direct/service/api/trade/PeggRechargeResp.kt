/*
 * Describes one recharge option for fastjson: @JSONField binds snake_case keys, other fields match
 * by their own names, and absent keys keep defaults (price 500, 50 eggs).
 */
package com.alnedex.android.direct.service.api.trade

import com.alibaba.fastjson.annotation.JSONField

class PeggRechargeResp {

    /**
     * 充值类型
     */
    @JSONField(name = "recharge_type")
    var rechargeType = 0

    /**
     * 充值价格
     */
    var price: Int = 500

    /**
     * 限时描述
     */
    @JSONField(name = "limited_desc")
    var limitedDesc: String = ""

    /**
     * 原价
     */
    @JSONField(name = "orgin_price")
    var originPrice: Int = 500

    /**
     * PEGG 蛋的数量
     */
    @JSONField(name = "pegg_num")
    var peggNum: Int = 50

    /**
     * 充值的标题
     */
    var title: String = ""

    var pack: String = ""


    var desc: String = ""
}
