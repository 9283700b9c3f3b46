/*
 * Runnable holding two objects and an int, which runs one of three deferred actions chosen by
 * mode. Mode 0 applies a typeface and style to a TextView. Mode 1 passes a view and the argument
 * to a BottomSheetBehavior. Any other mode hands a swipe result to a SwipeCallback's listener, and
 * it may repost itself, so one instance can run several times.
 */
package com.callevex.android.inner;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

public final class PostedTask implements Runnable {
    public final Object secondary;
    public final Object primary;
    public final int argument;
    public final int mode;

    @Override
    public final void run() {
        switch(mode) {
            case 0:
                ((TextView)primary).setTypeface((Typeface)secondary, argument);
                break;
            case 1:
                BottomSheetBehavior sheetBehavior = (BottomSheetBehavior)secondary;
                sheetBehavior.M((View)primary, argument, false);
                break;
            default:
                SwipeViewState state = (SwipeViewState)primary;
                androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = state.viewHolder;
                SwipeCallback itemTouchHelperCallback = (SwipeCallback)secondary;
                RecyclerView recyclerView = itemTouchHelperCallback.recyclerView;

                // The swipe is dropped, not retried, when any of these holds: the RecyclerView is
                // null, its s flag is false, the state is pending removal, or the holder has no
                // adapter position (-1, RecyclerView.NO_POSITION).
                if (recyclerView != null && recyclerView.s && !state.isPendingRemoval
                        && viewHolder.getAbsoluteAdapterPosition() != -1) {
                    androidx.recyclerview.widget.e itemAnimator = itemTouchHelperCallback.recyclerView.getItemAnimator();
                    if (itemAnimator == null || !itemAnimator.f()) {
                        // Swipe only once every pending state has ended; otherwise try again later.
                        ArrayList animations = itemTouchHelperCallback.animations;
                        int size = animations.size();
                        int index = 0;
                        while (true) {
                            if (index >= size) {
                                itemTouchHelperCallback.swipeListener.onSwiped(viewHolder, argument);
                                return;
                            }
                            if (!((SwipeViewState) animations.get(index)).ended) {
                                break;
                            }
                            index++;
                        }
                    }
                    // Reached when the animator's f() returns true or some state has not yet
                    // ended. Posting this same task repeats the whole check on a later pass of the
                    // view's message queue.
                    itemTouchHelperCallback.recyclerView.post(this);
                }
        }

    }
    /**
     * Shortcut for mode 0: the TextView goes in primary, the Typeface in secondary, and the style
     * in argument.
     */
    public PostedTask(TextView textView, Typeface typeface, int style) {
        this.mode = 0;
        this.primary = textView;
        this.secondary = typeface;
        this.argument = style;
    }

    /**
     * Parameter order puts secondary before primary.
     */
    public PostedTask(Object secondary, Object primary, int argument, int mode) {
        this.mode = mode;
        this.secondary = secondary;
        this.primary = primary;
        this.argument = argument;
    }
}
