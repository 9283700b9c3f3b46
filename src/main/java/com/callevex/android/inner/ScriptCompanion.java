package com.callevex.android.inner;

/**
 * Companion object of CompanionHolder4; callers use no members of it.
 */
public final class ScriptCompanion {
}
