/*
 * Marker interface with no members, implemented to tag a type.
 */
package com.callevex.android.inner;

public interface EmptyMarker4 {
}
