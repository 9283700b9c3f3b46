package com.callevex.android.inner;

/**
 * No state, so instances differ only by identity.
 */
public final class EmptyToken {
}
