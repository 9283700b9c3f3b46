package com.callevex.android.inner;

/**
 * Companion object of SceneDraftBuilder; callers use no members of it.
 */
public final class DraftCompanion {
}
