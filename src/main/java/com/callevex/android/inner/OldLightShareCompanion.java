package com.callevex.android.inner;

/**
 * Companion object of OldLightShareController; callers use no members of it.
 */
public final class OldLightShareCompanion {
}
