package com.callevex.android.inner;

/**
 * Companion object of PermissionRequester; callers use no members of it.
 */
public final class PermissionRequesterCompanion {
}
