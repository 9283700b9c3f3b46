package com.callevex.android.inner;

/**
 * Declares no members; only the implicit default constructor exists.
 */
public final class EmptyHolder {
}
