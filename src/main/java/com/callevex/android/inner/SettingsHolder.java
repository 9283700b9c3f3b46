package com.callevex.android.inner;

public abstract class SettingsHolder {
    /**
     * The single shared companion instance for these settings.
     */
    public static final SettingsCompanion Companion = new SettingsCompanion();
}
