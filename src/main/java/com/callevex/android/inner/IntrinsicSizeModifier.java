/*
 * Fixes a child's width to one of its intrinsic widths, asked for at the incoming max height:
 * direction 1 picks the minimum and any other value the maximum. Intrinsic width queries report
 * that same choice, and height queries pass straight to the child.
 */
package com.callevex.android.inner;

public final class IntrinsicSizeModifier extends BaseEntry
		implements LayoutModifier {
	public int direction;
	public boolean clampToConstraints;
	@Override
	public int minIntrinsicWidth(IntrinsicMeasureScope $this$minIntrinsicWidth, Density measurable, int i) {
		if (direction == 1) {
			return measurable.minIntrinsicWidth(i);
		}
		return measurable.maxIntrinsicWidth(i);
	}
	@Override
	public MeasureResult measure(Measure $this$measure, Density measurable, long constraints) {
		int it;
		if (direction == 1) {
			it = measurable.minIntrinsicWidth(Size2.maxHeight(constraints));
		} else {
			it = measurable.maxIntrinsicWidth(Size2.maxHeight(constraints));
		}
		// A zero or negative intrinsic width becomes 0, so the fixed-width constraint is never
		// negative.
		if (0 >= it) {
			it = 0;
		}
		long fitPrioritizeWidthConstraints = SizeFactory.fixedWidth(it);
		// With clampToConstraints, the fixed width goes through Constraints.constrain against the
		// incoming constraints. Otherwise the fixed width is used alone and the incoming
		// constraints are ignored.
		Placeable placeable = measurable.measure(clampToConstraints ? Constraints.constrain(constraints, fitPrioritizeWidthConstraints) : fitPrioritizeWidthConstraints);
		return $this$measure.layout(placeable.width, placeable.height, Alignment.EMPTY, new ArgActionLambda(placeable,5));
	}

	@Override
	public int minIntrinsicHeight(IntrinsicMeasureScope $this$minIntrinsicHeight, Density measurable, int i) {
		return measurable.minIntrinsicHeight(i);
	}

	@Override
	public int maxIntrinsicWidth(IntrinsicMeasureScope $this$maxIntrinsicWidth, Density measurable, int i) {
		if (direction == 1) {
			return measurable.minIntrinsicWidth(i);
		}
		return measurable.maxIntrinsicWidth(i);
	}

	@Override
	public int maxIntrinsicHeight(IntrinsicMeasureScope $this$maxIntrinsicHeight, Density measurable, int i) {
		return measurable.maxIntrinsicHeight(i);
	}
}
