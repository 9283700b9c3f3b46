package com.callevex.android.inner;

/**
 * Companion object of EventSubscriber; callers use no members of it.
 */
public final class EventSubscriberCompanion {
}
