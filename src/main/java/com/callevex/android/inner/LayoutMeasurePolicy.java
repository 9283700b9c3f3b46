/*
 * Measures a text node. It reads the last published layout from LayoutNodeState and reuses that
 * paragraph when every layout input still matches; otherwise it lays out a new ParagraphLayoutInfo
 * from the node's params. A changed result is written back to the state, passed to onLayout and to
 * MatrixUtils.update, and the returned MeasureResult carries the size plus the first and last
 * baselines. maxIntrinsicWidth reads the same params object, so both paths need layoutIntrinsics
 * to have run for the current direction before intrinsics are read.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class LayoutMeasurePolicy implements MeasurePolicy {
    public final LayoutNodeState state;
    public final Function1 onLayout;
    public final LayoutSpec layoutSpec;
    public final IntrinsicSpec intrinsicSpec;
    public final Measurer measurer;
    public final int baselineMode;

    public LayoutMeasurePolicy(LayoutNodeState layoutNodeState, Function1 function1, LayoutSpec layoutSpec, IntrinsicSpec intrinsicSpec, Measurer measurer, int i) {
        this.state = layoutNodeState;
        this.onLayout = function1;
        this.layoutSpec = layoutSpec;
        this.intrinsicSpec = intrinsicSpec;
        this.measurer = measurer;
        this.baselineMode = i;
    }

    @Override
    public final MeasureResult measure(TableFactory scope, List list, long constraints) {
        SemanticsNode textLayoutInput;
        SnapshotKt companion = Snapshot.Companion;
        LayoutNodeState layoutNodeState = this.state;
        companion.getClass();
        // The current read observer is saved, and the previous layout is read under a read-only
        // snapshot made from the current one. The finally block passes the current snapshot, the
        // read-only one and that observer to applyWriteObserver, so the restore runs even when
        // readLayout throws.
        Snapshot currentSnapshot = SnapshotKt.getCurrentSnapshot();
        Function1 function1 = null;
        if (currentSnapshot != null) {
            function1 = currentSnapshot.getReadObserver();
        }
        Snapshot readOnly = SnapshotKt.makeReadOnlySnapshot(currentSnapshot);
        LayoutSnapshot layoutSnapshot;
        try {
            layoutSnapshot = layoutNodeState.readLayout();
        } finally {
            SnapshotKt.applyWriteObserver(currentSnapshot, readOnly, function1);
        }
        // Null when nothing is published yet, which forces a full layout below.
        SemanticsNode semanticsNode = layoutSnapshot != null ? layoutSnapshot.layout : null;
        LayoutModeHolderCompanion modeCompanion = LayoutModeHolder.Companion;
        LayoutState layoutState = layoutNodeState.params;
        LayoutDirection layoutDirection = scope.getLayoutDirection();
        modeCompanion.getClass();
        // An overflow value of 2 gets special handling below: it keeps width limits in force even
        // without soft wrap, forces a single line, and becomes the flag passed to
        // ParagraphLayoutInfo.
        int overflow = layoutState.overflow;
        boolean softWrap = layoutState.softWrap;
        int maxLines = layoutState.maxLines;
        // Leaving this block through break reuse skips the fresh layout and keeps the reused
        // SemanticsNode; falling through runs a new layout.
        reuse:
        {
            if (semanticsNode != null) {
                ParagraphLayoutInfo previousParagraph = semanticsNode.paragraph;
                TextLayoutInput textLayoutInput2 = semanticsNode.input;
                TextHolder textHolder2 = layoutState.text;
                WrappedAdapter style = layoutState.style;
                List placeholders = layoutState.placeholders;
                Measurer density = layoutState.density;
                MarkerInterface2 markerInterface2 = layoutState.fontResolver;
                relayout:
                {
                    // Reuse needs fresh intrinsics and equal text, style (by layoutEquals),
                    // placeholders, maxLines, softWrap, overflow, density, layout direction, font
                    // resolver and minimum width. Any mismatch falls through to a new layout.
                    if (!previousParagraph.intrinsics.isStale()) {
                        TextHolder previousText = textLayoutInput2.text;
                        long previousConstraints = textLayoutInput2.constraints;
                        if (Intrinsics.areEqual(previousText, textHolder2) && textLayoutInput2.style.layoutEquals(style) && Intrinsics.areEqual(textLayoutInput2.placeholders, placeholders) && textLayoutInput2.maxLines == maxLines && textLayoutInput2.softWrap == softWrap && textLayoutInput2.overflow == overflow
                                && Intrinsics.areEqual(textLayoutInput2.density, density) && textLayoutInput2.layoutDirection == layoutDirection && Intrinsics.areEqual(textLayoutInput2.fontResolver, markerInterface2) && Size2.minWidth(constraints) == Size2.minWidth(previousConstraints)) {
                            // Width and height limits only matter when the text wraps or is ellipsized
                            widthCheck:
                            {
                                // With softWrap false and overflow not 2, a change in max width or
                                // max height alone still allows reuse. Otherwise both must equal
                                // the previous constraints, or break relayout forces a new layout.
                                if (!softWrap) {
                                    if (overflow != 2) {
                                        break widthCheck;
                                    }
                                }
                                if (Size2.maxWidth(constraints) != Size2.maxWidth(previousConstraints) || Size2.maxHeight(constraints) != Size2.maxHeight(previousConstraints)) {
                                    break relayout;
                                }
                            }
                            TextHolder textHolder3 = textLayoutInput2.text;
                            WrappedAdapter style2 = layoutState.style;
                            List placeholders2 = textLayoutInput2.placeholders;
                            int previousMaxLines = textLayoutInput2.maxLines;
                            boolean previousSoftWrap = textLayoutInput2.softWrap;
                            int previousOverflow = textLayoutInput2.overflow;
                            Measurer measurer2 = textLayoutInput2.density;
                            LayoutDirection layoutDirection2 = textLayoutInput2.layoutDirection;
                            MarkerInterface2 markerInterface22 = textLayoutInput2.fontResolver;
                            // The reused input copies the previous fields but takes the style from
                            // the current params and records the new constraints, so the next
                            // comparison starts from those.
                            TextLayoutInput textLayoutInput3 = new TextLayoutInput(textHolder3, style2, placeholders2, previousMaxLines, previousSoftWrap, previousOverflow, measurer2, layoutDirection2, markerInterface22, constraints);
                            // The old paragraph's width and height are rounded up and clamped into
                            // the new constraints; a 120.2 by 30.0 paragraph gives 121 by 30 when
                            // the constraints allow it.
                            long reusedSize = Constraints.constrain(constraints, OffsetUtils.pack(ViewFactory.roundUp(previousParagraph.width), ViewFactory.roundUp(previousParagraph.height)));
                            textLayoutInput = new SemanticsNode(textLayoutInput3, previousParagraph, reusedSize);
                            break reuse;
                        }
                    }
                }
            }
            // Fills layoutState.intrinsics for this direction; the two checks below throw if it is
            // still null.
            layoutState.layoutIntrinsics(layoutDirection);
            int minWidth = Size2.minWidth(constraints);
            int maxWidth;
            // Example: softWrap true with a bounded max width of 400 gives 400, while softWrap
            // false with overflow 1 gives Integer.MAX_VALUE whatever the constraints say.
            widthLimit:
            {
                if (!softWrap) {
                    if (overflow != 2) {
                        maxWidth = Integer.MAX_VALUE;
                        break widthLimit;
                    }
                }
                if (Size2.hasBoundedWidth(constraints)) {
                    maxWidth = Size2.maxWidth(constraints);
                } else {
                    maxWidth = Integer.MAX_VALUE;
                }
            }
            // Only the paragraph sees this forced single line; the TextLayoutInput built below
            // still records layoutState.maxLines.
            if (!softWrap) {
                if (overflow == 2) {
                    maxLines = 1;
                }
            }
            // When min and max width differ, the width shrinks to the max intrinsic width rounded
            // up and clamped between them: min 0, max 400 and intrinsic 250.3 give 251, and
            // intrinsic 900 gives 400. When min equals max, the fixed width stays.
            if (minWidth != maxWidth) {
                IntrinsicsHolder intrinsicsHolder = layoutState.intrinsics;
                if (intrinsicsHolder == null) {
                    throw new IllegalStateException("layoutIntrinsics must be called first");
                }
                maxWidth = ComposeStateFactory.coerceIn(ViewFactory.roundUp(intrinsicsHolder.maxIntrinsicWidth()), minWidth, maxWidth);
            }
            IntrinsicsHolder intrinsicsHolder2 = layoutState.intrinsics;
            if (intrinsicsHolder2 == null) {
                throw new IllegalStateException("layoutIntrinsics must be called first");
            }
            ConstraintsFactory constraintsFactory = Size2.Companion;
            int maxHeight = Size2.maxHeight(constraints);
            constraintsFactory.getClass();
            // Minimums are 0 here; the outer constraints are applied to the size afterwards by
            // Constraints.constrain.
            long paragraphConstraints = ConstraintsFactory.create(0, maxWidth, 0, maxHeight);
            ParagraphLayoutInfo paragraphLayoutInfo = new ParagraphLayoutInfo(intrinsicsHolder2, paragraphConstraints, maxLines, overflow == 2);
            long size = Constraints.constrain(constraints, OffsetUtils.pack(ViewFactory.roundUp(paragraphLayoutInfo.width), ViewFactory.roundUp(paragraphLayoutInfo.height)));
            // The stored input records the unmodified params and the incoming constraints, and
            // these are what the reuse check compares on the next measure.
            textLayoutInput = new SemanticsNode(new TextLayoutInput(layoutState.text, layoutState.style, layoutState.placeholders, layoutState.maxLines, layoutState.softWrap, layoutState.overflow, layoutState.density, layoutDirection, layoutState.fontResolver, constraints), paragraphLayoutInfo, size);
        }
        // Size is a packed long with width in the high 32 bits and height in the low 32: (100L <<
        // 32) | 40 gives width 100 and height 40.
        int width = (int) (textLayoutInput.size >> 32);
        int height = (int) (textLayoutInput.size & 4294967295L);
        // State is written only when the layout changed, so a result equal to the previous one
        // does not trigger onLayout, the invalidated reset or MatrixUtils.update.
        if (!Intrinsics.areEqual(semanticsNode, textLayoutInput)) {
            // The previous anchor carries over into the new LayoutSnapshot.
            LayoutAnchor anchor = layoutSnapshot != null ? layoutSnapshot.anchor : null;
            LayoutSnapshot proxy = new LayoutSnapshot(textLayoutInput, anchor);
            layoutNodeState.layoutResult.setValue(proxy);
            layoutNodeState.invalidated = false;
            this.onLayout.invoke(textLayoutInput);
            MatrixUtils.update(layoutNodeState, this.layoutSpec, this.intrinsicSpec);
        }
        int baseline = this.baselineMode == 1 ? ViewFactory.roundUp(textLayoutInput.paragraph.getLineBaseline(0)) : 0;
        layoutNodeState.firstBaselineDp.setValue(new DpValue(this.measurer.toDp(baseline)));
        // The two alignment values come from the layout's first and last baselines, each rounded
        // to the nearest int.
        KeyValuePair[] keyValuePairArr = new KeyValuePair[2];
        keyValuePairArr[0] = new KeyValuePair(ConverterPair.first, Integer.valueOf(Math.round(textLayoutInput.firstBaseline)));
        keyValuePairArr[1] = new KeyValuePair(ConverterPair.second, Integer.valueOf(Math.round(textLayoutInput.lastBaseline)));
        return scope.createTableWithDefaults(width, height, Maps.mapOfPairs(keyValuePairArr), PlacementBlocks.DEFAULT);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        // Runs layoutIntrinsics for the scope's direction first, so the holder read next is filled
        // for that direction; the result is the max intrinsic width rounded up.
        this.state.params.layoutIntrinsics(intrinsicMeasureScope.getLayoutDirection());
        IntrinsicsHolder intrinsicsHolder = this.state.params.intrinsics;
        if (intrinsicsHolder != null) {
            return ViewFactory.roundUp(intrinsicsHolder.maxIntrinsicWidth());
        }
        throw new IllegalStateException("layoutIntrinsics must be called first");
    }
}
