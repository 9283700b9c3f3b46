/*
 * Stores each top-level StageElementGroup as its own JSON string in the "stage_data"
 * SharedPreferences file, next to a count entry. For key "k" and two groups, it writes "k_size"=2,
 * "k@0" and "k@1". Saving, clearing and loading all go through that count, and loading turns each
 * string back into a group through the processor.
 */
package com.alnedex.android.play.stage.persistence.api.impl

import android.content.Context
import android.content.SharedPreferences

import com.alibaba.fastjson.JSON
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.persistence.api.IPlayStagePersistence
import com.alnedex.android.play.stage.persistence.api.processor.JsonStagePersistenceProcessor
import com.alnedex.android.play.stage.persistence.api.util.PlayStagePersistenceUtil

import org.slf4j.LoggerFactory

/**
 * 舞台元素持久化，使用 SharedPreferences 实现
 *
 */
class SPStagePersistence(
    val context: Context,
    val processor: JsonStagePersistenceProcessor
) : IPlayStagePersistence {
    companion object {
        private val logger = LoggerFactory.getLogger(SPStagePersistence::class.java)
    }

    /**
     * One private preferences file serves every key, and each key's entries sit side by side under
     * their own prefix.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("stage_data", Context.MODE_PRIVATE)

    override fun hasElementList(key: String): Boolean {
        // An empty list saved earlier stores a size of 0, so it reports false just like a key that
        // was never saved.
        return sharedPreferences.getInt("${key}_size", 0) > 0
    }

    /**
     * 清理已保存的舞台元素数据
     */
    override fun clearElementList(key: String) {
        val size = sharedPreferences.getInt("${key}_size", 0)
        // Only entries below the stored count are removed; if the count is missing, nothing is
        // touched.
        if (size > 0) {
            // 如果之前有数据，才需要去执行清理操作
            val et = sharedPreferences.edit()
            et.remove("${key}_size")
            for (i in 0 until size) {
                et.remove("$key@$i")
            }
            et.apply()
        }
    }

    /**
     * 保存舞台数据
     *
     * @param rootElementList 要保存的舞台顶层元素集合
     */
    override fun saveElementList(key: String, rootElementList: List<StageElementGroup>) {
        // Entries from an earlier, longer save are not removed here; loading ignores them because
        // it reads only up to the new count.
        val et = sharedPreferences.edit()
        et.putInt("${key}_size", rootElementList.size)
        for (i in rootElementList.indices) {
            val element = rootElementList[i]
            // The processor serializes the whole group, children included, into one string.
            val json = processor.toString(element)
            et.putString("$key@$i", json)
        }
        et.apply()
    }

    /**
     * 获取元素数据
     */
    override fun loadElementList(key: String): List<StageElementGroup> {
        val size = sharedPreferences.getInt("${key}_size", 0)
        val rootElementList = mutableListOf<StageElementGroup>()
        for (i in 0 until size) {
            // If an entry is missing, an empty JSON object string is passed on rather than null.
            val json = sharedPreferences.getString("$key@$i", "{}")
            val rootElement = processor.parseRootElement(JSON.parseObject(json))

            // 检查子元素列表
            PlayStagePersistenceUtil.checkElementChildList(context, rootElement)
            rootElementList += rootElement
        }
        return rootElementList
    }
}
