/*
 * Layout modifier that measures its child with the incoming constraints unchanged and reports the
 * child's own width and height; placement is left to a DispatchLambda7 built with this node, the
 * placeable, the factory and 11.
 */
package com.callevex.android.inner;

public final class SizedLayoutNode extends BaseEntry implements LayoutModifier {
    public float fractionX;
    public float fractionY;

    public boolean keepAspect;

    @Override
    public final MeasureResult measure(TableFactory factory, Measurable measurable, long constraints) {
        Placeable placeable;
        placeable = measurable.measureWith(constraints);

        int width = placeable.width;
        int height = placeable.height;
        final DispatchLambda7 placementBlock = new DispatchLambda7(this, placeable, factory, 11);
        return factory.createTableWithDefaults(width, height, Alignment.DEFAULT, placementBlock);
    }
}
