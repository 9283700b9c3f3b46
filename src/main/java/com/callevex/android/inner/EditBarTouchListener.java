/*
 * Turns a drag into steps: each move hands moveEditBar the raw x distance since the last event,
 * then makes that x the new reference. For example, down at 100 and moves to 110 and 125 give
 * steps of 10 and 15.
 */
package com.callevex.android.inner;

import android.view.MotionEvent;
import android.view.View;

import com.alnedex.android.page.stage.ui.main.audio.VideoEditProgressView;

/**
 * Drag of the left (0) or right (1) edit bar: moves the start or end of the selected record area.
 */
public final class EditBarTouchListener implements View.OnTouchListener {
    private final VideoEditProgressView progressView;
    private final int index;
    private float lastX;

    public EditBarTouchListener(VideoEditProgressView progressView, int index) {
        this.progressView = progressView;
        this.index = index;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                progressView.moveEditBar(index, event.getRawX() - lastX);
                lastX = event.getRawX();
                return true;
            default:
                // Every action is consumed, so the bar keeps getting the whole gesture.
                return true;
        }
    }
}
