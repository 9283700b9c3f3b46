/*
 * Deferred list update whose behaviour depends on kind. Kind 0 passes each element of a list to a
 * callback. Any other kind pushes a list held in a ProxyHolder into a RefreshableListUi's recycler
 * helper and stops its pull-to-refresh indicator.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.page.main.ui.common.StagePullToRefreshLayout;

import java.util.List;

public final class ListUpdateAction implements Function0 {
    public final int kind;
    public final Object target;
    public final Object owner;
    public final boolean append;
    public ListUpdateAction(int kind, Object target, Object owner, boolean append) {
        this.kind = kind;
        this.append = append;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:{
                List list = (List) target;
                UnaryFunction consumer = (UnaryFunction) owner;
                // When append is set, kind 0 does nothing.
                if (!append) {
                    // Iterates over a copy, so the callback can change the original list without a
                    // ConcurrentModificationException.
                    for (Object o : CollectionsKt.toList(list)) {
                        consumer.invoke(o);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1:
            // Every kind other than 0 takes this branch.
            default:{
                RefreshableListUi ui = (RefreshableListUi) target;
                List list = (List) ((ProxyHolder) owner).value;
                // With append, the list goes to showData; otherwise it goes to showLoadResult.
                if (append) {
                    EasyRecyclerViewHelper easyRecyclerViewHelper = ui.easyRecyclerViewHelper;
                    if (easyRecyclerViewHelper != null) {
                        easyRecyclerViewHelper.showData(list, false);
                    } else {
                        // Fails the same way as reading an uninitialized lateinit property; the
                        // throw below is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("easyRecyclerViewHelper");
                        throw null;
                    }
                } else {
                    EasyRecyclerViewHelper easyRecyclerViewHelper = ui.easyRecyclerViewHelper;
                    if (easyRecyclerViewHelper != null) {
                        easyRecyclerViewHelper.showLoadResult(list, false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("easyRecyclerViewHelper");
                        throw null;
                    }
                }
                ((StagePullToRefreshLayout) ui.binding.refreshLayout).setRefreshing(false);
                return Unit.INSTANCE;
            }

        }
    }
}
