/*
 * Holds one shared ConfigHolderCompanion, created when the class loads.
 */
package com.callevex.android.inner;

public final class ConfigHolder5 {
    public static final ConfigHolderCompanion Companion = new ConfigHolderCompanion();
}
