/*
 * Empty final class with no fields, constructors or methods.
 */
package com.callevex.android.inner;

public final class PlaceholderTwo {
}
