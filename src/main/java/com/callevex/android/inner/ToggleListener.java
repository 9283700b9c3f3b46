/*
 * Callback interface that receives the new on or off state.
 */
package com.callevex.android.inner;

public interface ToggleListener {
  public void onToggle(boolean isOn);
}
