/*
 * Declares an empty final class holding no fields and no methods.
 */
package com.callevex.android.inner;

public final class EmptyMarkerD {
}
