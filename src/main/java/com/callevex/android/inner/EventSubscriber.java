/*
 * Relays named events with a string argument to a delegate listener and tracks registrations made
 * through SessionLogRegistry. interestOn subscribes this object under an event name and stores the
 * returned subscription; cancelAll cancels every stored subscription and empties the list. Both
 * methods synchronize on the instance, so registering and cancelling never interleave, while
 * onEvent runs unsynchronized.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Forwards events to a delegate and keeps the subscriptions it registers so that they can be
 * cancelled together.
 */
public final class EventSubscriber implements EventListener {
    public static final EventSubscriberCompanion Companion = new EventSubscriberCompanion();
    public static final Logger log = LoggerFactory.getLogger(EventSubscriber.class);

    /**
     * Typed as Object but only ever set from an EventListener, which onEvent casts it back to.
     */
    public final Object delegate;

    /**
     * Raw list of EventSubscription objects; it is touched only inside the synchronized methods.
     */
    public final ArrayList subscriptions;

    public EventSubscriber(EventListener delegate) {
        this.delegate = delegate;

        this.subscriptions = new ArrayList();
    }

    public final synchronized void cancelAll() {
        log.info("cancelAll");

        for (EventSubscription subscription : (ArrayList<EventSubscription>) this.subscriptions) {
            subscription.cancel();
        }

        // Clearing after cancelling means a second cancelAll finds nothing left to cancel.
        this.subscriptions.clear();
    }

    public final synchronized void interestOn(String eventName) {
        log.info("interestOn ".concat(eventName));

        // Calling this twice with the same name stores both returned subscriptions, and cancelAll
        // cancels each one.
        EventSubscription subscription = SessionLogRegistry.Companion.subscribe(eventName, this);

        this.subscriptions.add(subscription);
    }

    @Override
    public final void onEvent(String name, String arg) {
        // Both checks throw before the delegate sees a null name or argument.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(arg, "arg");
        ((EventListener) this.delegate).onEvent(name, arg);
    }
}
