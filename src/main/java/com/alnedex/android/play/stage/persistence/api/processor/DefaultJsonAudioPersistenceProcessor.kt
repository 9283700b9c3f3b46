/*
 * Converts AudioElementGroup to JSON text with JsonUtil. Reading goes the other way: it
 * re-serializes the given fastjson object to text and binds that text to the group or element
 * class.
 */
package com.alnedex.android.play.stage.persistence.api.processor

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draft.audio.AudioElementGroup

/**
 * 默认音频的持久化处理类，使用 JsonUtil 进行持久化
 */
class DefaultJsonAudioPersistenceProcessor : JsonAudioPersistenceProcessor {
    override fun toString(rootElement: AudioElementGroup): String {
        return JsonUtil.toJson(rootElement)
    }

    override fun parseRootElement(value: JSONObject): AudioElementGroup {
        // The !! makes a null result from JsonUtil throw a NullPointerException instead of
        // returning null.
        return JsonUtil.parseObject(value.toJSONString(), AudioElementGroup::class.java)!!
    }

    override fun parseElement(value: JSONObject): AudioElement {
        return JsonUtil.parseObject(value.toJSONString(), AudioElement::class.java)!!
    }
}
