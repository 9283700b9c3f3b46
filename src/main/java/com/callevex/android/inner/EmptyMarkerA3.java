/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.callevex.android.inner;

public final class EmptyMarkerA3 {
}
