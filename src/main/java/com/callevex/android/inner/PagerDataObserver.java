/*
 * Forwards adapter data-set notifications to a ViewPager. Both a change and an invalidation call
 * the pager's dataSetChanged, so the two events are handled the same way.
 */
package com.callevex.android.inner;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

public final class PagerDataObserver extends DataSetObserver {
    public final ViewPager mviewPager;

    public PagerDataObserver(ViewPager viewPager) {
        this.mviewPager = viewPager;
    }

    @Override // android.database.DataSetObserver
    public final void onChanged() {
        this.mviewPager.dataSetChanged();
    }

    @Override // android.database.DataSetObserver
    public final void onInvalidated() {
        this.mviewPager.dataSetChanged();
    }
}
