/*
 * AdapterBase that hands its BinaryFunction to the superclass constructor and adds nothing.
 */
package com.callevex.android.inner;

public final class WrappedAdapter extends AdapterBase {
  public WrappedAdapter(BinaryFunction function) {
    super(function);
  }
}
