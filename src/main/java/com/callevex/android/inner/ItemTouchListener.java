/*
 * Feeds RecyclerView touch events into an item drag-and-swipe controller that holds all gesture
 * state: the active pointer id, initial touch point, velocity tracker, selected holder and recover
 * animations. onInterceptTouchEvent starts or resumes a gesture on ACTION_DOWN and claims events
 * once a holder is selected. onTouchEvent then moves the selection, runs the controller's scroll
 * runnable, and ends the gesture on up or cancel. Both methods give each event to the gesture
 * detector before doing anything else.
 */
package com.callevex.android.inner;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ItemTouchListener implements ItemTouchEventListener {
    public final ItemTouchController helper;

    public ItemTouchListener(ItemTouchController controller) {
        this.helper = controller;
    }

    @Override
    public final void onTouchEvent(MotionEvent motionEvent) {
        ItemTouchController controller = this.helper;
        ScrollRunnable scrollRunnable = controller.scrollRunnable;
        ((GestureDetector) controller.gestureDetector.detector).onTouchEvent(motionEvent);
        VelocityTracker velocityTracker = controller.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(motionEvent);
        }
        // An id of -1 means no active pointer. Without one, the event is only fed to the detector
        // and velocity tracker.
        int i = controller.activePointerId;
        if (i != -1) {
            int actionMasked = motionEvent.getActionMasked();
            int findPointerIndex = motionEvent.findPointerIndex(i);
            // findPointerIndex returns -1 when the active pointer is absent from this event, so
            // the swipe check and the move update are both skipped then.
            if (findPointerIndex >= 0) {
                controller.checkSelectForSwipe(actionMasked, findPointerIndex, motionEvent);
            }
            RecyclerView.ViewHolder viewHolder = controller.selected;
            if (viewHolder != null) {
                // ACTION_UP (1) falls through to clear the selection below, as does ACTION_CANCEL
                // (3) after clearing the velocity tracker.
                if (actionMasked != 1) {
                    if (actionMasked == 2) {
                        if (findPointerIndex >= 0) {
                            // On ACTION_MOVE (2) this updates the drag offsets and lets the
                            // controller move the item if needed. It then removes any pending post
                            // of the scroll runnable, runs it at once, and invalidates the list to
                            // redraw.
                            controller.updateDxDy(controller.selectedFlags, findPointerIndex, motionEvent);
                            controller.moveIfNecessary(viewHolder);
                            controller.recyclerView.removeCallbacks(scrollRunnable);
                            scrollRunnable.run();
                            controller.recyclerView.invalidate();
                            return;
                        }
                        return;
                    } else if (actionMasked != 3) {
                        // While an item is selected, any action other than up, move, cancel or
                        // ACTION_POINTER_UP (6) is ignored.
                        if (actionMasked != 6) {
                            return;
                        }
                        // The active pointer went up; hand tracking to the other pointer.
                        int actionIndex = motionEvent.getActionIndex();
                        if (motionEvent.getPointerId(actionIndex) == controller.activePointerId) {
                            // With two pointers, the remaining one has the opposite index, 1 or 0,
                            // to the one lifted. The offsets are then refreshed using the lifted
                            // pointer's index.
                            controller.activePointerId = motionEvent.getPointerId(actionIndex == 0 ? 1 : 0);
                            controller.updateDxDy(controller.selectedFlags, actionIndex, motionEvent);
                            return;
                        }
                        return;
                    } else {
                        VelocityTracker velocityTracker2 = controller.velocityTracker;
                        if (velocityTracker2 != null) {
                            velocityTracker2.clear();
                        }
                    }
                }
                // Up and cancel end the gesture: the selection is cleared with action state 0 and
                // the pointer id is reset to -1.
                controller.select(null, 0);
                controller.activePointerId = -1;
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int i;
        ItemTouchController controller = this.helper;
        ((GestureDetector) controller.gestureDetector.detector).onTouchEvent(motionEvent);
        int actionMasked = motionEvent.getActionMasked();
        ItemRecoverAnimation animation = null;
        // ACTION_DOWN (0) starts a gesture: it records the first pointer and its position, and
        // replaces the velocity tracker with a new one after recycling the old.
        if (actionMasked == 0) {
            controller.activePointerId = motionEvent.getPointerId(0);
            controller.initialTouchX = motionEvent.getX();
            controller.initialTouchY = motionEvent.getY();
            VelocityTracker velocityTracker = controller.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.recycle();
            }
            controller.velocityTracker = VelocityTracker.obtain();
            if (controller.selected == null) {
                ArrayList arrayList = controller.recoverAnimations;
                if (!arrayList.isEmpty()) {
                    View childView = controller.findChildView(motionEvent);
                    // Scans the recover animations from the end of the list backward and takes the
                    // first whose item view is the touched child.
                    for (int size = arrayList.size() - 1; size >= 0; size--) {
                        ItemRecoverAnimation candidate = (ItemRecoverAnimation) arrayList.get(size);
                        if (candidate.viewHolder.itemView == childView) {
                            animation = candidate;
                            break;
                        }
                    }
                }
                if (animation != null) {
                    RecyclerView.ViewHolder viewHolder = animation.viewHolder;
                    // Subtracting the animation's current offset lets the drag resume where the
                    // animated item sits; a touch at x 100 with animation x 30 gives an initial x
                    // of 70.
                    controller.initialTouchX -= animation.x;
                    controller.initialTouchY -= animation.y;
                    // The recover animation ends before reselecting. If the view was still in
                    // pendingCleanup, it is removed there and the callback's clearView runs before
                    // the holder is selected again with the animation's action state.
                    controller.endRecoverAnimation(viewHolder, true);
                    if (controller.pendingCleanup.remove(viewHolder.itemView)) {
                        controller.callback.clearView(controller.recyclerView, viewHolder);
                    }
                    controller.select(viewHolder, animation.actionState);
                    controller.updateDxDy(controller.selectedFlags, 0, motionEvent);
                }
            }
        } else if (actionMasked == 3 || actionMasked == 1) {
            controller.activePointerId = -1;
            controller.select(null, 0);
        } else {
            // Other actions only check whether the active pointer should start a swipe, and skip
            // that check when the pointer is absent from the event.
            int i2 = controller.activePointerId;
            if (i2 != -1 && (i = motionEvent.findPointerIndex(i2)) >= 0) {
                controller.checkSelectForSwipe(actionMasked, i, motionEvent);
            }
        }
        VelocityTracker velocityTracker2 = controller.velocityTracker;
        if (velocityTracker2 != null) {
            velocityTracker2.addMovement(motionEvent);
        }
        // Returns true only while a holder is selected, which is when this listener takes over the
        // event stream.
        if (controller.selected != null) {
            return true;
        }
        return false;
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean z) {
        // A request to stop intercepting drops the current selection; a false request does
        // nothing.
        if (z) {
            this.helper.select(null, 0);
        }
    }
}
