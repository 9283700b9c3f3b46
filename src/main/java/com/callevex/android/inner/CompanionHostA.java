/*
 * Abstract holder whose only member is a shared static HostCompanion.
 */
package com.callevex.android.inner;

public abstract class CompanionHostA {
    public static final HostCompanion Companion = new HostCompanion();
}
