/*
 * Each call to b first stores the held layout direction on the node as its parent direction. It
 * then returns measureScope.m built from two zeros, d42.a and qa.o; measurables and constraints
 * are never read.
 */
package com.callevex.android.inner;

import java.util.List;

public final class MeasurePolicyWrapper implements af4 {

    public final kn5 node;
    public final nr3 layoutDirection;

    public MeasurePolicyWrapper(kn5 node, nr3 layoutDirection) {
        this.node = node;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public final bf4 b(cf4 measureScope, List measurables, long constraints) {
        this.node.setParentLayoutDirection(this.layoutDirection);
        return measureScope.m(
                0,
                0,
                d42.a,
                qa.o
        );
    }
}
