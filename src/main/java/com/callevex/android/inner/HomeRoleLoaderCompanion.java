package com.callevex.android.inner;

/**
 * Companion object of HomeRoleLoader; callers use no members of it.
 */
public final class HomeRoleLoaderCompanion {
}
