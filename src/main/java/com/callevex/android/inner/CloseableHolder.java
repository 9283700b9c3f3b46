/*
 * Owns a registry of AutoCloseable resources, keyed and unkeyed. clear closes all of them and then
 * runs the onCleared hook. After clear, any closeable passed to setCloseable is closed at once
 * instead of being stored. Map reads and writes go through the registry lock.
 */
package com.callevex.android.inner;

import java.util.Collection;
import java.util.Iterator;

public abstract class CloseableHolder {
    public final CloseableRegistry closeables = new CloseableRegistry();

    /**
     * Hook for subclasses; it runs at the end of every clear call, including repeated ones.
     */
    public void onCleared() {
    }

    /**
     * 关闭所有已注册的 Closeable (只会关闭一次), 然后调用 onCleared().
     */
    public final void clear() {
        CloseableRegistry registry = this.closeables;
        if (registry != null && !registry.isClosed) {
            // The flag is set before the lock is taken, so a second clear skips closing and only
            // calls onCleared again.
            registry.isClosed = true;
            synchronized (registry.lock) {
                for (AutoCloseable closeable : (Collection<AutoCloseable>) registry.keyedCloseables.values()) {
                    CloseableRegistry.closeWithRuntimeException(closeable);
                }
                Iterator iterator = registry.unkeyedCloseables.iterator();
                while (iterator.hasNext()) {
                    CloseableRegistry.closeWithRuntimeException((AutoCloseable) iterator.next());
                }
                // Only the unkeyed list is emptied; keyed entries stay in the map after they are
                // closed.
                registry.unkeyedCloseables.clear();
            }
        }
        onCleared();
    }

    /**
     * 将具有给定键的 Closeable 设置到此 CloseableHolder 中.
     *
     * 如果该键已关联一个 Closeable, 旧的 Closeable 会被替换并关闭.
     * 如果 clear() 已经调用过, 传入的 Closeable 会立即关闭.
     *
     * @param key 用于区分各个 Closeable 的标识符.
     * @param closeable Closeable.
     *
     * @see #clear()
     */
    public final void setCloseable(String key, AutoCloseable closeable) {
        CloseableRegistry registry = this.closeables;
        if (registry != null) {
            if (registry.isClosed) {
                CloseableRegistry.closeWithRuntimeException(closeable);
                return;
            }
            AutoCloseable previous;
            synchronized (registry.lock) {
                previous = (AutoCloseable) registry.keyedCloseables.put(key, closeable);
            }
            // A replaced closeable is closed outside the lock, after the map already points to the
            // new one.
            CloseableRegistry.closeWithRuntimeException(previous);
            return;
        }
    }

    /**
     * 返回先前与给定键关联的 Closeable, 若没有则返回 null.
     *
     * @param key Closeable 的标识符.
     */
    public final AutoCloseable getCloseable(String key) {
        CloseableRegistry registry = this.closeables;
        if (registry != null) {
            AutoCloseable closeable;
            synchronized (registry.lock) {
                closeable = (AutoCloseable) registry.keyedCloseables.get(key);
            }
            return closeable;
        }
        return null;
    }
}
