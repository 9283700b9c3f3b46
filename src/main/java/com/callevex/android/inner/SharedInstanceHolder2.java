package com.callevex.android.inner;

/**
 * Holds one shared instance in INSTANCE, created when the class loads.
 */
public final class SharedInstanceHolder2 {
    public static final SharedInstanceHolder2 INSTANCE = new SharedInstanceHolder2();
}
