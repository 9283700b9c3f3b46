/*
 * An empty interface with no methods, usable only as a type marker.
 */
package com.callevex.android.inner;

public interface PlaceholderMarker2 {
}
