/*
 * Turns a whole draft into a video-create param through the chat-create service of
 * StageServiceContext, then routes it to AIScriptCreateActivity for publishing or to
 * ScriptCreateRouteUtil for the script editor. Each route builds the param again from the draft at
 * call time.
 */
package com.alnedex.android.page.stage.ui.create.talk.route

import android.app.Activity
import com.alnedex.android.basics.ui.util.ActivityChain
import com.alnedex.android.page.stage.service.StageServiceContext
import com.alnedex.android.page.stage.ui.script.ai.AIScriptCreateActivity
import com.alnedex.android.page.stage.ui.script.ai.route.ScriptCreateRouteUtil
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot

/**
 * @描述: 聊天创作页面路由工具类
 */
object ChatCreateRouteUtil {

    /**
     * 跳转到发布页
     */
    fun routeToPublishPage(
        activity: Activity,
        activityChain: ActivityChain,
        wholeDraftElementRoot: WholeDraftElementRoot,
    ) {
        val param =
            StageServiceContext.chatCreate().generateVideoCreateParamByDraft(wholeDraftElementRoot)
        AIScriptCreateActivity.setCreateVideo(activity, activityChain, param)
    }

    /**
     * 进入剧本编辑页面
     */
    fun routeToEditPage(
        activity: Activity,
        wholeDraftElementRoot: WholeDraftElementRoot
    ) {
        // Only the playScriptDetail of the generated param reaches the editor route, and the
        // original draft is passed beside it.
        ScriptCreateRouteUtil.routeToEdit(
            activity,
            StageServiceContext.chatCreate().generateVideoCreateParamByDraft(wholeDraftElementRoot).playScriptDetail,
            wholeDraftElementRoot
        )
    }
}
