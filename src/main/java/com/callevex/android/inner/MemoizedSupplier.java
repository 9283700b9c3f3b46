/*
 * Wraps a supplier so that its get runs at most once. The first result, even null, is cached and
 * returned on every later call. Threads coordinate through a volatile flag and a private lock.
 * Cached state is transient, so a deserialised copy starts uninitialised and calls the delegate
 * again.
 */
package com.callevex.android.inner;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class MemoizedSupplier implements Supplier2, Serializable {
    public final Supplier2 delegate;
    public transient volatile boolean initialized;
    // "value" does not need to be volatile; visibility piggy-backs
    // on volatile read of "initialized".
    public transient Object value;
    private static final long serialVersionUID = 0L;

    public MemoizedSupplier(Supplier2 delegate) {
        this.delegate = delegate;
    }

    public transient Object lock = new Object();

    /**
     * Field initialisers do not run during deserialisation, so the transient lock would stay null
     * unless it is recreated here.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        lock = new Object();
    }

    @Override
    public final Object get() {
        // A 2-field variant of Double Checked Locking.
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    Object newValue = delegate.get();
                    // Order matters: setting initialized before value would let another thread
                    // skip the lock and read a value that has not been written yet.
                    value = newValue;
                    initialized = true;
                    return newValue;
                }
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        // Shows the cached value once it has been computed, and otherwise shows the delegate
        // itself.
        return "Suppliers.memoize(" +
                (initialized
                        ? "<supplier that returned " + value + ">"
                        : delegate)
                + ")";
    }
}
