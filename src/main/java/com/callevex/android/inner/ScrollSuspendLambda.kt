/*
 * Three page-scroll routines on different receivers. The first scrolls by a distance derived from
 * the current item count. The second hands the page to a callback. The third waits for
 * measurement, then resets the scroll position to a coerced page.
 */
package com.callevex.android.inner

internal suspend fun ScrollEngine.scrollKind0(page: Int): Unit {
    // A page of zero or less does nothing.
    if (page > 0) {
        val snapshot = state.value
        // Example: five items give a distance of 500.
        val distance = snapshot.content.items.size * 100
        val config = snapshot.config
        callback.perform { scrollBy(config, callback, distance) }
    }
}

internal suspend fun PageScroller.scrollKind1(page: Int): Unit {
    callback.scrollTo(page)
}

internal suspend fun session.scrollKind2(page: Int): Unit {
    val offsetForNearest = 0.0f
    measureSignal.await()
    require(offsetForNearest.toDouble() in -0.5..0.5) {
        "pageOffsetFraction $offsetForNearest is not within the range -0.5 to 0.5"
    }
    val targetEdge = coercePage(page)
    scrollPosition.apply {
        displacement.set(targetEdge)
        observerOffset.update(targetEdge)
        fraction.set(0.0f)
        initialTarget = null
    }

    displayOffsetRetry.value?.refresh()
}
