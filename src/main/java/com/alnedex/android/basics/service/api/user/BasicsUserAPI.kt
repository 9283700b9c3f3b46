package com.alnedex.android.basics.service.api.user

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService

/**
 * The signed-in user's uid and name, as UserService.broadcastLogin last wrote them.
 */
class BasicsUserAPI : BaseSingleInstanceService() {
    @JvmField
    val userInfoMap: LinkedHashMap<String, String> = LinkedHashMap()
}
