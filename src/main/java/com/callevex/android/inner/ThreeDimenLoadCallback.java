/*
 * Handles a successful 3D item load for a presenter and forwards the result to its view. kind
 * chooses the response shape: 0 is a load-more of a material list, 1 an initial load of an album's
 * prop list, and any other value an initial load of a material list. An empty list shows the empty
 * state. Otherwise the view gets the items, a has-more flag, the paging token and the page stored
 * at construction.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

import com.alnedex.android.direct.service.api.material.StyleThreeDimenMaterialInfoResp;
import com.alnedex.android.direct.service.api.material.ThreeDimenAlbumDetailInfoResp;

/**
 * 3D道具加载回调
 */
public final class ThreeDimenLoadCallback implements Function1 {

    public final DataProxy presenter;
    public final int page;

    @Override
    public final Object invoke(Object result) {
        switch (this.kind) {
            case 0: {
                StyleThreeDimenMaterialInfoResp it = (StyleThreeDimenMaterialInfoResp) result;
                // presenter.view must implement ThreeDimenListView, because each branch casts it
                // before calling into it.
                BaseLayoutFragment view = this.presenter.view;
                int page = this.page;
                // A null result fails here, before the log line reads its list.
                Intrinsics.checkNotNullParameter(it, "it");
                DataProxy.LOG.info("loadMore onSuccess it:" + it.getMaterialList());
                if (!it.getMaterialList().isEmpty()) {
                    // More pages are reported only when the token is non-empty; the token itself
                    // is passed along with the flag.
                    boolean hasMore = !TextUtils.isEmpty(it.getUpack());
                    ((ThreeDimenListView) view).showMoreData(it.getMaterialList(), hasMore, it.getUpack(), page);
                } else {
                    ((ThreeDimenListView) view).showNoData();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ThreeDimenAlbumDetailInfoResp it = (ThreeDimenAlbumDetailInfoResp) result;
                BaseLayoutFragment view = this.presenter.view;
                int page = this.page;
                Intrinsics.checkNotNullParameter(it, "it");
                DataProxy.LOG.info("loadInit onSuccess it:" + it.getProp_list().size());
                if (!it.getProp_list().isEmpty()) {
                    boolean hasMore = !TextUtils.isEmpty(it.getPack());
                    ((ThreeDimenListView) view).showInitData(it.getProp_list(), hasMore, it.getPack(), page);
                } else {
                    ((ThreeDimenListView) view).showNoData();
                }
                return Unit.INSTANCE;
            }
            default: {
                StyleThreeDimenMaterialInfoResp it = (StyleThreeDimenMaterialInfoResp) result;
                BaseLayoutFragment view = this.presenter.view;
                int page = this.page;
                Intrinsics.checkNotNullParameter(it, "it");
                DataProxy.LOG.info("loadInit onSuccess it:" + it.getMaterialList());
                if (!it.getMaterialList().isEmpty()) {
                    boolean hasMore = !TextUtils.isEmpty(it.getUpack());
                    ((ThreeDimenListView) view).showInitData(it.getMaterialList(), hasMore, it.getUpack(), page);
                } else {
                    ((ThreeDimenListView) view).showNoData();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * kind is the last argument, after the presenter and page.
     */
    public ThreeDimenLoadCallback(DataProxy presenter, int page, int kind) {
        super();
        this.kind = kind;
        this.presenter = presenter;
        this.page = page;
    }

    /**
     * Read only by invoke's switch; any value other than 0 or 1 takes the default branch.
     */
    public final int kind;
}
