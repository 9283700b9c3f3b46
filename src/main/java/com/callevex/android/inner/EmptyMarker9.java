/*
 * Declares an empty marker interface that has no members to implement.
 */
package com.callevex.android.inner;

public interface EmptyMarker9 {
}
