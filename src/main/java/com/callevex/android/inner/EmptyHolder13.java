/*
 * Stateless class whose one shared instance is INSTANCE.
 */
package com.callevex.android.inner;

public final class EmptyHolder13 {
    public static final EmptyHolder13 INSTANCE = new EmptyHolder13();
}
