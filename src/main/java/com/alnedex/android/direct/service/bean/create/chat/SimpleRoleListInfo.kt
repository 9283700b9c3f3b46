/*
 * Converts a RoleListTemplate into a flat list of SimpleRole entries and copies its upack value.
 */
package com.alnedex.android.direct.service.bean.create.chat

import com.alnedex.android.direct.service.bean.RoleListTemplate

class SimpleRoleListInfo {
    var role_list: MutableList<SimpleRole> = mutableListOf()
    var upack = ""

    companion object {
        fun fromApi(api: RoleListTemplate): SimpleRoleListInfo {
            val simpleList = SimpleRoleListInfo()
            simpleList.upack = api.upack
            // Ids are converted with toLong(); name and selected keep their defaults, so a fresh
            // list has nothing selected.
            api.role.forEach {
                simpleList.role_list.add(SimpleRole(it.bone_id.toLong(), it.skin_id.toLong(), it.icon))
            }
            return simpleList
        }
    }
}
