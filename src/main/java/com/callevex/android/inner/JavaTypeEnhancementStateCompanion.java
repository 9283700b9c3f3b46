package com.callevex.android.inner;

/**
 * Companion object of JavaTypeEnhancementState; callers use no members of it.
 */
public final class JavaTypeEnhancementStateCompanion {
}
