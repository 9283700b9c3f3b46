/*
 * Converts StageElementGroup trees to and from JSON. Writing serializes the whole group with
 * JsonUtil. Reading binds the root to FrameElement, then binds each entry of "child_list" to the
 * class that StageElementTypeBase registers for its name, so every child keeps its concrete type.
 */
package com.alnedex.android.play.stage.persistence.api.processor

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.element.frame.FrameElement
import com.alnedex.android.play.stage.persistence.api.StageElementTypeBase

/**
 * 默认的持久化处理类，使用 fastjson 进行解析
 */
class DefaultJsonStagePersistenceProcessor : JsonStagePersistenceProcessor {
    override fun toString(rootElement: StageElementGroup): String {
        return JsonUtil.toJson(rootElement)
    }

    /**
     * 将 json 解析为根节点元素，子元素按各自的名称逐个解析为具体类型。
     */
    override fun parseRootElement(value: JSONObject): StageElementGroup {
        val rootChildArray = value.getJSONArray("child_list")
        // 先清空子节点列表再解析根节点，子元素在后面通过 parseElement 按具体类型解析
        value["child_list"] = JSONArray()
        val parseObject =
            JSON.parseObject(value.toJSONString(), FrameElement::class.java) // 根元素固定按 FrameElement 解析
        // Replaces whatever list the binding produced, so the children added below are the only
        // ones kept.
        parseObject.childList = mutableListOf()
        for (item in rootChildArray) {
            // Entries in the array that are not JSON objects are skipped.
            if (item is JSONObject) {
                val element = parseElement(item)
                if (element != null) {
                    parseObject.childList.add(element)
                }
            }
        }

        return parseObject
    }

    override fun parseElement(value: JSONObject): StageElement? {
        var element: StageElement? = null
        // Returns null when "name" is missing, or when it is not registered, for example
        // {"name":"x"} if "x" has no class.
        value["name"]?.let { name ->
            val elementClass = StageElementTypeBase.getElementClass(name.toString())
            if (elementClass != null) {
                element = JSON.parseObject(value.toJSONString(), elementClass)
            }
        }

        return element
    }
}
