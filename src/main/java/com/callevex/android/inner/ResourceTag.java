/*
 * Declares an empty interface with no methods.
 */
package com.callevex.android.inner;

public interface ResourceTag {
}
