/*
 * Fills the placeholder tokens in a URL with the current user id, auth token and app version code.
 * These values are read again on every call.
 */
package com.alnedex.android.direct.service.util

import com.alnedex.android.basics.service.app.info.AppInfoHolder
import com.alnedex.android.direct.service.service.ServiceContext

class UrlReplacer {

    companion object {

        private var REPLACE_UID: String = "__UID__"
        private var REPLACE_TOKEN: String = "__AUTH_TOKEN__"
        private var REPLACE_VERCODE: String = "__VERCODE__"

        fun getREPLACE_UID(): String {
            return REPLACE_UID
        }

        fun getREPLACE_TOKEN(): String {
            return REPLACE_TOKEN
        }

        fun getREPLACE_VERCODE(): String {
            return REPLACE_VERCODE
        }

        /**
         * Each token is matched without regard to case, so "__uid__" is replaced too. Every
         * occurrence is replaced, in the order uid, token, then version code.
         */
        private fun replace(url: String, uId: String, token: String, verCode: String): String {
            return url.replace(REPLACE_UID, uId, true)
                .replace(REPLACE_TOKEN, token, true)
                .replace(REPLACE_VERCODE, verCode, true)
        }

        /**
         * The user and app values are looked up on every call, so a change of login or token shows
         * up in the next URL.
         */
        fun replace(url: String): String {
            val uid = ServiceContext.user().getUserId().toString()
            val token = ServiceContext.user().getUserInfo().auth_token
            val verCode = AppInfoHolder.getAppInfo().versionCode.toString()

            return replace(url, uid, token, verCode)
        }

    }

}
