/*
 * An accessibility delegate whose behavior depends on a type code fixed at construction. Types 0
 * and 2 strip collection info from node info, and type 1 marks the node not scrollable. Type 3
 * makes a NestedScrollView report itself as a ScrollView, exposing its scroll position, range and
 * scroll actions, and performs page-sized scrolls. Each node-info path first lets originalDelegate
 * fill the node.
 */
package com.callevex.android.inner;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public final class ScrollViewAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final int type;

    public ScrollViewAccessibilityDelegate(int i) {
        this.type = i;
    }

    @Override
    public void onInitializeAccessibilityEvent2(View host, AccessibilityEvent event) {
        // Only type 3 adds scroll details to events; every other type keeps the base event.
        switch (this.type) {
            case 3:
                super.onInitializeAccessibilityEvent2(host, event);
                NestedScrollView nestedScrollView = (NestedScrollView) host;
                event.setClassName(ScrollView.class.getName());
                // The event counts as scrollable only when there is content beyond the viewport,
                // that is, when the scroll range is positive.
                event.setScrollable(nestedScrollView.getScrollRange() > 0);
                event.setScrollX(nestedScrollView.getScrollX());
                event.setScrollY(nestedScrollView.getScrollY());
                event.setMaxScrollX(nestedScrollView.getScrollX());
                // The maximum vertical scroll is the scroll range, so scrollY runs from 0 up to
                // it.
                event.setMaxScrollY(nestedScrollView.getScrollRange());
                return;
            default:
                super.onInitializeAccessibilityEvent2(host, event);
                return;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo2(View host, NodeInfoCompat info) {
        switch (this.type) {
            case 0:
                this.originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
                info.setCollectionInfo(null);
                return;
            case 1:
                this.originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
                info.setScrollable(false);
                return;
            case 2:
                this.originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
                info.setCollectionInfo(null);
                return;
            default:
                this.originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
                // This branch casts the host to NestedScrollView, so it needs one. It is reached
                // for type 3 and for any type code not listed above.
                NestedScrollView nestedScrollView = (NestedScrollView) host;
                info.setClassName(ScrollView.class.getName());
                // A disabled view, or one with nothing to scroll, gets the class name but no
                // scroll flag or actions.
                if (nestedScrollView.isEnabled()) {
                    int scrollRange = nestedScrollView.getScrollRange();
                    if (scrollRange > 0) {
                        info.setScrollable(true);
                        // Backward and up are offered only when not at the top, and forward and
                        // down only when not at the bottom. With range 500 and scrollY 0, only
                        // forward and down are added.
                        if (nestedScrollView.getScrollY() > 0) {
                            info.addAction(AccessibilityActionCompat.SCROLL_BACKWARD);
                            info.addAction(AccessibilityActionCompat.SCROLL_UP);
                        }
                        if (nestedScrollView.getScrollY() < scrollRange) {
                            info.addAction(AccessibilityActionCompat.SCROLL_FORWARD);
                            info.addAction(AccessibilityActionCompat.SCROLL_DOWN);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public boolean performAccessibilityAction2(View host, int action, Bundle args) {
        switch (this.type) {
            case 3:
                // The base delegate gets the action first; only actions it leaves unhandled are
                // treated as scrolls here.
                if (super.performAccessibilityAction2(host, action, args)) {
                    return true;
                }
                NestedScrollView nestedScrollView = (NestedScrollView) host;
                if (!nestedScrollView.isEnabled()) {
                    return false;
                }
                // Use the visible height when the view is partly clipped and untransformed.
                int height = nestedScrollView.getHeight();
                Rect rect = new Rect();
                if (nestedScrollView.getMatrix().isIdentity() && nestedScrollView.getGlobalVisibleRect(rect)) {
                    height = rect.height();
                }
                // 8192 is ACTION_SCROLL_BACKWARD; together with the up action, it scrolls back by
                // one viewport, which is the height minus vertical padding, clamped at 0.
                if (action == 8192 || action == android.R.id.accessibilityActionScrollUp) {
                    int viewportHeight = height - nestedScrollView.getPaddingBottom() - nestedScrollView.getPaddingTop();
                    // Height 800, padding 20 top and bottom, and scrollY 500 give a viewport of
                    // 760 and a target of max(500 - 760, 0) = 0.
                    int max = Math.max(nestedScrollView.getScrollY() - viewportHeight, 0);
                    // Returns false when already at the target, so a backward scroll at the top
                    // reports that nothing was done.
                    if (max != nestedScrollView.getScrollY()) {
                        // Both deltas are measured from the current position, and the x delta
                        // brings horizontal scroll back to 0.
                        nestedScrollView.u(0 - nestedScrollView.getScrollX(), max - nestedScrollView.getScrollY(), true);
                        return true;
                    }
                    return false;
                }
                // 4096 is ACTION_SCROLL_FORWARD; together with the down action, it scrolls forward
                // one viewport, capped at the scroll range. scrollY 500, viewport 760 and range
                // 900 give 900.
                if (action == 4096 || action == android.R.id.accessibilityActionScrollDown) {
                    int viewportHeight = height - nestedScrollView.getPaddingBottom() - nestedScrollView.getPaddingTop();
                    int min = Math.min(nestedScrollView.getScrollY() + viewportHeight, nestedScrollView.getScrollRange());
                    if (min != nestedScrollView.getScrollY()) {
                        nestedScrollView.u(0 - nestedScrollView.getScrollX(), min - nestedScrollView.getScrollY(), true);
                        return true;
                    }
                }
                return false;
            default:
                // Types other than 3 keep the base action handling.
                return super.performAccessibilityAction2(host, action, args);
        }
    }
}
