// Stand-in for the forward.androids library's TouchGestureDetector (JitPack only, not served): one
// detector for taps, scrolls and pinches, built on Android's GestureDetector and ScaleGestureDetector.
// It adds the scroll begin/end, up and cancel callbacks that the plain detectors lack.
package com.syneren.android.event.gesture.impl.cn.forward.androids;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class TouchGestureDetector {

    public interface IOnTouchGestureListener extends GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
        void onScrollBegin(MotionEvent e);

        void onScrollEnd(MotionEvent e);

        void onUp(MotionEvent e);

        void onCancel(MotionEvent e);

        boolean onScaleBegin(ScaleGestureDetectorApi27 detector);

        boolean onScale(ScaleGestureDetectorApi27 detector);

        void onScaleEnd(ScaleGestureDetectorApi27 detector);
    }

    private final IOnTouchGestureListener listener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final ScaleGestureDetectorApi27 scaleDetectorApi27;
    private boolean scrolling;

    public TouchGestureDetector(Context context, IOnTouchGestureListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return TouchGestureDetector.this.listener.onDown(e);
            }

            @Override
            public void onShowPress(MotionEvent e) {
                TouchGestureDetector.this.listener.onShowPress(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return TouchGestureDetector.this.listener.onSingleTapUp(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!scrolling) {
                    scrolling = true;
                    TouchGestureDetector.this.listener.onScrollBegin(e2);
                }
                return TouchGestureDetector.this.listener.onScroll(e1 != null ? e1 : e2, e2, distanceX, distanceY);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                TouchGestureDetector.this.listener.onLongPress(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return TouchGestureDetector.this.listener.onFling(e1 != null ? e1 : e2, e2, velocityX, velocityY);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return TouchGestureDetector.this.listener.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return TouchGestureDetector.this.listener.onDoubleTap(e);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return TouchGestureDetector.this.listener.onDoubleTapEvent(e);
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return TouchGestureDetector.this.listener.onScaleBegin(scaleDetectorApi27);
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                return TouchGestureDetector.this.listener.onScale(scaleDetectorApi27);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                TouchGestureDetector.this.listener.onScaleEnd(scaleDetectorApi27);
            }
        });
        scaleDetectorApi27 = new ScaleGestureDetectorApi27(scaleDetector);
    }

    /**
     * Feeds one touch event to both detectors; on release or cancel it ends a running scroll first.
     */
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            handled |= gestureDetector.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (scrolling) {
                scrolling = false;
                listener.onScrollEnd(event);
            }
            if (action == MotionEvent.ACTION_UP) {
                listener.onUp(event);
            } else {
                listener.onCancel(event);
            }
        }
        return handled;
    }
}
