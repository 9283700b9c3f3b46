/*
 * Routes accessibility callbacks for RecyclerView item views to a per-view
 * AccessibilityDelegateCompat when one is registered for the host view, and otherwise to the base
 * behaviour. The weak map lets a host view be collected without its entry being removed by hand.
 * Node-info and action calls also involve the layout manager of the holder's RecyclerView, but
 * only when P() returns false and a layout manager is set.
 */
package com.callevex.android.inner;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

/** Accessibility delegate for RecyclerView items that forwards to a per-view delegate when one is set. */
public final class RecyclerViewAccessibilityDelegate extends AccessibilityDelegateCompat {
  /**
   * Supplies the RecyclerView whose layout manager adds item node info and handles item actions.
   */
  public final RecyclerViewAccessibilityDelegate2 holder;
  /**
   * Keyed by host item view, with the value being that view's own delegate.
   */
  public final WeakHashMap delegates = new WeakHashMap();

  public RecyclerViewAccessibilityDelegate(RecyclerViewAccessibilityDelegate2 holder) {
    this.holder = holder;
  }

  @Override
  public final boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
    AccessibilityDelegateCompat itemDelegate = (AccessibilityDelegateCompat) delegates.get(host);
    if (itemDelegate != null) {
      return itemDelegate.dispatchPopulateAccessibilityEvent(host, event);
    }
    // With no per-view delegate, the call goes to the inherited delegate field instead of the
    // super method.
    return this.delegate.dispatchPopulateAccessibilityEvent(host, event);
  }

  @Override
  public final WrappedDelegate getAccessibilityNodeProvider(View host) {
    AccessibilityDelegateCompat itemDelegate = (AccessibilityDelegateCompat) delegates.get(host);
    if (itemDelegate != null) {
      return itemDelegate.getAccessibilityNodeProvider(host);
    }
    return super.getAccessibilityNodeProvider(host);
  }

  @Override
  public final void onInitializeAccessibilityEvent2(View host, AccessibilityEvent event) {
    AccessibilityDelegateCompat itemDelegate = (AccessibilityDelegateCompat) delegates.get(host);
    if (itemDelegate != null) {
      itemDelegate.onInitializeAccessibilityEvent2(host, event);
    } else {
      super.onInitializeAccessibilityEvent2(host, event);
    }
  }

  @Override
  public final void onInitializeAccessibilityNodeInfo2(View host, AccessibilityNodeInfoWrapper info) {
    AccessibilityNodeInfo infoImpl = info.nodeInfo;
    RecyclerViewAccessibilityDelegate2 recyclerViewDelegate = this.holder;
    RecyclerView recyclerView = recyclerViewDelegate.recyclerView;
    RecyclerView recyclerView2 = recyclerViewDelegate.recyclerView;
    // The layout manager adds item info first, so a per-view delegate sees that info and can
    // adjust it. If P() is true or there is no layout manager, both steps are skipped.
    if (!recyclerView.P() && recyclerView2.getLayoutManager() != null) {
      recyclerView2.getLayoutManager()
          .onInitializeAccessibilityNodeInfoForItem(host, info);
      AccessibilityDelegateCompat itemDelegate =
          (AccessibilityDelegateCompat) delegates.get(host);
      if (itemDelegate != null) {
        itemDelegate.onInitializeAccessibilityNodeInfo2(host, info);
        return;
      }
    }
    // Also reached after the layout manager has run when no per-view delegate exists. In that case
    // the base delegate fills the raw node info on top of the item info.
    this.delegate.onInitializeAccessibilityNodeInfo(host, infoImpl);
  }

  @Override
  public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
    AccessibilityDelegateCompat itemDelegate = (AccessibilityDelegateCompat) delegates.get(host);
    if (itemDelegate != null) {
      itemDelegate.onPopulateAccessibilityEvent(host, event);
    } else {
      super.onPopulateAccessibilityEvent(host, event);
    }
  }

  @Override
  public final boolean onRequestSendAccessibilityEvent(
      ViewGroup host, View child, AccessibilityEvent event) {
    // The lookup uses the parent host and not the child, so only a delegate registered for the
    // ViewGroup itself intercepts the request.
    AccessibilityDelegateCompat itemDelegate = (AccessibilityDelegateCompat) delegates.get(host);
    if (itemDelegate != null) {
      return itemDelegate.onRequestSendAccessibilityEvent(host, child, event);
    }
    return this.delegate.onRequestSendAccessibilityEvent(host, child, event);
  }

  @Override
  public final boolean performAccessibilityAction2(View host, int action, Bundle args) {
    RecyclerViewAccessibilityDelegate2 recyclerViewDelegate = this.holder;
    RecyclerView recyclerView = recyclerViewDelegate.recyclerView;
    RecyclerView recyclerView2 = recyclerViewDelegate.recyclerView;

    // When P() is true or there is no layout manager, neither per-view delegates nor the layout
    // manager see the action.
    if (recyclerView.P()
        || recyclerView2.getLayoutManager() == null) {
      return super.performAccessibilityAction2(host, action, args);
    }

    AccessibilityDelegateCompat itemDelegate = (AccessibilityDelegateCompat) delegates.get(host);

    boolean result =
        itemDelegate != null
            ? itemDelegate.performAccessibilityAction2(host, action, args)
            : super.performAccessibilityAction2(host, action, args);
    // The layout manager is asked only after the delegate or base behaviour returns false. For
    // example, an action that neither handles ends with the result of
    // performAccessibilityActionForItem.
    if (result) {
      return true;
    }

    return recyclerView2.getLayoutManager()
        .performAccessibilityActionForItem(host, action, args);
  }

  @Override
  public final void sendAccessibilityEvent(View host, int eventType) {
    AccessibilityDelegateCompat itemDelegate = (AccessibilityDelegateCompat) delegates.get(host);
    if (itemDelegate != null) {
      itemDelegate.sendAccessibilityEvent(host, eventType);
    } else {
      super.sendAccessibilityEvent(host, eventType);
    }
  }

  @Override
  public final void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
    AccessibilityDelegateCompat itemDelegate = (AccessibilityDelegateCompat) delegates.get(host);
    if (itemDelegate != null) {
      itemDelegate.sendAccessibilityEventUnchecked(host, event);
    } else {
      super.sendAccessibilityEventUnchecked(host, event);
    }
  }
}
