/*
 * Applies a finished load of items to a shared ListState as a deferred function. Kind 0 appends a
 * page and clears loadingMore. Any other kind replaces the whole list and resets every status
 * flag. Both kinds record the query that produced the items and derive hasMore from whether the
 * new items were empty.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.util.Collection;
import java.util.List;

public final class ListStateUpdate implements Function0 {
   public final int kind;
   public final ListState state;
   public final String query;
   public final List items;

   public ListStateUpdate(ListState state, String query, List items, int kind) {
      this.kind = kind;
      this.state = state;
      this.query = query;
      this.items = items;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            ListState state = this.state;
            state.query = this.query;
            StateList stateItems = state.items;
            Collection loaded = this.items;
            stateItems.addAll(loaded);
            state.loadingMore.setValue(Boolean.FALSE);
            // An empty page ends paging: appending zero items sets hasMore to false while the
            // earlier items stay.
            boolean hasMore = !loaded.isEmpty();
            state.hasMore.setValue(hasMore);
            break;
         }
         default: {
            ListState state = this.state;
            state.query = this.query;
            StateList stateItems = state.items;
            // Clearing first leaves only this result in the list, with no rows from an earlier
            // query.
            stateItems.clear();
            List loaded = this.items;
            stateItems.addAll(loaded);
            ValueState refreshing = state.refreshing;
            // The one FALSE value clears refreshing, loading, loadingMore and error together.
            Boolean no = Boolean.FALSE;
            refreshing.setValue(no);
            state.loading.setValue(no);
            state.loadingMore.setValue(no);
            state.error.setValue(no);
            boolean hasMore = !loaded.isEmpty();
            state.hasMore.setValue(hasMore);
            // empty is true only when the new list has no items, so here it is always the opposite
            // of hasMore.
            boolean empty = loaded.isEmpty();
            state.empty.setValue(empty);
            break;
         }
      }

      return Unit.INSTANCE;
   }
}
