package com.callevex.android.inner;

/**
 * Declares no fields, constructors or methods of its own at all.
 */
public final class EmptyMarker {
}
