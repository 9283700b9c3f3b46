/*
 * Callback receiving a value together with its integer index.
 */
package com.callevex.android.inner;

public interface IndexedValueListener {
   void onIndexedValue(int index, Object value);
}
