/*
 * Abstract class with no members; it can only be extended, never instantiated.
 */
package com.callevex.android.inner;

public abstract class EmptyBase {
}
