/*
 * Declares a final class that has no fields or methods of its own.
 */
package com.callevex.android.inner;

public final class EmptyClassB {

}
