// Stand-in for the ScaleGestureDetector copy in android-gesture-detectors (not served): hands on to
// Android's android.view.ScaleGestureDetector and reports through this package's listener.
package com.almeros.android.multitouch;

import android.content.Context;
import android.view.MotionEvent;

public class ScaleGestureDetector {
    public interface OnScaleGestureListener {
        boolean onScale(ScaleGestureDetector detector);

        boolean onScaleBegin(ScaleGestureDetector detector);

        void onScaleEnd(ScaleGestureDetector detector);
    }

    private final android.view.ScaleGestureDetector platform;

    public ScaleGestureDetector(Context context, OnScaleGestureListener listener) {
        platform = new android.view.ScaleGestureDetector(context, new android.view.ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(android.view.ScaleGestureDetector detector) {
                return listener.onScale(ScaleGestureDetector.this);
            }

            @Override
            public boolean onScaleBegin(android.view.ScaleGestureDetector detector) {
                return listener.onScaleBegin(ScaleGestureDetector.this);
            }

            @Override
            public void onScaleEnd(android.view.ScaleGestureDetector detector) {
                listener.onScaleEnd(ScaleGestureDetector.this);
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        return platform.onTouchEvent(event);
    }

    public float getScaleFactor() {
        return platform.getScaleFactor();
    }
}
