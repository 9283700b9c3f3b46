// Stand-in for android-gesture-detectors' RotateGestureDetector (not served): follows the angle of
// the line between the first two fingers and reports how far it turns.
package com.almeros.android.multitouch;

import android.content.Context;
import android.view.MotionEvent;

public class RotateGestureDetector {
    public interface OnRotateGestureListener {
        boolean onRotate(RotateGestureDetector detector);

        boolean onRotateBegin(RotateGestureDetector detector);

        void onRotateEnd(RotateGestureDetector detector);
    }

    private final OnRotateGestureListener listener;
    private boolean inProgress;
    private float previousAngle;
    private float angleDelta;

    public RotateGestureDetector(Context context, OnRotateGestureListener listener) {
        this.listener = listener;
    }

    /** Feed every touch event of the view here. */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!inProgress && event.getPointerCount() >= 2) {
                    previousAngle = angle(event);
                    angleDelta = 0f;
                    inProgress = listener.onRotateBegin(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && event.getPointerCount() >= 2) {
                    float current = angle(event);
                    angleDelta = current - previousAngle;
                    // Keep the turn within half a circle when the angle wraps at +-180 degrees.
                    if (angleDelta > Math.PI) {
                        angleDelta -= (float) (2 * Math.PI);
                    } else if (angleDelta < -Math.PI) {
                        angleDelta += (float) (2 * Math.PI);
                    }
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

    /** Counter-clockwise turn since the last reported one, in degrees. */
    public float getRotationDegreesDelta() {
        return (float) Math.toDegrees(-angleDelta);
    }

    private static float angle(MotionEvent event) {
        return (float) Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0));
    }
}
