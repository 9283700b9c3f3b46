/*
 * Exposes one shared `CompanionFactory`, created once during class initialization.
 */
package com.callevex.android.inner;

public abstract class ConstantsHolder9 {
    public static final CompanionFactory Companion = new CompanionFactory();
}
