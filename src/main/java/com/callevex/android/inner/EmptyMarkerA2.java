/*
 * A final class with no fields, methods or behavior of its own.
 */
package com.callevex.android.inner;

public final class EmptyMarkerA2 {
}
