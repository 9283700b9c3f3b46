/*
 * w14 subclass built with argument 1 and tied to a ViewPager2. Its g override reads a pager field
 * and then returns the superclass result unchanged.
 */
package com.callevex.android.inner;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerItemViewFactory extends w14 {
    public final ViewPager2 pager;

    public PagerItemViewFactory(ViewPager2 viewPager2) {
        super(1);
        this.pager = viewPager2;
    }

    @Override
    public final View g(androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager) {
        Object recyclerView = this.pager.n.a;
        return super.g(layoutManager);
    }
}
