/*
 * Holds a permission query result: a count, its upper limit, a permission flag, a biz code and a
 * reason text.
 */
package com.alnedex.android.direct.service.api.bone.action.extraction

/**
 * 提取权限结果模型
 */
class QueryPermissionResp {
    var count = 0

    /**
     * 提取上限
     */
    var max_count = 0

    /**
     * 是否有权限
     */
    var permission = false

    var biz = 0

    /**
     * 不能的原因
     */
    var reason: String = ""
}
