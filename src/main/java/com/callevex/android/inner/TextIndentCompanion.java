package com.callevex.android.inner;

/**
 * Companion object of TextIndent; callers use no members of it.
 */
public final class TextIndentCompanion {
}
