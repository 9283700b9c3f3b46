/*
 * Combines ContentSourceProvider and Closeable2 into one interface that adds no members of its
 * own.
 */
package com.callevex.android.inner;

public interface CompositeLifecycle extends ContentSourceProvider, Closeable2 {
}
