/*
 * Holds a search keyword (empty when none is given) and a loading state in an m95. search sets the
 * state to IDLE and runs the API's searchWorkList request for the current keyword, with
 * ResultHandler and CallbackDispatcher3, both built around this instance, handling success and
 * failure.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.direct.service.api.APIContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SearchViewModel {

    public static final SearchViewModelCompanion Companion = new SearchViewModelCompanion();
    public static final Logger LOG = LoggerFactory.getLogger(SearchViewModel.class);
    public final ActivityProvider activityProvider;
    public String keyword;
    public final m95 loadingState;

    public SearchViewModel(ActivityProvider activityProvider, BindingSource viewBinding, String initialKeyword) {
        Intrinsics.checkNotNullParameter(activityProvider, "activityProvider");
        Intrinsics.checkNotNullParameter(viewBinding, "mViewBinding");
        this.activityProvider = activityProvider;
        this.keyword = initialKeyword != null ? initialKeyword : "";
        this.loadingState = le4.M(LoadingState.IDLE, sf6.f);
    }

    public final void search() {
        this.loadingState.setValue(LoadingState.IDLE);
        // keyword is read when search runs, so changing it beforehand changes what is searched.
        APIContext.Companion.work().searchWorkList(this.keyword).onSuccess(new ResultHandler(this, 26)).onFail(new CallbackDispatcher3(this, 16)).execute();
    }
}
