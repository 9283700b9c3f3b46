/*
 * Reads a play script from JSON text with fastjson, building PlayScript by hand rather than
 * binding it. parse screens out null or blank input, parseFromObject fills the top-level fields,
 * and helpers handle the scene, the nested aiTask and its progress. Missing fields fall back to
 * zero from the fastjson Value getters, to empty strings, or to the object's own initial values.
 */
package com.alnedex.android.direct.service.bean.util

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.PlayScript
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.direct.service.bean.PlayScriptSceneParse
import com.alnedex.android.direct.service.bean.tweet.AiTask
import com.alnedex.android.direct.service.bean.tweet.AiTaskProgressResp
import com.alnedex.android.direct.service.bean.tweet.TweetScript

object PlayScriptJsonParser {

    /**
     * Null or blank text gives null; malformed non-blank text is not caught here.
     */
    fun parse(json:String?): PlayScript? {
        if (json == null || json.isBlank()) return null;
        return parseFromObject(json)

    }

    private fun parseFromObject(json: String): PlayScript {
        val obj: JSONObject = JSON.parseObject(json)
        val script = PlayScript();
        script.root_id = obj.getLongValue("root_id");
        script.id = obj.getLongValue("id");
        script.title = obj.getString("title") ?: "";
        script.host_img = obj.getString("host_img") ?: "";
        script.link_url = obj.getString("link_url") ?: "";
        script.mode = obj.getIntValue("mode");
        val width = obj.getIntValue("width");
        // A missing, zero or negative size keeps PlayScript's initial value, so width -1 leaves
        // script.width unchanged.
        script.width = if(width >0) width else script.width;
        val height = obj.getIntValue("height");
        script.height = if(height > 0) height else script.height;

        script.scene = parseScene(obj);

        script.workId = obj.getLongValue("workId");
        script.uid = obj.getLongValue("uid");

        obj.getJSONObject("aiTask")?.let {
           script.aiTask = parseAiTask(it);
        }
        obj.getJSONObject("tweetScript")?.let {
            // tweetScript is serialized back to text and bound as a whole by JsonUtil.
            script.tweetScript =  JsonUtil.parseObject(it.toJSONString(),TweetScript::class.java)
        }

        return script;
    }


    private fun parseAiTask(jo: JSONObject): AiTask {

        val aitask = AiTask();
        // Keys are tried camelCase first, then snake_case, then an empty string.
        aitask.taskId = jo.getString("taskId") ?: jo.getString("task_id") ?: "";
        aitask.title = jo.getString("title") ?: "";
        aitask.icon = jo.getString("icon") ?: "";
        aitask.status = jo.getIntValue("status");
        aitask.progress = parseProgress(jo.getJSONObject("progress"));
        // getLong gives null for an absent key, so the chain falls through createTime, create_time
        // and createtime, then keeps the AiTask default.
        aitask.createTime = jo.getLong("createTime")
            ?: jo.getLong("create_time")
            ?: jo.getLong("createtime")
            ?: aitask.createTime;
        aitask.pegg = jo.getIntValue("pegg");
        aitask.type = jo.getInteger("type") ?: aitask.type;
        return aitask;
    }


    private fun parseProgress(pjo: JSONObject?): AiTaskProgressResp {
        val resp = AiTaskProgressResp()
        if (pjo == null) return resp;

        resp.progress = pjo.getFloat("progress") ?: resp.progress;
        resp.msg = pjo.getString("msg") ?: "";
        return resp;
    }


    private fun parseScene(obj: JSONObject): PlayScriptScene {
        val sceneName = obj.getString("scene") ?: "";

        val scene: PlayScriptScene
        if (sceneName.isBlank()) {
            scene = PlayScriptSceneParse.fromType(obj.getIntValue("type"));
        } else {
            // A non-blank scene name must match a PlayScriptScene constant exactly; a blank or
            // missing name falls back to mapping the numeric type field.
            scene = PlayScriptScene.valueOf(sceneName);
        }
        return scene;
    }


}
