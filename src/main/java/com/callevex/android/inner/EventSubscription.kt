package com.callevex.android.inner

/**
 * A registration on the app's event bus; cancel() (or dispose()) stops further deliveries.
 */
fun interface EventSubscription {
    fun cancel()

    fun dispose() = cancel()
}
