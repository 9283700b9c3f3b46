/*
 * Declares a final class with no fields, methods or constructors of its own.
 */
package com.callevex.android.inner;

public final class EmptyHolder21 {
}
