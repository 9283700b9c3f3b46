package com.callevex.android.inner;

/**
 * Companion object of GraphicsPathLoader; callers use no members of it.
 */
public final class GraphicsPathCompanion {
}
