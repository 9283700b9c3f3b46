/*
 * Declares no members; implementing it only adds the type.
 */
package com.callevex.android.inner;

public interface MarkerInterface4 {
}
