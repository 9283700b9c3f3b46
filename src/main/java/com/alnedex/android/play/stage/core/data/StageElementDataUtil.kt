/*
 * Converts a stage element tree to JSON text and back. Writing serializes the whole root through
 * JsonUtil. Reading builds the root as a FrameElement from a copy whose child_list is emptied,
 * then parses each saved child object on its own through DefaultJsonStagePersistenceProcessor and
 * appends it in array order.
 */
package com.alnedex.android.play.stage.core.data

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.element.frame.FrameElement
import com.alnedex.android.play.stage.persistence.api.processor.DefaultJsonStagePersistenceProcessor

class StageElementDataUtil {
    
    companion object {
        fun toJsonData(rootElement: StageElementGroup): String {
            return JsonUtil.toJson(rootElement)
        }

        fun toStageElementGroup(jsonString:String):StageElementGroup{
            val json =  JSON.parseObject(jsonString)
            val childArray = json.getJSONArray("child_list")
            // children are parsed apart, each as its own type, once the root frame is parsed
            json.put("child_list", JSONArray())
            // The root is always read as FrameElement, whatever type the JSON describes.
            val frameElement = JSON.parseObject<FrameElement>(json.toJSONString(), FrameElement::class.java)
            // Entries that are not JSON objects, or that parseElement turns into null, are
            // skipped; a missing child_list leaves the frame with no children.
            childArray?.forEach { item -> (item as? JSONObject)?.let { DefaultJsonStagePersistenceProcessor().parseElement(it) }?.let { frameElement.childList.add(it) } }
            return frameElement
        }

        private fun installElement() {

        }

        private fun parseElement() {

        }

    }

}
