/*
 * Requests a category's skin list and reports the result to an attached view. Each call first
 * records its own name in action and does nothing further while view is null.
 */
package com.callevex.android.inner;

import com.alnedex.android.direct.service.api.APIContext;

public final class SkinListPresenter implements TradeRecordContract {
    public SkinListView view;
    public final long cateId;
    public String action;

    public SkinListPresenter(long cateId) {
        this.cateId = cateId;
        this.action = "";
    }

    @Override
    public final void reloadData() {
        this.action = "reloadData";
        SkinListView view = this.view;
        if (view != null) {
            // cateId is narrowed to int, keeping only its low 32 bits; reload and initial load
            // differ only in the 1 or 0 passed to both callbacks.
            APIContext.Companion.bone().squareSkinListWithCateId((int) this.cateId).onSuccess(new SkinListSuccessCallback(this, view, 1)).onFail(new SkinListFailCallback(this, view, 1)).execute();
        }
    }

    @Override
    public final void loadMoreData(String sign) {
        this.action = "loadMoreData";
        SkinListView view = this.view;
        if (view != null) {
            // Posts a task with code 23 instead of calling the API, and the sign argument is not
            // passed on.
            TaskRunnable task = new TaskRunnable(this, 23, view);
            SchedulerCompanion.post(task);
        }
    }

    @Override
    public final void loadInitData() {
        this.action = "loadInitData";
        SkinListView view = this.view;
        if (view != null) {
            APIContext.Companion.bone().squareSkinListWithCateId((int) this.cateId).onSuccess(new SkinListSuccessCallback(this, view, 0)).onFail(new SkinListFailCallback(this, view, 0)).execute();
        }
    }
}
