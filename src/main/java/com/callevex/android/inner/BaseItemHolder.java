/*
 * Abstract ItemHolder subtype that adds no members of its own.
 */
package com.callevex.android.inner;

public abstract class BaseItemHolder extends ItemHolder {
}
