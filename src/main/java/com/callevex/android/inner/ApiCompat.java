/*
 * Static wrappers around newer Android text, audio and input-method APIs. Callers reach
 * GraphemeClusterSegmentFinder, SegmentFinder, AudioTrack.Builder.setContext and
 * CursorAnchorInfo.Builder.addVisibleLineBounds only through these calls, which keeps the
 * references to those platform types in one class.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.media.AudioTrack;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;
import android.view.inputmethod.CursorAnchorInfo;

public abstract class ApiCompat {
    public static GraphemeClusterSegmentFinder createGraphemeClusterSegmentFinder(CharSequence text, TextPaint paint) {
        return new GraphemeClusterSegmentFinder(text, paint);
    }

    /**
     * Unchecked cast: any argument that is not a SegmentFinder throws ClassCastException here.
     */
    public static SegmentFinder asSegmentFinder(Object segmentFinder) {
        return (SegmentFinder) segmentFinder;
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public static void noOp() {
    }

    public static void setContext(AudioTrack.Builder builder, Context context) {
        builder.setContext(context);
    }

    public static void addVisibleLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }
}
