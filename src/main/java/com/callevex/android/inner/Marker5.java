/*
 * Empty interface with no members, usable only as a type marker.
 */
package com.callevex.android.inner;

public interface Marker5 {
}
