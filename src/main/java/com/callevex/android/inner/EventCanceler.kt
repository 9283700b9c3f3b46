package com.callevex.android.inner

/** A subscription to app events that can be cancelled (see SessionLogRegistry). */
typealias EventCanceler = EventSubscription
