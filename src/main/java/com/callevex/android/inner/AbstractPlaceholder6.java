/*
 * Declares an abstract BaseItemHolder subtype that adds no members of its own.
 */
package com.callevex.android.inner;

public abstract class AbstractPlaceholder6 extends BaseItemHolder {
}
