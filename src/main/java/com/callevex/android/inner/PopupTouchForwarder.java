/*
 * Watches touches on a view and, once a press drags out of the view's bounds, hands the rest of
 * the gesture to a popup's content view. onTouch keeps a small state machine. While not
 * forwarding, it posts tap and long-press tasks on DOWN and watches MOVE for the pointer leaving
 * the view. Once forwarding starts, each event is translated into the content view's coordinates
 * and dispatched there. Subclasses supply the popup and decide, through shouldForwardTouch,
 * whether a drag starts forwarding. Detaching the view resets the forwarding state.
 */
package com.callevex.android.inner;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/** Forwards a drag that starts on {@link #view} to the content view of a popup. */
public abstract class PopupTouchForwarder implements View.OnTouchListener, View.OnAttachStateChangeListener {
    /**
     * Id of the pointer that went down first. MOVE looks it up, and forwarded events are
     * dispatched with it. Reset to -1 on detach.
     */
    public int activePointerId;
    /**
     * True while the current gesture is being forwarded to the popup. It is rewritten from each
     * onTouch result.
     */
    public boolean handlingTouch;
    public final int longPressTimeout;
    /**
     * Both task fields are created lazily on the first DOWN and then reused, so they stay null
     * until then.
     */
    public PendingPressTask longPressTask;
    public PendingPressTask tapTimeoutTask;
    public final int tapTimeout;
    public final float touchSlop;
    public final View view;
    /**
     * Scratch buffer reused for the screen locations of both the anchor view and the content view
     * in every forwarded event.
     */
    public final int[] location = new int[2];

    /**
     * Marks the view long-clickable and registers for attach/detach callbacks so that a detach can
     * reset the forwarding state.
     */
    public PopupTouchForwarder(View view) {
        this.view = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        int tapTimeout = ViewConfiguration.getTapTimeout();
        this.tapTimeout = tapTimeout;
        // Long-press delay is the average of the system long-press timeout and the tap timeout;
        // e.g. 500 ms and 100 ms give (500 + 100) / 2 = 300 ms.
        this.longPressTimeout = (ViewConfiguration.getLongPressTimeout() + tapTimeout) / 2;
    }

    /**
     * Removes both posted tasks from the view's queue. Either may still be null if no DOWN has
     * been seen yet.
     */
    public final void cancelPendingTasks() {
        View view = this.view;
        PendingPressTask pendingPressTask = this.longPressTask;
        if (pendingPressTask != null) {
            view.removeCallbacks(pendingPressTask);
        }
        PendingPressTask pendingPressTask2 = this.tapTimeoutTask;
        if (pendingPressTask2 != null) {
            view.removeCallbacks(pendingPressTask2);
        }
    }

    public abstract ShowableMenu getPopup();

    public abstract boolean shouldForwardTouch();

    /**
     * Dismisses the popup if it is showing and reports true. onTouch then releases the gesture, so
     * an override returning false keeps the event consumed after forwarding fails.
     */
    public boolean dismissPopup() {
        ShowableMenu popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }

    /**
     * Returns true while forwarding and also for the event that ends it, because the new result is
     * ORed with the state from before this event.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean forwarded;
        boolean result;
        boolean wasHandling = this.handlingTouch;
        View view = this.view;
        if (wasHandling) {
            ShowableMenu popup = getPopup();
            if (popup == null || !popup.isShowing()) {
                forwarded = false;
            } else {
                PopupView contentView = popup.getContentView();
                if (contentView == null || !contentView.isShown()) {
                    forwarded = false;
                } else {
                    // A copy without history is moved from the anchor's coordinates to screen
                    // coordinates and then into the content view's. E.g. anchor at (100,200),
                    // content at (50,300) and a touch at (10,10) give (110,210) on screen and
                    // (60,-90) in the content view.
                    MotionEvent targetEvent = MotionEvent.obtainNoHistory(event);
                    int[] location = this.location;
                    view.getLocationOnScreen(location);
                    targetEvent.offsetLocation(location[0], location[1]);
                    contentView.getLocationOnScreen(location);
                    targetEvent.offsetLocation(-location[0], -location[1]);
                    boolean handled = contentView.dispatchTouch(targetEvent, this.activePointerId);
                    targetEvent.recycle();
                    int actionMasked = event.getActionMasked();
                    // Forwarding continues only while the content view handles the event and the
                    // action is neither UP (1) nor CANCEL (3), so the gesture's last event clears
                    // handlingTouch.
                    forwarded = handled && (actionMasked != 1 && actionMasked != 3);
                }
            }
            // When forwarding stops, the popup is dismissed. With the default dismissPopup the
            // result then becomes false.
            if (forwarded || dismissPopup()) {
                result = forwarded;
            } else {
                result = true;
            }
        } else if (view.isEnabled()) {
            int actionMasked2 = event.getActionMasked();
            if (actionMasked2 != 0) {
                if (actionMasked2 != 1) {
                    result = false;
                    if (actionMasked2 == 2) {
                        // The tracked pointer may be absent from this event; a negative index
                        // skips the bounds check entirely.
                        int findPointerIndex = event.findPointerIndex(this.activePointerId);
                        if (findPointerIndex >= 0) {
                            float x = event.getX(findPointerIndex);
                            float y = event.getY(findPointerIndex);
                            float f = this.touchSlop;
                            float f2 = -f;
                            // the pointer left the view's bounds widened by the touch slop
                            if (!(x >= f2) || !(y >= f2) || !(x < ((float) (view.getRight() - view.getLeft())) + f) || !(y < ((float) (view.getBottom() - view.getTop())) + f)) {
                                cancelPendingTasks();
                                // Once the drag leaves the view, the pending tasks are dropped and
                                // the parent is asked not to intercept, so the parent cannot take
                                // over the rest of the gesture.
                                view.getParent().requestDisallowInterceptTouchEvent(true);
                                // Forwarding starts only if the subclass agrees; otherwise this
                                // MOVE is left unconsumed.
                                if (shouldForwardTouch()) {
                                    result = true;
                                }
                            }
                        }
                    } else if (actionMasked2 == 3) {
                        cancelPendingTasks();
                    }
                } else {
                    // UP before leaving the view ends the press: pending tasks are cancelled and
                    // nothing is forwarded.
                    cancelPendingTasks();
                    result = false;
                }
            } else {
                // DOWN records the first pointer and schedules the tap-timeout and long-press
                // tasks. The event is left unconsumed so the view still gets its own press
                // handling.
                this.activePointerId = event.getPointerId(0);
                if (this.tapTimeoutTask == null) {
                    this.tapTimeoutTask = new PendingPressTask(this, 0);
                }
                view.postDelayed(this.tapTimeoutTask, this.tapTimeout);
                if (this.longPressTask == null) {
                    this.longPressTask = new PendingPressTask(this, 1);
                }
                view.postDelayed(this.longPressTask, this.longPressTimeout);
                result = false;
            }
            if (result) {
                long uptimeMillis = SystemClock.uptimeMillis();
                // When forwarding begins, a synthetic CANCEL (action 3) is fed to the view itself
                // so it drops its own pressed or click tracking.
                MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                view.onTouchEvent(cancelEvent);
                cancelEvent.recycle();
            }
        } else {
            result = false;
        }
        this.handlingTouch = result;
        return result || wasHandling;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Detaching ends any forwarding and forgets the pointer. The pending tap-timeout task is
        // also removed from the view's queue.
        this.handlingTouch = false;
        this.activePointerId = -1;
        PendingPressTask pendingPressTask = this.tapTimeoutTask;
        if (pendingPressTask != null) {
            this.view.removeCallbacks(pendingPressTask);
        }
    }
}
