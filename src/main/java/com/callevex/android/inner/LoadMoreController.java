/*
 * Ties a list's loading state to a load-more footer. setCallback records the new state in the data
 * holder, then asks the footer view holder to display it. loadMoreProxy is set from outside, so it
 * must be assigned before setCallback runs.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LoadMoreController {
    public static final LoadMoreControllerCompanion Companion = new LoadMoreControllerCompanion();
    public static final Logger LOG = LoggerFactory.getLogger(LoadMoreController.class);
    public final int category;
    public LoadMoreAdapter adapterHolder;
    /**
     * While this is still null, setCallback throws Kotlin's uninitialized-property exception.
     */
    public LoadMoreViewHolder loadMoreProxy;
    /**
     * Created in the constructor with an empty list; setCallback writes the current state into it.
     */
    public final DataStateHolder adapter;
    public final ActivityProvider provider;
    public final View rootView;
    public static final int STATE_LOADING = 2;
    public static final int STATE_END = 3;

    public LoadMoreController(ActivityProvider provider, View mRootView, int category, String cateName) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(mRootView, "mRootView");
        Intrinsics.checkNotNullParameter(cateName, "cateName");
        this.provider = provider;
        this.rootView = mRootView;
        this.category = category;
        this.adapter = new DataStateHolder(new ArrayList());
    }

    public final void setCallback(LoadState callback) {
        DataStateHolder dataStateHolder = this.adapter;
        dataStateHolder.getClass();
        // The state is stored before the footer is touched, so it is already in the holder even
        // when a missing footer makes the next step throw.
        dataStateHolder.state = callback;
        LoadMoreViewHolder proxy = this.loadMoreProxy;
        if (proxy != null) {
            proxy.showState(callback);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadMoreProxy");
            throw null;
        }
    }
}
