/*
 * Holds one shared instance, created eagerly when the class loads.
 */
package com.callevex.android.inner;

public final class NoOpHolder2 {
    public static final NoOpHolder2 INSTANCE = new NoOpHolder2();
}
