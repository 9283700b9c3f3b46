/*
 * Abstract holder whose one static field keeps a single shared CompanionHostCompanion.
 */
package com.callevex.android.inner;

public abstract class CompanionHost {
   public static final CompanionHostCompanion Companion = new CompanionHostCompanion();
}
