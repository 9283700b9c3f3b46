/*
 * Abstract holder whose only member is a shared static Companion.
 */
package com.callevex.android.inner;

public abstract class CompanionHolder3 {
    public static final CompanionHolder3Companion Companion = new CompanionHolder3Companion();
}
