/*
 * Holds direct references to the views of one stage screen: the root frame, a content layout, a
 * title, a progress bar, a Compose host and a pull-to-refresh container, all fixed at
 * construction.
 */
package com.callevex.android.inner;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import com.alnedex.android.page.main.ui.common.StagePullToRefreshLayout;

public final class StageLayoutBinding {
    public final FrameLayout root;
    public final RelativeLayout contentLayout;
    public final TextView titleView;
    public final ProgressBar progressBar;
    public final ComposeView composeView;
    public final StagePullToRefreshLayout refreshLayout;

    /**
     * Stores each view exactly as passed, without null checks.
     */
    public StageLayoutBinding(
            FrameLayout frameLayout,
            RelativeLayout relativeLayout,
            TextView textView,
            ProgressBar progressBar,
            ComposeView composeView,
            StagePullToRefreshLayout stagePullToRefreshLayout) {
        this.root = frameLayout;
        this.contentLayout = relativeLayout;
        this.titleView = textView;
        this.progressBar = progressBar;
        this.composeView = composeView;
        this.refreshLayout = stagePullToRefreshLayout;
    }
}
