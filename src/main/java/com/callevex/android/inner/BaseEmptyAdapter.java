/*
 * Abstract base with no members; subclasses inherit nothing from it.
 */
package com.callevex.android.inner;

public abstract class BaseEmptyAdapter {
}
