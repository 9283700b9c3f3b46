/*
 * Declares a final class with no members; instances carry no state.
 */
package com.callevex.android.inner;

public final class EmptyMarker13 {
}
