/*
 * Declares an interface with no methods for implementers to provide.
 */
package com.callevex.android.inner;

public interface ResultListener2 {
}
