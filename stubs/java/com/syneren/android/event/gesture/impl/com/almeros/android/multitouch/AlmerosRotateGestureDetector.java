// Stand-in for android-gesture-detectors' RotateGestureDetector (com.almeros.android.multitouch,
// JitPack only, not served): follows the line between the first two pointers and reports how far it
// turned since the previous move event.
package com.syneren.android.event.gesture.impl.com.almeros.android.multitouch;

import android.content.Context;
import android.view.MotionEvent;

public class AlmerosRotateGestureDetector {

    public interface OnRotateGestureListener {
        boolean onRotate(AlmerosRotateGestureDetector detector);

        boolean onRotateBegin(AlmerosRotateGestureDetector detector);

        void onRotateEnd(AlmerosRotateGestureDetector detector);
    }

    private final OnRotateGestureListener listener;
    private boolean inProgress;
    private double previousAngle;
    private float rotationDegreesDelta;

    public AlmerosRotateGestureDetector(Context context, OnRotateGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!inProgress && event.getPointerCount() >= 2) {
                    previousAngle = angle(event);
                    rotationDegreesDelta = 0f;
                    inProgress = listener.onRotateBegin(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && event.getPointerCount() >= 2) {
                    double current = angle(event);
                    double delta = Math.toDegrees(previousAngle - current);
                    // keep the turn within (-180, 180] when the angle wraps around
                    if (delta > 180) delta -= 360;
                    if (delta <= -180) delta += 360;
                    rotationDegreesDelta = (float) delta;
                    if (listener.onRotate(this)) {
                        previousAngle = current;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    inProgress = false;
                    listener.onRotateEnd(this);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Turn of the two-finger line since the last accepted move, in degrees (counter-clockwise positive). */
    public float getRotationDegreesDelta() {
        return rotationDegreesDelta;
    }

    private static double angle(MotionEvent event) {
        return Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0));
    }
}
