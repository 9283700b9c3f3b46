/*
 * Lazily computes a value once from a delegate supplier and then serves the cached result. After
 * the first `get`, the delegate is replaced by the `ABSENT` sentinel, which marks the value as
 * ready. A lock guards the first computation, and the volatile delegate lets later reads skip the
 * lock.
 */
package com.callevex.android.inner;

public final class MemoizingSupplier implements Supplier2 {
    /**
     * Sentinel standing in for "already computed".
     */
    public static final Sentinel ABSENT = new Sentinel(3);
    public Object value;
    public final Object lock = new Object();
    /**
     * The write of `value` happens before the volatile write of `delegate`, so a thread that sees
     * the sentinel also sees the cached value.
     */
    public volatile Supplier2 delegate;

    public MemoizingSupplier(Supplier2 supplier) {
        this.delegate = supplier;
    }

    /**
     * A null result is cached like any other value.
     */
    @Override
    public final Object get() {
        Supplier2 supplier = this.delegate;
        Sentinel sentinel = ABSENT;
        if (supplier != sentinel) {
            synchronized (this.lock) {
                // Rechecks inside the lock so two racing threads call the delegate only once.
                if (this.delegate != sentinel) {
                    Object obj = this.delegate.get();
                    this.value = obj;
                    this.delegate = sentinel;
                    return obj;
                }
            }
        }
        return this.value;
    }

    /**
     * Shows the delegate until computed, then the cached value.
     */
    @Override
    public final String toString() {
        Object obj = this.delegate;
        if (obj == ABSENT) {
            obj = "<supplier that returned " + this.value + ">";
        }
        return "Suppliers.memoize(" + obj + ")";
    }
}
