package com.callevex.android.inner;

/**
 * Companion object of ExportOptions; callers use no members of it.
 */
public final class ExportOptionsCompanion {
}
