/*
 * Feeds each touch on the view to a gesture detector and a scale detector. No constructor sets the
 * detectors, so they must be assigned before the first touch.
 */
package com.callevex.android.inner;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import me.kareluo.intensify.image.IntensifyImageView;

public final class ImageTouchListener implements View.OnTouchListener {
    public IntensifyImageView imageView;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The non-short-circuit | makes both detectors see every event; the touch counts as
        // handled if either returns true.
        return this.gestureDetector.onTouchEvent(motionEvent) | this.scaleDetector.onTouchEvent(motionEvent);
    }
}
