/*
 * Creates callbacks whose parser turns response JSON into a value of any reflected Type through
 * JsonUtil, including generic types taken from a TypeReference.
 */
package com.alnedex.android.basics.service.callback.common

import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.third.json.JsonUtil
import java.lang.reflect.Type

object MultiTypeHttpStatefulCallBack {

    fun <T> newCallBack(type: Type): CommonHttpStatefulCallBack<T> {
        return CommonHttpStatefulCallBack.newCallBack(MultiTypeDataParser(type))
    }

    /**
     * The type comes from the TypeReference, e.g. object : TypeReference<List<X>>() {}.
     */
    fun <T> newCallBack(typeReference: TypeReference<T>): CommonHttpStatefulCallBack<T> {
        return newCallBack(typeReference.type)
    }

    /**
     * Same parser as newCallBack, but parseFromRoot() is applied to the built callback.
     */
    fun <T> newCallBackOnRoot(type: Type): CommonHttpStatefulCallBack<T> {
        return CommonHttpStatefulCallBack.newCallBack(MultiTypeDataParser<T>(type))
            .parseFromRoot()
    }

    class MultiTypeDataParser<T>(private val type: Type) : ResponseDataParser<T> {
        override fun parse(jsonString: String): T {
            // The !! throws a NullPointerException whenever JsonUtil returns null for the string.
            return JsonUtil.parseObject(
                jsonString, type
            )!!
        }
    }

}
