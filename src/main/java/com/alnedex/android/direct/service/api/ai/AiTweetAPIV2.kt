/*
 * Builds request callbacks for the AI mini-story flow: submitting a script as a task, polling that
 * task's progress by id, and fetching the finished result as a TweetScript. Each method only
 * builds a StatefulCallBack; the caller runs it.
 */
package com.alnedex.android.direct.service.api.ai

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.bean.tweet.AiTaskProgressResp
import com.alnedex.android.direct.service.bean.tweet.AiTaskResp
import com.alnedex.android.direct.service.bean.tweet.TweetScript

object AiTweetAPIV2 {

    /**
     * Posts the script under "spec" with a fixed type of 1 and the given pegg. It uses longTime(),
     * as getTaskResult does.
     */
    fun addAiMiniStoryTask(tweetScript: TweetScript, pegg: Int): StatefulCallBack<AiTaskResp> {
        return CommonHttpStatefulCallBack.newCallBack(AiTaskResp::class.java)
            .atUrl(APIUrls.getUrl("/ai/mini_story/add_task/v2"))
            .withArg(APIParams.basic().put("type", 1).put("pegg", pegg).put("spec", tweetScript).target)
            .longTime()
            .buildCallerCallBack()
    }

    /**
     * This is the only call here that uses httpGet(). The task id goes straight into the query
     * string rather than into the params.
     */
    fun getTaskProgress(taskId: String): StatefulCallBack<AiTaskProgressResp> {
        return CommonHttpStatefulCallBack.newCallBack(AiTaskProgressResp::class.java)
            .atUrl(APIUrls.getUrl("/ai/mini_story/get_task_progress?task_id=${taskId}"))
            .httpGet()
            .buildCallerCallBack()
    }

    /**
     * Sends task_id through putSpec instead of put. The response body is parsed directly into a
     * TweetScript.
     */
    fun getTaskResult(taskId: String, pegg: Int): StatefulCallBack<TweetScript> {
        return CommonHttpStatefulCallBack.newCallBack(TweetScript::class.java)
            .atUrl(APIUrls.getUrl("/ai/mini_story/task_info/v2"))
            .withArg(APIParams.basic().putSpec("task_id", taskId).target)
            .longTime()
            .buildCallerCallBack()
    }

}
