/*
 * Builds request callbacks for the AI story, drama and role endpoints, and holds no state apart
 * from the logger. Each method chains a builder: it picks a callback type and names the response
 * type, sets the URL, adds the arguments, and ends with buildCallerCallBack. Plain response types
 * are passed as a Class. Generic ones are passed through an anonymous TypeReference so their type
 * arguments are kept at runtime. Most URLs are relative paths resolved through APIUrls.getUrl.
 * getTaskProgress is the exception: it takes a caller-supplied URL and sends a GET with no
 * arguments.
 */
package com.alnedex.android.direct.service.api.create.ai

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.bean.tweet.AiTaskProgressResp
import com.alnedex.android.direct.service.bean.tweet.AiTaskResp
import com.alnedex.android.direct.service.bean.tweet.AiTaskServerStatus
import com.alnedex.android.direct.service.bean.tweet.AllTasks
import com.alnedex.android.direct.service.bean.tweet.GetRolesResp
import com.alnedex.android.direct.service.bean.tweet.RolePicturesWithGender
import com.alnedex.android.direct.service.bean.tweet.TweetScript
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AITweetAPI : BaseSingleInstanceService() {


    companion object {
        var logger: Logger = LoggerFactory.getLogger(AITweetAPI::class.java)
    }

    /**
     * Sends only the basic parameter set, with nothing specific to a task.
     */
    fun getAllBackTask(): StatefulCallBack<AllTasks> {
        return CommonHttpStatefulCallBack.newCallBack(AllTasks::class.java)
            .atUrl(APIUrls.getUrl("/ai/mini_story/all_task"))
            .withArg(
                APIParams.basic()
                    .target
            )
            .buildCallerCallBack()
    }



    /**
     * The anonymous TypeReference subclass carries the full response type to the multi-type
     * callback. longTime() marks this as a long-running request, because role generation from the
     * prompt can take a while.
     */
    fun getRoles(prompt: String): StatefulCallBack<GetRolesResp> {
        return MultiTypeHttpStatefulCallBack.newCallBack<GetRolesResp>(object : TypeReference<GetRolesResp>() {}.type)
            .atUrl(APIUrls.getUrl("/ai/ai_drama//characters"))
            .withArg(
                APIParams.basic()
                    .put("prompt", prompt)
                    .target
            )
            .longTime()
            .buildCallerCallBack()
    }

    /**
     * The URL is used exactly as given and is not passed through APIUrls.getUrl, so callers must
     * supply a complete address. The callback is switched to GET and sends no body arguments.
     */
    fun getTaskProgress(url: String): StatefulCallBack<AiTaskProgressResp> {
        return CommonHttpStatefulCallBack.newCallBack(AiTaskProgressResp::class.java)
            .atUrl(url)
            .httpGet()
            .buildCallerCallBack()
    }


    /**
     * pegg is added with put and task_id with putSpec, so the two keys go through different
     * parameter paths of the builder.
     */
    fun getTaskResult(taskId: String, pegg: Int): StatefulCallBack<TweetScript> {
        return CommonHttpStatefulCallBack.newCallBack(TweetScript::class.java)
            .atUrl(APIUrls.getUrl("/ai/mini_story/task_info"))
            .withArg(
                APIParams.basic().put("pegg", pegg)
                    .putSpec("task_id", taskId)
                    .target
            )
            .buildCallerCallBack()
    }


    /**
     * Sends the crash text under the "crash" key. The reply is parsed into the same AiTaskResp
     * type that the task calls use.
     */
    fun reportCrash(crashInfo: String): StatefulCallBack<AiTaskResp> {
        return CommonHttpStatefulCallBack.newCallBack(AiTaskResp::class.java)
            .atUrl(APIUrls.getUrl("/data/report/crash"))
            .withArg(
                APIParams.basic().put("crash", crashInfo)
                    .target
            )
            .buildCallerCallBack()
    }


    /**
     * Asks for the mini-story service status, sending only the basic parameters.
     */
    fun serverStatus(): StatefulCallBack<AiTaskServerStatus> {
        return CommonHttpStatefulCallBack.newCallBack(AiTaskServerStatus::class.java)
            .atUrl(APIUrls.getUrl("/ai/mini_story/status"))
            .withArg(
                APIParams.basic()
                    .target
            )
            .buildCallerCallBack()
    }

    /**
     * Both status and task_id go through putSpec, and the reply is parsed as a single Long value.
     */
    fun updateTaskStatus(taskId: String, status: Int): StatefulCallBack<Long> {
        return CommonHttpStatefulCallBack.newCallBack(Long::class.java)
            .atUrl(APIUrls.getUrl("/ai/mini_story/update_task"))
            .withArg(
                APIParams.basic()
                    .putSpec("status", status)
                    .putSpec("task_id", taskId)
                    .getTarget()
            )
            .buildCallerCallBack()
    }

    /**
     * The TypeReference keeps the List element type, so each entry parses as
     * RolePicturesWithGender. All three ids are added with putSpec, and the request is marked
     * longTime().
     */
    fun getRolePicture(uid: Int, styleId: Int, ratioType: Int): StatefulCallBack<List<RolePicturesWithGender>> {
        return MultiTypeHttpStatefulCallBack.newCallBack<List<RolePicturesWithGender>>(object : TypeReference<List<RolePicturesWithGender>>() {}.type)
            .atUrl(APIUrls.getUrl("/ai/ai_role_prompt/list"))
            .withArg(
                APIParams.basic()
                    .putSpec("uid", uid)
                    .putSpec("style_id", styleId)
                    .putSpec("ratio_type", ratioType)
                    .getTarget()
            )
            .longTime()
            .buildCallerCallBack()
    }



}
