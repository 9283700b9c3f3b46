package com.callevex.android.inner;

/**
 * Companion object of TalkListController; callers use no members of it.
 */
public final class TalkListCompanion {
}
