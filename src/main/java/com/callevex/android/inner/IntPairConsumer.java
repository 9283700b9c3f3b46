/*
 * Carries two ints and, when invoked with a listener, calls its onEvent with them in order.
 */
package com.callevex.android.inner;

public final class IntPairConsumer implements ValueCallback {
   public final int first;
   public final int second;

   public IntPairConsumer(int first, int second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final void invoke(Object listener) {
      // A listener of any other type fails here with ClassCastException.
      PlayerEventListener eventListener = (PlayerEventListener)listener;
      eventListener.onEvent(this.first, this.second);
   }
}
