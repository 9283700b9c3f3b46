/*
 * Empty final class that has no members beyond the implicit constructor.
 */
package com.callevex.android.inner;

public final class PlaceholderThree2 {
}
