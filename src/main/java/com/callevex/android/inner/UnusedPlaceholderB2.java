/*
 * Declares an empty final class with no members of its own.
 */
package com.callevex.android.inner;

public final class UnusedPlaceholderB2 {}
