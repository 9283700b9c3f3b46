/*
 * Exposes one shared PlayConstantsCompanion instance, created when the class initializes.
 */
package com.callevex.android.inner;

public abstract class PlayConstants {
    public static final PlayConstantsCompanion Companion = new PlayConstantsCompanion();
}
