package com.callevex.android.inner;

/**
 * Companion object of LayoutNodeView; callers use no members of it.
 */
public final class LayoutNodeViewCompanion {
}
