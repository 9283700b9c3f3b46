package com.alnedex.android.direct.service.service.cache.api

import com.alibaba.fastjson.JSONObject

/**
 *本地缓存
 */
class LocalJsonCache {
    /**
     * 接口标识
     */
    var signal: String = ""
    /**
     * 列表中对象类型类名
     */
    var class_name: String = ""
    /**
     * 缓存内容
     */
    var cache_list: MutableList<JSONObject> = arrayListOf()
}
