/*
 * Emits payload to the owner's collector, raw when state is 0 and inside a PayloadWrapper
 * otherwise. Without a collector, nothing is emitted.
 */
package com.callevex.android.inner

class ProxyCollectLambda(
    val proxyOwner: ProxyOwner,
    val payload: Payload,
    val state: Int
) {
    suspend fun collect() {
        val flowCollector =  proxyOwner.collector ?: return
        when (state) {
            0 -> flowCollector.emit(payload)
            else -> flowCollector.emit(PayloadWrapper(payload))
        }
    }
}
