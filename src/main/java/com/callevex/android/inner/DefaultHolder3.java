/*
 * Stateless final class that exposes one shared INSTANCE.
 */
package com.callevex.android.inner;

public final class DefaultHolder3 {
    public static final DefaultHolder3 INSTANCE = new DefaultHolder3();
}
