package com.callevex.android.inner;

/**
 * Companion object of UserAgentHolder; callers use no members of it.
 */
public final class UserAgentHolderCompanion {
}
