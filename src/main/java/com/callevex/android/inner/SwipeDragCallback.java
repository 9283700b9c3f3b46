/*
 * Drives dragging inside a SwipeLayout as its drag callback: it decides which children may be
 * captured, clamps the surface and bottom views to the range allowed for the current drag edge and
 * show mode, moves the companion view along with the dragged one, and on release calls the
 * layout's open or close. The release step depends on tryCaptureView having run first, because
 * capture records whether the layout was closed when the drag began, and that flag picks the open
 * threshold. Each position change also fires the layout's reveal and swipe events and refreshes
 * its cached view bounds.
 */
package com.callevex.android.inner;

import android.graphics.Rect;
import android.view.View;

import com.alnedex.android.basics.ui.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.HashMap;

public final class SwipeDragCallback extends DragCallback {
    public final SwipeLayout swipeLayout;
    /**
     * True when the layout was closed at the last successful capture; it starts true and is read
     * only on release.
     */
    public boolean wasClosed;

    public SwipeDragCallback(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
        this.wasClosed = true;
    }

    /**
     * Returns the horizontal position allowed for a dragged child; only the surface and the
     * current bottom view are limited, any other child keeps the requested left.
     */
    @Override
    public final int clampViewPositionHorizontal(View child, int left) {
        SwipeLayout layout = this.swipeLayout;
        if (child == layout.getSurfaceView()) {
            int edge = layout.currentDragEdge.ordinal();
            if (edge != 0) {
                // Ordinals 1 and 3 pin the surface at paddingLeft, so those drags cannot shift it
                // sideways.
                if (edge == 1) {
                    return layout.getPaddingLeft();
                }
                if (edge == 2) {
                    if (left > layout.getPaddingLeft()) {
                        return layout.getPaddingLeft();
                    }
                    // Ordinal 2 allows paddingLeft - dragDistance up to paddingLeft; with
                    // paddingLeft 0 and dragDistance 200, a request of -250 becomes -200.
                    return left < layout.getPaddingLeft() - layout.dragDistance ? layout.getPaddingLeft() - layout.dragDistance :
                            left;
                }
                return edge != 3 ? left : layout.getPaddingLeft();
            }
            // Ordinal 0 keeps the surface between paddingLeft and paddingLeft + dragDistance; with
            // paddingLeft 0 and dragDistance 200, -30 gives 0, 250 gives 200 and 120 stays.
            return left < layout.getPaddingLeft() ? layout.getPaddingLeft() : left > layout.getPaddingLeft() +
                    layout.dragDistance ? layout.getPaddingLeft() + layout.dragDistance : left;
        }
        if (layout.getCurrentBottomView() == child) {
            int edge = layout.currentDragEdge.ordinal();
            if (edge != 0) {
                if (edge == 1) {
                    return layout.getPaddingLeft();
                }
                if (edge == 2) {
                    // In PullOut mode the bottom view for ordinal 2 may not go further left than
                    // measuredWidth - dragDistance; with width 1000 and dragDistance 200 a left of
                    // 700 becomes 800.
                    if (layout.showMode == ShowMode.PullOut && left < layout.getMeasuredWidth() - layout.dragDistance) {
                        return layout.getMeasuredWidth() - layout.dragDistance;
                    }
                    return left;
                }
                return edge != 3 ? left : layout.getPaddingLeft();
            }
            // For ordinal 0 in PullOut mode the bottom view may not move right of paddingLeft;
            // other modes leave it unclamped.
            return layout.showMode == ShowMode.PullOut && left > layout.getPaddingLeft() ? layout.getPaddingLeft() : left;
        }
        return left;
    }

    /**
     * The edge ordinal is read once up front; unlike the horizontal clamp, every child that is not
     * the surface falls to the bottom-view rules below.
     */
    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        SwipeLayout sw = this.swipeLayout;
        int edge = sw.currentDragEdge.ordinal();
        if (child == sw.getSurfaceView()) {
            // Ordinal 1 keeps the surface between paddingTop and paddingTop + dragDistance,
            // ordinal 3 between paddingTop - dragDistance and paddingTop, and ordinals 0 and 2 pin
            // it at paddingTop.
            if (edge != 0) {
                if (edge == 1) {
                    if (top < sw.getPaddingTop()) {
                        return sw.getPaddingTop();
                    }
                    return top > sw.getPaddingTop() + sw.dragDistance ? sw.getPaddingTop() + sw.dragDistance : top;
                }
                if (edge != 2) {
                    if (edge != 3) {
                        return top;
                    }
                    if (top < sw.getPaddingTop() - sw.dragDistance) {
                        return sw.getPaddingTop() - sw.dragDistance;
                    }
                    return top > sw.getPaddingTop() ? sw.getPaddingTop() : top;
                }
                return sw.getPaddingTop();
            }
            return sw.getPaddingTop();
        }
        View surfaceView = sw.getSurfaceView();
        // Without a surface view its top counts as 0, so the lay-down checks then use dy alone.
        int topCur = surfaceView != null ? surfaceView.getTop() : 0;
        if (edge == 0) {
            return sw.getPaddingTop();
        } else {
            ShowMode pullOut = ShowMode.PullOut;
            if (edge == 1) {
                if (sw.showMode == pullOut) {
                    // In PullOut mode for ordinal 1 the other view's top is capped at paddingTop.
                    return top > sw.getPaddingTop() ? sw.getPaddingTop() : top;
                }
                // Lay-down mode: clamp by where the surface would end up.
                int newTop = topCur + dy;
                if (newTop < sw.getPaddingTop()) {
                    return sw.getPaddingTop();
                }
                // The bound is tested on the projected surface top, but an in-range drag returns
                // the requested top; with paddingTop 0, dragDistance 300, surface top 280 and dy
                // 40 the projection is 320, so 300 is returned.
                return newTop > sw.getPaddingTop() + sw.dragDistance ? sw.getPaddingTop() + sw.dragDistance : top;
            }
            if (edge == 2) {
                return sw.getPaddingTop();
            }
            if (edge != 3) {
                return top;
            }
            if (sw.showMode == pullOut) {
                // PullOut for ordinal 3 floors the top at measuredHeight - dragDistance, e.g. 600
                // with height 800 and dragDistance 200.
                return top < sw.getMeasuredHeight() - sw.dragDistance ? sw.getMeasuredHeight() - sw.dragDistance : top;
            }
            int newTop = topCur + dy;
            if (newTop >= sw.getPaddingTop()) {
                return sw.getPaddingTop();
            }
            // Mirror of the ordinal 1 lay-down check: a projection of paddingTop or more gives
            // paddingTop, one of paddingTop - dragDistance or less gives that value, and anything
            // between passes the requested top.
            return newTop <= sw.getPaddingTop() - sw.dragDistance ? sw.getPaddingTop() - sw.dragDistance : top;
        }
    }

    /**
     * Both drag ranges are dragDistance whatever the child.
     */
    @Override
    public final int getViewHorizontalDragRange(View child) {
        return this.swipeLayout.dragDistance;
    }

    @Override
    public final int getViewVerticalDragRange() {
        return this.swipeLayout.dragDistance;
    }

    @Override
    public final void onViewPositionChanged(View changedView, int dx, int dy, int dxPos, int dyPos) {
        SwipeLayout swipeLayout = this.swipeLayout;
        View surfaceView = swipeLayout.getSurfaceView();
        if (surfaceView != null) {
            View currentBottomView = swipeLayout.getCurrentBottomView();
            // These surface bounds are read before any follow-up layout in this call, so the
            // reveal event below receives the earlier values.
            int left = surfaceView.getLeft();
            int right = surfaceView.getRight();
            int top = surfaceView.getTop();
            int bottom = surfaceView.getBottom();
            DragEdge rightEdge = DragEdge.Right;
            DragEdge leftEdge = DragEdge.Left;
            ShowMode pullOut = ShowMode.PullOut;
            if (changedView == surfaceView) {
                // Only PullOut carries the bottom view along with the surface; in other modes a
                // surface drag leaves the bottom view in place.
                if (swipeLayout.showMode == pullOut && currentBottomView != null) {
                    DragEdge currentEdge = swipeLayout.currentDragEdge;
                    if (currentEdge != leftEdge && currentEdge != rightEdge) {
                        // Edges other than Left and Right follow vertically, so only dyPos is
                        // applied.
                        currentBottomView.offsetTopAndBottom(dyPos);
                    } else {
                        int width = swipeLayout.getWidth();
                        int bottomWidth = currentBottomView.getWidth();
                        // Stop the bottom view at the layout's right edge.
                        if (currentEdge == rightEdge && currentBottomView.getX() <= width - bottomWidth && dxPos <= 0) {
                            // With width 1000, bottomWidth 200, x 790 and dxPos -30, dxPos becomes
                            // 10 and the bottom view ends at x 800.
                            dxPos = (int) ((width - bottomWidth) - currentBottomView.getX());
                        }
                        currentBottomView.offsetLeftAndRight(dxPos);
                    }
                }
            } else if (swipeLayout.getBottomViews().contains(changedView)) {
                if (swipeLayout.showMode == pullOut) {
                    // In PullOut mode dragging a bottom view moves the surface by the same delta.
                    surfaceView.offsetLeftAndRight(dxPos);
                    surfaceView.offsetTopAndBottom(dyPos);
                } else {
                    DragEdge edge = swipeLayout.currentDragEdge;
                    int paddingLeft = swipeLayout.getPaddingLeft();
                    int paddingTop = swipeLayout.getPaddingTop();
                    // In lay-down mode the bottom view is re-laid at a fixed slot: against the
                    // right side for Right, against the bottom for Bottom, otherwise starting at
                    // the padding.
                    if (edge == rightEdge) {
                        paddingLeft = swipeLayout.getMeasuredWidth() - swipeLayout.dragDistance;
                    } else {
                        if (edge == DragEdge.Bottom) {
                            paddingTop = swipeLayout.getMeasuredHeight() - swipeLayout.dragDistance;
                        }
                    }
                    int boundRight;
                    int boundBottom;
                    // Left and Right slots span dragDistance across and the full measured height;
                    // Top and Bottom slots span the full measured width and dragDistance down.
                    if (edge == leftEdge || edge == rightEdge) {
                        boundRight = swipeLayout.dragDistance + paddingLeft;
                        boundBottom = swipeLayout.getMeasuredHeight() + paddingTop;
                    } else {
                        boundRight = swipeLayout.getMeasuredWidth() + paddingLeft;
                        boundBottom = swipeLayout.dragDistance + paddingTop;
                    }
                    Rect rect = new Rect(paddingLeft, paddingTop, boundRight, boundBottom);
                    if (currentBottomView != null) {
                        currentBottomView.layout(rect.left, rect.top, rect.right, rect.bottom);
                    }
                    // The surface takes the same delta but may not cross the padding on the side
                    // it opens from, e.g. for Left a new left of -10 with paddingLeft 0 becomes 0;
                    // it keeps its measured size.
                    int newLeft = surfaceView.getLeft() + dxPos;
                    int newTop = surfaceView.getTop() + dyPos;
                    if (swipeLayout.currentDragEdge == leftEdge && newLeft < swipeLayout.getPaddingLeft()) {
                        newLeft = swipeLayout.getPaddingLeft();
                    } else if (swipeLayout.currentDragEdge == rightEdge && newLeft > swipeLayout.getPaddingLeft()) {
                        newLeft = swipeLayout.getPaddingLeft();
                    } else if (swipeLayout.currentDragEdge == DragEdge.Top && newTop < swipeLayout.getPaddingTop()) {
                        newTop = swipeLayout.getPaddingTop();
                    } else if (swipeLayout.currentDragEdge == DragEdge.Bottom && newTop > swipeLayout.getPaddingTop()) {
                        newTop = swipeLayout.getPaddingTop();
                    }
                    surfaceView.layout(newLeft, newTop, swipeLayout.getMeasuredWidth() + newLeft, swipeLayout.getMeasuredHeight() + newTop);
                }
            }
            swipeLayout.dispatchRevealEvent(left, top, right, bottom);
            swipeLayout.dispatchSwipeEvent(dxPos, dyPos);
            swipeLayout.invalidate();
            HashMap boundCache = swipeLayout.viewBoundCache;
            View bottomView = swipeLayout.getCurrentBottomView();
            // A closed layout drops only the bottom view's cached bounds and skips the refresh,
            // leaving the surface's entry in place.
            if (swipeLayout.getOpenStatus() == OpenState.Close) {
                boundCache.remove(bottomView);
                return;
            }
            // Remember the current bounds of the surface and bottom view.
            View[] views = {swipeLayout.getSurfaceView(), bottomView};
            for (int index = 0; index < 2; index++) {
                View view = views[index];
                Rect bounds = (Rect) boundCache.get(view);
                // An existing Rect is updated in place, so a new one is allocated only the first
                // time a view is cached.
                if (bounds == null) {
                    bounds = new Rect();
                    boundCache.put(view, bounds);
                }
                bounds.left = view.getLeft();
                bounds.top = view.getTop();
                bounds.right = view.getRight();
                bounds.bottom = view.getBottom();
            }
        }
    }

    /**
     * Nothing is decided when the drag edge or surface is null, though listeners are still walked
     * and the layout invalidated.
     */
    @Override
    public final void onViewReleased(View releasedChild, float vx, float vy) {
        float threshold;
        boolean status = this.wasClosed;
        SwipeLayout swipeLayout = this.swipeLayout;
        float minVelocity = swipeLayout.dragHelper.minVelocity;
        View surfaceView = swipeLayout.getSurfaceView();
        DragEdge dragEdge = swipeLayout.currentDragEdge;
        if (dragEdge != null && surfaceView != null) {
            // The flag set at capture picks the threshold, so a drag starting closed and one
            // starting open can need different fractions to open.
            if (status) {
                threshold = swipeLayout.openThresholdFromClosed;
            } else {
                threshold = swipeLayout.openThresholdFromOpen;
            }
            // A fast fling decides first, otherwise the dragged fraction is compared with the threshold.
            if (dragEdge == DragEdge.Left) {
                // With dragDistance 200, a left of 120 gives 0.6, which opens against a threshold
                // of 0.5; multiplying by 1.0f makes the division floating point, since integer
                // division would give 0.
                if (vx > minVelocity) {
                    swipeLayout.open(true, true);
                } else if (vx < (-minVelocity)) {
                    swipeLayout.close(true, true);
                } else if (((swipeLayout.getSurfaceView().getLeft() * 1.0f) / swipeLayout.dragDistance) > threshold) {
                    swipeLayout.open(true, true);
                } else {
                    swipeLayout.close(true, true);
                }
            } else if (dragEdge == DragEdge.Right) {
                // Right reverses the sign: a rightward fling closes and the fraction uses -left,
                // so a left of -150 over 200 gives 0.75.
                if (vx > minVelocity) {
                    swipeLayout.close(true, true);
                } else if (vx < (-minVelocity)) {
                    swipeLayout.open(true, true);
                } else if (((-swipeLayout.getSurfaceView().getLeft() * 1.0f) / swipeLayout.dragDistance) > threshold) {
                    swipeLayout.open(true, true);
                } else {
                    swipeLayout.close(true, true);
                }
            } else if (dragEdge == DragEdge.Top) {
                // Top uses vertical velocity and the surface top the same way Left uses horizontal
                // ones.
                if (vy > minVelocity) {
                    swipeLayout.open(true, true);
                } else if (vy < (-minVelocity)) {
                    swipeLayout.close(true, true);
                } else if (((swipeLayout.getSurfaceView().getTop() * 1.0f) / swipeLayout.dragDistance) > threshold) {
                    swipeLayout.open(true, true);
                } else {
                    swipeLayout.close(true, true);
                }
            } else if (dragEdge == DragEdge.Bottom) {
                // Bottom mirrors Top, with a downward fling closing and the fraction taken from
                // -top.
                if (vy > minVelocity) {
                    swipeLayout.close(true, true);
                } else if (vy < (-minVelocity)) {
                    swipeLayout.open(true, true);
                } else if (((-swipeLayout.getSurfaceView().getTop() * 1.0f) / swipeLayout.dragDistance) > threshold) {
                    swipeLayout.open(true, true);
                } else {
                    swipeLayout.close(true, true);
                }
            }
        }
        // Each listener only has getClass called on it, which throws on a null entry and otherwise
        // has no effect.
        for (CountedRef listener : (ArrayList<CountedRef>) swipeLayout.swipeListeners) {
            listener.getClass();
        }
        swipeLayout.invalidate();
    }

    /**
     * Accepts only the surface or a bottom view; wasClosed changes only on acceptance, so a
     * refused touch keeps the flag from the last captured drag.
     */
    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        SwipeLayout swipeLayout = this.swipeLayout;
        boolean status = swipeLayout.getSurfaceView() == child || swipeLayout.getBottomViews().contains(child);
        if (status) {
            this.wasClosed = swipeLayout.getOpenStatus() == OpenState.Close;
        }
        return status;
    }
}
