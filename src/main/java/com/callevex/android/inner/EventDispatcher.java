/*
 * Queues events for a set of registered listeners and runs them in order on one owning thread.
 * enqueue snapshots the current listeners into a DispatchRunnable3 and adds it to the pending
 * queue. drainQueue moves pending work into the running queue and runs it, and postAndDrain does
 * both steps. When an event listener was supplied, draining also places message 1 at the front of
 * the handler's queue. release marks the dispatcher and every holder as released, sends any
 * outstanding iteration-finished callbacks and empties the listener set, so later register calls
 * add nothing.
 */
package com.callevex.android.inner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

public final class EventDispatcher {
    /**
     * When true, enqueue, drainQueue and release each assert that they are running on thread.
     */
    public final boolean checkThread;
    public final Consumer2 eventListener;
    public final MessagePool handlerWrapper;
    /**
     * Guards released so that register and release cannot interleave. The listener set itself is
     * copy-on-write and is iterated without this lock.
     */
    public final Object lock;
    public final CopyOnWriteArraySet listeners;
    public final ArrayDeque pendingOperations;
    public boolean released;
    public final ArrayDeque runningOperations;
    public final Thread thread;

    public EventDispatcher(Thread thread) {
        // Passes no looper, factory or event listener, so no handler is created, and thread
        // checking is enabled.
        this(new CopyOnWriteArraySet(), null, thread, null, null, true);
    }

    public EventDispatcher(CopyOnWriteArraySet listeners, Looper looper, Thread thread, HandlerFactory2 handlerFactory, Consumer2 eventListener, boolean checkThread) {
        this.thread = thread;
        this.listeners = listeners;
        this.eventListener = eventListener;
        this.lock = new Object();
        this.runningOperations = new ArrayDeque();
        this.pendingOperations = new ArrayDeque();
        // A handler is built only when looper, factory and eventListener are all present;
        // otherwise handlerWrapper stays null.
        if (looper != null && handlerFactory != null && eventListener != null) {
            this.handlerWrapper = handlerFactory.createHandler(looper, new EventDispatchCallback(this, 0));
        } else {
            this.handlerWrapper = null;
        }
        this.checkThread = checkThread;
    }

    public final void drainQueue() {
        if (this.checkThread) {
            ArgChecks.checkArgument(Thread.currentThread() == this.thread);
        }
        ArrayDeque arrayDeque = this.pendingOperations;
        if (arrayDeque.isEmpty()) {
            return;
        }
        if (this.eventListener != null) {
            MessagePool messagePool = this.handlerWrapper;
            Handler handler = messagePool.handler;
            // Checking hasMessages(1) keeps at most one message 1 waiting in the handler queue,
            // however many drains happen before it is handled.
            if (!handler.hasMessages(1)) {
                PooledMessage pooledMessage = messagePool.obtainMessage(1);
                Message message = pooledMessage.message;
                handler.sendMessageAtFrontOfQueue(message);
                pooledMessage.recycle();
            }
        }
        // Only the outermost call runs the operations; nested calls just append to the queue.
        boolean wasEmpty = this.runningOperations.isEmpty();
        this.runningOperations.addAll(arrayDeque);
        arrayDeque.clear();
        if (!wasEmpty) {
            return;
        }
        // Each operation is peeked, run and only then removed, so a nested drainQueue called
        // during run sees a non-empty running queue and only appends. For example, if operation A
        // enqueues B and drains, B is queued behind A and runs after A returns.
        while (!this.runningOperations.isEmpty()) {
            ((Runnable) this.runningOperations.peekFirst()).run();
            this.runningOperations.removeFirst();
        }
    }

    public final void enqueue(int eventId, ValueCallback valueCallback) {
        if (this.checkThread) {
            ArgChecks.checkArgument(Thread.currentThread() == this.thread);
        }
        // The listeners are copied at enqueue time, so listeners added or cleared afterwards do
        // not change who receives this event.
        this.pendingOperations.add(new DispatchRunnable3(new CopyOnWriteArraySet(this.listeners), eventId, valueCallback, 16));
    }

    public final void release() {
        if (this.checkThread) {
            ArgChecks.checkArgument(Thread.currentThread() == this.thread);
        }
        synchronized (this.lock) {
            this.released = true;
        }
        // needsIterationFinishedEvent is cleared before the callback, so each holder reports
        // iteration finished at most once. A holder with no pending event is only marked released.
        for (ValueHolder2 holder : (CopyOnWriteArraySet<ValueHolder2>) this.listeners) {
            Consumer2 eventListener = this.eventListener;
            holder.released = true;
            if (eventListener != null && holder.needsIterationFinishedEvent) {
                holder.needsIterationFinishedEvent = false;
                eventListener.onIterationFinished(holder.listener, holder.flagsBuilder.build());
            }
        }
        this.listeners.clear();
    }

    public final void postAndDrain(int eventId, ValueCallback valueCallback) {
        enqueue(eventId, valueCallback);
        drainQueue();
    }

    public final void register(Object listener) {
        // Calling getClass() here only makes a null listener fail with NullPointerException before
        // the lock is taken.
        listener.getClass();
        synchronized (this.lock) {
            // Once release has run, registration is silently ignored.
            if (!this.released) {
                this.listeners.add(new ValueHolder2(listener));
            }
        }
    }
}
