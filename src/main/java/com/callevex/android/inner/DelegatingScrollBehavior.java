/*
 * Wraps another ScrollBehavior and forwards scrolling, progress and raw-delta calls to it. Forward
 * and backward availability are not asked of the delegate. Instead they come from two lazily held
 * ProgressCheck values built over a ScrollPositionState.
 */
package com.callevex.android.inner;

public final class DelegatingScrollBehavior implements ScrollBehavior {
    public final LazyValue backwardEnabled$delegate;
    public final ScrollBehavior delegate;
    public final LazyValue forwardEnabled$delegate;

    public DelegatingScrollBehavior(ScrollBehavior behavior, ScrollPositionState state) {
        this.delegate = behavior;
        // The second ProgressCheck argument picks the direction: 1 feeds canScrollBackward, 0
        // feeds canScrollForward.
        this.backwardEnabled$delegate = MathUtils.lazy(new ProgressCheck(state, 1));
        this.forwardEnabled$delegate = MathUtils.lazy(new ProgressCheck(state, 0));
    }

    @Override 
    public boolean isScrollInProgress() {
        return this.delegate.isScrollInProgress();
    }

    @Override 
    public Object scroll(hr4 inputMode, jo2 block, ba1 continuation) {
        return this.delegate.scroll(inputMode, block, continuation);
    }

    @Override 
    public boolean canScrollForward() {
        // Unboxes the lazily held Boolean; the value comes from the state, not from the delegate.
        return ((Boolean) this.forwardEnabled$delegate.getValue()).booleanValue();
    }

    @Override 
    public boolean canScrollBackward() {
        return ((Boolean) this.backwardEnabled$delegate.getValue()).booleanValue();
    }

    @Override 
    public float dispatchRawDelta(float f) {
        return this.delegate.dispatchRawDelta(f);
    }
}
