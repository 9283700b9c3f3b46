/*
 * Empty marker interface with no members.
 */
package com.callevex.android.inner;

public interface Marker16 {
}
