/*
 * Builds request URLs by joining a path onto one host of the environment currently selected in
 * EnvContext. getUrl and getUserUrl both use bizHost, getFileUrl uses fileHost and getSaleUrl uses
 * saleHost. The host is read again on every call, so switching environments takes effect at once.
 */
package com.alnedex.android.direct.service.api

import com.callevex.android.inner.ArrayFactoryKt

class APIUrls {
    companion object {
        @JvmStatic
        fun getUrl(path: String): String {
            return ArrayFactoryKt.joinUrl(APIContext.envContext().selectedEnvBean.bizHost, path)
        }

        @JvmStatic
        fun getUserUrl(path: String): String {
            return ArrayFactoryKt.joinUrl(APIContext.envContext().selectedEnvBean.bizHost, path)
        }

        @JvmStatic
        fun getFullUrl(host: String, path: String): String {
            return host + path
        }

        @JvmStatic
        fun getFileUrl(path: String): String {
            return ArrayFactoryKt.joinUrl(APIContext.envContext().selectedEnvBean.fileHost, path)
        }

        @JvmStatic
        fun getSaleUrl(path: String): String {
            return ArrayFactoryKt.joinUrl(APIContext.envContext().selectedEnvBean.saleHost, path)
        }
    }
}
