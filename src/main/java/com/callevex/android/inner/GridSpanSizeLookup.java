/*
 * Supplies grid span sizes from the panel's list controller, reading its item count and load-more
 * state anew on every call.
 */
package com.callevex.android.inner;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

public final class GridSpanSizeLookup extends SpanLookup {
   public final SignDayPanel adapterHolder;
   public final LinearLayoutManager layoutManager;

   public GridSpanSizeLookup(SignDayPanel signDayPanel, LinearLayoutManager linearLayoutManager) {
      this.adapterHolder = signDayPanel;
      this.layoutManager = linearLayoutManager;
   }

   // the last item takes the whole row while the load-more flag is set
   @Override
   public final int getSpanSize(int i) {
      SignDayPanel signDayPanel = this.adapterHolder;
      PagedListController presenter = (PagedListController) signDayPanel.listController;
      // Example: with the state enabled and 10 items, index 9 gets the full span count, say 3, and
      // indexes 0 to 8 get 1 each. The layout manager must be a GridLayoutManager, or the cast
      // fails.
      return !presenter.loadMoreState.enabled || presenter.pageData.items.size() - 1 != i ? 1 : ((GridLayoutManager) this.layoutManager).getSpanCount();
   }
}
