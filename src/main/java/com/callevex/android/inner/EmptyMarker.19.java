package com.callevex.android.inner;

/**
 * Declares no fields or methods; only the type itself is used.
 */
public final class EmptyMarker {

}
