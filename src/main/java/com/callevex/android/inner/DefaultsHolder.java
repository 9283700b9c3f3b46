/*
 * Holds two shared static instances, created once when the class loads.
 */
package com.callevex.android.inner;

public final class DefaultsHolder {
    public static final PaymentLauncher Companion = new PaymentLauncher();
    public static final ConstantEntry DEFAULT_ENTRY = new ConstantEntry(0);
}
