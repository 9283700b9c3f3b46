/*
 * Accessibility delegate for a RecyclerView that first lets the base handling run and then passes
 * events, node info and actions on to the LayoutManager. It does this only while recyclerView.P()
 * returns false and a LayoutManager is attached. itemDelegate is built around this instance.
 */
package com.callevex.android.inner;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewAccessibilityDelegate2 extends AccessibilityHost {
   public final RecyclerView recyclerView;
   public final RecyclerViewAccessibilityDelegate itemDelegate;

   public RecyclerViewAccessibilityDelegate2(RecyclerView recyclerView) {
      this.recyclerView = recyclerView;
      this.itemDelegate = new RecyclerViewAccessibilityDelegate(this);
   }

   @Override
   public final void onInitializeAccessibilityEvent2(View host, AccessibilityEvent event) {
      super.onInitializeAccessibilityEvent2(host, event);
      // Events are forwarded only when host itself is a RecyclerView, and the host's own
      // LayoutManager is used rather than the field's.
      if (host instanceof RecyclerView && !this.recyclerView.P()) {
         RecyclerView hostView = (RecyclerView) host;
         if (hostView.getLayoutManager() != null) {
            hostView.getLayoutManager().onInitializeAccessibilityEvent(event);
         }
      }
   }

   @Override
   public final void onInitializeAccessibilityNodeInfo2(View host, AccessibilityNodeInfoHolder info) {
      // The platform node, unwrapped from info, is filled by originalDelegate before the
      // LayoutManager adds to the wrapper.
      this.originalDelegate.onInitializeAccessibilityNodeInfo(host, info.unwrapped);
      if (!this.recyclerView.P() && this.recyclerView.getLayoutManager() != null) {
         this.recyclerView.getLayoutManager().onInitializeAccessibilityNodeInfo(info);
      }

   }

   @Override
   public final boolean performAccessibilityAction2(View host, int action, Bundle args) {
      // An action consumed by the base handling returns true at once; otherwise the
      // LayoutManager's answer is returned, or false.
      if (super.performAccessibilityAction2(host, action, args)) {
         return true;
      } else {
         if (!this.recyclerView.P()) {
            RecyclerView view = this.recyclerView;
            if (view.getLayoutManager() != null) {
               return view.getLayoutManager().performAccessibilityAction(action, args);
            }
         }

         return false;
      }
   }
}
