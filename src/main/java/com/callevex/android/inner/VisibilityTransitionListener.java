/*
 * Listens on cleanup targets to swap visibility. When a target reports removal, the listener
 * detaches from it, hides its own view and shows every view in the list. On a change it
 * re-registers itself, removing before adding again. Other events are ignored.
 */
package com.callevex.android.inner;

import android.view.View;

import java.util.ArrayList;

public final class VisibilityTransitionListener implements ItemEventListener {
   public final View view;
   public final ArrayList targetViews;

   public VisibilityTransitionListener(View view, ArrayList targetViews) {
      this.view = view;
      this.targetViews = targetViews;
   }

   @Override
   public final void onAllCleared() {
   }

   @Override
   public final void onCleared() {
   }

   @Override
   public final void onItemAdded(CleanupTarget target) {
   }

   @Override
   public final void onItemChanged(CleanupTarget target) {
      target.removeListener(this);
      target.addListener(this);
   }

   @Override
   public final void onItemRemoved(CleanupTarget target) {
      target.removeListener(this);
      this.view.setVisibility(View.GONE);
      ArrayList views = this.targetViews;
      int size = views.size();

      for(int i = 0; i < size; ++i) {
         ((View)views.get(i)).setVisibility(View.VISIBLE);
      }

   }
}
