/*
 * A final class with no fields or methods, holding no state.
 */
package com.callevex.android.inner;

public final class EmptyHolderThree2 {
}
