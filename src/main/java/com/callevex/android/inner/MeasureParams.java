/*
 * Per-widget measurement record whose constraints widget, priority and orientation are fixed at
 * construction. The flags, neighbouring LayoutWidget references, children list, size specs and
 * weight are mutable and start as false, null or zero.
 */
package com.callevex.android.inner;

import java.util.ArrayList;

public final class MeasureParams {

    public final LayoutWidget constraints;

    public final int priority;

    public final boolean isVertical;

    public boolean isMeasured;

    public boolean isPlaced;

    public boolean isLocked;

    public LayoutWidget startNode;

    public LayoutWidget endNode;

    public LayoutWidget topNode;

    public LayoutWidget bottomNode;

    public LayoutWidget centerNode;

    public LayoutWidget baselineNode;

    public boolean isResolved;

    /**
     * Starts null, because the constructor does not create the list.
     */
    public ArrayList children;

    public int heightSpec;

    public float weight = 0.0f;
    public int widthSpec;


    public MeasureParams(LayoutWidget constraints, int priority, boolean isVertical) {
        this.constraints = constraints;
        this.priority = priority;
        this.isVertical = isVertical;
    }
}
