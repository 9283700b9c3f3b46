/*
 * Sets up the service module from a Context in a fixed order: it installs AppInfoHolder, then
 * tries to install constant API parameters, then calls APIContext.envContext.
 */
package com.alnedex.android.direct.service

import android.content.Context

import com.alnedex.android.basics.service.app.info.AppInfoHolder
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.params.APIParams

class DirectServiceModule {
    companion object {
        /**
         * 使用[context]为参数安装服务模块。
         */
        fun install(context: Context) {
            AppInfoHolder.install(context)

            // Any Exception thrown here is swallowed, so a failure does not stop install from
            // reaching envContext.
            try {
                APIParams.installConstInfo()
            } catch (ex: Exception) {
                // Ignore.
            }

            APIContext.envContext()
        }
    }
}
