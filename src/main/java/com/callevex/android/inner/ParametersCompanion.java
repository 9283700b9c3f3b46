package com.callevex.android.inner;

/**
 * Companion object of Parameters; callers use no members of it.
 */
public final class ParametersCompanion {
}
