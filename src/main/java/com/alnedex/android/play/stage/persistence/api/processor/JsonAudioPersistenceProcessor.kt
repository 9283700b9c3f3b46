package com.alnedex.android.play.stage.persistence.api.processor

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draft.audio.AudioElementGroup

/**
 * 音频 json 解析器
 */
interface JsonAudioPersistenceProcessor {
    /**
     * 将根节点元素转换为字符串，由于根节点包含了子节点，所以该字符串中已经有后续节点，本接口并不提供手动遍历功能
     */
    fun toString(rootElement: AudioElementGroup): String

    /**
     * 将 json 解析为根节点元素
     */
    fun parseRootElement(value: JSONObject): AudioElementGroup

    /**
     * 将 json 解析为具体的子节点元素
     */
    fun parseElement(value: JSONObject): AudioElement?
}
