package com.callevex.android.inner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Starts coroutines in a scope. launch runs a compiled coroutine body (a function of the scope and
 * a continuation, answering COROUTINE_SUSPENDED while it waits).
 */
object CoroutineLauncher {

    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        mask: Int
    ): Job {
        return scope.launch(context ?: EmptyCoroutineContext) {
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                @Suppress("UNCHECKED_CAST")
                block.invoke(this, continuation as Continuation<Unit>)
            }
        }
    }

    fun start(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job {
        return scope.launch(context, block = block)
    }
}
