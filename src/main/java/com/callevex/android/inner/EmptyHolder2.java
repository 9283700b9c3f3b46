/*
 * Exposes one shared instance, INSTANCE, and has no other members.
 */
package com.callevex.android.inner;

public final class EmptyHolder2 {
    public static final EmptyHolder2 INSTANCE = new EmptyHolder2();
}
