package com.callevex.android.inner;

import android.view.MotionEvent;
import android.view.View;

import com.alnedex.android.page.stage.ui.main.audio.VideoEditProgressView;

/**
 * Lets horizontal drags on the records' scroll container move the timeline; the container
 * still scrolls vertically.
 */
public final class ScrollTouchListener implements View.OnTouchListener {
    private final VideoEditProgressView progressView;

    public ScrollTouchListener(VideoEditProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The container lies below the thumbnail strip: the progress view takes (and hit-tests the
        // record areas with) its own coordinates.
        MotionEvent inProgressView = MotionEvent.obtain(event);
        inProgressView.offsetLocation(v.getLeft(), v.getTop());
        progressView.onTouchEvent(inProgressView);
        inProgressView.recycle();
        return false;
    }
}
