package com.alnedex.android.play.stage.persistence.api

import com.alnedex.android.play.stage.core.common.element.StageElementGroup

/**
 * 舞台元素持久化接口
 *
 */
interface IPlayStagePersistence {
    /**
     * 是否已经保存了舞台元素
     */
    fun hasElementList(key: String): Boolean

    /**
     * 清理已保存的舞台元素数据
     */
    fun clearElementList(key: String)

    /**
     * 保存舞台数据
     *
     * @param rootElementList 要保存的舞台顶层元素集合
     */
    fun saveElementList(key: String, rootElementList: List<StageElementGroup>)

    /**
     * 获取元素数据
     */
    fun loadElementList(key: String): List<StageElementGroup>
}
