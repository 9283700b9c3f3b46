package com.callevex.android.inner;

/**
 * Declares no members of its own and only extends Placeholder.
 */
public final class PlaceholderImpl extends Placeholder {
}
