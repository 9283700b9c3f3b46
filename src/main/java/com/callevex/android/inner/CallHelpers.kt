@file:JvmName("CallHelpers")

package com.callevex.android.inner

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack

/**
 * The value of a call that must not give null; expression names it in the error.
 */
fun <T : Any> targetOf(expression: String, value: T?): T {
    return checkNotNull(value) { "$expression must not be null" }
}

/**
 * Builds the call that sends params.
 */
fun <T> callBackWithParams(
    params: Map<String, Any?>,
    expression: String,
    callBack: CommonHttpStatefulCallBack<T>,
    target: Map<String, Any?>
): StatefulCallBack<T> {
    return callBack.withArg(target).buildCallerCallBack()
}
