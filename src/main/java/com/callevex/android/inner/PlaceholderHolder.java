/*
 * Empty final class with no fields, methods or declared constructors.
 */
package com.callevex.android.inner;

public final class PlaceholderHolder {
}
