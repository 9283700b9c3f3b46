/*
 * Lays out a text field built from tagged children (TextField, Label, Leading, Trailing, Prefix,
 * Suffix, Hint, Supporting, Container) and answers intrinsic-size queries for it. measure takes
 * the first child with each tag and measures the side pieces first. The widths of those side
 * pieces shrink the space left for the label, text field and hint. It then sizes the container to
 * the final width and to the height minus the supporting child. Width is the widest of text field
 * plus affixes, hint plus affixes, or label, plus leading and trailing. Height comes from
 * TextFieldDefaults.computeHeight. The intrinsic methods apply the same rules through a per-child
 * callback. A missing TextField child, or in measure a missing Container child, throws
 * NoSuchElementException.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import java.util.NoSuchElementException;

public final class TextFieldMeasurePolicy implements MeasurePolicy {
    public final boolean enabled;
    /**
     * Passed to computeHeight as the float after the eight child heights, in both intrinsicHeight
     * and measure.
     */
    public final float horizontalPadding;
    /**
     * Supplies topPadding and bottomPadding, which measure rounds to pixels, and is handed whole
     * to computeHeight.
     */
    public final ValueProvider2 paddingValues;

    public TextFieldMeasurePolicy(boolean z, float f, ValueProvider2 valueProvider2Lambda) {
        this.enabled = z;
        this.horizontalPadding = f;
        this.paddingValues = valueProvider2Lambda;
    }

    /**
     * Finds the first TextField child, then invokes the callback with the same i on it and on the
     * first Label, Trailing, Prefix, Suffix, Leading and Hint children; an absent child counts as
     * 0. Example: text field 100, prefix 10, suffix 20, hint 80, label 150, leading and trailing
     * 24 each gives max(130, 110, 150) + 48 = 198. That is raised to Size2.minWidth of
     * TextFieldIds.defaultConstraints if that is larger.
     */
    public static int intrinsicWidth(List list, int i, TwoArgInvoker twoArgInvokerLambda) {
        int size = list.size();
        for (int i2 = 0; i2 < size; i2++) {
            Object textFieldObj = list.get(i2);
            // Only the first child tagged TextField is used; if none matches, the outer loop ends
            // and NoSuchElementException is thrown.
            if (Intrinsics.areEqual(TextFieldIds.getLayoutId((Measurable) textFieldObj), "TextField")) {
                int textFieldWidth = ((Number) twoArgInvokerLambda.invoke(textFieldObj, i)).intValue();

                // Each sibling lookup scans the whole list again and stops at the first match, so
                // later children with the same tag are ignored.
                Measurable label = null;
                int labelCount = list.size();
                for (int j = 0; j < labelCount; j++) {
                    Object candidate = list.get(j);
                    if (Intrinsics.areEqual(TextFieldIds.getLayoutId((Measurable) candidate), "Label")) {
                        label = (Measurable) candidate;
                        break;
                    }
                }
                int labelWidth = label != null ? ((Number) twoArgInvokerLambda.invoke(label, Integer.valueOf(i))).intValue() : 0;

                Measurable trailing = null;
                int trailingCount = list.size();
                for (int j = 0; j < trailingCount; j++) {
                    Object candidate = list.get(j);
                    if (Intrinsics.areEqual(TextFieldIds.getLayoutId((Measurable) candidate), "Trailing")) {
                        trailing = (Measurable) candidate;
                        break;
                    }
                }
                int trailingWidth = trailing != null ? ((Number) twoArgInvokerLambda.invoke(trailing, Integer.valueOf(i))).intValue() : 0;

                Measurable prefix = null;
                int prefixCount = list.size();
                for (int j = 0; j < prefixCount; j++) {
                    Object candidate = list.get(j);
                    if (Intrinsics.areEqual(TextFieldIds.getLayoutId((Measurable) candidate), "Prefix")) {
                        prefix = (Measurable) candidate;
                        break;
                    }
                }
                int prefixWidth = prefix != null ? ((Number) twoArgInvokerLambda.invoke(prefix, Integer.valueOf(i))).intValue() : 0;

                Measurable suffix = null;
                int suffixCount = list.size();
                for (int j = 0; j < suffixCount; j++) {
                    Object candidate = list.get(j);
                    if (Intrinsics.areEqual(TextFieldIds.getLayoutId((Measurable) candidate), "Suffix")) {
                        suffix = (Measurable) candidate;
                        break;
                    }
                }
                int suffixWidth = suffix != null ? ((Number) twoArgInvokerLambda.invoke(suffix, Integer.valueOf(i))).intValue() : 0;

                Measurable leading = null;
                int leadingCount = list.size();
                for (int j = 0; j < leadingCount; j++) {
                    Object candidate = list.get(j);
                    if (Intrinsics.areEqual(TextFieldIds.getLayoutId((Measurable) candidate), "Leading")) {
                        leading = (Measurable) candidate;
                        break;
                    }
                }
                int leadingWidth = leading != null ? ((Number) twoArgInvokerLambda.invoke(leading, Integer.valueOf(i))).intValue() : 0;

                Measurable hint = null;
                int hintCount = list.size();
                for (int j = 0; j < hintCount; j++) {
                    Object candidate = list.get(j);
                    if (Intrinsics.areEqual(TextFieldIds.getLayoutId((Measurable) candidate), "Hint")) {
                        hint = (Measurable) candidate;
                        break;
                    }
                }
                int hintWidth = hint != null ? ((Number) twoArgInvokerLambda.invoke(hint, Integer.valueOf(i))).intValue() : 0;

                long defaultConstraints = TextFieldIds.defaultConstraints;
                int defaultValue = TextFieldDefaults.defaultValue;
                // Prefix and suffix widths are added to both the text field and the hint, but not
                // to the label.
                int affixWidth = prefixWidth + suffixWidth;
                return Math.max(Math.max(textFieldWidth + affixWidth, Math.max(hintWidth + affixWidth, labelWidth)) + leadingWidth + trailingWidth, Size2.minWidth(defaultConstraints));
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * Computes heights after narrowing the available width. Starting from i, it subtracts the max
     * intrinsic widths of leading, trailing, prefix and suffix, so the label, text field and hint
     * are queried at the width left for them. Integer.MAX_VALUE marks an unbounded width and is
     * kept rather than reduced. Example: i = 300, leading 24, trailing 24, prefix 10 and suffix 10
     * queries the label and prefix at 252, the suffix at 242, and the text field and hint at 232.
     */
    public final int intrinsicHeight(LayoutDensityOwner layoutDensity, List list, int i, TwoArgInvoker twoArgInvokerLambda) {
        Measurable leading = null;
        int leadingCount = list.size();
        for (int j = 0; j < leadingCount; j++) {
            Object candidate = list.get(j);
            if (Intrinsics.areEqual(TextFieldIds.getLayoutId((Measurable) candidate), "Leading")) {
                leading = (Measurable) candidate;
                break;
            }
        }
        int remainingWidth;
        int leadingHeight;
        if (leading != null) {
            int leadingWidth = leading.maxIntrinsicWidth(Integer.MAX_VALUE);
            // When i is unbounded the subtraction is skipped; the leading height itself is queried
            // at the full i.
            remainingWidth = i == Integer.MAX_VALUE ? i : i - leadingWidth;
            leadingHeight = ((Number) twoArgInvokerLambda.invoke(leading, i)).intValue();
        } else {
            remainingWidth = i;
            leadingHeight = 0;
        }

        Measurable trailing = null;
        int trailingCount = list.size();
        for (int j = 0; j < trailingCount; j++) {
            Object candidate = list.get(j);
            if (Intrinsics.areEqual(TextFieldIds.getLayoutId((Measurable) candidate), "Trailing")) {
                trailing = (Measurable) candidate;
                break;
            }
        }
        int trailingHeight;
        if (trailing != null) {
            int trailingWidth = trailing.maxIntrinsicWidth(Integer.MAX_VALUE);
            if (remainingWidth != Integer.MAX_VALUE) {
                remainingWidth -= trailingWidth;
            }
            // Trailing height is also queried at the full i, not at the narrowed width.
            trailingHeight = ((Number) twoArgInvokerLambda.invoke(trailing, i)).intValue();
        } else {
            trailingHeight = 0;
        }

        Measurable label = null;
        int labelCount = list.size();
        for (int j = 0; j < labelCount; j++) {
            Object candidate = list.get(j);
            if (Intrinsics.areEqual(TextFieldIds.getLayoutId((Measurable) candidate), "Label")) {
                label = (Measurable) candidate;
                break;
            }
        }
        int labelHeight = label != null ? ((Number) twoArgInvokerLambda.invoke(label, Integer.valueOf(remainingWidth))).intValue() : 0;

        Measurable prefix = null;
        int prefixCount = list.size();
        for (int j = 0; j < prefixCount; j++) {
            Object candidate = list.get(j);
            if (Intrinsics.areEqual(TextFieldIds.getLayoutId((Measurable) candidate), "Prefix")) {
                prefix = (Measurable) candidate;
                break;
            }
        }
        int prefixHeight;
        if (prefix != null) {
            // Prefix height is queried before its own width is removed, so it sees the width left
            // after leading and trailing; the suffix below follows the same order.
            prefixHeight = ((Number) twoArgInvokerLambda.invoke(prefix, remainingWidth)).intValue();
            int prefixWidth = prefix.maxIntrinsicWidth(Integer.MAX_VALUE);
            if (remainingWidth != Integer.MAX_VALUE) {
                remainingWidth -= prefixWidth;
            }
        } else {
            prefixHeight = 0;
        }

        Measurable suffix = null;
        int suffixCount = list.size();
        for (int j = 0; j < suffixCount; j++) {
            Object candidate = list.get(j);
            if (Intrinsics.areEqual(TextFieldIds.getLayoutId((Measurable) candidate), "Suffix")) {
                suffix = (Measurable) candidate;
                break;
            }
        }
        int suffixHeight;
        if (suffix != null) {
            suffixHeight = ((Number) twoArgInvokerLambda.invoke(suffix, remainingWidth)).intValue();
            int suffixWidth = suffix.maxIntrinsicWidth(Integer.MAX_VALUE);
            if (remainingWidth != Integer.MAX_VALUE) {
                remainingWidth -= suffixWidth;
            }
        } else {
            suffixHeight = 0;
        }

        int size = list.size();
        for (int i2 = 0; i2 < size; i2++) {
            Object textFieldObj = list.get(i2);
            if (Intrinsics.areEqual(TextFieldIds.getLayoutId((Measurable) textFieldObj), "TextField")) {
                int textFieldHeight = ((Number) twoArgInvokerLambda.invoke(textFieldObj, remainingWidth)).intValue();

                Measurable hint = null;
                int hintCount = list.size();
                for (int j = 0; j < hintCount; j++) {
                    Object candidate = list.get(j);
                    if (Intrinsics.areEqual(TextFieldIds.getLayoutId((Measurable) candidate), "Hint")) {
                        hint = (Measurable) candidate;
                        break;
                    }
                }
                int hintHeight = hint != null ? ((Number) twoArgInvokerLambda.invoke(hint, Integer.valueOf(remainingWidth))).intValue() : 0;

                Measurable supporting = null;
                int supportingCount = list.size();
                for (int j = 0; j < supportingCount; j++) {
                    Object candidate = list.get(j);
                    if (Intrinsics.areEqual(TextFieldIds.getLayoutId((Measurable) candidate), "Supporting")) {
                        supporting = (Measurable) candidate;
                        break;
                    }
                }
                // Supporting is queried at the full i, not at the narrowed width.
                int supportingHeight = supporting != null ? ((Number) twoArgInvokerLambda.invoke(supporting, Integer.valueOf(i))).intValue() : 0;

                long defaultConstraints = TextFieldIds.defaultConstraints;
                float density = layoutDensity.getDensity();
                ValueProvider2 paddingValues = this.paddingValues;
                // All eight heights, with 0 for absent children, go to computeHeight together with
                // the density and the padding values.
                return TextFieldDefaults.computeHeight(textFieldHeight, labelHeight, leadingHeight, trailingHeight, prefixHeight, suffixHeight, hintHeight, supportingHeight, this.horizontalPadding, defaultConstraints, density, paddingValues);
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * Measures children in a fixed order because each one's constraints depend on what was
     * measured before it: leading, trailing, prefix, suffix, then label, text field, hint,
     * supporting and finally container.
     */
    @Override // com.callevex.android.inner.MeasurePolicy
    public final MeasureResult measure(TableFactory scope, List list, long constraints) {
        ValueProvider2 paddingValues = this.paddingValues;
        int topPadding = scope.roundToPx(paddingValues.topPadding());
        int bottomPadding = scope.roundToPx(paddingValues.bottomPadding());
        // Side pieces and the label are measured against this copy of constraints; the text field
        // uses a different Size2.copy made below.
        long looseConstraints = Size2.copy(0, 0, 0, 0, 10, constraints);

        Measurable leadingMeasurable = null;
        int leadingCount = list.size();
        // Children are matched by a fixed tag string, and the first match wins.
        for (int j = 0; j < leadingCount; j++) {
            Object candidate = list.get(j);
            if (Intrinsics.areEqual(androidx.compose.ui.layout.a.a((Measurable) candidate), "Leading")) {
                leadingMeasurable = (Measurable) candidate;
                break;
            }
        }
        MeasuredChild leading = leadingMeasurable != null ? leadingMeasurable.measure(looseConstraints) : null;
        float defaultSpacing = TextFieldIds.defaultSpacing;
        int leadingWidth = leading != null ? leading.width : 0;
        // maxHeight tracks the tallest of the four side pieces and only feeds occupiedHeight
        // below.
        int maxHeight = Math.max(0, leading != null ? leading.height : 0);

        Measurable trailingMeasurable = null;
        int trailingCount = list.size();
        for (int j = 0; j < trailingCount; j++) {
            Object candidate = list.get(j);
            if (Intrinsics.areEqual(androidx.compose.ui.layout.a.a((Measurable) candidate), "Trailing")) {
                trailingMeasurable = (Measurable) candidate;
                break;
            }
        }
        // Each later side piece has the width already taken removed from its constraints. With
        // leading 48 and trailing 40, the prefix is offered 88 less; with a 12-wide prefix, the
        // suffix is offered 100 less.
        MeasuredChild trailing = trailingMeasurable != null
                ? trailingMeasurable.measure(ConstraintsUtil.offsetDefault(looseConstraints, -leadingWidth, 0, 2))
                : null;
        int occupiedWidth = (trailing != null ? trailing.width : 0) + leadingWidth;
        maxHeight = Math.max(maxHeight, trailing != null ? trailing.height : 0);

        Measurable prefixMeasurable = null;
        int prefixCount = list.size();
        for (int j = 0; j < prefixCount; j++) {
            Object candidate = list.get(j);
            if (Intrinsics.areEqual(androidx.compose.ui.layout.a.a((Measurable) candidate), "Prefix")) {
                prefixMeasurable = (Measurable) candidate;
                break;
            }
        }
        MeasuredChild prefix = prefixMeasurable != null
                ? prefixMeasurable.measure(ConstraintsUtil.offsetDefault(looseConstraints, -occupiedWidth, 0, 2))
                : null;
        occupiedWidth += prefix != null ? prefix.width : 0;
        maxHeight = Math.max(maxHeight, prefix != null ? prefix.height : 0);

        Measurable suffixMeasurable = null;
        int suffixCount = list.size();
        for (int j = 0; j < suffixCount; j++) {
            Object candidate = list.get(j);
            if (Intrinsics.areEqual(androidx.compose.ui.layout.a.a((Measurable) candidate), "Suffix")) {
                suffixMeasurable = (Measurable) candidate;
                break;
            }
        }
        MeasuredChild suffix = suffixMeasurable != null
                ? suffixMeasurable.measure(ConstraintsUtil.offsetDefault(looseConstraints, -occupiedWidth, 0, 2))
                : null;
        occupiedWidth += suffix != null ? suffix.width : 0;
        maxHeight = Math.max(maxHeight, suffix != null ? suffix.height : 0);

        int negativeOccupiedWidth = -occupiedWidth;
        // The label is offered the width left beside the side pieces and loses bottomPadding from
        // its height.
        long labelConstraints = ConstraintsUtil.offset(negativeOccupiedWidth, -bottomPadding, looseConstraints);

        Measurable labelMeasurable = null;
        int labelCount = list.size();
        for (int j = 0; j < labelCount; j++) {
            Object candidate = list.get(j);
            if (Intrinsics.areEqual(androidx.compose.ui.layout.a.a((Measurable) candidate), "Label")) {
                labelMeasurable = (Measurable) candidate;
                break;
            }
        }
        MeasuredChild label = labelMeasurable != null ? labelMeasurable.measure(labelConstraints) : null;

        Measurable supportingMeasurable = null;
        int supportingCount = list.size();
        for (int j = 0; j < supportingCount; j++) {
            Object candidate = list.get(j);
            if (Intrinsics.areEqual(androidx.compose.ui.layout.a.a((Measurable) candidate), "Supporting")) {
                supportingMeasurable = (Measurable) candidate;
                break;
            }
        }
        // Supporting is not measured yet, since its constraints need the final width. Its min
        // intrinsic height at the minimum width is reserved now, so the text field's allowance
        // excludes that space.
        int supportingIntrinsicHeight = supportingMeasurable != null ? supportingMeasurable.minIntrinsicHeight(Size2.minWidth(constraints)) : 0;
        // Example: label height 16 and topPadding 8 give a topInset of 24; with bottomPadding 8
        // and supporting 16, the text field's height allowance shrinks by 48.
        int topInset = (label != null ? label.height : 0) + topPadding;
        long textFieldConstraints = ConstraintsUtil.offset(negativeOccupiedWidth, -topInset - bottomPadding - supportingIntrinsicHeight,
                Size2.copy(0, 0, 0, 0, 11, constraints));

        int size = list.size();
        for (int i = 0; i < size; i++) {
            Measurable textFieldMeasurable = (Measurable) list.get(i);
            if (Intrinsics.areEqual(androidx.compose.ui.layout.a.a(textFieldMeasurable), "TextField")) {
                MeasuredChild textField = textFieldMeasurable.measure(textFieldConstraints);
                // The hint is measured against a Size2.copy of the text field's constraints, not
                // the side-piece ones.
                long hintConstraints = Size2.copy(0, 0, 0, 0, 14, textFieldConstraints);

                Measurable hintMeasurable = null;
                int hintCount = list.size();
                for (int j = 0; j < hintCount; j++) {
                    Object candidate = list.get(j);
                    if (Intrinsics.areEqual(androidx.compose.ui.layout.a.a((Measurable) candidate), "Hint")) {
                        hintMeasurable = (Measurable) candidate;
                        break;
                    }
                }
                MeasuredChild hint = hintMeasurable != null ? hintMeasurable.measure(hintConstraints) : null;

                // The larger of the side pieces' height and the text field or hint height plus
                // both vertical insets; it is used only to shrink the space offered to the
                // supporting child.
                int occupiedHeight = Math.max(maxHeight, Math.max(textField.height, hint != null ? hint.height : 0) + topInset + bottomPadding);
                int leadingW = leading != null ? leading.width : 0;
                int trailingW = trailing != null ? trailing.width : 0;
                int prefixW = prefix != null ? prefix.width : 0;
                int suffixW = suffix != null ? suffix.width : 0;
                int textFieldW = textField.width;
                int labelW = label != null ? label.width : 0;
                int hintW = hint != null ? hint.width : 0;
                int affixWidth = prefixW + suffixW;
                // Same width rule as intrinsicWidth, but floored at the incoming minimum width.
                // Example: text field 150, hint 120, label 100, leading and trailing 48 each and a
                // minimum of 280 give max(246, 280) = 280.
                int width = Math.max(Math.max(textFieldW + affixWidth, Math.max(hintW + affixWidth, labelW)) + leadingW + trailingW, Size2.minWidth(constraints));

                long supportingConstraints = Size2.copy(0, width, 0, 0, 9, ConstraintsUtil.offsetDefault(looseConstraints, 0, -occupiedHeight, 1));
                MeasuredChild supporting = supportingMeasurable != null ? supportingMeasurable.measure(supportingConstraints) : null;
                int supportingHeight = supporting != null ? supporting.height : 0;

                int textFieldH = textField.height;
                int labelH = label != null ? label.height : 0;
                int leadingH = leading != null ? leading.height : 0;
                int trailingH = trailing != null ? trailing.height : 0;
                int prefixH = prefix != null ? prefix.height : 0;
                int suffixH = suffix != null ? suffix.height : 0;
                int hintH = hint != null ? hint.height : 0;
                int supportingH = supporting != null ? supporting.height : 0;
                float density = scope.getDensity();
                ValueProvider2 padding = this.paddingValues;
                int height = TextFieldDefaults.computeHeight(textFieldH, labelH, leadingH, trailingH, prefixH, suffixH, hintH, supportingH,
                        this.horizontalPadding, constraints, density, padding);
                // The supporting child's height is excluded from the container's height.
                int containerHeight = height - supportingHeight;

                int containerCount = list.size();
                for (int j = 0; j < containerCount; j++) {
                    Measurable containerMeasurable = (Measurable) list.get(j);
                    if (Intrinsics.areEqual(androidx.compose.ui.layout.a.a(containerMeasurable), "Container")) {
                        // The first and third arguments become 0 when width or containerHeight is
                        // Integer.MAX_VALUE; otherwise both values of each pair are equal.
                        MeasuredChild container = containerMeasurable.measure(ConstraintsUtil.create(width != Integer.MAX_VALUE ? width : 0, width,
                                containerHeight != Integer.MAX_VALUE ? containerHeight : 0, containerHeight));
                        // The measured children, with null for absent ones, go to
                        // TextFieldPlacement together with topPadding, this policy and the scope,
                        // and the placement is handed to scope.layout with the final size.
                        TextFieldPlacement placement = new TextFieldPlacement(label, width, height, textField, hint, leading, trailing,
                                prefix, suffix, container, supporting, this, topPadding, scope);
                        return scope.layout(width, height, EmptyValueMap.INSTANCE, placement);
                    }
                }
                // Reached when a TextField child exists but no Container child does.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * Both width queries share intrinsicWidth and differ only in the SemanticsMergePolicy invoker
     * applied to each child.
     */
    @Override // com.callevex.android.inner.MeasurePolicy
    public final int minIntrinsicWidth(LayoutDensityOwner layoutDensity, List list, int i) {
        return intrinsicWidth(list, i, SemanticsMergePolicy.scrollPolicy);
    }

    @Override // com.callevex.android.inner.MeasurePolicy
    public final int maxIntrinsicWidth(LayoutDensityOwner layoutDensity, List list, int i) {
        return intrinsicWidth(list, i, SemanticsMergePolicy.indexPolicy);
    }

    /**
     * Both height queries share intrinsicHeight and likewise differ only in the invoker.
     */
    @Override // com.callevex.android.inner.MeasurePolicy
    public final int minIntrinsicHeight(LayoutDensityOwner layoutDensity, List list, int i) {
        return intrinsicHeight(layoutDensity, list, i, SemanticsMergePolicy.layoutPolicy);
    }

    @Override // com.callevex.android.inner.MeasurePolicy
    public final int maxIntrinsicHeight(LayoutDensityOwner layoutDensity, List list, int i) {
        return intrinsicHeight(layoutDensity, list, i, SemanticsMergePolicy.visibilityPolicy);
    }
}
