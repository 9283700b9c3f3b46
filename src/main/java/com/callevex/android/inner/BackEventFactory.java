/*
 * Builds android.window.BackEvent objects and reads back their progress, swipe edge and touch
 * coordinates through the shared singleton INSTANCE, so callers never need their own instance.
 * Every accessor only forwards to the matching BackEvent getter and adds no computation of its
 * own.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.window.BackEvent;

public final class BackEventFactory {
    public static final BackEventFactory INSTANCE = new BackEventFactory();

    /**
     * Arguments are passed on unchecked, in the same order the BackEvent constructor takes them.
     */
    public final BackEvent createBackEvent(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    /**
     * Each getter checks that the event is not null before reading it.
     */
    public final float getBackProgress(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int getSwipeEdge(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float getTouchX(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float getTouchY(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
