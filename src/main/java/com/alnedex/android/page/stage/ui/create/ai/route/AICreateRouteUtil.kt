/*
 * Builds a video-create parameter from a whole draft through the AI-create service, then sends it
 * to one of two places: the publish flow on AIScriptCreateActivity or the script edit route. Both
 * methods build the parameter the same way, so a change to how drafts map to parameters affects
 * both paths.
 */
package com.alnedex.android.page.stage.ui.create.ai.route

import android.app.Activity
import com.alnedex.android.basics.ui.util.ActivityChain
import com.alnedex.android.page.stage.service.StageServiceContext
import com.alnedex.android.page.stage.ui.script.ai.AIScriptCreateActivity
import com.alnedex.android.page.stage.ui.script.ai.route.ScriptCreateRouteUtil
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot

object AICreateRouteUtil {

    /**
     * 跳转到发布页面
     */
    fun routeToPublishPage(
        activity: Activity, activityChain: ActivityChain, wholeDraftElementRoot: WholeDraftElementRoot
    ){
        val param = StageServiceContext
            .aiCreate()
            .generateVideoCreateParamByDraft(wholeDraftElementRoot)
        AIScriptCreateActivity.setCreateVideo(activity, activityChain, param)
    }

    /**
     * 跳转到编辑页面
     */
    fun routeToEditPage(
        activity: Activity, wholeDraftElementRoot: WholeDraftElementRoot
    ){
        // Only the parameter's playScriptDetail goes on to the editor, together with the original
        // draft rather than anything copied from the parameter.
        val param = StageServiceContext
            .aiCreate()
            .generateVideoCreateParamByDraft(wholeDraftElementRoot)
        ScriptCreateRouteUtil.routeToEdit(
            activity, param.playScriptDetail, wholeDraftElementRoot
        )
    }


}
