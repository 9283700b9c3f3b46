package com.alnedex.android.play.stage.core.data

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.element.frame.FrameElement

class StageElementDataUtil {
    
    companion object {
        fun toJsonData(rootElement: StageElementGroup): String {
            return JsonUtil.toJson(rootElement)
        }

        fun toStageElementGroup(jsonString:String):StageElementGroup{
            val json =  JSON.parseObject(jsonString)
            json.getJSONArray("child_list")
            // children are dropped; only the root frame is parsed
            json.put("child_list", JSONArray())
            // Whatever element type the JSON describes, the root is always rebuilt as a
            // FrameElement from the re-serialised object, which now carries an empty child list.
            val frameElement = JSON.parseObject<FrameElement>(json.toJSONString(), FrameElement::class.java)
            return frameElement
        }

        private fun installElement() {

        }

        private fun parseElement() {

        }

    }

}
