/*
 * Immutable holder of a role id together with its bone and skin ids.
 */
package com.alnedex.android.direct.service.api.create.chat.param

class SimpleRoleParam(val bone_id: Long,
                      val skin_id: Long,
                      val role_id: Int) {
}
