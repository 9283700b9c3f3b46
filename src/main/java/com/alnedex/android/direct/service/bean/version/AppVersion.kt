package com.alnedex.android.direct.service.bean.version

/**
 * Update info shown to the user. force_update is tested against AppVersionAttr.FORCE_UPDATE_YES.
 */
class AppVersion {

	var version_code: Long = 0
	var version_name = "1000"

	var apk_url = ""

	var update_title = ""//更新包 弹框标题

	var update_content = ""//更新包 弹框更新显示内容

	var force_update = 0//是否是强更 0 用户可关闭 1 强更

	var ai_write = 1//ai写字开关 1开 0 关

}
