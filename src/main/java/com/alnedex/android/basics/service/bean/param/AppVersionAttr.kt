/*
 * Reads AppVersion flags: force_update equal to 1 means forced; any other value means optional.
 */
package com.alnedex.android.basics.service.bean.param

class AppVersionAttr {
    companion object {
        const val FORCE_UPDATE_YES = 1

        fun shouldForceUpdate(appVersion: AppVersion): Boolean {
            return appVersion.force_update == FORCE_UPDATE_YES
        }

    }
}
