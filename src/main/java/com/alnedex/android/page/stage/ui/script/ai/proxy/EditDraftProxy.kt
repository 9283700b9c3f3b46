/*
 * Wires the host activity's continue-edit button. A click cancels any video save still running in
 * videoMergeWorkProxy and routes to the editor with the current script detail and draft. It then
 * finishes the host and the activities tracked by activityChain. The button is disabled while the
 * click runs and re-enabled before the host finishes.
 */
package com.alnedex.android.page.stage.ui.script.ai.proxy

import android.app.Activity
import android.widget.TextView

import com.alnedex.android.basics.ui.util.ActivityChain
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.script.ai.route.ScriptCreateRouteUtil
import com.alnedex.android.page.stage.ui.script.proxy.VideoMergeWorkProxy
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot

class EditDraftProxy(
    private val hostActivity: Activity,
    private val playScriptDetail: PlayScriptDetail,
    private val wholeDraftElementRoot: WholeDraftElementRoot,
    private val videoMergeWorkProxy: VideoMergeWorkProxy,
    private val activityChain: ActivityChain
) {

    /**
     * Call this after the host's layout is set, because it looks up continue_edit_tv.
     */
    fun onCreate (){

        // 继续编辑
        hostActivity.findViewById<TextView>(R.id.continue_edit_tv).setOnClickListener {
            hostActivity.findViewById<TextView>(R.id.continue_edit_tv).isEnabled = false

            videoMergeWorkProxy.cancelSaveVideoIfSaveWorking()

            // 跳转编辑页
            ScriptCreateRouteUtil.routeToEdit(
                hostActivity,
                playScriptDetail,
                wholeDraftElementRoot
            )

            hostActivity.findViewById<TextView>(R.id.continue_edit_tv).isEnabled = true
            hostActivity.finish()
            activityChain.finishAllCallActivity()
        }
    }
}
