package com.alnedex.android.play.stage.persistence.api.processor

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup

/**
 * json 的解析处理类
 */
interface JsonStagePersistenceProcessor {
    /**
     * 将根节点元素转换为字符串，由于根节点包含了子节点，所以该字符串中已经有后续节点，本接口并不提供手动遍历功能
     */
    fun toString(rootElement: StageElementGroup): String

    /**
     * 将 json 解析为根节点元素
     */
    fun parseRootElement(value: JSONObject): StageElementGroup

    /**
     * 将 json 解析为具体的子节点元素，无法识别类型时返回 null
     */
    fun parseElement(value: JSONObject): StageElement?
}
