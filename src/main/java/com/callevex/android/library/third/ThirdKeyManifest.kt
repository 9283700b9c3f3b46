/*
 * Holds app-wide sharing and analytics settings in mutable fields: file-provider authorities, QQ,
 * Weixin and TikTok credentials, and Umeng values. Each setter stores its arguments and returns
 * the same object, so calls can be chained in one setup expression. Consumers read the fields
 * directly, so a field read before its setter runs still holds its initial value.
 */
package com.callevex.android.library.third

object ThirdKeyManifest {

    @JvmField
    var CURRENT_APP_FILE_PROVIDER_AUTH: String = ""
    @JvmField
    var QQ_FILE_PROVIDER_AUTH: String = ""

    fun currentAppFileProviderAuth(auth: String): ThirdKeyManifest {
        CURRENT_APP_FILE_PROVIDER_AUTH = auth
        return this
    }

    fun qqFileProviderAuth(auth: String): ThirdKeyManifest {
        QQ_FILE_PROVIDER_AUTH = auth
        return this
    }

    @JvmField
    var SHARE_QQ_APP_ID: String = ""
    @JvmField
    var SHARE_QQ_APP_KEY: String = ""

    fun shareInfoOnQQ(
        id: String,
        key: String
    ): ThirdKeyManifest {
        SHARE_QQ_APP_ID = id
        SHARE_QQ_APP_KEY = key
        return this
    }

    @JvmField
    var SHARE_WEIXIN_APP_KEY: String = ""
    @JvmField
    var SHARE_WEIXIN_APP_SECRET: String = ""

    fun shareInfoOnWeixin(
        key: String,
        secret: String
    ): ThirdKeyManifest {
        SHARE_WEIXIN_APP_KEY = key
        SHARE_WEIXIN_APP_SECRET = secret
        return this
    }

    @JvmField
    var SHARE_TIKTOK_CLIENT_KEY: String = ""
    @JvmField
    var SHARE_TIKTOK_CLIENT_SCERET: String = ""

    fun shareInfoOnTikTok(
        key: String,
        secret: String
    ): ThirdKeyManifest {
        SHARE_TIKTOK_CLIENT_KEY = key
        SHARE_TIKTOK_CLIENT_SCERET = secret
        return this
    }

    @JvmField
    var UMENG_APP_KEY: String = ""

    /**
     * Stores the Umeng key. A later call simply overwrites it, as with every setter in this
     * object.
     */
    fun umengAppKey(key: String): ThirdKeyManifest {
        UMENG_APP_KEY = key
        return this
    }

    @JvmField
    var UMENG_AUTH_SDK_INFO: String = ""

    fun umengAuthSdkInfo(authSdkInfo: String): ThirdKeyManifest {
        UMENG_AUTH_SDK_INFO = authSdkInfo
        return this
    }
}
