/*
 * Final class with no members beyond the default constructor.
 */
package com.callevex.android.inner;

public final class EmptyMarker30 {
}
