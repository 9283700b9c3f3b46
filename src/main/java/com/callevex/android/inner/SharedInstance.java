package com.callevex.android.inner;

/**
 * Holds no state; the one shared instance is INSTANCE.
 */
public final class SharedInstance {
    public static final SharedInstance INSTANCE = new SharedInstance();
}
