/*
 * Routes GestureDetector callbacks from three different widgets through one listener, picking the
 * behavior by the mode fixed at construction and casting target to the matching widget on each
 * call. For the image view it stops flings on touch-down, zooms on double tap, and scrolls and
 * flings within the image bounds; these all work on the view's drawing rect d and the delegate's
 * imageRect, compared in the same scrolled coordinates. For the swipe layout a tap closes an open
 * layout, and for the video player a tap toggles the control bars and a double tap toggles
 * playback. Callbacks a mode does not handle fall back to SimpleOnGestureListener, whose defaults
 * do nothing and return false.
 */
package com.callevex.android.inner;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.alnedex.android.basics.ui.swipe.SwipeLayout;
import com.alnedex.android.media.video.player.VideoPlayerView;

import java.util.Arrays;

import me.kareluo.intensify.image.IntensifyImageView;

/**
 * Gesture listener shared by the image view (mode 0), the swipe layout (mode 1)
 * and the video player (mode 2).
 */
public final class GestureDispatcher extends GestureDetector.SimpleOnGestureListener {
    /**
     * Chooses the branch in every callback; target must match it (ImageTouchListener for 0,
     * SwipeLayout for 1, VideoPlayerView for 2), or the casts throw ClassCastException.
     */
    public final int mode;
    public final Object target;

    public GestureDispatcher(Object obj, int mode) {
        super();
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        switch (this.mode) {
            case 0:
                // The image view has no long-press action.
                return;
            default:
                super.onLongPress(e);
                return;
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        switch (this.mode) {
            case 0: {
                IntensifyImageView intensifyImageView = ((ImageTouchListener) this.target).imageView;
                // Stop a running fling as soon as the finger touches down.
                if (!intensifyImageView.e.isFinished()) {
                    intensifyImageView.e.abortAnimation();
                }
                // Returning true reports the down as consumed; other modes get the default false.
                return true;
            }
            default:
                return super.onDown(e);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        switch (this.mode) {
            case 1:
                SwipeLayout swipeLayout = (SwipeLayout) this.target;
                // The layout closes only if it is open and the tap lands on its surface; either
                // way the superclass result is returned, so the tap is reported as not consumed.
                if (swipeLayout.opened && swipeLayout.isTouchOnSurface(e)) {
                    swipeLayout.close(true, true);
                }
                return super.onSingleTapUp(e);
            case 2:
                VideoPlayerView videoPlayerView = (VideoPlayerView) this.target;
                VideoPlayerViews videoPlayerViews = videoPlayerView.viewHolder;
                // A tap toggles the bars: visible bars go through hideControls, and hidden bars
                // are animated back in.
                if (!videoPlayerView.barsHidden) {
                    videoPlayerView.hideControls();
                    break;
                } else if (videoPlayerView.barsHidden) {
                    // The top bar animates from minus its height to 0 and the bottom root from
                    // plus its height to 0.
                    View view = videoPlayerViews.topView;
                    VideoPlayerView.animateTranslationY(view, -((float) view.getHeight()), 0.0f);
                    View view2 = videoPlayerViews.bottomRoot;
                    VideoPlayerView.animateTranslationY(view2, (float) view2.getHeight(), 0.0f);
                    videoPlayerView.barsHidden = false;
                    // barsHidden is cleared before the delayed PlayerTask is posted, so a tap
                    // within the 3000 ms takes the hide branch.
                    videoPlayerView.uiHandler.postDelayed(new PlayerTask(videoPlayerView, 2), 3000L);
                    break;
                }
                break;
            default:
                return super.onSingleTapUp(e);
        }
        // Only the video-player branch reaches this return, marking the tap as consumed.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        switch (this.mode) {
            case 0: {
                IntensifyImageView intensifyImageView = ((ImageTouchListener) this.target).imageView;
                float x = e.getX();
                float y = e.getY();
                intensifyImageView.getDrawingRect(intensifyImageView.d);
                ZoomDelegate delegate = intensifyImageView.f;
                Rect viewRect = intensifyImageView.d;
                RectF imageRect = delegate.imageRect;
                float scale;
                // Snap to the next zoom step, or fall back to the maximum scale.
                if (viewRect != null && !viewRect.isEmpty()) {
                    float ratio;
                    // ratio compares the image with the view along a single axis, chosen by
                    // fitWidth; a ratio of 1.0 means the image spans the view exactly on that
                    // axis.
                    if (delegate.fitWidth) {
                        ratio = imageRect.width() / viewRect.width();
                    } else {
                        ratio = imageRect.height() / viewRect.height();
                    }
                    int[] steps = ZoomDelegate.SCALE_STEPS;
                    // Adding 0.1 before flooring absorbs float error, so a ratio of 0.95 keys as 1
                    // and 1.9 keys as 2. binarySearch gives i for a match at i and -p-1 for
                    // insertion point p, so after the +1 and abs, index is i+1 on a match and p
                    // otherwise: the first step greater than the key.
                    int index = Math.abs(Arrays.binarySearch(steps, (int) Math.round(Math.floor(ratio + 0.1))) + 1);
                    // Dividing the step by ratio gives the factor that makes the image that many
                    // times the view along the fitted axis. Once the key reaches the second step,
                    // the zoom goes to maxScale instead.
                    if (index < 2) {
                        scale = steps[index % 2] / ratio;
                    } else {
                        scale = delegate.maxScale / delegate.currentScale();
                    }
                } else {
                    // A missing or empty drawing rect skips snapping.
                    scale = delegate.maxScale / delegate.currentScale();
                }
                // The tap is in view coordinates; adding the scroll offset moves it into the
                // drawing-rect space used with imageRect, so the zoom centers under the finger.
                float focusX = x + intensifyImageView.getScrollX();
                float focusY = y + intensifyImageView.getScrollY();
                if (Ordinals.of(delegate.state) >= 4 && viewRect != null && !viewRect.isEmpty()) {
                    delegate.scaleAnimator.cancel();
                    // startRect keeps the bounds from before mapRect scales imageRect in place
                    // around the focus; endRect then copies the scaled result.
                    delegate.startRect.set(delegate.imageRect);
                    delegate.scaleMatrix.setScale(scale, scale, focusX, focusY);
                    delegate.scaleMatrix.mapRect(delegate.imageRect);
                    delegate.endRect.set(delegate.imageRect);
                    // Only when the scaled image no longer covers the whole view are viewRect and
                    // endRect passed to RectUtils.constrain; imageRect itself is not passed.
                    if (!delegate.imageRect.contains(viewRect.left, viewRect.top, viewRect.right, viewRect.bottom)) {
                        RectUtils.constrain(viewRect, delegate.endRect);
                    }
                    Log.d("IntensifyImageDelegate", "Start=" + delegate.startRect + "/End=" + delegate.endRect);
                    delegate.scaleAnimator.start();
                }
                return true;
            }
            case 1: {
                int state = SwipeLayout.DEFAULT_STATE;
                return true;
            }
            default: {
                VideoPlayerCompanion companion = VideoPlayerView.Companion;
                VideoPlayerView videoPlayerView = (VideoPlayerView) this.target;
                // Playback starts when the player is not playing or seekOnResume is set; pausing
                // happens only for a playing player without that flag.
                if (!videoPlayerView.isPlaying() || videoPlayerView.seekOnResume) {
                    videoPlayerView.play();
                } else {
                    videoPlayerView.pause();
                }
                return true;
            }
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        switch (this.mode) {
            case 0:
                // The image view has no single-tap action.
                return false;
            default:
                return super.onSingleTapConfirmed(e);
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        switch (this.mode) {
            case 0: {
                IntensifyImageView intensifyImageView = ((ImageTouchListener) this.target).imageView;
                intensifyImageView.getDrawingRect(intensifyImageView.d);
                ZoomDelegate delegate = intensifyImageView.f;
                Rect viewRect = intensifyImageView.d;
                RectF rF = delegate.imageRect;
                float scrollX = 0.0f;
                float dx;
                // Clamp the horizontal scroll so the image edge does not move inside the view.
                if (distanceX < 0.0f) {
                    // distanceX is the previous minus the current finger position, and
                    // viewRect.left equals scrollX. Example: view left 50, image left 0, distanceX
                    // -80 gives 50-80 = -30, past the edge, so dx becomes 0-50 = -50 and the view
                    // stops exactly at the image edge.
                    if (viewRect.left > Math.round(rF.left)) {
                        float edge = viewRect.left;
                        float limit = rF.left;
                        if (edge + distanceX < limit) {
                            dx = limit - edge;
                        } else {
                            dx = distanceX;
                        }
                    } else {
                        dx = 0.0f;
                    }
                } else if (viewRect.right < Math.round(rF.right)) {
                    float edge = viewRect.right;
                    float limit = rF.right;
                    if (edge + distanceX > limit) {
                        dx = limit - edge;
                    } else {
                        dx = distanceX;
                    }
                } else {
                    dx = 0.0f;
                }
                float dy;
                // Same clamping for the vertical scroll.
                if (distanceY < 0.0f) {
                    if (viewRect.top > Math.round(rF.top)) {
                        float edge = viewRect.top;
                        float limit = rF.top;
                        if (edge + distanceY < limit) {
                            dy = limit - edge;
                        } else {
                            dy = distanceY;
                        }
                    } else {
                        dy = 0.0f;
                    }
                } else if (viewRect.bottom < Math.round(rF.bottom)) {
                    float edge = viewRect.bottom;
                    float limit = rF.bottom;
                    if (edge + distanceY > limit) {
                        dy = limit - edge;
                    } else {
                        dy = distanceY;
                    }
                } else {
                    dy = 0.0f;
                }
                // Axis lock: when the dominant axis cannot move, both axes stay 0, so a mostly
                // horizontal drag at a side edge does not creep vertically, and the same holds the
                // other way round.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    if (Float.compare(dx, 0.0f) == 0) {
                        dy = 0.0f;
                    }
                    scrollX = dx;
                } else if (Float.compare(dy, 0.0f) != 0) {
                    scrollX = dx;
                }
                Point iP = new Point(Math.round(scrollX), Math.round(dy));
                // The parent may intercept only when the image will not move, which hands edge
                // drags to it.
                intensifyImageView.getParent().requestDisallowInterceptTouchEvent(iP.x != 0 || iP.y != 0);
                intensifyImageView.scrollBy(iP.x, iP.y);
                return true;
            }
            default:
                return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        switch (this.mode) {
            case 0: {
                IntensifyImageView intensifyImageView = ((ImageTouchListener) this.target).imageView;
                // Velocities are negated because scroll offsets move opposite to the finger.
                float f = -velocityX;
                float f2 = -velocityY;
                intensifyImageView.getDrawingRect(intensifyImageView.d);
                RectF rect = intensifyImageView.f.imageRect;
                // A fling runs only when the image has a size and does not fit wholly inside the
                // view.
                if (!(rect == null || rect.isEmpty() || intensifyImageView.d.contains(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom)))) {
                    // Each axis is zeroed when the view already sits at that image edge and the
                    // fling would push further past it.
                    if (intensifyImageView.d.left <= rect.left && f < 0.0f) {
                        f = 0.0f;
                    }
                    if (intensifyImageView.d.right >= rect.right && f > 0.0f) {
                        f = 0.0f;
                    }
                    if (intensifyImageView.d.top <= rect.top && f2 < 0.0f) {
                        f2 = 0.0f;
                    }
                    if (intensifyImageView.d.bottom >= rect.bottom && f2 > 0.0f) {
                        f2 = 0.0f;
                    }
                    if (Float.compare(f, 0.0f) != 0 || Float.compare(f2, 0.0f) != 0) {
                        // Each bound is widened to include the current scroll position. Example:
                        // image 0 to 2000 wide, view 1000 wide at left 300, gives minX = min(0,
                        // 300) = 0 and maxX = max(2000-1000, 300) = 1000.
                        intensifyImageView.e.fling(intensifyImageView.getScrollX(), intensifyImageView.getScrollY(), Math.round(f), Math.round(f2), Math.min(Math.round(rect.left), Math.round((float) intensifyImageView.d.left)), Math.max(Math.round(rect.right - ((float) intensifyImageView.d.width())), Math.round((float) intensifyImageView.d.left)), Math.min(Math.round(rect.top), Math.round((float) intensifyImageView.d.top)), Math.max(Math.round(rect.bottom - ((float) intensifyImageView.d.height())), Math.round((float) intensifyImageView.d.top)), 100, 100);
                        intensifyImageView.g = true;
                        // Requests a redraw once the fling has been started.
                        intensifyImageView.postInvalidate();
                    }
                }
                // The fling is reported as consumed even when both velocities were zeroed and
                // nothing moves.
                return true;
            }
            default:
                return super.onFling(e1, e2, velocityX, velocityY);
        }
    }
}
