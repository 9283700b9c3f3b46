/*
 * Holds app update info in client form, as built by AppVersionOnApi.toAppVersion.
 */
package com.alnedex.android.basics.service.bean.param

class AppVersion {
    var version_code:Long=0
    var version_name:String="1000"
    var apk_url:String=""
    var update_title:String=""
    var update_content:String=""
    /**
     * 0为不强制更新，1为强制更新
     */
    var force_update:Int=0
}
