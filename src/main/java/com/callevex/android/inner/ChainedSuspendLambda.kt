package com.callevex.android.inner

/**
 * Emits the result of [block] for each received value into the collector.
 */
fun ChainedSuspendLambda(block: suspend (Any?) -> Any?): suspend (ValueCollector, Any?) -> Unit =
    { scope, value ->
        val result = block(value)
        scope.emit(result)
    }
