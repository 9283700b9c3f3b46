/*
 * Combines several PlaybackControl children into one, each wrapped in a WrappedLoader with its
 * matching item list. Duration is the smallest value any child reports, and accepts keeps offering
 * a snapshot to the lagging children until none accept it. The offset prefers children whose items
 * contain 1, 2 or 4 and remembers the last such value in lastPosition. Long.MIN_VALUE means a
 * child or the whole group has no value.
 */
package com.callevex.android.inner;

import java.util.List;

public final class CompositePlaybackControl implements PlaybackControl {
    public final EmptyImmutableArrayList children;
    public long lastPosition;

    public CompositePlaybackControl(final List controls, final List items) {
        l63 listBuilder = Flows.newBuilder();
        // Both lists must have the same length, because control i is paired with item list i.
        Checks.checkArgument(controls.size() == items.size());

        for (int i = 0; i < controls.size(); ++i) {
            WrappedLoader wrapper = new WrappedLoader((PlaybackControl) controls.get(i), (List) items.get(i));
            listBuilder.b(wrapper);
        }
        this.children = listBuilder.f();

        // -9223372036854775807L marks an unset position
        this.lastPosition = -9223372036854775807L;
    }

    @Override
    public final long getDuration() {
        // Long.MAX_VALUE stands for "nothing seen yet". If it survives the loop, the method
        // returns Long.MIN_VALUE; for example, 500, MIN_VALUE and 300 give 300.
        long minDuration = Long.MAX_VALUE;

        for (int i = 0; i < this.children.length; ++i) {
            WrappedLoader child = (WrappedLoader) this.children.get(i);
            long duration = child.delegate.getDuration();
            if (duration != Long.MIN_VALUE) {
                minDuration = Math.min(minDuration, duration);
            }
        }

        return minDuration == Long.MAX_VALUE ? Long.MIN_VALUE : minDuration;
    }

    @Override
    public final boolean accepts(final ValueSnapshot timestamp) {
        boolean accepted = false;

        boolean changed;
        // Each pass recomputes the minimum duration and offers the timestamp to children at that
        // minimum or at or before the timestamp. It repeats while any child accepted, so children
        // advance together, and the result is true if any pass accepted.
        do {
            long duration = this.getDuration();
            if (duration == Long.MIN_VALUE) {
                return accepted;
            }

            changed = false;

            for (int i = 0; i < this.children.length; ++i) {
                long childDuration = ((WrappedLoader) this.children.get(i)).delegate.getDuration();
                boolean durationBeforeTimestamp = childDuration != Long.MIN_VALUE && childDuration <= timestamp.timestamp;
                if (childDuration == duration || durationBeforeTimestamp) {
                    changed |= ((WrappedLoader) this.children.get(i)).delegate.accepts(timestamp);
                }
            }

            accepted |= changed;
        } while (changed);

        return accepted;
    }

    @Override
    public final boolean isPlaying() {
        for (int i = 0; i < this.children.length; ++i) {
            if (((WrappedLoader) this.children.get(i)).delegate.isPlaying()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final long getOffset() {
        long activeStart = Long.MAX_VALUE;
        long allStart = Long.MAX_VALUE;

        for (int i = 0; i < this.children.length; ++i) {
            WrappedLoader child = (WrappedLoader) this.children.get(i);
            long startTimeUs = child.delegate.getOffset();
            Flows group = child.items;
            // Only children whose items include 1, 2 or 4 count toward activeStart and update
            // lastPosition.
            if (group.contains(1) || group.contains(2) || group.contains(4)) {
                if (startTimeUs != Long.MIN_VALUE) {
                    activeStart = Math.min(activeStart, startTimeUs);
                }
            }

            if (startTimeUs != Long.MIN_VALUE) {
                allStart = Math.min(allStart, startTimeUs);
            }
        }

        if (activeStart != Long.MAX_VALUE) {
            this.lastPosition = activeStart;
            return activeStart;
        } else if (allStart != Long.MAX_VALUE) {
            // With no active offset, a remembered active offset wins over the all-children
            // minimum; for example, lastPosition 40 and allStart 10 return 40.
            return this.lastPosition != -9223372036854775807L ? this.lastPosition : allStart;
        } else {
            return Long.MIN_VALUE;
        }
    }

    @Override
    public final void setOffset(final long position) {
        // Goes through the wrapper's setOffset rather than calling the delegate directly.
        for (int i = 0; i < this.children.length; ++i) {
            ((WrappedLoader) this.children.get(i)).setOffset(position);
        }
    }
}
