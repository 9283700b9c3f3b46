// Stand-in for the forward.androids library's ScaleGestureDetectorApi27 (JitPack only, not served):
// the pinch detector handed to TouchGestureDetector's scale callbacks; it reads Android's own
// ScaleGestureDetector.
package com.syneren.android.event.gesture.impl.cn.forward.androids;

import android.view.ScaleGestureDetector;

public class ScaleGestureDetectorApi27 {
    private final ScaleGestureDetector detector;

    ScaleGestureDetectorApi27(ScaleGestureDetector detector) {
        this.detector = detector;
    }

    public float getFocusX() {
        return detector.getFocusX();
    }

    public float getFocusY() {
        return detector.getFocusY();
    }

    public float getScaleFactor() {
        return detector.getScaleFactor();
    }
}
