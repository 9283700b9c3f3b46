/*
 * Role with a name, description, head image url and role_id.
 */
package com.alnedex.android.direct.service.bean

class PlayRoleOnApi {
    companion object {
        /**
         * Default role_id, so a new role holds -100000 rather than 0.
         */
        val CREATE_ROLE_ID: Int = -100000
    }

    var name: String = ""
    var desc: String = ""
    var role_id: Int = CREATE_ROLE_ID
    var head_url: String = ""
}
