/*
 * Acts as the lookahead-pass placeable for a layout coordinator. It stores that pass's measure
 * result, measured size, position and alignment lines. Density, font scale, layout direction and
 * parent data come from the outer wrapper, and parent and child are the lookahead placeables of
 * the wrapper's outer and inner coordinators. updateMeasureResult must be given a non-null result
 * before getMeasureResult, setPosition or placement, or those throw IllegalStateException. placeAt
 * stores the position, captures placement, and then places children unless shallow placing is on.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LookaheadPlaceable extends MeasuredPlaceable implements MeasurableNode {
    public LinkedHashMap alignmentLines;
    public final LinkedHashMap childAlignmentLines;
    public MeasureOutput measureResult;
    public final Coordinator outerWrapper;
    public long position;
    public final LookaheadCoords scopeHelper;

    public LookaheadPlaceable(Coordinator outerWrapper) {
        this.outerWrapper = outerWrapper;
        PackedIntPair.Companion.getClass();
        this.position = 0L;
        this.scopeHelper = new LookaheadCoords(this);
        this.childAlignmentLines = new LinkedHashMap();
    }

    /**
     * Sets the measured size from the result's width and height, or to zero when the result is
     * null. It updates alignment lines only when a different, non-null result arrives, and stores
     * the result last.
     */
    public static final void updateMeasureResult(LookaheadPlaceable lookaheadPlaceable, MeasureOutput measureResult) {
        Unit unit;
        if (measureResult != null) {
            lookaheadPlaceable.setMeasuredSize(AppUtils.packInts(measureResult.getWidth(), measureResult.getHeight()));
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // unit is null only when measureResult was null, which selects the zero size.
        if (unit == null) {
            PackedSize.Companion.getClass();
            lookaheadPlaceable.setMeasuredSize(0L);
        }
        if (!Checks.areSame(lookaheadPlaceable.measureResult, measureResult) && measureResult != null) {
            Map n = lookaheadPlaceable.alignmentLines;
            LookaheadPass s;
            // Alignments are reported changed only if the old or new lines are non-empty and the
            // two maps differ, which skips the case where both are empty.
            if (((n != null && !n.isEmpty()) || !measureResult.getAlignmentLines().isEmpty()) && !Checks.areSame(measureResult.getAlignmentLines(), lookaheadPlaceable.alignmentLines)) {
                s = lookaheadPlaceable.outerWrapper.layoutNode.layoutDelegate.lookaheadPass;
                s.alignments.onAlignmentsChanged();
                LinkedHashMap linkedHashMap = lookaheadPlaceable.alignmentLines;
                LinkedHashMap linkedHashMap2 = linkedHashMap;
                if (linkedHashMap == null) {
                    linkedHashMap2 = new LinkedHashMap();
                    lookaheadPlaceable.alignmentLines = linkedHashMap2;
                }
                // The map is cleared before copying so that lines missing from the new result do
                // not survive.
                linkedHashMap2.clear();
                linkedHashMap2.putAll(measureResult.getAlignmentLines());
            }
        }
        lookaheadPlaceable.measureResult = measureResult;
    }

    @Override
    public final long getPosition() {
        return this.position;
    }

    @Override
    public final void replace() {
        // Places again at the stored position with zIndex 0 and no layer block.
        placeAt(this.position, 0.0f, null);
    }

    public void placeInternal() {
        getMeasureResult().placeChildren();
    }

    /**
     * The lookahead pass is notified and alignment lines are invalidated only when the position
     * actually changes. Placement is captured on every call unless placingForAlignment is set, and
     * that capture calls getMeasureResult, which throws if nothing has been measured.
     */
    public final void setPosition( long value) {
        if (!PackedIntPair.equalsPacked(this.position, value)) {
            this.position = value;
            Coordinator wrapper = this.outerWrapper;
            LookaheadPass s = wrapper.layoutNode.layoutDelegate.lookaheadPass;
            if (s != null) {
                s.onPlacementChanged();
            }
            MeasuredPlaceable.invalidateAlignmentLines(wrapper);
        }
        if (!this.placingForAlignment) {
            MeasureOutput measured = getMeasureResult();
            capturePlacement(new PlacementCapture(measured, this));
        }
    }

    @Override
    public final	  Object getParentData() {
        return this.outerWrapper.getParentData();
    }

    /**
     * Walks outward through each outer coordinator's lookahead placeable, adding each position
     * with addPacked until it reaches the given ancestor, whose own position is not added. When
     * isLookahead is true, positions of placeables placed under a motion frame are skipped. If the
     * chain ends before the ancestor, checkNotNull throws.
     */
    public final long offsetToAncestor(LookaheadPlaceable lookaheadPlaceable, boolean isLookahead) {
        LookaheadPlaceable current = this;
        PackedIntPair.Companion.getClass();
        long offset = 0;
        while (true) {
            if (current.equals(lookaheadPlaceable)) {
                break;
            }
            if (!current.placedUnderMotionFrame || !isLookahead) {
                offset = PackedIntPair.addPacked(offset, current.position);
            }
            Coordinator n = current.outerWrapper.outer;
            Intrinsics.checkNotNull(n);
            current = n.getLookahead();
            Intrinsics.checkNotNull(current);
        }

        return offset;
    }

    @Override
    public final float getFontScale() {
        return this.outerWrapper.getFontScale();
    }

    @Override
    public final boolean isLookingAhead() {
        // This placeable always reports that it is looking ahead.
        return true;
    }

    @Override
    public final float getDensity() {
        return this.outerWrapper.getDensity();
    }

    @Override
    public final LayoutDir getLayoutDirection() {
        return this.outerWrapper.layoutNode.layoutDirection;
    }

    @Override
    public final void placeAt( long position, float zIndex, Action1 layerBlock) {
        setPosition(position);
        if (this.shallowPlacing) {
            return;
        }
        placeInternal();
    }

    @Override
    public final MeasuredPlaceable getChild() {
        MeasuredPlaceable n0;
        // A coordinator with no inner wrapper has no child, so null is returned.
        Coordinator wrapper = this.outerWrapper.inner;
        if (wrapper != null) {
            n0 = wrapper.getLookahead();
        } else {
            n0 = null;
        }

        return n0;
    }

    @Override
    public final LayoutCoords getCoordinates() {
        return this.scopeHelper;
    }

    @Override
    public final boolean hasMeasureResult() {
        return this.measureResult != null;
    }

    @Override
    public final LayoutTreeNode getLayoutNode() {
        return this.outerWrapper.layoutNode;
    }

    @Override
    public final MeasureOutput getMeasureResult() {
        // Throws IllegalStateException until updateMeasureResult has stored a non-null result.
        MeasureOutput result = this.measureResult;
        if (result != null) {
            return result;
        } else {
            throw new IllegalStateException("LookaheadDelegate has not been measured yet when measureResult is requested.");
        }
    }

    @Override
    public final MeasuredPlaceable getParent() {
        MeasuredPlaceable n0;
        // The outermost coordinator has no outer wrapper and returns null.
        Coordinator wrapper = this.outerWrapper.outer;
        if (wrapper != null) {
            n0 = wrapper.getLookahead();
        } else {
            n0 = null;
        }

        return n0;
    }
}
