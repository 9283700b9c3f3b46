/*
 * Turns Android gesture and scale callbacks into PointerEvent entries queued on host. Each
 * callback scales the raw coordinates by host.scaleX and scaleY and maps y through toScreenY. It
 * then fills an event from host.obtainEvent() with a type code, pointer id and event time, and
 * hands it to enqueue. onDown only stores the converted down position, and the three scale
 * callbacks reuse it as their focus, so a pinch reports where the gesture started rather than
 * where the fingers are.
 */
package com.callevex.android.inner;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import java.util.logging.Logger;

public final class GestureListener
        implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener {

    static {
        Logger.getLogger(GestureListener.class.getName());
    }

    /**
     * Scaled, screen-converted position of the latest onDown; each scale callback copies it into
     * mFocusX and mFocusY.
     */
    public float mDownFocusX;
    public float mDownFocusY;
    /**
     * Focus sent in scale events; whenever it is set it is a copy of the down position.
     */
    public float mFocusX;
    public float mFocusY;
    /**
     * Supplies scale factors, y conversion, event objects and the queue; it must be set before any
     * callback fires, because every callback except onSingleTapUp dereferences it.
     */
    public TouchGestureHandler host;

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        TouchGestureHandler gestureHandler = this.host;
        float f = motionEvent.getX() * gestureHandler.scaleX;
        float y = gestureHandler.toScreenY(motionEvent.getY() * gestureHandler.scaleY);
        PointerEvent pointerEvent = gestureHandler.obtainEvent();

        // Type 8 with zero velocity; onDoubleTapEvent also enqueues type 8 on the final up, so one
        // double tap can produce two type-8 events.
        pointerEvent.set(f, y, 0f, 0f, 8);
        pointerEvent.pointerId = motionEvent.getPointerId(TouchGestureHandler.getActionIndex(motionEvent));
        pointerEvent.timestamp = motionEvent.getEventTime();
        motionEvent.getPressure();

        gestureHandler.enqueue(pointerEvent);
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        TouchGestureHandler gestureHandler = this.host;
        // Masking with 255 keeps only the action code; down and move events of the double-tap
        // sequence return true without enqueuing anything.
        if ((motionEvent.getAction() & 255) == MotionEvent.ACTION_UP) {
            PointerEvent obtainEvent = gestureHandler.obtainEvent();

            // As in the other callbacks, x and y are multiplied by scaleX and scaleY here.
            obtainEvent.set(motionEvent.getX() * gestureHandler.scaleX, gestureHandler.toScreenY(motionEvent.getY() * gestureHandler.scaleY), 0.0f, 0.0f, 8);
            obtainEvent.pointerId = motionEvent.getPointerId(TouchGestureHandler.getActionIndex(motionEvent));
            obtainEvent.timestamp = motionEvent.getEventTime();
            motionEvent.getPressure();

            gestureHandler.enqueue(obtainEvent);
        }
        return true;
    }


    @Override
    public boolean onDown(MotionEvent motionEvent) {
        TouchGestureHandler gestureHandler = this.host;
        // Nothing is enqueued on down. Example: scaleX 2 and raw x 100 give mDownFocusX 200.
        this.mDownFocusX = gestureHandler.scaleX * motionEvent.getX();
        this.mDownFocusY = gestureHandler.toScreenY(gestureHandler.scaleY * motionEvent.getY());
        return true;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float velocityX, float velocityY) {
        TouchGestureHandler gestureHandler = this.host;
        // Position comes from the first (down) event, while pointer id and time come from the
        // second; velocities pass through unscaled, unlike scroll distances.
        float f = motionEvent1.getX() * gestureHandler.scaleX;
        float y = gestureHandler.toScreenY(motionEvent1.getY() * gestureHandler.scaleY);
        PointerEvent pointerEvent = gestureHandler.obtainEvent();

        // Type 6 marks a fling.
        pointerEvent.set(f, y, velocityX, velocityY, 6);
        pointerEvent.pointerId = motionEvent2.getPointerId(TouchGestureHandler.getActionIndex(motionEvent2));
        pointerEvent.timestamp = motionEvent2.getEventTime();
        motionEvent2.getPressure();

        gestureHandler.enqueue(pointerEvent);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

        TouchGestureHandler gestureHandler = this.host;
        float f = motionEvent.getX() * gestureHandler.scaleX;
        float y = gestureHandler.toScreenY(motionEvent.getY() * gestureHandler.scaleY);
        PointerEvent pointerEvent = gestureHandler.obtainEvent();

        // Type 9 marks a long press.
        pointerEvent.set(f, y, 0f, 0f, 9);
        pointerEvent.pointerId = motionEvent.getPointerId(TouchGestureHandler.getActionIndex(motionEvent));
        pointerEvent.timestamp = motionEvent.getEventTime();
        motionEvent.getPressure();

        gestureHandler.enqueue(pointerEvent);
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        // The focus is the onDown position, not the detector's own focus, so it stays fixed while
        // the pinch moves.
        this.mFocusX = this.mDownFocusX;
        this.mFocusY = this.mDownFocusY;

        TouchGestureHandler gestureHandler = this.host;
        PointerEvent obtainEvent = gestureHandler.obtainEvent();

        obtainEvent.set(this.mFocusX, this.mFocusY, 0.0f, 0.0f, 14);
        // Scale events always carry pointer id 0.
        obtainEvent.pointerId = 0;
        obtainEvent.timestamp = scaleGestureDetector.getEventTime();
        obtainEvent.currentSpan = scaleGestureDetector.getCurrentSpan();
        // Change since the previous scale callback. Example: current span 300 and previous 280
        // give 20. The event type is 14.
        obtainEvent.spanDelta = scaleGestureDetector.getCurrentSpan() - scaleGestureDetector.getPreviousSpan();
        obtainEvent.scaleFactor = scaleGestureDetector.getScaleFactor();

        gestureHandler.scaleGestureDetector.isInProgress();
        gestureHandler.enqueue(obtainEvent);

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        this.mFocusX = this.mDownFocusX;
        this.mFocusY = this.mDownFocusY;

        TouchGestureHandler gestureHandler = this.host;
        PointerEvent obtainEvent = gestureHandler.obtainEvent();

        // Type 13 opens a pinch; spanDelta is 0 because there is no earlier step to compare with.
        obtainEvent.set(this.mFocusX, this.mFocusY, 0.0f, 0.0f, 13);
        obtainEvent.pointerId = 0;
        obtainEvent.timestamp = scaleGestureDetector.getEventTime();
        obtainEvent.currentSpan = scaleGestureDetector.getCurrentSpan();
        obtainEvent.spanDelta = 0.0f;
        obtainEvent.scaleFactor = scaleGestureDetector.getScaleFactor();

        gestureHandler.scaleGestureDetector.isInProgress();
        gestureHandler.enqueue(obtainEvent);

        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        this.mFocusX = this.mDownFocusX;
        this.mFocusY = this.mDownFocusY;

        TouchGestureHandler gestureHandler = this.host;
        PointerEvent obtainEvent = gestureHandler.obtainEvent();

        // Type 15 closes a pinch and carries the same fields as onScale.
        obtainEvent.set(this.mFocusX, this.mFocusY, 0.0f, 0.0f, 15);
        obtainEvent.pointerId = 0;
        obtainEvent.timestamp = scaleGestureDetector.getEventTime();
        obtainEvent.currentSpan = scaleGestureDetector.getCurrentSpan();
        obtainEvent.spanDelta = scaleGestureDetector.getCurrentSpan() - scaleGestureDetector.getPreviousSpan();
        obtainEvent.scaleFactor = scaleGestureDetector.getScaleFactor();

        gestureHandler.scaleGestureDetector.isInProgress();
        gestureHandler.enqueue(obtainEvent);
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent1, MotionEvent motionEvent2, float distanceX, float distanceY) {
        TouchGestureHandler gestureHandler = this.host;
        // Scrolls are dropped while a pinch is in progress, so two-finger movement yields only
        // scale events.
        if (!gestureHandler.scaleGestureDetector.isInProgress()) {

            float f = motionEvent2.getX() * gestureHandler.scaleX;
            float y = gestureHandler.toScreenY(motionEvent2.getY() * gestureHandler.scaleY);
            PointerEvent pointerEvent = gestureHandler.obtainEvent();

            // Distances become scaled deltas with x negated and y kept. Example: distanceX 5,
            // distanceY 5 and scale 2 give -10 and 10. The event type is 16.
            pointerEvent.set(f, y, -distanceX * gestureHandler.scaleX, distanceY * gestureHandler.scaleY, 16);
            pointerEvent.pointerId = motionEvent2.getPointerId(TouchGestureHandler.getActionIndex(motionEvent2));
            pointerEvent.timestamp = motionEvent2.getEventTime();
            motionEvent2.getPressure();

            gestureHandler.enqueue(pointerEvent);
        }

        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

        TouchGestureHandler gestureHandler = this.host;
        float f = motionEvent.getX() * gestureHandler.scaleX;
        float y = gestureHandler.toScreenY(motionEvent.getY() * gestureHandler.scaleY);
        PointerEvent pointerEvent = gestureHandler.obtainEvent();

        // Type 17 marks a show-press.
        pointerEvent.set(f, y, 0f, 0f, 17);
        pointerEvent.pointerId = motionEvent.getPointerId(TouchGestureHandler.getActionIndex(motionEvent));
        pointerEvent.timestamp = motionEvent.getEventTime();
        motionEvent.getPressure();

        gestureHandler.enqueue(pointerEvent);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        TouchGestureHandler gestureHandler = this.host;
        float f = motionEvent.getX() * gestureHandler.scaleX;
        float y = gestureHandler.toScreenY(motionEvent.getY() * gestureHandler.scaleY);
        PointerEvent pointerEvent = gestureHandler.obtainEvent();

        // Type 7 arrives only once the detector has ruled out a double tap.
        pointerEvent.set(f, y, 0f, 0f, 7);
        pointerEvent.pointerId = motionEvent.getPointerId(TouchGestureHandler.getActionIndex(motionEvent));
        pointerEvent.timestamp = motionEvent.getEventTime();
        motionEvent.getPressure();

        gestureHandler.enqueue(pointerEvent);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // No event here; single taps are reported only through onSingleTapConfirmed, so a tap that
        // turns into a double tap never also yields type 7.
        return true;
    }
}
