/*
 * Exposes one shared instance, created when the class loads, along with a SharedHolderFactory
 * companion.
 */
package com.callevex.android.inner;

public final class SharedHolder3 {
    public static final SharedHolder3 INSTANCE;
    public static final SharedHolderFactory Companion = new SharedHolderFactory();

    static {
        INSTANCE = new SharedHolder3();
    }
}
