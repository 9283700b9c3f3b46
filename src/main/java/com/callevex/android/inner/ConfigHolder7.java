/*
 * Creates a shared UmengStatsCompanion and a default ConfigFactory, a LockPool built with 27, when
 * the class loads.
 */
package com.callevex.android.inner;

public abstract class ConfigHolder7 {
    public static final UmengStatsCompanion Companion;
    /**
     * Not final, so other code can replace the default factory after initialization.
     */
    public static ConfigFactory defaultFactory;

    static {
        UmengStatsCompanion companion = new UmengStatsCompanion();
        Companion = companion;
        defaultFactory = new LockPool(27);
    }
}
