/*
 * Measures a layout modifier during the lookahead pass. Each intrinsic size query and each measure
 * hands the modifier this node together with the lookahead placeable of the wrapped node. The four
 * intrinsic methods differ only in which modifier method they call and whether the given size is a
 * height or a width. Alignment line positions are computed on demand and recorded in
 * childAlignmentLines.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class LookaheadWrapper extends LookaheadPlaceable {
    public final LookaheadLayoutNode lookaheadDelegate;

    public LookaheadWrapper(LookaheadLayoutNode lookaheadDelegate) {
        super(lookaheadDelegate);
        this.lookaheadDelegate = lookaheadDelegate;
    }

    @Override
    public final int minIntrinsicWidth(int height) {
        LayoutModifier layoutModifier = this.lookaheadDelegate.modifier;
        NodeWrapper nodeWrapper = this.lookaheadDelegate.nodeWrapper;
        // The delegate must already have a wrapped node that exposes a lookahead placeable; if
        // either is null, checkNotNull throws before the modifier is called.
        Intrinsics.checkNotNull(nodeWrapper);
        LookaheadPlaceable wrappedLookahead = nodeWrapper.wrappedLookahead();
        Intrinsics.checkNotNull(wrappedLookahead);
        return layoutModifier.minIntrinsicWidth(this, wrappedLookahead, height);
    }

    @Override
    public final int maxIntrinsicWidth(int height) {
        LayoutModifier layoutModifier = this.lookaheadDelegate.modifier;
        NodeWrapper nodeWrapper = this.lookaheadDelegate.nodeWrapper;
        Intrinsics.checkNotNull(nodeWrapper);
        LookaheadPlaceable wrappedLookahead = nodeWrapper.wrappedLookahead();
        Intrinsics.checkNotNull(wrappedLookahead);
        return layoutModifier.maxIntrinsicWidth(this, wrappedLookahead, height);
    }

    @Override
    public final int minIntrinsicHeight(int width) {
        LayoutModifier layoutModifier = this.lookaheadDelegate.modifier;
        NodeWrapper nodeWrapper = this.lookaheadDelegate.nodeWrapper;
        Intrinsics.checkNotNull(nodeWrapper);
        LookaheadPlaceable wrappedLookahead = nodeWrapper.wrappedLookahead();
        Intrinsics.checkNotNull(wrappedLookahead);
        return layoutModifier.minIntrinsicHeight(this, wrappedLookahead, width);
    }

    @Override
    public final int maxIntrinsicHeight(int width) {
        LayoutModifier layoutModifier = this.lookaheadDelegate.modifier;
        NodeWrapper nodeWrapper = this.lookaheadDelegate.nodeWrapper;
        Intrinsics.checkNotNull(nodeWrapper);
        LookaheadPlaceable wrappedLookahead = nodeWrapper.wrappedLookahead();
        Intrinsics.checkNotNull(wrappedLookahead);
        return layoutModifier.maxIntrinsicHeight(this, wrappedLookahead, width);
    }

    @Override
    public final Placeable measure(long constraints) {
        checkMeasureConstraints(constraints);
        new Constraints(constraints);
        LayoutModifier layoutModifier = this.lookaheadDelegate.modifier;
        NodeWrapper nodeWrapper = this.lookaheadDelegate.nodeWrapper;
        Intrinsics.checkNotNull(nodeWrapper);
        LookaheadPlaceable wrappedLookahead = nodeWrapper.wrappedLookahead();
        Intrinsics.checkNotNull(wrappedLookahead);
        // The modifier's result is stored on this placeable, which is then returned as the
        // measured Placeable, so callers read size and placement from this object.
        LookaheadPlaceable.updateMeasureResult(this, layoutModifier.measure(this, wrappedLookahead, constraints));
        return this;
    }

    @Override
    public final int get(AlignmentLine alignmentLine) {
        // Every query recomputes the position and overwrites the recorded entry for that line, so
        // the map holds the latest value.
        int position = AlignmentCalculator.calculate(this, alignmentLine);
        Integer valueOf = Integer.valueOf(position);
        this.childAlignmentLines.put(alignmentLine, valueOf);
        return position;
    }
}
