/*
 * Holds one shared UnusedPlaceholderB2 instance, created once when the class is initialized.
 */
package com.callevex.android.inner;

public abstract class CompanionHolder9 {
    public static final UnusedPlaceholderB2 Companion;

    static {
        Companion = new UnusedPlaceholderB2();
    }
}
