/*
 * Abstract class with no members, giving subclasses nothing to inherit.
 */
package com.callevex.android.inner;

public abstract class AbstractEmptyHolder {
}
