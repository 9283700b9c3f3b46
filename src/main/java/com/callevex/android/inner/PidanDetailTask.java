/*
 * Runs one of two actions for the selected tab of a PidanDetailListActivity: kind 0 refreshes that
 * tab, and any other kind asks for its next page. Paging reads the tab's state from tabStates,
 * stores an updated copy, and then starts a missionCenter request. The success and failure
 * handlers of that request receive the activity, the tab index and the state from before the
 * update.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.page.user.user.PidanDetailListActivity;

public final class PidanDetailTask implements Function0 {

    public final PidanDetailListActivity activity;
    public final int kind;

    public PidanDetailTask(final PidanDetailListActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                PidanDetailListCompanion companion = PidanDetailListActivity.Companion;
                PidanDetailListActivity activity = this.activity;
                activity.refresh(activity.tabs.selectedIndex());
                return Unit.INSTANCE;
            }
            default: {
                PidanDetailListCompanion companion = PidanDetailListActivity.Companion;
                PidanDetailListActivity activity = this.activity;
                int index = activity.tabs.selectedIndex();
                bx6 states = activity.tabStates;
                // The cast assumes tabStates holds a PidanRecordTabState for the selected index.
                PidanRecordTabState state = (PidanRecordTabState) MapUtils.getValue(states, index);
                // load the next page only when idle and a cursor is available
                if (!state.loading && !state.loadingMore && state.hasMore && !StringUtils2.isBlank(state.pack)) {
                    // The copy replaces the tab's state before the request is sent, while the
                    // handlers still get the earlier state object.
                    states.put(index, PidanRecordTabState.copy(state, null, null, false, true, false, null, 55));
                    // The page request takes the tab index and the stored pack cursor, and execute
                    // starts it after both handlers are attached.
                    APIContext.Companion.missionCenter().peggRecordList(index, state.pack)
                            .onSuccess(new DispatchLambda3(activity, index, state, 16))
                            .onFail(new OnFailHandler(index, activity, state, 1)).execute();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
