package com.alnedex.android.direct.service.api.params

import com.alnedex.android.direct.service.api.params.util.SpecLinkedHashMapProxy
import com.alnedex.android.basics.service.api.user.BasicsUserAPI
import com.alnedex.android.basics.service.instance.InstanceContext
import com.callevex.android.library.util.AppInfoUtil

/**
 * The arguments every request carries: the time, the app's constant info, the install info once
 * permissions are granted, and the signed-in user's uid and auth_token.
 */
object APIParams {

    private val constInfo = LinkedHashMap<String, Any?>()

    private val installInfo = LinkedHashMap<String, Any?>()

    @JvmStatic
    fun installConstInfo() {
        val appInfo = AppInfoUtil.appInfo
        constInfo["platform"] = "android"
        constInfo["os_version"] = android.os.Build.VERSION.SDK_INT
        constInfo["ver_code"] = appInfo.versionCode
        constInfo["ver_name"] = appInfo.versionName
        constInfo["channel_name"] = AppInfoUtil.channel
    }

    @JvmStatic
    fun installInfoAfterAcceptPermission(info: Map<String, Any?>) {
        installInfo.putAll(info)
    }

    @JvmStatic
    fun basic(): SpecLinkedHashMapProxy {
        val proxy = SpecLinkedHashMapProxy()
        proxy.target.putAll(constInfo)
        proxy.target.putAll(installInfo)
        proxy.putSpec("tm", System.currentTimeMillis())
        // the signed-in user, as UserService.broadcastLogin last wrote it
        val user = InstanceContext.get().getInstance(BasicsUserAPI::class.java).userInfoMap
        val uid = user["uid"]?.toLongOrNull() ?: 0
        if (uid > 0) {
            proxy.putSpec("uid", uid)
            proxy.putSpecNullDeni("auth_token", user["auth_token"])
        }
        return proxy
    }
}
