/*
 * Keeps the scroll offset, container size and orientation as observable state, along with the last
 * anchor rectangle seen. updateAnchor stores the new size. When the anchor's left or top edge has
 * moved, it shifts the offset along the orientation's axis to bring the anchor into view, and it
 * then bounds the offset by the size. A static Saver is built for restoring this state.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.MutableState;
public final class ScrollPositionState {
    public static final ScrollPositionStateCompanion Companion = new ScrollPositionStateCompanion();
    public static final TypedHolder Saver;
    public final FloatState containerSize;
    public Rect2 bounds;
    public long snapshotId;
    public final FloatState offset;
    public final MutableState orientation;

    public ScrollPositionState(Orientation orientation, float initialOffset) {
        offset = Creators.floatStateOf(initialOffset);
        containerSize = Creators.floatStateOf(0.0f);
        bounds = Rect2.EMPTY;
        TextRange.Companion.getClass();
        snapshotId = TextRange.ZERO;
        this.orientation = ComposeStateFactory.stateOf(orientation, CommentRepository.policy);
    }

    static {
        Saver = ComposeStateFactory.saverOf(SemanticsMergePolicy.rangePolicy, ScrollStateRestorer.INSTANCE);
    }

    public final void updateAnchor(Orientation orientation, Rect2 anchorBounds, int containerStart, int containerEnd) {
        FloatState sizeState = containerSize;
        // The size is the span from containerStart to containerEnd; for example, 100 to 400 gives
        // 300.
        float size = (float) (containerEnd - containerStart);

        sizeState.set(size);

        float leading;
        float trailing;
        // only adjust the offset when the anchor rectangle moved
        if (anchorBounds.left != bounds.left || anchorBounds.top != bounds.top) {
            boolean vertical = (orientation == Orientation.Vertical);
            if (vertical) {
                leading = anchorBounds.top;
            } else {
                leading = anchorBounds.left;
            }

            if (vertical) {
                trailing = anchorBounds.bottom;
            } else {
                trailing = anchorBounds.right;
            }
            float currentOffset = offset.get();
            float containerSpan = (float) containerStart;
            // The visible window ends at the offset plus containerStart.
            float viewportSpan = currentOffset + containerSpan;

            float correction = 0.0f;
            // For example, with offset 0, containerStart 100 and an anchor from 50 to 150, the
            // trailing edge 150 passes 100, so the offset grows by 50.
            if (trailing > viewportSpan ||
                    (leading < currentOffset && trailing - leading > containerSpan)) {
                correction = trailing - viewportSpan;
            } else if (leading < currentOffset && trailing - leading <= containerSpan) {
                correction = leading - currentOffset;
            }
            offset.set(offset.get() + correction);
            // Only a moved anchor is remembered, so a change to right or bottom alone triggers
            // nothing.
            bounds = anchorBounds;
        }
        // keep the offset within [0, size]
        offset.set(ComposeStateFactory.clamp(offset.get(), 0.0f, size));
    }
}
