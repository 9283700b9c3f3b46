package com.callevex.android.inner

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the result of [block] for each received value into the collector.
 */
fun ChainedSuspendLambda(block: suspend (Any?) -> Any?): suspend (FlowCollector<Any?>, Any?) -> Unit =
    { scope, value ->
        val result = block(value)
        scope.emit(result)
    }
