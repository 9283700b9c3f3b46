/*
 * User info attached to an uploaded bone material. Every field defaults to zero or empty.
 */
package com.alnedex.android.direct.service.bean

class BoneUploadUserInfoOnApi {
    var uid: Long = 0
    var name: String = ""
    var avatar: String = ""  //头像地址
}
