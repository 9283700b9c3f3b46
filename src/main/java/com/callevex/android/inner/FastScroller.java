/*
 * A RecyclerView decoration that draws vertical and horizontal scrollbar thumbs with their tracks
 * over the list and lets the user drag a thumb to scroll. scrollState drives both touch handling
 * and hiding: 0 accepts no touches, 1 intercepts a down on a thumb, and 2 is an active drag.
 * setState moves between these states, posts hideRunnable with a delay, and calls showScrollbar to
 * run the fade animator. dragState records which thumb is being dragged, 1 for horizontal and 2
 * for vertical, and onDrawOver refreshes the cached view size.
 */
package com.callevex.android.inner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class FastScroller extends RecyclerView.ItemDecoration implements ItemTouchListener {
    /**
     * Applied to the vertical thumb while dragging; EMPTY_STATE_SET clears it when the drag ends.
     */
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] EMPTY_STATE_SET = new int[0];

    public final StateListDrawable verticalThumb;
    public final int verticalThumbWidth;
    public final StateListDrawable horizontalThumb;
    public final int horizontalThumbHeight;
    public final Drawable horizontalTrack;
    public final int horizontalTrackHeight;
    public final Drawable verticalTrack;
    public final int verticalTrackWidth;

    public RecyclerView recyclerView;
    public int viewWidth = 0;
    public int viewHeight = 0;
    public boolean verticalVisible = false;
    public boolean horizontalVisible = false;

    public int scrollState = 0;
    public int dragState = 0;

    public float verticalDragPosition;
    public float horizontalDragPosition;
    /**
     * Reused on each move event; each array holds the draggable span [margin, size - margin] that
     * is passed to interpolate.
     */
    public final int[] verticalRange = new int[2];
    public final int[] horizontalRange = new int[2];

    public final ValueAnimator showHideAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    /**
     * While this is 0, onDrawOver draws nothing; showScrollbar restarts the animator only from 0
     * or 3 and leaves other states alone.
     */
    public int animationState = 0;

    /**
     * Thumb positions are centers: drawing and hit tests extend half the thumb length on each
     * side.
     */
    public int verticalThumbOffset;
    public int verticalThumbHeight;
    public int horizontalThumbOffset;
    public int horizontalThumbWidth;
    public final int scrollbarMinimumRange;
    public final int margin;

    /**
     * Posted with a delay by setState, and removed whenever a drag starts or a new hide is
     * scheduled.
     */
    public final IndexedTaskRunnable hideRunnable = new IndexedTaskRunnable(this, 9);


    public FastScroller(RecyclerView recyclerView, StateListDrawable verticalThumb, Drawable verticalTrack, StateListDrawable horizontalThumb, Drawable horizontalTrack, int defaultWidth, int scrollbarMinimumRange, int margin) {
        RecyclerScrollListener scrollListener = new RecyclerScrollListener(this);
        this.verticalThumb = verticalThumb;
        this.verticalTrack = verticalTrack;
        this.horizontalThumb = horizontalThumb;
        this.horizontalTrack = horizontalTrack;
        // Each thumb and track dimension is at least defaultWidth, even when the drawable reports
        // a smaller intrinsic width.
        this.verticalThumbWidth = Math.max(defaultWidth, verticalThumb.getIntrinsicWidth());
        this.verticalTrackWidth = Math.max(defaultWidth, verticalTrack.getIntrinsicWidth());
        this.horizontalThumbHeight = Math.max(defaultWidth, horizontalThumb.getIntrinsicWidth());
        this.horizontalTrackHeight = Math.max(defaultWidth, horizontalTrack.getIntrinsicWidth());
        this.scrollbarMinimumRange = scrollbarMinimumRange;
        this.margin = margin;
        this.verticalThumb.setAlpha(255);
        this.verticalTrack.setAlpha(255);
        this.showHideAnimator.addListener(new ShowHideAnimatorListener(this));
        this.showHideAnimator.addUpdateListener(new ShowHideUpdateListener( this,2));
        RecyclerView rv = this.recyclerView;
        if (rv == recyclerView) {
            return;
        }
        if (rv != null) {
            rv.d0(this);
            RecyclerView rvr = this.recyclerView;
            rvr.q.remove(this);
            if (rvr.r == this) {
                rvr.r = null;
            }
            ArrayList list = this.recyclerView.A0;
            if (list != null) {
                list.remove(scrollListener);
            }
            // removeCallbacks cancels any hide still pending on the old view.
            this.recyclerView.removeCallbacks(this.hideRunnable);
        }
        // Assigned before the registration calls below, because they read this field.
        this.recyclerView = recyclerView;
        recyclerView.i(this);
        this.recyclerView.q.add(this);
        this.recyclerView.j(scrollListener);
    }

    /**
     * Converts a thumb movement into a content scroll delta, scaled by maxScroll over the track
     * length. For example, with range [10, 990], scrollRange 5000 and viewLength 1000, maxScroll
     * is 4000; a move from 100 to 198 gives 98 / 980 * 4000 = 400, and from offset 1000 the new
     * offset 1400 is in range, so 400 is returned.
     */
    public static int interpolate(float oldDragPosition, float newDragPosition, int[] scrollbarRange, int scrollRange, int scrollOffset, int viewLength) {
        int rangeLength = scrollbarRange[1] - scrollbarRange[0];
        // An empty span returns 0 before it can be used as a divisor.
        if (rangeLength == 0) {
            return 0;
        }
        int maxScroll = scrollRange - viewLength;
        int scrollDelta = (int) (((newDragPosition - oldDragPosition) / rangeLength) * maxScroll);
        int newOffset = scrollOffset + scrollDelta;
        // A move whose new offset would reach maxScroll or fall below 0 returns 0, so that event
        // scrolls nothing.
        if (newOffset >= maxScroll || newOffset < 0) {
            return 0;
        }
        return scrollDelta;
    }

    @Override
    public final void onTouchEvent(MotionEvent motionEvent) {
        int state = this.scrollState;
        if (state == 0) {
            return;
        }
        // Action codes 0, 1 and 2 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_MOVE.
        if (motionEvent.getAction() == 0) {
            boolean isPointOnVerticalThumb = isPointOnVerticalThumb(motionEvent.getX(), motionEvent.getY());
            boolean isPointOnHorizontalThumb = isPointOnHorizontalThumb(motionEvent.getX(), motionEvent.getY());
            if (isPointOnVerticalThumb || isPointOnHorizontalThumb) {
                // When a point hits both thumbs, the horizontal thumb wins; the drag position is
                // stored truncated to whole pixels.
                if (isPointOnHorizontalThumb) {
                    this.dragState = 1;
                    this.horizontalDragPosition = (int) motionEvent.getX();
                } else if (isPointOnVerticalThumb) {
                    this.dragState = 2;
                    this.verticalDragPosition = (int) motionEvent.getY();
                }
                setState(2);
            }
        } else if (motionEvent.getAction() == 1 && state == 2) {
            this.verticalDragPosition = 0.0f;
            this.horizontalDragPosition = 0.0f;
            setState(1);
            this.dragState = 0;
        } else if (motionEvent.getAction() == 2 && this.scrollState == 2) {
            // Keeps the scrollbar shown for the whole drag.
            showScrollbar();
            int drag = this.dragState;
            int margin = this.margin;
            if (drag == 1) {
                float x = motionEvent.getX();
                int[] range = this.horizontalRange;
                range[0] = margin;
                range[1] = this.viewWidth - margin;
                // The finger position is clamped into the span; with margin 10 and width 1000 it
                // stays within 10..990.
                float max = Math.max(margin, Math.min(range[1], x));
                // Moves of less than 2 pixels from the current thumb center are ignored and leave
                // the drag position unchanged.
                if (Math.abs(this.horizontalThumbOffset - max) >= 2.0f) {
                    RecyclerView recyclerView = this.recyclerView;
                    int scrollDelta = interpolate(this.horizontalDragPosition, max, range, recyclerView.computeHorizontalScrollRange(), this.recyclerView.computeHorizontalScrollOffset(), this.viewWidth);
                    if (scrollDelta != 0) {
                        recyclerView.scrollBy(scrollDelta, 0);
                    }
                    // The new position becomes the reference for the next move, so each event
                    // scrolls only by its own delta.
                    this.horizontalDragPosition = max;
                }
            }
            if (this.dragState == 2) {
                float y = motionEvent.getY();
                int[] range = this.verticalRange;
                range[0] = margin;
                range[1] = this.viewHeight - margin;
                float max = Math.max(margin, Math.min(range[1], y));
                if (Math.abs(this.verticalThumbOffset - max) >= 2.0f) {
                    RecyclerView recyclerView = this.recyclerView;
                    int scrollDelta = interpolate(this.verticalDragPosition, max, range, recyclerView.computeVerticalScrollRange(), this.recyclerView.computeVerticalScrollOffset(), this.viewHeight);
                    if (scrollDelta != 0) {
                        recyclerView.scrollBy(0, scrollDelta);
                    }
                    this.verticalDragPosition = max;
                }
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int state = this.scrollState;
        if (state == 1) {
            boolean isPointOnVerticalThumb = isPointOnVerticalThumb(motionEvent.getX(), motionEvent.getY());
            boolean isPointOnHorizontalThumb = isPointOnHorizontalThumb(motionEvent.getX(), motionEvent.getY());
            // Claiming a down on a thumb here sends the rest of the gesture to onTouchEvent; in
            // state 2 every event is claimed.
            if (motionEvent.getAction() == 0 && (isPointOnVerticalThumb || isPointOnHorizontalThumb)) {
                if (isPointOnHorizontalThumb) {
                    this.dragState = 1;
                    this.horizontalDragPosition = (int) motionEvent.getX();
                } else if (isPointOnVerticalThumb) {
                    this.dragState = 2;
                    this.verticalDragPosition = (int) motionEvent.getY();
                }
                setState(2);
                return true;
            }
        } else if (state == 2) {
            return true;
        }
        return false;
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }

    public final boolean isPointOnHorizontalThumb(float x, float y) {
        // A hit only counts inside the bottom band of thumb height; with offset 300 and width 100,
        // x from 250 to 350 is accepted.
        if (y < this.viewHeight - this.horizontalThumbHeight) {
            return false;
        }
        int center = this.horizontalThumbOffset;
        int thumbWidth = this.horizontalThumbWidth;
        int halfWidth = thumbWidth / 2;
        return x >= ((float) (center - halfWidth)) && x <= ((float) (halfWidth + center));
    }

    public final boolean isPointOnVerticalThumb(float x, float y) {
        RecyclerView recyclerView = this.recyclerView;
        WeakHashMap weakHashMap = ViewCompatUtils.weakViewMap;
        // Layout direction 1 is right-to-left, where the vertical thumb sits at the left edge
        // instead of the right.
        boolean rtl = recyclerView.getLayoutDirection() == 1;
        int thumbWidth = this.verticalThumbWidth;
        if (rtl ? x <= thumbWidth : x >= this.viewWidth - thumbWidth) {
            int center = this.verticalThumbOffset;
            int thumbHeight = this.verticalThumbHeight;
            int halfHeight = thumbHeight / 2;
            return y >= ((float) (center - halfHeight)) && y <= ((float) (thumbHeight / 2)) + ((float) center);
        }
        return false;
    }

    public final void setState(int state) {
        IndexedTaskRunnable hideRunnable = this.hideRunnable;
        StateListDrawable thumb = this.verticalThumb;
        // Entering a drag from another state shows the pressed thumb and cancels any pending hide.
        if (state == 2 && this.scrollState != 2) {
            thumb.setState(PRESSED_STATE_SET);
            this.recyclerView.removeCallbacks(hideRunnable);
        }
        // State 0 only requests a redraw; every other state shows the scrollbar.
        if (state == 0) {
            this.recyclerView.invalidate();
        } else {
            showScrollbar();
        }
        // Leaving a drag hides the bar after 1200 ms; otherwise, entering state 1 hides it after
        // 1500 ms. scrollState is written last because these checks need its previous value.
        if (this.scrollState == 2 && state != 2) {
            thumb.setState(EMPTY_STATE_SET);
            this.recyclerView.removeCallbacks(hideRunnable);
            this.recyclerView.postDelayed(hideRunnable, 1200);
        } else if (state == 1) {
            this.recyclerView.removeCallbacks(hideRunnable);
            this.recyclerView.postDelayed(hideRunnable, 1500);
        }
        this.scrollState = state;
    }

    public final void showScrollbar() {
        // Restarts the fade from the current animated value to 1 over 500 ms, so a partly hidden
        // bar brightens from where it is; state 3 first cancels the running animation.
        int state = this.animationState;
        ValueAnimator valueAnimator = this.showHideAnimator;
        if (state == 0) {
            this.animationState = 1;
            valueAnimator.setFloatValues((Float) valueAnimator.getAnimatedValue(), 1.0f);
            valueAnimator.setDuration(500L);
            valueAnimator.setStartDelay(0L);
            valueAnimator.start();
            return;
        }
        if (state != 3) {
            return;
        }
        valueAnimator.cancel();
        this.animationState = 1;
        valueAnimator.setFloatValues((Float) valueAnimator.getAnimatedValue(), 1.0f);
        valueAnimator.setDuration(500L);
        valueAnimator.setStartDelay(0L);
        valueAnimator.start();
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        // A size change stores the new size and resets to state 0 instead of drawing this frame.
        if (this.viewWidth != this.recyclerView.getWidth() || this.viewHeight != this.recyclerView.getHeight()) {
            this.viewWidth = this.recyclerView.getWidth();
            this.viewHeight = this.recyclerView.getHeight();
            setState(0);
            return;
        }
        if (this.animationState != 0) {
            if (this.verticalVisible) {
                int width = this.viewWidth;
                int thumbWidth = this.verticalThumbWidth;
                int left = width - thumbWidth;
                int center = this.verticalThumbOffset;
                int thumbHeight = this.verticalThumbHeight;
                int top = center - (thumbHeight / 2);
                StateListDrawable thumb = this.verticalThumb;
                // Drawables get bounds at the origin and the canvas is translated to place them;
                // each translate is undone afterwards, so the horizontal bar starts from the
                // original canvas.
                thumb.setBounds(0, 0, thumbWidth, thumbHeight);
                this.verticalTrack.setBounds(0, 0, this.verticalTrackWidth, this.viewHeight);
                RecyclerView rv = this.recyclerView;
                WeakHashMap weakHashMap = ViewCompatUtils.weakViewMap;
                boolean rtl = rv.getLayoutDirection() == 1;
                Drawable track = this.verticalTrack;
                // In right-to-left layout the track is drawn at the left edge, and the thumb is
                // mirrored by scale(-1, 1) after moving right by its width, so it lands in
                // 0..thumbWidth.
                if (rtl) {
                    track.draw(canvas);
                    canvas.translate(thumbWidth, top);
                    canvas.scale(-1.0f, 1.0f);
                    thumb.draw(canvas);
                    canvas.scale(-1.0f, 1.0f);
                    canvas.translate(-thumbWidth, -top);
                } else {
                    canvas.translate(left, 0.0f);
                    track.draw(canvas);
                    canvas.translate(0.0f, top);
                    thumb.draw(canvas);
                    canvas.translate(-left, -top);
                }
            }
            if (this.horizontalVisible) {
                int height = this.viewHeight;
                int thumbHeight = this.horizontalThumbHeight;
                int top = height - thumbHeight;
                int center = this.horizontalThumbOffset;
                int thumbWidth = this.horizontalThumbWidth;
                int left = center - (thumbWidth / 2);
                StateListDrawable thumb = this.horizontalThumb;
                thumb.setBounds(0, 0, thumbWidth, thumbHeight);
                this.horizontalTrack.setBounds(0, 0, this.viewWidth, this.horizontalTrackHeight);
                // Moves to the bottom band for the track, then across to the thumb's left edge.
                canvas.translate(0.0f, top);
                this.horizontalTrack.draw(canvas);
                canvas.translate(left, 0.0f);
                thumb.draw(canvas);
                canvas.translate(-left, -top);
            }
        }
    }
}
