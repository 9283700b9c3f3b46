/*
 * Holds one shared instance, created eagerly when the class loads.
 */
package com.callevex.android.inner;

public final class SharedInstanceHolder3 {
    public static final SharedInstanceHolder3 INSTANCE = new SharedInstanceHolder3();
}
