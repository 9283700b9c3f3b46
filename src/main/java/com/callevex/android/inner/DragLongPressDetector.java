/*
 * Gesture listener that starts a drag on long press for a DragTouchHandler. onDown returns true so
 * the detector keeps tracking the gesture and can report the long press.
 */
package com.callevex.android.inner;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.brinotia.threedimen.proxy.MyItemTouchHelperCallback;

public final class DragLongPressDetector extends GestureDetector.SimpleOnGestureListener {
    public final DragTouchHandler handler;
    public boolean longPressEnabled;

    public DragLongPressDetector(DragTouchHandler dragTouchHandler) {
        this.handler = dragTouchHandler;
        this.longPressEnabled = true;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        DragTouchHandler dragTouchHandler = this.handler;
        MyItemTouchHelperCallback myItemTouchHelperCallback = dragTouchHandler.callback;
        // A drag starts only if long press is enabled, a child view lies under the event, that
        // view has a view holder the callback reports as draggable, and the first pointer is the
        // handler's active pointer.
        if (this.longPressEnabled) {
            View findChildView = dragTouchHandler.findChildView(motionEvent);
            if (findChildView != null) {
                androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = dragTouchHandler.recyclerView.M(findChildView);
                if (viewHolder != null && myItemTouchHelperCallback.hasDragFlag(dragTouchHandler.recyclerView, viewHolder)) {
                    int activePointerId = dragTouchHandler.activePointerId;
                    if (motionEvent.getPointerId(0) == activePointerId) {
                        int findPointerIndex = motionEvent.findPointerIndex(activePointerId);
                        float x = motionEvent.getX(findPointerIndex);
                        float y = motionEvent.getY(findPointerIndex);
                        // The down position is moved to the press point and dx and dy are cleared,
                        // so drag offsets are measured from here. This reset happens even when
                        // long-press drag is disabled; beginDrag, called with 2, happens only when
                        // it is enabled.
                        dragTouchHandler.downX = x;
                        dragTouchHandler.downY = y;
                        dragTouchHandler.dx = 0.0f;
                        dragTouchHandler.dy = 0.0f;
                        if (myItemTouchHelperCallback.isLongPressDragEnabled()) {
                            dragTouchHandler.beginDrag(viewHolder, 2);
                        }
                    }
                }
            }
        }
    }
}
