package com.alnedex.android.direct.service.bean.bone.user

/**
 * Who uploaded a bone.
 */
class UserInfo {
    var id: Long = 0
    var name: String = ""
    var icon: String = ""
}
