/*
 * Empty final class with no fields or methods, holding no state.
 */
package com.callevex.android.inner;

public final class UnusedPlaceholder2 {
}
