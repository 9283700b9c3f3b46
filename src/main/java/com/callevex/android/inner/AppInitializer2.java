/*
 * Runs three calls once, in a static initializer, when the class is first initialized.
 */
package com.callevex.android.inner;

public final class AppInitializer2 {
    static {
        fa.B();
        m63 ignored = q63.b;
        fa.g(d46.e).build();
    }
}
