/*
 * Wraps a Compose MutableState as a DynamicValue whose current value is whatever the state holds
 * when read; the ProviderScope is ignored. Two holders are equal, and hash alike, when their
 * wrapped states are equal.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.MutableState;
public final class DynamicValueHolder implements DynamicValue {
   public final MutableState state;

   public DynamicValueHolder(MutableState mutableState) {
      this.state = mutableState;
   }

   @Override
   public final Object currentValue(ProviderScope providerScope) {
      return state.getValue();
   }

   @Override
   public final boolean equals(Object other) {
      // Identity matches first; otherwise only another DynamicValueHolder over an equal state
      // matches.
      if (this != other) {
         if (other instanceof DynamicValueHolder) {
            DynamicValueHolder holder = (DynamicValueHolder) other;
            if (this.state.equals(holder.state)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      return this.state.hashCode();
   }

   @Override
   public final String toString() {
      return "DynamicValueHolder(state=" + this.state + ")";
   }

}
