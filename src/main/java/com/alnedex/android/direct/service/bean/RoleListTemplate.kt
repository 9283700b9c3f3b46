/*
 * Role template list with a vip value, an upack string and RoleBaseInfo entries.
 */
package com.alnedex.android.direct.service.bean

/**
 * 模板获取模型
 *
 */
class RoleListTemplate {
    var vip = 0
    var upack = ""
    var role = mutableListOf<RoleBaseInfo>()
}
