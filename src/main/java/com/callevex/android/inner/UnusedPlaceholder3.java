/*
 * Declares a final class with no fields, methods or state.
 */
package com.callevex.android.inner;

public final class UnusedPlaceholder3 {
}
