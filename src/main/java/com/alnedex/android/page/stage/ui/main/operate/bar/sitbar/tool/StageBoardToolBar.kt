/*
 * Holds the middle stage board toolbar for an activity. Both show and hide only clear the
 * container passed in, and install does nothing.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.sitbar.tool

import android.app.Activity
import android.widget.FrameLayout
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider

/**
 * 舞台编辑 中间部分 操作栏
 */
class StageBoardToolBar(val activity: Activity) {
    public fun install() {}

    public fun show(containerView: FrameLayout) {
        // Clearing first drops any views other code left in the container before the toolbar is
        // shown.
        containerView.removeAllViews()
    }

    public fun hide(containerView: FrameLayout) {
        containerView.removeAllViews()
    }

    /**
     * Returns null when the activity does not implement IStageComponentOwner.
     */
    private fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        val owner = activity as? IStageComponentOwner
        return owner
    }

    private fun requireStageComponentProviderOrNull(): IStageComponentProvider? {
        return requireStageComponentOwnerOrNull()?.componentProvider
    }
}
