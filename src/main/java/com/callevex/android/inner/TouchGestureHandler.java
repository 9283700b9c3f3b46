/*
 * Converts single-pointer touch events into mouse and motion events, mirroring coordinates when
 * flip flags are set, and recycles pointer event objects through a pool capped at 1024. enqueue
 * adds each non-null event to the concurrent pending queue and also puts pointer events into the
 * pool. obtainEvent takes a consumed event back out of the pool, or allocates a new one if none is
 * found. destroy clears running and empties the pool. Flipped coordinates use the host surface
 * size multiplied by scaleX or scaleY.
 */
package com.callevex.android.inner;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Logger;

public class TouchGestureHandler implements BaseListener {
    public static final Logger logger = Logger.getLogger(TouchGestureHandler.class.getName());
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleGestureDetector;
    public boolean enabled = true;
    public boolean flipX = false;
    public boolean flipY = false;
    public boolean dragging = false;
    /**
     * convertEvent produces events only while this count is at most 1.
     */
    public int pointerCount = 0;
    public final HashMap pointerMap = new HashMap();
    public final ConcurrentLinkedQueue pendingEvents = new ConcurrentLinkedQueue();
    public final ObjectBufferHolder eventPoolHolder = new ObjectBufferHolder();
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public boolean running = false;
    public InputManager currentListener = null;
    public final GlTouchInputHandler host;

    public TouchGestureHandler(GlTouchInputHandler host) {
        this.host = host;
    }

    // Pointer index stored in the action's second byte
    public static int getActionIndex(MotionEvent event) {
        // Worked example: an action of 0x0105 is masked to 0x0100 and shifted right by 8, giving
        // index 1.
        return (event.getAction() & '\uff00') >> 8;
    }

    public final void enqueue(GestureEvent e) {
        // A null event is ignored.
        if (e != null) {
            this.pendingEvents.add(e);
            // A pointer event sits in both the pending queue and the pool; obtainEvent reuses it
            // only after its consumed flag is set.
            if (e instanceof PointerEvent poolable) {
                RingBuffer eventPool = this.eventPoolHolder.buffer;
                int poolMax = 1024;
                if (eventPool.size < poolMax) {
                    eventPool.push(poolable);
                    return;
                }
                // Once the pool holds 1024 events, further events stay only in the pending queue,
                // and a warning is logged.
                ObjectBufferHolder.logger.warning("eventPool full");
            }
        }
    }

    public final GestureEvent convertEvent(PointerEvent e) {
        // Returns null when the handler is disabled or more than one pointer is down.
        if (this.enabled && this.pointerCount <= 1) {
            int x;
            int deltaX;
            if (this.flipX) {
                // Mirrors across the width. For example, a width of 1000 with scaleX 1 maps x =
                // 100 to 900, and deltaX has its sign flipped.
                x = (int) ((float) this.host.surfaceView.getWidth() * this.scaleX - e.x);
                deltaX = (int) e.deltaX * -1;
            } else {
                x = (int) e.x;
                deltaX = (int) e.deltaX;
            }

            int mappedY;
            int deltaY;
            if (this.flipY) {
                mappedY = (int) this.toScreenY(e.y);
                deltaY = (int) e.deltaY * -1;
            } else {
                mappedY = (int) e.y;
                deltaY = (int) e.deltaY;
            }

            GestureEvent result;
            // Type ordinal 0 gives a MouseEvent with flag true, ordinals 1 and 10 give a motion
            // event, and ordinal 2 gives a MouseEvent with flag false. Every other type returns
            // null.
            switch (ArrayFactoryKt.ordinalOf(e.type)) {
                case 0:
                    result = new MouseEvent(x, mappedY, true);
                    result.time = e.time;
                    return result;
                case 1:
                case 10:
                    // Scale span values are truncated to int, like the coordinates.
                    result = new PointerMotionEvent(x, mappedY, deltaX, deltaY, (int) e.scaleSpan, (int) e.deltaScaleSpan);
                    result.time = e.time;
                    return result;
                case 2:
                    result = new MouseEvent(x, mappedY, false);
                    result.time = e.time;
                    return result;
                default:
                    return null;
            }
        } else {
            return null;
        }
    }

    // Reuses a consumed event from the pool, cycling unconsumed ones back in
    public final PointerEvent obtainEvent() {
        RingBuffer buffer = this.eventPoolHolder.buffer;

        PointerEvent event;
        int count;
        // Runs at most as many times as the pool held on entry, pushing each unconsumed event back
        // in. If no consumed event is found, a new event outside the pool is returned and a
        // warning is logged.
        for (count = buffer.size; count > 0; --count) {
            event = (PointerEvent) buffer.pop();
            if (event.consumed) {
                return event;
            }

            buffer.push(event);
        }

        ObjectBufferHolder.logger.warning("eventPool full of unconsumed events");
        return new PointerEvent();
    }

    @Override
    public final void destroy() {
        // running is cleared before the pool is drained by popping until it is empty.
        this.running = false;

        RingBuffer buffer = this.eventPoolHolder.buffer;
        while (buffer.size != 0) {
            buffer.pop();
        }
    }

    public final float toScreenY(float y) {
        // Mirrors across the height. For example, a height of 800 with scaleY 1 maps y = 50 to
        // 750.
        return (float) this.host.surfaceView.getHeight() * this.scaleY - y;
    }
}
