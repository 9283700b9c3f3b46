/*
 * Keeps handlers in a list backed by an array of 16 nulls. dispatchAll hands the bounds to each
 * handler below size, in order.
 */
package com.callevex.android.inner

class ListenerBroadcaster {

    val handlers = ObjectArrayList<ListenerHandler?>(arrayOfNulls<ListenerHandler>(16))
    suspend fun dispatchAll(bounds: Bounds) {
        if (handlers.size <= 0) return
        val objects = handlers.elements
        for (i in 0 until handlers.size) {
            UiExtensions.dispatch(objects[i] as ListenerHandler?, bounds)
        }
    }
}
