/*
 * Defines the callback contract for item-change notifications: only onChanged must be implemented,
 * and every other callback defaults to doing nothing.
 */
package com.callevex.android.inner;

public abstract class AdapterDataObserver {
   public abstract void onChanged();

   public void onStateRestorationPolicyChanged() {
   }

   public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
      // Forwards to the two-argument form, so a subclass that overrides only that form still
      // receives changes sent with a payload.
      this.onItemRangeChanged(positionStart, itemCount);
   }

   public void onItemRangeChanged(int positionStart, int itemCount) {
   }

   public void onItemRangeInserted(int positionStart, int itemCount) {
   }

   public void onItemRangeRemoved(int positionStart, int itemCount) {
   }

   public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
   }
}
