/*
 * Interface whose only member is a Companion constant that points at the ConfigHolderCompanion
 * singleton.
 */
package com.callevex.android.inner;

public interface ConfigHolder {
    public static final ConfigHolderCompanion Companion = ConfigHolderCompanion.INSTANCE;
}
