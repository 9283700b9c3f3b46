/*
 * Declares an empty abstract base class with no members.
 */
package com.callevex.android.inner;

public abstract class BaseHelper {
}
