/*
 * Gives each thread its own EventLoop. The first call on a thread creates a BlockingEventLoop
 * bound to that thread and stores it; later calls on that thread return the stored loop.
 */
package com.callevex.android.inner;

public abstract class ThreadLocalHolder {
    public static final ThreadLocal currentHolder = new ThreadLocal<>();

    public static EventLoop current() {
        ThreadLocal holder = currentHolder;
        EventLoop eventLoop = (EventLoop) holder.get();
        if (eventLoop == null) {
            eventLoop = new BlockingEventLoop(Thread.currentThread());
            holder.set(eventLoop);
        }
        return eventLoop;
    }
}
