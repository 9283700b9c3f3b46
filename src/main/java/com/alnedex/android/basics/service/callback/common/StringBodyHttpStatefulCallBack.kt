/*
 * Builds a String callback whose parser returns the JSON string unchanged, with originType()
 * applied.
 */
package com.alnedex.android.basics.service.callback.common

object StringBodyHttpStatefulCallBack {

    @JvmStatic
    fun newCallBack(): CommonHttpStatefulCallBack<String> {
        return CommonHttpStatefulCallBack.newCallBack(DefaultStringResp())
            .originType()
    }

    class DefaultStringResp : ResponseDataParser<String> {
        override fun parse(jsonString: String): String {
            return jsonString
        }
    }

}
