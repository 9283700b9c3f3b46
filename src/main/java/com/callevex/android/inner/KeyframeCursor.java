/*
 * Tracks which keyframe segment an animation progress value falls in, caching the current segment
 * between calls. `isPositionOutOfBounds` moves the cursor when progress leaves the current
 * segment, and `isPositionValid` reports whether segment and progress are unchanged since its last
 * call. The list is assumed to be ordered by start and non-empty; an empty list fails in the
 * constructor.
 */
package com.callevex.android.inner;

import java.util.List;

public final class KeyframeCursor implements DraggableAnchorSet {
    public final List segments;
    /**
     * Set in the constructor to the segment for progress 0.
     */
    public Keyframe currentSegment;
    /**
     * Together with `lastProgress`, this remembers the state seen by the previous
     * `isPositionValid` call. Starting at -1 forces the first call to report a change.
     */
    public Keyframe cachedSegment = null;
    public float lastProgress = -1.0f;

    /**
     * The list is kept by reference, not copied.
     */
    public KeyframeCursor(List list) {
        this.segments = list;
        this.currentSegment = findSegment(0.0f);
    }

    /**
     * Checks the last segment first, so any progress at or past its start returns it. Example:
     * with starts 0, 0.3 and 0.6, progress 0.7 gives the last, 0.4 gives the middle, and 0.1 falls
     * through to the first.
     */
    public final Keyframe findSegment(float f) {
        List list = this.segments;
        Keyframe last = (Keyframe) EnumNames.getFromEnd(1, list);
        if (f >= last.getStart()) {
            return last;
        }
        // Scans from the second-to-last down to index 1 and skips the current segment. During
        // construction `currentSegment` is still null, so nothing is skipped then.
        for (int i = list.size() - 2; i >= 1; i--) {
            Keyframe segment = (Keyframe) list.get(i);
            if (this.currentSegment != segment && f >= segment.getStart() && f < segment.getEnd()) {
                return segment;
            }
        }
        // Default when no inner segment matches, including progress below every start.
        return (Keyframe) list.get(0);
    }

    /**
     * True only if neither the segment nor the progress changed since the last call; otherwise it
     * records both and returns false.
     */
    @Override
    public final boolean isPositionValid(float f) {
        Keyframe cached = this.cachedSegment;
        Keyframe current = this.currentSegment;
        if (cached == current && this.lastProgress == f) {
            return true;
        }
        this.cachedSegment = current;
        this.lastProgress = f;
        return false;
    }

    @Override
    public final Keyframe getPositions() {
        return this.currentSegment;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    /**
     * Inside the current half-open range, the result is true unless the segment is a hold. Outside
     * it, the cursor jumps to the matching segment and returns true.
     */
    @Override
    public final boolean isPositionOutOfBounds(float f) {
        Keyframe current = this.currentSegment;
        if (f >= current.getStart() && f < current.getEnd()) {
            return !this.currentSegment.isHold();
        }
        this.currentSegment = findSegment(f);
        return true;
    }

    /**
     * Returns the end of the last segment, and `getMaxPosition` returns the start of the first,
     * exactly as written.
     */
    @Override
    public final float getMinPosition() {
        return ((Keyframe) EnumNames.getFromEnd(1, this.segments)).getEnd();
    }

    @Override
    public final float getMaxPosition() {
        return ((Keyframe) this.segments.get(0)).getStart();
    }
}
