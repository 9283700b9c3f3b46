package com.alnedex.android.basics.service.event

import com.callevex.android.inner.EventSubscription

/**
 * What EventService.register returns: cancel() stops further deliveries to that listener.
 */
typealias EventCanceler = EventSubscription
