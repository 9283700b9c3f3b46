/*
 * Abstract holder of one shared CompanionOwnerCompanion created at class load.
 */
package com.callevex.android.inner;

public abstract class CompanionOwner {
    public static final CompanionOwnerCompanion Companion = new CompanionOwnerCompanion();
}
