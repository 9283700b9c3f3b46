package com.callevex.android.inner;

/**
 * Holds no state and defines no behaviour beyond Object's.
 */
public final class EmptyPlaceholder {
}
