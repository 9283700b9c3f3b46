/*
 * Declares a final class with no fields, constructors or methods of its own.
 */
package com.callevex.android.inner;

public final class Unused {
}
