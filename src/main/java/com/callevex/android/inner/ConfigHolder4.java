/*
 * Abstract holder whose single member, Companion, is created once when the class initializes.
 */
package com.callevex.android.inner;

public abstract class ConfigHolder4 {
    public static final ConfigHolder4Companion Companion;

    static {
        ConfigHolder4Companion configHolder4Companion = new ConfigHolder4Companion();
        Companion = configHolder4Companion;
    }
}
