package com.callevex.android.inner;

/**
 * Companion object of AsyncImagePainter; callers use no members of it.
 */
public final class AsyncImagePainterCompanion {
}
