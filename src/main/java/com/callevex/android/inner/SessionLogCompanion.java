package com.callevex.android.inner;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's named-event bus behind SessionLogRegistry: listeners are kept per event name in
 * SessionLogRegistry.sessions, and each posted event reaches them on the main thread.
 */
public final class SessionLogCompanion {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Adds listener for name; the returned subscription removes exactly this listener.
     */
    public final EventSubscription subscribe(String name, EventListener listener) {
        synchronized (SessionLogRegistry.sessions) {
            List<EventListener> list = (List<EventListener>) SessionLogRegistry.sessions.get(name);
            if (list == null) {
                list = new ArrayList<>();
                SessionLogRegistry.sessions.put(name, list);
            }
            list.add(listener);
        }
        SessionLogRegistry.log.info("subscribe " + name);
        return () -> remove(name, listener);
    }

    public final EventSubscription register(String name, EventListener listener) {
        return subscribe(name, listener);
    }

    public final EventSubscription bind(String name, EventListener listener) {
        return subscribe(name, listener);
    }

    /**
     * The listener runs once, at the next event of that name, and is then removed.
     */
    public final EventSubscription waitFor(String name, EventListener listener) {
        EventListener[] self = new EventListener[1];
        self[0] = new EventListener() {
            @Override
            public void onEvent(String n, String arg) {
                remove(name, self[0]);
                listener.onEvent(n, arg);
            }
        };
        return subscribe(name, self[0]);
    }

    public final void remove(String name, EventListener listener) {
        synchronized (SessionLogRegistry.sessions) {
            List<EventListener> list = (List<EventListener>) SessionLogRegistry.sessions.get(name);
            if (list != null) {
                list.remove(listener);
                if (list.isEmpty()) {
                    SessionLogRegistry.sessions.remove(name);
                }
            }
        }
    }

    /**
     * Drops every listener of name.
     */
    public final void unregister(String name) {
        synchronized (SessionLogRegistry.sessions) {
            SessionLogRegistry.sessions.remove(name);
        }
    }

    /**
     * Delivers name with arg to a copy of its listeners, on the main thread (at once when already
     * there, otherwise posted). An event nobody listens to is dropped.
     */
    public final void post(String name, String arg) {
        List<EventListener> copy;
        synchronized (SessionLogRegistry.sessions) {
            List<EventListener> list = (List<EventListener>) SessionLogRegistry.sessions.get(name);
            copy = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        SessionLogRegistry.log.info("post " + name + " to " + copy.size());
        Runnable deliver = () -> {
            for (EventListener listener : copy) {
                listener.onEvent(name, arg);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            mainHandler.post(deliver);
        }
    }

    public final void post(String name) {
        post(name, "");
    }

    public final void release(String name) {
        post(name, "");
    }

    public final void emit(String name) {
        post(name, "");
    }

    public final void logEvent(String name) {
        post(name, "");
    }

    public final void record(String name, String arg) {
        post(name, arg);
    }
}
