/*
 * Callback interface that receives an action string, an enabled flag and a float value.
 */
package com.callevex.android.inner;

public interface ActionListener2 extends MarkerInterface3 {
    void onAction(String action, boolean enabled, float value);
}
