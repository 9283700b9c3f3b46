/*
 * Abstract holder whose only member is a static Companion instance of StaticConstantsCompanion.
 */
package com.callevex.android.inner;

public abstract class StaticConstants {
    public static final StaticConstantsCompanion Companion = new StaticConstantsCompanion();
}
