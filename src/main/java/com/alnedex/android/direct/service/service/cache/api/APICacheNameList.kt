package com.alnedex.android.direct.service.service.cache.api

/**
 * 接口缓存列表名
 */
object APICacheNameList {

    /**
     * 骨骼列表
     */

    const val BONE_LIST = "bone_list"

    /**
     * 皮肤列表
     */
    const val BONE_SKIN_LIST = "bone_skin_list"

    /**
     * 加了id信息的字符串
     * @param name String
     * @param id String
     * @return String
     */
    fun withId(name: String, id: String): String {
        // For example, withId(BONE_SKIN_LIST, "7") gives "bone_skin_list_7".
        return "${name}_$id"
    }

}
