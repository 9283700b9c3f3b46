/*
 * Declares role operations over PlayRoleOnApi: listing, lookup by name, adding, removing, updating
 * by id, and creating a role from a name.
 */
package com.alnedex.android.page.stage.paragraph.role

import com.alnedex.android.direct.service.bean.PlayRoleOnApi

interface IRoleManager {
    fun getRoleList(): List<PlayRoleOnApi>
    fun findRoleByName(roleName: String): PlayRoleOnApi?
    fun addRole(role: PlayRoleOnApi)
    fun removeRole(role: PlayRoleOnApi)
    fun updateRole(roleId: Int, role: PlayRoleOnApi)
    fun createNewRoleByName(name: String): PlayRoleOnApi
}
