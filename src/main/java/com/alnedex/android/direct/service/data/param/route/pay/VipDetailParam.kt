/*
 * Carries the VIP detail page's route argument as JSON. createRouteParam fills an instance and
 * serializes it with JsonUtil, and fromRouteParam reads it back from the intent.
 */
package com.alnedex.android.direct.service.data.param.route.pay

import android.content.Intent
import com.alnedex.android.basics.service.third.json.JsonUtil

class VipDetailParam {
    /** 购买的产品类型 */
    var pay_for_what: PayForWhat = PayForWhat.VIP_RESOURCE
    /** 购买的产品标识 */
    var pay_for_object: String = ""

    override fun toString(): String {
        return "VipDetailParam(pay_for_what=$pay_for_what, pay_for_object='$pay_for_object')"
    }

    companion object {
        fun createRouteParam(payForWhat: PayForWhat, obj: String): String {
            val param = VipDetailParam()
            param.pay_for_what = payForWhat
            param.pay_for_object = obj
            return JsonUtil.toJson(param)
        }

        fun fromRouteParam(intent: Intent): VipDetailParam {
            val rt = intent.getStringExtra("ROUTE_PARAM")
            // A missing ROUTE_PARAM extra is parsed as an empty object, so the field defaults
            // apply.
            return JsonUtil.parseObject(rt ?: "{}", VipDetailParam::class.java)
        }
    }
}
