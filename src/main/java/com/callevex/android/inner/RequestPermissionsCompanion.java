package com.callevex.android.inner;

/**
 * Companion object of RequestPermissionsContract; callers use no members of it.
 */
public final class RequestPermissionsCompanion {
}
