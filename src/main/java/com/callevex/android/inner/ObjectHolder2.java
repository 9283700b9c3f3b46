/*
 * Creates one Companion and one shared INSTANCE when the class initialises, Companion first.
 */
package com.callevex.android.inner;

public final class ObjectHolder2 extends AbstractPlaceholder3 {
    public static final EmptyPlaceholder5 Companion;
    public static final ObjectHolder2 INSTANCE;

    static {
        Companion = new EmptyPlaceholder5();
        INSTANCE = new ObjectHolder2();
    }
}
