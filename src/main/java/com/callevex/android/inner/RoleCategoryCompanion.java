package com.callevex.android.inner;

/**
 * Companion object of RoleCategory; callers use no members of it.
 */
public final class RoleCategoryCompanion {
}
