package com.callevex.android.inner;

/**
 * Companion object of JavaTypeQualifiers; callers use no members of it.
 */
public final class QualifiersCompanion {
}
