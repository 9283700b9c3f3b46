package com.callevex.android.inner;

/**
 * Companion object of KClassConstantValue; callers use no members of it.
 */
public final class ClassLiteralCompanion {
}
