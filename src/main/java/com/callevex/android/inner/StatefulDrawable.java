/*
 * Shape drawable built from a ShapeModel whose isStateful always returns true; everything else is
 * inherited.
 */
package com.callevex.android.inner;

public final class StatefulDrawable extends BaseShapeDrawable {

    @Override
    public final boolean isStateful() {
        return true;
    }
    public StatefulDrawable(ShapeModel shapeModel) {
        super(shapeModel);
    }
}
