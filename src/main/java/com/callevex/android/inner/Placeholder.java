package com.callevex.android.inner;

/**
 * Holds no state; instances differ from one another only by identity.
 */
public final class Placeholder {
    public Placeholder() {}
}
