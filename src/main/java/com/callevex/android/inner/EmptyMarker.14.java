package com.callevex.android.inner;

/**
 * Has no state; instances differ only by identity.
 */
public final class EmptyMarker {
}
