/*
 * Tells whether an AppVersion demands a forced update; only force_update equal to 1 counts.
 */
package com.alnedex.android.direct.service.bean.version

class AppVersionAttr {

	companion object {

		const val FORCE_UPDATE_YES = 1

		fun shouldForceUpdate(appVersion: AppVersion): Boolean {
			return appVersion.force_update == FORCE_UPDATE_YES
		}

	}

}
