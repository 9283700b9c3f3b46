/*
 * Holds one shared instance, created when the class first initializes.
 */
package com.callevex.android.inner;

public final class DefaultInstanceHolder2 {
    public static final DefaultInstanceHolder2 INSTANCE = new DefaultInstanceHolder2();
}
