/*
 * Final class with no fields or methods, so instances carry no state.
 */
package com.callevex.android.inner;

public final class EmptyType {}
