package com.callevex.android.inner;

import android.view.View;

import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement;
import com.brinotia.pieces.R;

import java.util.List;

import kotlin.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads a role square page: mode 0 the category's role list (first load or retry), mode 1 the
 * next page. The category list comes whole, so there is never a next page.
 */
public final class RefreshTask implements Runnable {
    private static final Logger LOG = LoggerFactory.getLogger(RefreshTask.class);

    public final LoadMoreController controller;
    public final int mode;

    public RefreshTask(LoadMoreController controller, int mode) {
        this.controller = controller;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 1) {
            controller.setCallback(LoadState.DATA_SUCCESS_NO_MORE);
            return;
        }
        APIContext.Companion.material().queryBoneListBySkinCat(controller.category)
                .onSuccess(list -> {
                    AppScheduling.runOnMain(() -> show(list));
                    return Unit.INSTANCE;
                })
                .onFail((code, message) -> {
                    LOG.warn("role square category {} failed: {} {}", controller.category, code, message);
                    AppScheduling.runOnMain(this::showFailure);
                    return Unit.INSTANCE;
                })
                .execute();
    }

    /** The roles, then the footer item, which tells there is nothing more (or nothing at all). */
    private void show(List<SpecBoneMaterialElement> roles) {
        List items = controller.adapter.items;
        items.clear();
        items.addAll(roles);
        items.add(controller.loadMoreProxy.loadMoreItem);
        controller.setCallback(roles.isEmpty() ? LoadState.DATA_SUCCESS_EMPTY : LoadState.DATA_SUCCESS_NO_MORE);
        controller.adapterHolder.notifyDataSetChanged();
    }

    /** With nothing shown yet the network hint appears (a tap on it retries); else the footer tells. */
    private void showFailure() {
        controller.setCallback(LoadState.DATA_FAIL);
        View hint = controller.rootView.findViewById(R.id.net_exception_hint);
        if (hint != null && controller.adapter.items.isEmpty()) {
            hint.setVisibility(View.VISIBLE);
        }
    }
}
