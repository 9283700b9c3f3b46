/*
 * Holds one shared ConfigCompanion instance, created when the class initialises.
 */
package com.callevex.android.inner;

public abstract class ConfigHolder2 {
    public static final ConfigCompanion Companion = new ConfigCompanion();
}
