package com.callevex.android.inner;

/**
 * The companion object shared by Defaults, Defaults8, Defaults9, DefaultsHolder4 and
 * CompanionHolder2; it has no members of its own.
 */
public final class DefaultsCompanion {
    public static final DefaultsCompanion INSTANCE = new DefaultsCompanion();
}
