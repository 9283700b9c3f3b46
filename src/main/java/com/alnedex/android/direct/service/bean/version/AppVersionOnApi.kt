/*
 * Holds version data as received from the API and converts it into an AppVersion. Every field is
 * copied directly except update_content, which may arrive Base64-encoded and with escaped
 * newlines.
 */
package com.alnedex.android.direct.service.bean.version

import android.util.Base64
import java.util.regex.Pattern

class AppVersionOnApi {

	var version_code: Long = 0
	var version_name = "1000"

	var apk_url = ""

	var update_title = ""//更新包 弹框标题

	var update_content = ""//更新包 弹框更新显示内容

	var force_update = 0//是否是强更 0 用户可关闭 1 强更

	var ai_write = 1//ai写字开关 1开 0关

	fun toAppVersion(): AppVersion {
		val appVersion = AppVersion()
		appVersion.version_code = version_code
		appVersion.version_name = version_name
		appVersion.apk_url = apk_url
		appVersion.update_title = update_title
		appVersion.ai_write = ai_write

		// Use the decoded text only if the content is valid Base64 that re-encodes to itself
		var updateContent: String? = null
		try {
			// If update_content is not valid Base64, decode throws and the empty catch leaves
			// updateContent null, so the raw text is used.
			val bytes = Base64.decode(update_content, Base64.DEFAULT or Base64.NO_WRAP)
			val decoded = String(bytes, Charsets.UTF_8)
			val roundTripBytes = decoded.toByteArray(Charsets.UTF_8)
			val b64 = Base64.encodeToString(roundTripBytes, Base64.DEFAULT or Base64.NO_WRAP)
			// Plain text made only of Base64 characters can still decode, usually to bytes that
			// are not valid UTF-8. The re-encoding then differs, and the raw text is kept.
			if (update_content == b64) {
				updateContent = decoded
			}
		} catch (e: Exception) {
		}

		if (updateContent != null) {
			appVersion.update_content = updateContent
		} else {
			appVersion.update_content = update_content
		}

		// Runs on either branch. Each two-character sequence of a backslash followed by n becomes
		// a real newline.
		appVersion.update_content =
			Pattern.compile("\\\\n").matcher(appVersion.update_content).replaceAll("\n")


		appVersion.force_update = force_update
		return appVersion
	}

}
