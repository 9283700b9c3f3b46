/*
 * Presenter for a work-sharing screen that keeps a list of tags and reports which of them are
 * selected. The constructor only rejects null arguments and stores none of them. loadTags starts a
 * work-tags request with a success callback and a failure callback, both built on this presenter.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.page.stage.ui.script.light.video.share.LightWorkShareActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class WorkSharePresenter implements TradeRecordContract, TradeRecordAdapterApi {
    /**
     * The selected flag on each TagItem in this list decides what getSelectedTags returns.
     */
    public final ArrayList tags = new ArrayList();

    public PendingWork pendingWork;

    public WorkSharePresenter(LightWorkShareActivity baseActivity, ShareViewHolder binding, DraftHolder videoCreateParam, TypedHolder lightVideoResultInfo) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(videoCreateParam, "videoCreateParam");
        Intrinsics.checkNotNullParameter(lightVideoResultInfo, "videoResultInfo");
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void onSign(String sign) {
        Intrinsics.checkNotNullParameter(sign, "sign");
    }

    @Override
    public final void loadTags() {
        APIContext.Companion.work().workTags().onSuccess(new DispatchingCallback(this, 14)).onFail(new LambdaDispatcher2(this, 13)).execute();
    }

    public final ArrayList getSelectedTags() {
        // Filters the tags down to the selected ones, then maps each to its name while keeping
        // list order. For example, tags A (selected), B and C (selected) give [A, C]. With nothing
        // selected, the result is an empty list.
        ArrayList allTags = this.tags;
        ArrayList tagList = new ArrayList();
        Iterator it = allTags.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((TagItem) next).selected) {
                tagList.add(next);
            }
        }
        // The list is presized to the filtered count; collectionSizeOrDefault falls back to 10
        // only for inputs that are not collections.
        ArrayList selectedNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(tagList, 10));
        Iterator tagIterator = tagList.iterator();
        while (tagIterator.hasNext()) {
            selectedNames.add(((TagItem) tagIterator.next()).name);
        }
        return selectedNames;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new uc7(parent);
    }
}
