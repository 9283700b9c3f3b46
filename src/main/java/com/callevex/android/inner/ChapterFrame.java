/*
 * Immutable chapter frame with frame id "CHAP". It holds an element id, start and end times, start
 * and end offsets and an array of sub-frames, and two frames are equal when all of these values
 * match.
 */
package com.callevex.android.inner;

import java.util.Arrays;
import java.util.Objects;

public final class ChapterFrame extends LabeledItem {
    public final String elementId;
    public final int startTime;
    public final int endTime;
    public final long startOffset;
    public final long endOffset;
    public final LabeledItem[] subFrames;

    public ChapterFrame(String id, int startTime, int endTime, long startOffset, long endOffset, LabeledItem[] subFrames) {
        super("CHAP");
        this.elementId = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.subFrames = subFrames;
    }


    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ChapterFrame.class != o.getClass()) {
            return false;
        }
        ChapterFrame frame = (ChapterFrame) o;
        if (this.startTime != frame.startTime || endTime != frame.endTime || startOffset != frame.startOffset) {
            return false;
        }
        if (endOffset != frame.endOffset || !Objects.equals(elementId, frame.elementId)) {
            return false;
        }
        // Sub-frames are compared element by element, so two frames with equal but distinct arrays
        // are still equal.
        if (Arrays.equals(subFrames, frame.subFrames)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash mixes the times, offsets and element id but leaves out the sub-frames, which
        // still agrees with equals since equal frames share all these fields; offsets are cut to
        // their low 32 bits.
        int id = 527 + this.startTime;
        int end = (id * 31) + endTime;
        int i2 = ((end * 31) + ((int) startOffset)) * 31;
        int i3 = (i2 + ((int) endOffset)) * 31;
        String temp = this.elementId;
        int tt = temp != null ? temp.hashCode() : 0;
        return i3 + tt;
    }


}
