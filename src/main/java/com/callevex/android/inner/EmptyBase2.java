/*
 * Declares an abstract class with no members that cannot be instantiated directly.
 */
package com.callevex.android.inner;

public abstract class EmptyBase2 {
}
