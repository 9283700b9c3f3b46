/*
 * Callback interface with one no-argument method for a cancellation event.
 */
package com.callevex.android.inner;

public interface CancelListener {
  public void onCancel() ;
}
