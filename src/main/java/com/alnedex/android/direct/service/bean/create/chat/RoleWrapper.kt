package com.alnedex.android.direct.service.bean.create.chat

import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement

/**
 * 角色
 */
class RoleWrapper(
    val roleId: Int,
    val role: SpecBoneMaterialElement,
    var roleDirect: Int,
)
