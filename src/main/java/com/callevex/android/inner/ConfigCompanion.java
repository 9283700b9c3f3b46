package com.callevex.android.inner;

/**
 * Companion object of ConfigHolder2; callers use no members of it.
 */
public final class ConfigCompanion {
}
