/*
 * Abstract holder that exposes one shared PlayerConstantsCompanion instance as Companion.
 */
package com.callevex.android.inner;

public abstract class PlayerConstants {
    public static final PlayerConstantsCompanion Companion = new PlayerConstantsCompanion();
}
