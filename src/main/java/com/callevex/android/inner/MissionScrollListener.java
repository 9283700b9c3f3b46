/*
 * Pages a task detail list. When scrolling stops and the last fully visible row is within two of
 * the adapter's end, it asks the mission center for the next records of the current type. The
 * request carries that type's saved cursor.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.page.user.ui.task.PiDanDetailListMainView;

public final class MissionScrollListener extends ScrollListener {
    public final LinearLayoutManager layoutManager;
    public final PiDanDetailListMainView detailListView;

    public MissionScrollListener(LinearLayoutManager linearLayoutManager, PiDanDetailListMainView piDanDetailListMainView) {
        this.layoutManager = linearLayoutManager;
        this.detailListView = piDanDetailListMainView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, i);
        // State 0 is RecyclerView's idle state. With 20 items, a last fully visible position of 18
        // or more triggers a load. With fewer than two items the threshold is negative, so any
        // idle state passes.
        if (i == 0) {
            // Load the next page once the list is idle near its end
            if (this.layoutManager.findLastCompletelyVisibleItemPosition() >= this.detailListView.getAdapter().items.size() - 2) {
                PiDanDetailListMainView piDanDetailListMainView = this.detailListView;
                int nowType = piDanDetailListMainView.getNowType();
                // Only types 1 and 2 page, and each stops once its own no-more flag is set. A
                // missing cursor is sent as an empty string. On success the result goes to a
                // handler built with the view and the type.
                if ((nowType == 1 && !piDanDetailListMainView.noMoreTypeOne) || (nowType == 2 && !piDanDetailListMainView.noMoreTypeTwo)) {
                    String str = (String) piDanDetailListMainView.cursorByType.get(nowType);
                    if (str == null) {
                        str = "";
                    }
                    APIContext.Companion.missionCenter().peggRecordList(nowType, str).onSuccess(new RecordListSuccessHandler(piDanDetailListMainView, nowType, 0)).onFail(new FailCallback(1)).execute();
                }
            }
        }
    }
}
