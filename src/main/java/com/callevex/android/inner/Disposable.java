/*
 * A one-method interface whose implementers supply dispose, which takes nothing and returns
 * nothing.
 */
package com.callevex.android.inner;

public interface Disposable {
  void dispose();
}
