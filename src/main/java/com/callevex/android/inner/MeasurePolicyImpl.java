/*
 * Measures a ViewHostLayout that hosts an Android view inside a layout node, turning constraints
 * packed into a long into View measure specs. The b method sizes the host and returns a result
 * that reports its measured size and places it through a ViewPlacer. The four intrinsic methods
 * each measure the host with one dimension unspecified (spec mode 0) and the other built from the
 * given size, then return the other measured dimension.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class MeasurePolicyImpl implements af4 {

    public final ViewHostLayout container;

    public final cs3 layoutState;

    public MeasurePolicyImpl(ViewHostLayout host, cs3 layoutNode) {
        this.container = host;
        this.layoutState = layoutNode;
    }

    @Override
    public final bf4 b(TableFactory TableFactory, List list, long j) {
        final ViewHostLayout host = this.container;
        // With no child view, nothing is measured. The result takes its width from i71.j and its
        // height from i71.i, and uses the fixed IndexedLambda placer.
        if (host.getChildCount() == 0) {
            return TableFactory.createTableWithDefaults(i71.j(j), i71.i(j), d42.a, IndexedLambda.INDEX_12);
        }
        // A zero value leaves the first child's existing minimum untouched. Only nonzero values
        // overwrite it.
        if (i71.j(j) != 0) {
            host.getChildAt(0).setMinimumWidth(i71.j(j));
        }
        if (i71.i(j) != 0) {
            host.getChildAt(0).setMinimumHeight(i71.i(j));
        }
        int j2 = i71.j(j);
        int h = i71.h(j);
        ViewGroup.LayoutParams layoutParams = host.getLayoutParams();
        // checkNotNull throws if the host has no layout params, so params must be set before any
        // measure call in this class.
        Intrinsics.checkNotNull(layoutParams);
        // MeasureSpecs.obtain combines the i71.j and i71.h values with the host's requested width.
        // The height spec is built the same way from the i71.i and i71.g values and the requested
        // height.
        int widthSpec = MeasureSpecs.obtain(host, j2, h, layoutParams.width);
        int minHeight = i71.i(j);
        int maxHeight = i71.g(j);
        ViewGroup.LayoutParams layoutParams1 = host.getLayoutParams();
        Intrinsics.checkNotNull(layoutParams1);
        host.measure(widthSpec, MeasureSpecs.obtain(host, minHeight, maxHeight, layoutParams1.height));
        // The result reports getMeasuredWidth and getMeasuredHeight, which hold meaningful values
        // only because host.measure ran just above.
        return TableFactory.createTableWithDefaults(host.getMeasuredWidth(), host.getMeasuredHeight(), d42.a, new ViewPlacer(host, this.layoutState, 1));
    }

    /**
     * Measures with an unspecified width and a height spec built from the given size and the
     * host's requested height, then returns the measured width.
     */
    @Override
    public final int f(LayoutDensityOwner LayoutDensityOwner, List list, int i) {
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewHostLayout host = this.container;
        ViewGroup.LayoutParams layoutParams = host.getLayoutParams();
        Intrinsics.checkNotNull(layoutParams);
        host.measure(makeMeasureSpec, MeasureSpecs.obtain(host, 0, i, layoutParams.height));
        return host.getMeasuredWidth();
    }

    /**
     * Same computation as f, so both width queries give the same answer for a given height.
     */
    @Override
    public final int g(LayoutDensityOwner LayoutDensityOwner, List list, int i) {
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewHostLayout host = this.container;
        ViewGroup.LayoutParams layoutParams = host.getLayoutParams();
        Intrinsics.checkNotNull(layoutParams);
        host.measure(makeMeasureSpec, MeasureSpecs.obtain(host, 0, i, layoutParams.height));
        return host.getMeasuredWidth();
    }

    /**
     * Mirror of f: the width spec is built from the given size and the host's requested width, the
     * height is unspecified, and the measured height is returned.
     */
    @Override
    public final int i(LayoutDensityOwner LayoutDensityOwner, List list, int i) {
        ViewHostLayout host = this.container;
        ViewGroup.LayoutParams layoutParams = host.getLayoutParams();
        Intrinsics.checkNotNull(layoutParams);
        host.measure(MeasureSpecs.obtain(host, 0, i, layoutParams.width), View.MeasureSpec.makeMeasureSpec(0, 0));
        return host.getMeasuredHeight();
    }

    /**
     * Same computation as i, so both height queries agree for a given width.
     */
    @Override
    public final int j(LayoutDensityOwner LayoutDensityOwner, List list, int i) {
        ViewHostLayout host = this.container;
        ViewGroup.LayoutParams layoutParams = host.getLayoutParams();
        Intrinsics.checkNotNull(layoutParams);
        host.measure(MeasureSpecs.obtain(host, 0, i, layoutParams.width), View.MeasureSpec.makeMeasureSpec(0, 0));
        return host.getMeasuredHeight();
    }
}
