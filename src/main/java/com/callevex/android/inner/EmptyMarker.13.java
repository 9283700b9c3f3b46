package com.callevex.android.inner;

/**
 * Has no members; only the implicit default constructor exists.
 */
public final class EmptyMarker {
}
