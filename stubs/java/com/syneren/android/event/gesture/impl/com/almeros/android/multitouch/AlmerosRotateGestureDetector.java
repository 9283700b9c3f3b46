// Stand-in for android-gesture-detectors' RotateGestureDetector as the app copied it under its own package
// (JitPack only, not served): the same two-finger rotation as the stand-in com.almeros.android.multitouch
// RotateGestureDetector, to which it hands every touch event.
package com.syneren.android.event.gesture.impl.com.almeros.android.multitouch;

import android.content.Context;
import android.view.MotionEvent;

import com.almeros.android.multitouch.RotateGestureDetector;

public class AlmerosRotateGestureDetector {

    public interface OnRotateGestureListener {
        boolean onRotate(AlmerosRotateGestureDetector detector);

        boolean onRotateBegin(AlmerosRotateGestureDetector detector);

        void onRotateEnd(AlmerosRotateGestureDetector detector);
    }

    private final RotateGestureDetector detector;

    public AlmerosRotateGestureDetector(Context context, OnRotateGestureListener listener) {
        detector = new RotateGestureDetector(context, new RotateGestureDetector.OnRotateGestureListener() {
            @Override
            public boolean onRotate(RotateGestureDetector d) {
                return listener.onRotate(AlmerosRotateGestureDetector.this);
            }

            @Override
            public boolean onRotateBegin(RotateGestureDetector d) {
                return listener.onRotateBegin(AlmerosRotateGestureDetector.this);
            }

            @Override
            public void onRotateEnd(RotateGestureDetector d) {
                listener.onRotateEnd(AlmerosRotateGestureDetector.this);
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    /** Turn of the two-finger line since the last accepted move, in degrees (counter-clockwise positive). */
    public float getRotationDegreesDelta() {
        return detector.getRotationDegreesDelta();
    }
}
