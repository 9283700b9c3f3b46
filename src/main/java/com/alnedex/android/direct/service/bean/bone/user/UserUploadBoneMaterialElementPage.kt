/*
 * One page of uploaded bone elements plus an upack string.
 */
package com.alnedex.android.direct.service.bean.bone.user

class UserUploadBoneMaterialElementPage {

    var square: MutableList<UserUploadBoneMaterialElement> = ArrayList()

    var upack: String = ""

}
