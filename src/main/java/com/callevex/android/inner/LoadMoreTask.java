/*
 * Function0 with two behaviors, chosen by which constructor overload was used, that update a
 * TradeView's list. Kind 0 stores param into the view's loadMoreParam and shows a copy of items
 * through showData. Kind 1 stores a non-empty param and reports items as a load result, with
 * hasMore depending on whether items is empty. An empty param instead reports c42.a with hasMore
 * false. Both kinds throw UninitializedPropertyAccessException when a needed view field is null,
 * and both return Unit.INSTANCE.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public final class LoadMoreTask implements Function0 {
    public final int kind;
    public final TradeView view;
    public final String param;
    public final List items;

    /**
     * The argument order (view first) selects kind 0.
     */
    public LoadMoreTask(final TradeView view, final String param, final List items) {
        this.kind = 0;
        this.view = view;
        this.param = param;
        this.items = items;
    }

    /**
     * The argument order (param first) selects kind 1.
     */
    public LoadMoreTask(final String param, final TradeView view, final List items) {
        this.kind = 1;
        this.param = param;
        this.view = view;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MediaCodecAdapterFactory moreParam = this.view.loadMoreParam;
                if (moreParam == null) {
                    // The call always throws, so the following throw null is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("loadMoreParam");
                    throw null;
                } else {
                    String value = this.param;
                    Intrinsics.checkNotNullParameter(value, "<set-?>");
                    moreParam.pendingCallbacks = value;
                    // The presenter gets a fresh ArrayList holding the same elements, not the
                    // caller's list.
                    ArrayList list = new ArrayList();
                    list.addAll(this.items);
                    SignDayPanel presenter = this.view.easyStatefulRecyclerViewHelperV2;
                    if (presenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("easyStatefulRecyclerViewHelperV2");
                        throw null;
                    } else {
                        presenter.showData(list, true);
                        return Unit.INSTANCE;
                    }
                }
            default:
                String loadMoreParam = this.param;
                // An empty param skips the loadMoreParam update entirely and does not touch
                // loadMoreParam.
                boolean isEmpty = Intrinsics.areEqual(loadMoreParam, "");
                if (!isEmpty) {
                    MediaCodecAdapterFactory viewModel = this.view.loadMoreParam;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadMoreParam");
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(loadMoreParam, "<set-?>");
                    viewModel.pendingCallbacks = loadMoreParam;

                    SignDayPanel presenter = this.view.easyStatefulRecyclerViewHelperV2;
                    if (presenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("easyStatefulRecyclerViewHelperV2");
                        throw null;
                    }
                    List dataList = this.items;
                    // For example, three items give hasMore true and an empty list gives false.
                    boolean hasMore = !dataList.isEmpty();
                    presenter.showLoadResult(dataList, hasMore);
                    return Unit.INSTANCE;
                } else {
                    SignDayPanel presenter = this.view.easyStatefulRecyclerViewHelperV2;
                    if (presenter != null) {
                        presenter.showLoadResult(c42.a, false);
                        return Unit.INSTANCE;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("easyStatefulRecyclerViewHelperV2");
                        throw null;
                    }
                }
        }
    }
}
