package com.callevex.android.inner;

/**
 * Companion object of ExecutableMember; callers use no members of it.
 */
public final class ExecutableMemberCompanion {
}
