/*
 * Exposes one shared CompanionHolder6Companion instance, created during class initialisation.
 */
package com.callevex.android.inner;

public abstract class CompanionHolder6 {
    public static final CompanionHolder6Companion Companion = new CompanionHolder6Companion();
}
