package com.callevex.android.inner;

/**
 * Declares no members of its own and only implements Placeholder.
 */
public final class PlaceholderImpl implements Placeholder {
}
