/*
 * Immutable holder of one ConfigSource and one ViewHolderState, each set once in the constructor.
 */
package com.callevex.android.inner;

public final class ConfigPair {
    public static final UnusedHolder Companion = new UnusedHolder();
    public final ConfigSource primary;
    public final ViewHolderState secondary;

    public ConfigPair(ConfigSource configSource, ViewHolderState serverId) {
        this.primary = configSource;
        this.secondary = serverId;
    }

}
