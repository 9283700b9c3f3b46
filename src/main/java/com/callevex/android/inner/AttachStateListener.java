/*
 * Reacts to a view being attached to or detached from a window. The kind code fixed at
 * construction chooses the work, and the target object is cast to a type that depends on that
 * kind. Kinds 0 and 2 add accessibility or touch-exploration listeners on attach and remove them
 * on detach. Kind 3 refreshes a view's accessibility on attach, kinds 1 and 4 unregister a popup's
 * global layout listener on detach, and any other kind clears a ModeErrorHandler on detach. Kinds
 * 1, 3, 4 and the fallback remove this listener from the view after their work, so they run once.
 */
package com.callevex.android.inner;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import java.util.WeakHashMap;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    /**
     * Must match the runtime type of target, since each branch casts it and a mismatch throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public AttachStateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private void attachHookOne(View view) {}

    private void attachHookTwo(View view) {}

    private void attachHookThree(View view) {}

    private void attachHookFour(View view) {}

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (this.kind) {
            // The same listener objects are removed in the detach branch for kind 0, so each
            // attach is balanced by one detach.
            case 0: {
                AccessibilityHost host = (AccessibilityHost) this.target;
                AccessibilityManager manager = host.accessibilityManager;
                manager.addAccessibilityStateChangeListener(host.stateChangeListener);
                manager.addTouchExplorationStateChangeListener(host.touchExplorationListener);
                return;
            }
            // Kinds 1 and 4 and any unmatched kind do nothing on attach; their cleanup happens
            // only on detach.
            case 1:
                break;
            case 2: {
                AccessibleView accessibleView = (AccessibleView) this.target;
                AccessibilityManager manager = accessibleView.accessibilityManager;
                if (accessibleView.switchDelegate != null && manager != null) {
                    WeakHashMap views = ViewRegistry.views;
                    // Registration needs a switch delegate, an accessibility manager and the view
                    // still reporting itself attached.
                    if (accessibleView.isAttachedToWindow()) {
                        TouchExplorationHandler handler = accessibleView.switchDelegate;
                        manager.addTouchExplorationStateChangeListener(new TouchExplorationListenerWrapper(handler));
                    }
                }
                break;
            }
            case 3: {
                View targetView = (View) this.target;
                // The listener removes itself before refreshing, so later attaches of the same
                // view do not refresh again.
                targetView.removeOnAttachStateChangeListener(this);
                WeakHashMap views = ViewRegistry.views;
                AccessibilityUtil.refreshAccessibility(targetView);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (this.kind) {
            case 0: {
                AccessibilityHost host = (AccessibilityHost) this.target;
                // Pending posts of the runnable are dropped first, so it does not run after the
                // view has left the window.
                host.hostView.removeCallbacks(host.pendingRunnable);
                AccessibilityManager manager = host.accessibilityManager;
                manager.removeAccessibilityStateChangeListener(host.stateChangeListener);
                manager.removeTouchExplorationStateChangeListener(host.touchExplorationListener);
                return;
            }
            case 1: {
                CascadingMenuPopup popup = (CascadingMenuPopup) this.target;
                ViewTreeObserver treeObserver = popup.treeObserver;
                if (treeObserver != null) {
                    // A dead observer is replaced by the view's current one before unregistering.
                    if (!treeObserver.isAlive()) {
                        popup.treeObserver = view.getViewTreeObserver();
                    }
                    popup.treeObserver.removeGlobalOnLayoutListener(popup.globalLayoutListener);
                }
                // Self-removal keeps a later detach of the same view from repeating this cleanup.
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            case 2: {
                AccessibleView accessibleView = (AccessibleView) this.target;
                TouchExplorationHandler handler = accessibleView.switchDelegate;
                if (handler != null) {
                    AccessibilityManager manager = accessibleView.accessibilityManager;
                    if (manager != null) {
                        manager.removeTouchExplorationStateChangeListener(new TouchExplorationListenerWrapper(handler));
                    }
                }
                return;
            }
            case 3:
                break;
            case 4: {
                // Same observer handling as kind 1, applied to the standard popup type.
                StandardMenuPopup popup = (StandardMenuPopup) this.target;
                ViewTreeObserver treeObserver = popup.treeObserver;
                if (treeObserver != null) {
                    if (!treeObserver.isAlive()) {
                        popup.treeObserver = view.getViewTreeObserver();
                    }
                    popup.treeObserver.removeGlobalOnLayoutListener(popup.globalLayoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                break;
            }
            default:
                // Reached for every kind not matched above, including negative kinds and kinds of
                // 5 or more.
                view.removeOnAttachStateChangeListener(this);
                ((ModeErrorHandler) this.target).clear(null);
                return;
        }
    }
}
