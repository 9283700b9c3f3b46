/*
 * Shares loaded role runtimes between Role3D instances through a map the caller owns. The key is
 * the trimmed roleName, the id and the trimmed modelPath. Registering stores a role only once it
 * has both a spatial and an animComposer. Reuse looks up that key and makes the asking role share
 * the stored runtime. Roles with a blank name or path get no key, and both calls return false for
 * them.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D

/**
 * 按角色名、id 与模型路径登记并复用已加载的角色运行时。
 */
object DraftRoleRuntimeReusePlanner {

    @JvmStatic
    fun registerLoadedRoleRuntime(
        loadedRoles: MutableMap<String, Role3D>,
        role: Role3D?,
    ): Boolean {
        val key = runtimeKey(role) ?: return false
        val safeRole = role ?: return false
        if (!hasRuntime(safeRole)) return false
        // putIfAbsent keeps the first role registered for a key, yet the call still returns true
        // for a later duplicate.
        loadedRoles.putIfAbsent(key, safeRole)
        return true
    }

    @JvmStatic
    fun reuseLoadedRoleRuntime(
        loadedRoles: MutableMap<String, Role3D>,
        role: Role3D?,
    ): Boolean {
        val key = runtimeKey(role) ?: return false
        val sourceRole = loadedRoles[key] ?: return false
        if (!hasRuntime(sourceRole)) return false
        // The same instance already owns this runtime, so nothing needs to be shared.
        if (sourceRole === role) return true
        role?.shareRuntimeFrom(sourceRole)
        return true
    }

    private fun runtimeKey(role: Role3D?): String? {
        val safeRole = role ?: return null
        val roleName = safeRole.roleName.orEmpty().trim()
        val modelPath = safeRole.modelPath.orEmpty().trim()
        if (roleName.isEmpty() || modelPath.isEmpty()) return null
        return "$roleName|${safeRole.id}|$modelPath"
    }

    private fun hasRuntime(role: Role3D?): Boolean {
        val safeRole = role ?: return false
        return safeRole.spatial != null && safeRole.animComposer != null
    }
}
