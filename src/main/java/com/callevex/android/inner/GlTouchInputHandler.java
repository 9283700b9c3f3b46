/*
 * Feeds touch events from one bound GLSurfaceView into a shared TouchGestureHandler. Each Android
 * MotionEvent becomes resolution-scaled PointerEvents, each queued together with a converted copy,
 * and the same event is then passed to a gesture detector and a scale detector. setSurfaceView
 * drives binding: it detaches the listeners and detectors from the old view, attaches them to the
 * new one and tells the SensorDispatcher. attach and loadSettings dereference inputState, so it
 * must be set before either runs.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.jme3.math.Vector2f;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class GlTouchInputHandler implements View.OnTouchListener, View.OnKeyListener {
    /**
     * Shared touch state read and written by attach, detach, loadSettings and onTouch: the pointer
     * map, scale factors, emulation flags, running flag and both detectors.
     */
    public TouchGestureHandler inputState;
    /**
     * Notified on every effective surface change, including unbinding, when it receives null.
     */
    public SensorDispatcher surfaceBinder;
    /**
     * The view whose events onTouch accepts; events from any other view are ignored.
     */
    public GLSurfaceView surfaceView;

    static {
        Logger.getLogger(GlTouchInputHandler.class.getName());
    }

    /**
     * Registers this object as both touch and key listener, then builds one GestureListener that
     * serves both the GestureDetector and the ScaleGestureDetector, so tap and pinch callbacks
     * reach the same host.
     */
    public void attach(GLSurfaceView glSurfaceView) {
        glSurfaceView.setOnTouchListener(this);
        glSurfaceView.setOnKeyListener(this);
        TouchGestureHandler touchGestureHandler = this.inputState;
        GestureListener gestureListener = new GestureListener();
        gestureListener.downX = -1.0f;
        gestureListener.downY = -1.0f;
        gestureListener.focusX = -1.0f;
        gestureListener.focusY = -1.0f;
        gestureListener.host = touchGestureHandler;
        Context context = glSurfaceView.getContext();
        touchGestureHandler.gestureDetector = new GestureDetector(context, gestureListener);
        TouchGestureHandler touchGestureHandler2 = this.inputState;
        Context context2 = glSurfaceView.getContext();
        touchGestureHandler2.scaleGestureDetector = new ScaleGestureDetector(context2, gestureListener);
    }

    public final void loadSettings(SettingsSource settingsSource) {
        TouchGestureHandler touchGestureHandler = this.inputState;
        touchGestureHandler.getClass();
        // Keys map to fields as written: TouchEmulateKeyboard sets dragging and TouchEmulateMouse
        // sets enabled.
        touchGestureHandler.dragging = settingsSource.getBoolean("TouchEmulateKeyboard");
        touchGestureHandler.enabled = settingsSource.getBoolean("TouchEmulateMouse");
        touchGestureHandler.flipX = settingsSource.getBoolean("TouchEmulateMouseFlipX");
        touchGestureHandler.flipY = settingsSource.getBoolean("TouchEmulateMouseFlipY");
        // Reads the view through the handler's host rather than through this, so that host and its
        // surfaceView must be non-null or this line throws.
        GlTouchInputHandler glTouchInputHandler = touchGestureHandler.host;
        // Scaling is skipped while either dimension is 0, before layout, which keeps the previous
        // factors instead of producing an infinite scale. Example: Width 1920 on a 960-pixel-wide
        // view gives scaleX 2.0.
        if (glTouchInputHandler.surfaceView.getWidth() != 0 && glTouchInputHandler.surfaceView.getHeight() != 0) {
            touchGestureHandler.scaleX = (float) settingsSource.getInt("Width") / glTouchInputHandler.surfaceView.getWidth();
            touchGestureHandler.scaleY = (float) settingsSource.getInt("Height") / glTouchInputHandler.surfaceView.getHeight();
        }
        Logger logger2 = TouchGestureHandler.logger;
        Level level = Level.FINE;
        if (logger2.isLoggable(level)) {
            logger2.log(level, "Setting input scaling, scaleX: {0}, scaleY: {1}", new Object[]{Float.valueOf(touchGestureHandler.scaleX), Float.valueOf(touchGestureHandler.scaleY)});
        }
    }

    /**
     * Removes both listeners and nulls the detectors; onTouch checks them for null, so gesture
     * detection stays off until attach runs again.
     */
    public void detach(GLSurfaceView glSurfaceView) {
        glSurfaceView.setOnTouchListener((View.OnTouchListener) null);
        glSurfaceView.setOnKeyListener((View.OnKeyListener) null);
        TouchGestureHandler touchGestureHandler = this.inputState;
        touchGestureHandler.gestureDetector = null;
        touchGestureHandler.scaleGestureDetector = null;
    }

    public final void setSurfaceView(GLSurfaceView glSurfaceView) {
        GLSurfaceView glSurfaceView2 = this.surfaceView;
        // Two nulls also pass this test, so setting null while already unbound reruns the body and
        // notifies surfaceBinder again; equal non-null views are a no-op.
        if (glSurfaceView2 == null || glSurfaceView == null || !glSurfaceView2.equals(glSurfaceView)) {
            GLSurfaceView glSurfaceView3 = this.surfaceView;
            if (glSurfaceView3 != null) {
                detach(glSurfaceView3);
            }
            this.surfaceView = glSurfaceView;
            if (glSurfaceView != null) {
                attach(glSurfaceView);
            }
            this.surfaceBinder.onSurfaceChanged(glSurfaceView);
        }
    }

    /**
     * Returns true only when at least one PointerEvent was queued; the detectors still get the
     * event when nothing was queued, for example a move with zero deltas.
     */
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled = false;
        // only touchscreen events on the bound surface are handled
        if (view == this.surfaceView && (motionEvent.getSource() & 0x1002) == 4098) {
            TouchGestureHandler touchGestureHandler = this.inputState;
            if (touchGestureHandler != null) {
                HashMap hashMap = touchGestureHandler.pointerMap;
                // While the handler is not running, the event is dropped entirely and the
                // detectors never see it.
                if (touchGestureHandler.running) {
                    motionEvent.getAction();
                    // actionIndex names the pointer that went down or up; moves ignore it and walk
                    // every pointer.
                    int actionIndex = TouchGestureHandler.getActionIndex(motionEvent);
                    int pointerId = motionEvent.getPointerId(TouchGestureHandler.getActionIndex(motionEvent));
                    Vector2f vector2f = (Vector2f) hashMap.get(pointerId);
                    touchGestureHandler.pointerCount = motionEvent.getPointerCount();
                    // Masking with 255 strips the pointer-index bits, so pointer down and pointer
                    // up on any finger match 5 and 6.
                    int maskedAction = motionEvent.getAction() & 255;
                    if (maskedAction == 0 || maskedAction == 5) {
                        // down / pointer down
                        float x = motionEvent.getX(actionIndex) * touchGestureHandler.scaleX;
                        // Y is scaled to the configured resolution before toScreenY converts it.
                        float screenY = touchGestureHandler.toScreenY(motionEvent.getY(actionIndex) * touchGestureHandler.scaleY);
                        PointerEvent downEvent = touchGestureHandler.obtainEvent();
                        // Presses and releases carry zero deltas; the type codes are 1 for down, 3
                        // for up and 2 for move.
                        downEvent.set(x, screenY, 0.0f, 0.0f, 1);
                        downEvent.pointerId = pointerId;
                        downEvent.time = motionEvent.getEventTime();
                        motionEvent.getPressure(actionIndex);
                        Vector2f position = new Vector2f(x, screenY);
                        // Stores the start position that later moves measure their deltas from; a
                        // second down on the same id overwrites it.
                        hashMap.put(pointerId, position);
                        // Each raw event is queued before the converted event built from it, for
                        // down, up and move alike.
                        touchGestureHandler.enqueue(downEvent);
                        touchGestureHandler.enqueue(touchGestureHandler.convertEvent(downEvent));
                        handled = true;
                    } else if (maskedAction == 1 || maskedAction == 3 || maskedAction == 6) {
                        // up / cancel / pointer up
                        float x = motionEvent.getX(actionIndex) * touchGestureHandler.scaleX;
                        float screenY = touchGestureHandler.toScreenY(motionEvent.getY(actionIndex) * touchGestureHandler.scaleY);
                        PointerEvent upEvent = touchGestureHandler.obtainEvent();
                        upEvent.set(x, screenY, 0.0f, 0.0f, 3);
                        upEvent.pointerId = pointerId;
                        upEvent.time = motionEvent.getEventTime();
                        motionEvent.getPressure(actionIndex);
                        // Forgetting the id makes the next move for that pointer start fresh with
                        // a zero delta.
                        hashMap.remove(Integer.valueOf(pointerId));
                        touchGestureHandler.enqueue(upEvent);
                        touchGestureHandler.enqueue(touchGestureHandler.convertEvent(upEvent));
                        handled = true;
                    } else if (maskedAction == 2) {
                        // move: report every pointer whose position changed
                        for (int i = 0; i < motionEvent.getPointerCount(); i++) {
                            float x2 = motionEvent.getX(i) * touchGestureHandler.scaleX;
                            float screenY2 = touchGestureHandler.toScreenY(motionEvent.getY(i) * touchGestureHandler.scaleY);
                            Vector2f vector2f2 = (Vector2f) hashMap.get(motionEvent.getPointerId(i));
                            // A pointer with no stored position, such as one whose down was not
                            // seen, is stored now; its deltas come out zero, so no event is sent
                            // for it this time.
                            if (vector2f2 == null) {
                                vector2f2 = new Vector2f(x2, screenY2);
                                hashMap.put(motionEvent.getPointerId(i), vector2f2);
                            }
                            // Example: a stored (100, 200) and a current (110, 195) give deltas 10
                            // and -5, so a move event is queued.
                            float f = x2 - vector2f2.x;
                            float f2 = screenY2 - vector2f2.y;
                            if (f != 0.0f || f2 != 0.0f) {
                                PointerEvent moveEvent = touchGestureHandler.obtainEvent();
                                moveEvent.set(x2, screenY2, f, f2, 2);
                                moveEvent.pointerId = motionEvent.getPointerId(i);
                                moveEvent.time = motionEvent.getEventTime();
                                motionEvent.getPressure(i);
                                // Updating the stored vector in place makes the next move measure
                                // from this position.
                                vector2f2.set(x2, screenY2);
                                touchGestureHandler.enqueue(moveEvent);
                                touchGestureHandler.enqueue(touchGestureHandler.convertEvent(moveEvent));
                                handled = true;
                            }
                        }
                    }
                    // Detectors see every accepted event, whatever its action, after the pointer
                    // events are queued.
                    GestureDetector gestureDetector = touchGestureHandler.gestureDetector;
                    if (gestureDetector != null) {
                        gestureDetector.onTouchEvent(motionEvent);
                    }
                    ScaleGestureDetector scaleGestureDetector = touchGestureHandler.scaleGestureDetector;
                    if (scaleGestureDetector != null) {
                        scaleGestureDetector.onTouchEvent(motionEvent);
                    }
                }
            }
        }
        return handled;
    }
}
