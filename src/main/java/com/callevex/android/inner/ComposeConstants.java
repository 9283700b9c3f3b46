/*
 * Exposes ComposeNodeFactories.a as the interface constant Companion.
 */
package com.callevex.android.inner;

public interface ComposeConstants {
    public static final ComposeNodeFactories Companion = ComposeNodeFactories.a;
}
