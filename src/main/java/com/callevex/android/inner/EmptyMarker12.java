/*
 * Empty final class with no members or behavior.
 */
package com.callevex.android.inner;

public final class EmptyMarker12 {
}
