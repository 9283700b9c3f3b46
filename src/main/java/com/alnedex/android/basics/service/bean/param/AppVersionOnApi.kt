/*
 * Server-side form of update info; toAppVersion copies each field into a new AppVersion and
 * rewrites update_content along the way.
 */
package com.alnedex.android.basics.service.bean.param

import com.alnedex.android.basics.service.util.Base64SupportUtil

class AppVersionOnApi {
    var version_code:Long=0
    var version_name:String="1000"
    var apk_url:String=""
    var update_title:String=""
    var update_content:String=""
    /**
     * 0为不强制更新，1为强制更新
     */
    var force_update = 0

    fun toAppVersion(): AppVersion {
        return AppVersion().also {
            it.version_code = version_code
            it.version_name = version_name
            it.apk_url = apk_url
            it.update_title = update_title
            // A null result from the decoder keeps the raw text, so unencoded content passes
            // through unchanged.
            val decodeContent = Base64SupportUtil.tryDecodeBase64(update_content)
            it.update_content = if(null != decodeContent) {
                decodeContent
            } else {
                update_content
            }
            // Runs after decoding, turning each two-character backslash-n sequence into a real
            // newline.
            it.update_content = it.update_content.replace("\\n", "\n")
            it.force_update = force_update
        }
    }

}
