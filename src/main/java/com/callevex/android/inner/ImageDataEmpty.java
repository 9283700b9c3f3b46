package com.callevex.android.inner;

/**
 * Final class with no members, so every instance is interchangeable.
 */
public final class ImageDataEmpty {
}
