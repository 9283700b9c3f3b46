/*
 * Builds a String callback whose parser ignores the response body and always yields "ok";
 * originType() and noData() are applied to the built callback.
 */
package com.alnedex.android.basics.service.callback.common

object DefaultHttpStatefulCallBack {

    @JvmStatic
    fun newCallBack(): CommonHttpStatefulCallBack<String> {
        return CommonHttpStatefulCallBack.newCallBack(DefaultStringResponse())
            .originType().noData()
    }

    class DefaultStringResponse : ResponseDataParser<String> {
        override fun parse(jsonString: String): String {
            return "ok"
        }
    }

}
