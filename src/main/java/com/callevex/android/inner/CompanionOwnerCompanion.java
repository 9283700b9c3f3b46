package com.callevex.android.inner;

/**
 * Companion object of CompanionOwner; callers use no members of it.
 */
public final class CompanionOwnerCompanion {
}
