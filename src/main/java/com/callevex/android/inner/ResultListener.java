/*
 * Contract for objects that accept one ResultCallback.
 */
package com.callevex.android.inner;

public interface ResultListener extends BaseMarker {

  void setListener(ResultCallback listener);
}
