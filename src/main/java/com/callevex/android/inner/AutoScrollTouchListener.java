/*
 * Scrolls an AutoScrollListView on its own while a pointer is held inside the edge zones of the
 * touched view. onTouch turns each down or move position into a target velocity for each axis
 * through computeTargetVelocity and constrainEdgeValue, and stores both in the shared ScrollRamp.
 * If the list is not already scrolling and canScroll finds room in the vertical direction, onTouch
 * starts a TaskRunnable5 built with this listener, either after the tap timeout or at once. Up and
 * cancel go through requestStop, which either clears scrolling or marks the start of the ramp-down
 * in the ramp.
 */
package com.callevex.android.inner;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

import java.util.WeakHashMap;

public final class AutoScrollTouchListener implements View.OnTouchListener {
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    public TaskRunnable5 scrollRunnable;
    /**
     * Set once a scroll start has been triggered since the last down event; a down clears it so
     * the next start waits for the tap timeout.
     */
    public boolean started;
    /**
     * Set together with scrolling when a start is triggered; while it is set, requestStop only
     * clears scrolling and leaves the ramp untouched.
     */
    public boolean active;
    public boolean pointerDown;
    public boolean scrolling;
    /**
     * False by default, so onTouch ignores every event until this is set.
     */
    public boolean enabled;
    public final ScrollRamp scrollState;
    public final AccelerateInterpolator interpolator;
    public final float[] relativeEdges;
    public final float[] maximumEdges;
    public final float[] relativeVelocity;
    public final float[] minVelocity;
    public final float[] maxVelocity;
    public final AutoScrollListView target;
    public final int mode;
    public final int tapTimeout;
    public final AutoScrollListView listView;

    public AutoScrollTouchListener(AutoScrollListView listView) {
        ScrollRamp ramp = new ScrollRamp();
        ramp.startTime = Long.MIN_VALUE;
        ramp.stopTime = -1L;
        ramp.deltaTime = 0L;
        this.scrollState = ramp;
        this.interpolator = new AccelerateInterpolator();
        this.relativeEdges = new float[]{0.0f, 0.0f};
        this.maximumEdges = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.relativeVelocity = new float[]{0.0f, 0.0f};
        this.minVelocity = new float[]{0.0f, 0.0f};
        this.maxVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.target = listView;
        // The speed bounds scale with screen density and are rounded to whole units before
        // dividing by 1000; at density 2.0, max is 3150/1000 = 3.15 and min is 630/1000 = 0.63.
        float density = Resources.getSystem().getDisplayMetrics().density;
        float max = (int) ((1575.0f * density) + 0.5f) / 1000.0f;
        this.maxVelocity[0] = max;
        this.maxVelocity[1] = max;
        float min = (int) ((density * 315.0f) + 0.5f) / 1000.0f;
        this.minVelocity[0] = min;
        this.minVelocity[1] = min;
        this.mode = 1;
        this.maximumEdges[0] = Float.MAX_VALUE;
        this.maximumEdges[1] = Float.MAX_VALUE;
        // Each edge zone is 20% of the view's size on its axis, and maximumEdges leaves that
        // uncapped.
        this.relativeEdges[0] = 0.2f;
        this.relativeEdges[1] = 0.2f;
        // Full speed is 0.001 of the target's size, before the min/max clamp.
        this.relativeVelocity[0] = 0.001f;
        this.relativeVelocity[1] = 0.001f;
        this.tapTimeout = TAP_TIMEOUT;
        this.scrollState.rampUpDuration = 500;
        this.scrollState.rampDownDuration = 500;
        this.listView = listView;
    }

    public static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }

    /**
     * Returns a signed speed for one axis (0 = x, 1 = y), or 0 when the pointer is outside both
     * edge zones.
     */
    public final float computeTargetVelocity(float position, float size, float targetSize, int axis) {
        float edgeSize = clamp(this.relativeEdges[axis] * size, 0.0f, this.maximumEdges[axis]);
        float leading = constrainEdgeValue(position, edgeSize);
        // Subtracting the start-edge strength from the end-edge strength gives a negative value
        // near the top or left, a positive value near the bottom or right, and 0 in the middle
        // band.
        float edgeValue = constrainEdgeValue(size - position, edgeSize) - leading;
        AccelerateInterpolator interpolator = this.interpolator;
        float interpolated;
        float value;
        if (edgeValue < 0.0f) {
            interpolated = -interpolator.getInterpolation(-edgeValue);
            value = clamp(interpolated, -1.0f, 1.0f);
        } else if (!(edgeValue > 0.0f)) {
            value = 0.0f;
        } else {
            interpolated = interpolator.getInterpolation(edgeValue);
            value = clamp(interpolated, -1.0f, 1.0f);
        }
        if (value == 0.0f) {
            return 0.0f;
        }
        float relative = this.relativeVelocity[axis];
        float min = this.minVelocity[axis];
        float max = this.maxVelocity[axis];
        // Example at density 2.0: size 1000, position 50 and target size 1000 give an edge of 200,
        // a leading strength of 1 - 50/200 = 0.75 and an edgeValue of -0.75. This eases to -0.5625
        // and scales by 1.0, and its size is then raised to the 0.63 minimum, so the method
        // returns -0.63.
        float scaled = relative * targetSize;
        if (value > 0.0f) {
            return clamp(value * scaled, min, max);
        }
        return -clamp(-value * scaled, min, max);
    }

    /**
     * For modes 0 and 1, maps a distance from an edge to a strength from 1 at the edge down to 0
     * at the inner border of the zone, so 50 into a 200 zone gives 0.75. A negative distance gives
     * 1 only in mode 1 while scrolling, and 0 otherwise. Mode 2 acts only on negative distances
     * and returns how many zone widths lie past the edge. A zone of size zero gives 0.
     */
    public final float constrainEdgeValue(float current, float leading) {
        if (leading != 0.0f) {
            int mode = this.mode;
            if (mode != 0 && mode != 1) {
                if (mode == 2 && current < 0.0f) {
                    return current / -leading;
                }
            } else if (current < leading) {
                if (current >= 0.0f) {
                    return 1.0f - current / leading;
                }
                if (this.scrolling && mode == 1) {
                    return 1.0f;
                }
            }
        }
        return 0.0f;
    }

    /**
     * Called on up and cancel. When not active, it freezes the ramp's current value and time as
     * the start of the ramp-down, whose length is the time since startTime held between 0 and
     * rampDownDuration.
     */
    public final void requestStop() {
        boolean active = this.active;
        int rampDown = 0;
        if (active) {
            this.scrolling = false;
            return;
        }
        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        ScrollRamp ramp = this.scrollState;
        int elapsed = (int) (currentAnimationTimeMillis - ramp.startTime);
        int rampDownDuration = ramp.rampDownDuration;
        if (elapsed > rampDownDuration) {
            rampDown = rampDownDuration;
        } else if (elapsed >= 0) {
            rampDown = elapsed;
        }
        ramp.effectiveRampDown = rampDown;
        ramp.stopValue = ramp.valueAt(currentAnimationTimeMillis);
        ramp.stopTime = currentAnimationTimeMillis;
    }

    /**
     * Checks only the vertical axis. Dividing targetVelocityY by its absolute value gives its
     * sign; zero gives 0/0, which is NaN and casts to 0, so no vertical velocity returns false.
     * Downward needs items past the last visible one or a last child cut off at the bottom; upward
     * needs items before the first visible one or a first child cut off at the top. An empty list
     * returns false.
     */
    public final boolean canScroll() {
        ScrollRamp ramp = this.scrollState;
        float velocityY = ramp.targetVelocityY;
        int direction = (int) (velocityY / Math.abs(velocityY));
        Math.abs(ramp.targetVelocityX);
        if (direction != 0) {
            AutoScrollListView listView = this.listView;
            int count = listView.getCount();
            if (count != 0) {
                int childCount = listView.getChildCount();
                int firstVisiblePosition = listView.getFirstVisiblePosition();
                if (direction > 0
                        ? firstVisiblePosition + childCount < count
                        || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight()
                        : direction < 0 && (firstVisiblePosition > 0 || listView.getChildAt(0).getTop() < 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.enabled) {
            int actionMasked = motionEvent.getActionMasked();
            // Down (0) and move (2) go on to update the velocities, up (1) and cancel (3) stop,
            // and any other action is ignored.
            if (actionMasked != 0) {
                if (actionMasked == 1) {
                    requestStop();
                    return false;
                }
                if (actionMasked != 2) {
                    if (actionMasked != 3) {
                        return false;
                    }
                    requestStop();
                    return false;
                }
            } else {
                this.pointerDown = true;
                this.started = false;
            }
            float x = motionEvent.getX();
            float width = view.getWidth();
            View targetView = this.target;
            // The edge position is measured against the touched view's size, while the speed
            // scales with the list's size.
            float velocityX = computeTargetVelocity(x, width, targetView.getWidth(), 0);
            float velocityY = computeTargetVelocity(motionEvent.getY(), view.getHeight(), targetView.getHeight(), 1);
            ScrollRamp ramp = this.scrollState;
            ramp.targetVelocityX = velocityX;
            ramp.targetVelocityY = velocityY;
            if (!this.scrolling && canScroll()) {
                if (this.scrollRunnable == null) {
                    this.scrollRunnable = new TaskRunnable5(this, 3);
                }
                this.scrolling = true;
                this.active = true;
                int delay;
                // The first start after a down is posted on the list's animation queue after the
                // tap timeout; later starts in the same gesture run the runnable directly.
                if (!this.started && (delay = this.tapTimeout) > 0) {
                    TaskRunnable5 runnable = this.scrollRunnable;
                    WeakHashMap viewMap = ViewCompatState.viewMap;
                    targetView.postOnAnimationDelayed(runnable, delay);
                } else {
                    this.scrollRunnable.run();
                }
                this.started = true;
            }
        }
        // Every path returns false, so the event is never consumed and still reaches the view.
        return false;
    }
}
