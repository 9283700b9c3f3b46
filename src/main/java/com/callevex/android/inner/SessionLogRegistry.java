/*
 * Static entry points that forward every call to a shared SessionLogCompanion. The many posting
 * aliases all reach Companion.post, with one-argument forms passing an empty string; register and
 * subscribe reach Companion.subscribe, and waitFor, unregister and release forward by name. The
 * class also holds a shared insertion-ordered sessions map and a logger created at class load.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.LinkedHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SessionLogRegistry {
    public static final SessionLogCompanion Companion = new SessionLogCompanion();
    public static final LinkedHashMap sessions = new LinkedHashMap();
    public static final Logger log;

    static {
        Logger logger = LoggerFactory.getLogger(SessionLogRegistry.class);
        Intrinsics.checkNotNullExpressionValue(logger, "getLogger(...)");
        log = logger;
    }

    /**
     * Only release is synchronized, on the SessionLogRegistry class, so it does not serialize with
     * the other forwarders.
     */
    public static final synchronized void release(String name) {
        Companion.release(name);
    }

    public static final void post(String name) { Companion.post(name, ""); }
    public static final void post(String name, String arg) { Companion.post(name, arg); }
    public static final void save(String name, String arg) { Companion.post(name, arg); }
    public static final void put(String name, String arg) { Companion.post(name, arg); }
    public static final void log(String name, String arg) { Companion.post(name, arg); }
    public static final void record(String name) { Companion.post(name, ""); }
    public static final void record(String name, String arg) { Companion.post(name, arg); }
    public static final void send(String name) { Companion.post(name, ""); }
    public static final EventSubscription register(String name, EventListener listener) { return Companion.subscribe(name, listener); }
    /**
     * The Runnable is wrapped in a listener that ignores both the name and the argument it
     * receives.
     */
    public static final EventSubscription register(String name, Runnable action) { return Companion.subscribe(name, (n, arg) -> action.run()); }
    public static final EventSubscription subscribe(String name, EventListener listener) { return Companion.subscribe(name, listener); }
    public static final EventSubscription waitFor(String name, EventListener listener) { return Companion.waitFor(name, listener); }
    public static final void unregister(String name) { Companion.unregister(name); }
}
