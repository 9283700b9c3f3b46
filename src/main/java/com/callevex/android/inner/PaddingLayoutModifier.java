/*
 * Layout modifier that keeps start, top, end and bottom padding plus an enabled flag, and applies
 * the padding when measuring a child.
 */
package com.callevex.android.inner;

public final class PaddingLayoutModifier extends BaseEntry implements LayoutModifier {
    public float start;
    public float top;
    public float end;
    public float bottom;
    public boolean enabled;

    // Measures the child with the padding taken off the constraints and lays it out with the padding added back.
    @Override // com.callevex.android.inner.LayoutModifier
    public final MeasureResult measure(Measure measure, Density density, long constraints) {
        int startPx = measure.roundToPx(start);
        int horizontal = measure.roundToPx(end) + startPx;
        int topPx = measure.roundToPx(top);
        int vertical = measure.roundToPx(bottom) + topPx;
        // Shrinks the constraints by the total padding; with 8 px at the start and end, a maximum
        // width of 100 leaves the child 84.
        Placeable placeable = density.measure(Constraints.offset(-horizontal, -vertical, constraints));
        // The child's size plus the padding is clamped back into the original constraints.
        int width = Constraints.constrainWidth(placeable.width + horizontal, constraints);
        int height = Constraints.constrainHeight(placeable.height + vertical, constraints);
        // Placement is deferred to a DispatchLambda7 built from this modifier, the placeable and
        // the measure scope.
        DispatchLambda7 placement = new DispatchLambda7(this, placeable, measure, 12);
        return measure.layout(width, height, Alignment.EMPTY, placement);
    }
}
