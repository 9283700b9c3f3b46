/*
 * Layout modifier that measures its child and, while enabled, grows both placed dimensions to at
 * least a minimum size read from the current MinSizeKey value.
 */
package com.callevex.android.inner;

public final class MinSizeLayoutModifier extends BaseEntry implements LayoutMarker, LayoutModifier {
    @Override // com.callevex.android.inner.LayoutModifier
    public final MeasureResult measure(TableFactory measureScope, Measurable measurable, long constraints) {
        float f = ((FloatValue) GlUtils.currentValue(this, MinSizeKey.KEY)).value;
        // A negative minimum becomes 0, which turns enforcement off below; a NaN minimum also
        // turns it off and counts as 0 pixels.
        if (f < 0) {
            f = 0;
        }
        Placeable placeable = measurable.D(constraints);
        boolean enforce = this.enabled && !Float.isNaN(f) && Float.compare(f, 0) > 0;
        int minSize = Float.isNaN(f) ? 0 : measureScope.toPixels(f);
        int max = enforce ? Math.max(placeable.a, minSize) : placeable.a;
        int max2 = enforce ? Math.max(placeable.b, minSize) : placeable.b;
        return measureScope.layout(max, max2, d42.a, new DrawOperation(max, max2, placeable));
    }
}
