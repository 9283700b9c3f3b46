/*
 * Measures one child under constraints built from the incoming ones and aspectRatio, then lays it
 * out at the size the child chose.
 */
package com.callevex.android.inner;

public final class AspectRatioModifier extends BaseEntry
		implements LayoutModifier {
	public float aspectRatio;
	public int direction;

	@Override
	public MeasureResult measure(Measure $this$measure, Density measurable, long constraints) {
		int width;
		int maxWidth;
		// A bounded width becomes fixed at maxWidth times aspectRatio, rounded and clamped into
		// the incoming min to max range, unless direction is 1. For example, maxWidth 200 and
		// ratio 0.5 give width 100. Height follows the same rule from maxHeight and aspectRatio,
		// and is skipped when direction is 2.
		if (Size2.hasBoundedWidth(constraints) && direction != 1) {
			maxWidth = width = ComposeStateFactory.clamp(Math.round(Size2.maxWidth(constraints) * aspectRatio), Size2.minWidth(constraints), Size2.maxWidth(constraints));
		} else {
			width = Size2.minWidth(constraints);
			maxWidth = Size2.maxWidth(constraints);
		}
		int height;
		int maxHeight;
		if (Size2.hasBoundedHeight(constraints) && direction != 2) {
			maxHeight =  height = ComposeStateFactory.clamp(Math.round(Size2.maxHeight(constraints) * aspectRatio), Size2.minHeight(constraints), Size2.maxHeight(constraints));
		} else {
			height = Size2.minHeight(constraints);
			maxHeight = Size2.maxHeight(constraints);
		}
		Placeable placeable = measurable.measure(Constraints.of(width, maxWidth, height, maxHeight));
		return $this$measure.layout(placeable.width, placeable.height, Alignment.EMPTY, new ArgActionLambda(placeable,4));
	}
}
