/*
 * Deferred task that appends a batch of words to the owning search fragment's hot-word list and
 * tells its adapter to redraw every row. Kind 0 also moves the fragment to view state 2; any other
 * kind only refreshes the list.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

public final class ListUpdateTask implements Function0 {

    public final int kind;

    public final SearchPopupFragment owner;

    public final ArrayList items;

    public ListUpdateTask(SearchPopupFragment host, ArrayList queue, int type) {
        kind = type;
        owner = host;
        items = queue;
    }

    @Override
    public final Object invoke() {
        ArrayList list = items;
        switch (kind) {
            case 0:
                // The words are appended, not swapped in, so running the same task twice adds them
                // twice.
                owner.hotWords.addAll(list);
                androidx.recyclerview.widget.RecyclerView.Adapter adapter = owner.hotWordAdapter;
                // An unset adapter raises Kotlin's uninitialized-property error under the name
                // mAdapter; the throw null after it is never reached.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter.notifyDataSetChanged();
                LoadPhase status = LoadPhase.NotStarted;
                owner.updateViewState(2);
                break;
            default:
                owner.hotWords.addAll(list);
                androidx.recyclerview.widget.RecyclerView.Adapter searchHotAdapter = owner.hotWordAdapter;
                if (searchHotAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                searchHotAdapter.notifyDataSetChanged();
                break;
        }

        return Unit.INSTANCE;
    }
}
