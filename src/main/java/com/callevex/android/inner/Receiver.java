/*
 * Callback that takes one untyped value and returns nothing.
 */
package com.callevex.android.inner;

public interface Receiver {
  void accept(Object obj);
}
