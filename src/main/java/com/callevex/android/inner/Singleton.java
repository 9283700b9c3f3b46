/*
 * Holds one shared object, reachable as both INSTANCE and instance.
 */
package com.callevex.android.inner;

public final class Singleton {
    public static final Singleton INSTANCE = new Singleton();
    public static final Singleton instance = INSTANCE;
}
